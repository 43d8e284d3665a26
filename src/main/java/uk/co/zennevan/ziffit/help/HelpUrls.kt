/*
 * Builds the help and information page addresses by appending a page path to the resource base URL
 * that UrlUtils returns for the "liveApi" environment. Most pages take their region from
 * ZiffitRegion. Kotlin initializes the properties of an object once, on first access, so each URL
 * keeps the region read at that moment even if the region changes later.
 */
package uk.co.zennevan.ziffit.help

import uk.co.zennevan.ziffit.data.util.ZiffitRegion
import uk.co.zennevan.ziffit.util.UrlUtils

object HelpUrls {
    // Resource Base Urls
    val faqUrl: String = "${UrlUtils.getResourceBaseUrl(
        environment = "liveApi",
        region = ZiffitRegion.getUrlRegion()
    )}${"faq-mobile"}"

    val termsUrl: String = "${UrlUtils.getResourceBaseUrl(
        environment = "liveApi",
        region = ZiffitRegion.getUrlRegion()
    )}${"terms-of-use-mobile"}"

    val usageUrl: String = "${UrlUtils.getResourceBaseUrl(
        environment = "liveApi",
        region = ZiffitRegion.getUrlRegion()
    )}${"acceptable-use-mobile"}"

    val packingGuidelinesUrl: String = "${UrlUtils.getResourceBaseUrl(
        environment = "liveApi",
        region = ZiffitRegion.getUrlRegion()
    )}${"packaging-guidelines-mobile"}"

    val conditionGuidelinesUrl: String = "${UrlUtils.getResourceBaseUrl(
        environment = "liveApi",
        region = ZiffitRegion.getUrlRegion()
    )}${"condition-guidelines-mobile"}"

    val aboutUrl: String = "${UrlUtils.getResourceBaseUrl(
        environment = "liveApi",
        region = ZiffitRegion.getUrlRegion()
    )}${"about-us-mobile"}"

    /**
     * This property and the two InPost pages below always use the "en-gb" region, whatever the
     * current region is.
     */
    val findCollectPlusUrl: String = "${UrlUtils.getResourceBaseUrl(
        environment = "liveApi",
        region = "en-gb"
    )}${"collect-stores-mobile"}"

    val findInPostUrl: String = "${UrlUtils.getResourceBaseUrl(
        environment = "liveApi",
        region = "en-gb"
    )}${"inpost-lockers-mobile"}"

    val howInPostWorksUrl: String = "${UrlUtils.getResourceBaseUrl(
        environment = "liveApi",
        region = "en-gb"
    )}${"how-inpost-works-mobile"}"
}
