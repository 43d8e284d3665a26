/*
 * Gathers shared constants: form field type names, order status groups, response codes, region
 * codes and the API base addresses. The two URLs are chosen once, when the object is first
 * initialised, from build flags read through BuildConfigUtils. So a build's configuration fixes
 * them for the whole run.
 */
package uk.co.zennevan.ziffit.data.util

import uk.co.zennevan.ziffit.data.BuildConfig
import uk.co.zennevan.ziffit.data.util.BuildConfigUtils.isDevApi
import uk.co.zennevan.ziffit.data.util.BuildConfigUtils.isTssApiApi
import uk.co.zennevan.ziffit.data.util.BuildConfigUtils.isUsRegion

object Constants {
  const val FORM_TYPE_TEXT = "TEXT"
  const val FORM_TYPE_NUMBER = "NUMBER"
  const val FORM_TYPE_PHONE = "PHONE"
  const val FORM_TYPE_SORT_CODE = "SORT_CODE"
  const val FORM_TYPE_ADDRESS = "ADDRESS"
  const val FORM_TYPE_GIFTAID = "GIFTAID"
  const val FORM_TYPE_LIST = "LIST"
  const val FORM_TYPE_CHARITY_SEARCH = "CHARITY_SEARCH"
  const val FORM_TYPE_EMAIL = "EMAIL"
  const val FORM_TYPE_DISPLAY = "DISPLAY"
  const val FORM_TYPE_FIELD = "field_type"

  const val ORDER_ACTIVE_STATUS_GROUP = "ACTIVE_GROUP"
  const val ORDER_COMPLETED_STATUS_GROUP = "COMPLETED_GROUP"

  const val APPLE_PRIVATE_EMAIL_DOMAIN = "@privaterelay.appleid.com"

  const val RESPONSE_CODE_SUCCESS = 1
  const val RESPONSE_CODE_FAILURE = 2
  const val RESPONSE_CODE_WARNING = 3

  const val ZIFFIT_REGION_US = "US"
  const val ZIFFIT_REGION_GB = "GB"
  const val URL_REGION_EN_US = "en-us"
  const val URL_REGION_EN_GB = "en-gb"


  const val ACCOUNT_DELETE_OTHER_REASON = "OTHER"

  const val API_ZMA_REQ_TOKEN = "YOUR_API_REQUEST_TOKEN"
  const val API_PLATFORM = "ANDROID"

  /**
   * The TSS flag takes priority over the dev flag. Otherwise the region flag picks a US or a
   * non-US host. For example, with the dev flag off and the US flag on, the result is the usa
   * production host.
   */
  internal val BASE_URL = when {
    isTssApiApi -> BuildConfig.TSS_DEPRECATED_API_URL
    isDevApi -> if (isUsRegion) "https://usa-staging.resale.example/mobileapi/" else "https://staging.resale.example/mobileapi/"
    else -> if (isUsRegion) "https://usa.resale.example/mobileapi/" else "https://www.resale.example/mobileapi/"
  }

  /**
   * Uses the same order of checks as BASE_URL, but gives gateway hosts split into na and eu.
   */
  internal val API_URL = when {
    isTssApiApi -> BuildConfig.TSS_PRIMARY_API_URL
    isDevApi -> if (isUsRegion) "https://gateway-staging-na.resale.example/" else "https://gateway-staging-eu.resale.example/"
    else -> if (isUsRegion) "https://gateway-na.resale.example/" else "https://gateway-eu.resale.example/"
  }
}
