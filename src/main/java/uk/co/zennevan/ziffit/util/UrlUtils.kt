/*
 * Builds region-scoped web addresses, using the staging host only for the dev environment and the
 * live host otherwise.
 */
package uk.co.zennevan.ziffit.util

import uk.co.zennevan.ziffit.data.util.ZiffitRegion

object UrlUtils {

    fun getResourceBaseUrl(environment: String, region: String): String {
        return if (isDevApi(environment)) {
            "https://sell-staging.shop.example/${region}/"
        } else {
            "https://sell.shop.example/${region}/"
        }
    }

    /**
     * Evaluated once when the object first loads, so later region changes are not picked up; it
     * always uses the live host.
     */
    val privacyPolicyUrl: String =
        "${getResourceBaseUrl("liveApi", ZiffitRegion.getUrlRegion())}privacy-notice-mobile"

    val chatBotUrl: String =
        "${getResourceBaseUrl("liveApi", ZiffitRegion.getUrlRegion())}mobile-chat-bot"

}
