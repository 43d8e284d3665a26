package uk.co.zennevan.ziffit.data.util

import uk.co.zennevan.ziffit.data.util.Constants.URL_REGION_EN_GB
import uk.co.zennevan.ziffit.data.util.Constants.URL_REGION_EN_US
import uk.co.zennevan.ziffit.data.util.Constants.ZIFFIT_REGION_GB
import uk.co.zennevan.ziffit.data.util.Constants.ZIFFIT_REGION_US

// object to hold all region related information and values
object ZiffitRegion {
  /** enter the region here you want to develop for E.g [ZIFFIT_REGION_US] for US region **/
  val regionId = ZIFFIT_REGION_US

  /**
   * Any regionId other than US, including unknown values, falls back to the GB URL region.
   */
  fun getUrlRegion(regionId: String = this.regionId): String =
      when (regionId) {
        ZIFFIT_REGION_US -> URL_REGION_EN_US
        ZIFFIT_REGION_GB -> URL_REGION_EN_GB
        else -> URL_REGION_EN_GB
      }

  /**
   * Unknown regions default to GBP and £, matching the GB fallback used for URLs.
   */
  val currencyCode: String
    get() =
      when (regionId) {
        ZIFFIT_REGION_GB -> "GBP"
        ZIFFIT_REGION_US -> "USD"
        else -> "GBP"
      }

  val currencyDisplayValue: String
    get() =
      when (regionId) {
        ZIFFIT_REGION_GB -> "£"
        ZIFFIT_REGION_US -> "$"
        else -> "£"
      }

  /**
   * regionId is fixed at US here, so this returns false and isRegionUS returns true.
   */
  fun isRegionGB() = regionId == ZIFFIT_REGION_GB

  fun isRegionUS() = regionId == ZIFFIT_REGION_US

  /**
   * method to check if only books can be accepted in the region,
   * in the case of US we can only accept books, others could be able to accept other product types as well
   */
  fun acceptBooksOnly() = isRegionUS()
}
