/*
 * Marks the app's Glide module so Glide generates its configured API.
 */
package uk.co.zennevan.ziffit.util

import com.bumptech.glide.annotation.GlideModule

@GlideModule
class AppGlideModule : com.bumptech.glide.module.AppGlideModule()
