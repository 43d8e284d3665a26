package uk.co.zennevan.ziffit.data.util

import uk.co.zennevan.ziffit.data.BuildConfig

/**
 * Each flag reads a generated BuildConfig field, so its value is fixed for a given build and never
 * changes at runtime.
 */
object BuildConfigUtils {
  // when you build the app / re-sync gradle BuildConfig is auto-generated with the values from build.gradle
  // so you will need to run this sync for 'BuildConfig' to be resolved
  @get:Suppress("ConstPropertyName", "Unused")
  internal val isLiveApi: Boolean
    get() = BuildConfig.LIVE_API

  @Suppress("unused")
  internal val isTssApiApi: Boolean
    get() = BuildConfig.TSS_API

  @Suppress("ConstPropertyName", "Unused")
  internal val isDevApi: Boolean
    get() = BuildConfig.DEV_API

  @get:Suppress("Unused")
  internal val isUsRegion: Boolean
    get() = BuildConfig.US_REGION

  @get:Suppress("ConstPropertyName", "Unused")
  internal val isGbRegion: Boolean
    get() = BuildConfig.GB_REGION
}
