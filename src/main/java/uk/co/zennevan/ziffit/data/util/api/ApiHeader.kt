/*
 * Holds a fixed set of string values, all defaulted except acceptLanguage; the Application
 * constructor reads acceptLanguage from a string resource and keeps the rest.
 */
package uk.co.zennevan.ziffit.data.util.api

import android.app.Application
import uk.co.zennevan.ziffit.data.R
import uk.co.zennevan.ziffit.data.util.ZiffitRegion

data class ApiHeader(
    val zmaReqToken: String = "cJ/kkK0k/NWU3P!pKWO",
    val xRegionId: String = ZiffitRegion.regionId,
    val platform: String = "ANDROID",
    val buildNumber: String = "2017166",
    var acceptLanguage: String,
) {

    constructor(application: Application) : this(
        acceptLanguage = application.getString(R.string.api_accept_language),
    )
}
