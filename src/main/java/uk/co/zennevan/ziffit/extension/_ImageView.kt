/*
 * Image helpers for views. One resizes the drawable through the image matrix to a fraction of the
 * view width and positions it by gravity. Two set option logos from descriptors, one of them also
 * applying a tint. The last loads a URL with Glide or clears the image.
 */
package uk.co.zennevan.ziffit.extension

import android.graphics.Rect
import android.view.Gravity
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import kotlin.math.roundToInt
import uk.co.zennevan.ziffit.data.cart.model.CollectionFormDescriptor
import uk.co.zennevan.ziffit.data.cart.model.PaymentOptionDescriptor

/**
 * Scales the drawable to [widthFraction] of the view width, keeping its aspect ratio, and places it
 * inside the view according to [gravity].
 */
fun ImageView.applyImageScaleMatrix(widthFraction: Float, gravity: Int) {
    // Posting defers the work until after layout, so width and height hold measured values rather
    // than zero.
    post {
        val viewRect = Rect(0, 0, width, height)
        val outRect = Rect()

        val scaledWidth = width * widthFraction
        val scaleFactor = scaledWidth / drawable.intrinsicWidth
        val scaledHeight = drawable.intrinsicHeight * scaleFactor

        // For example, a 400px-wide view with fraction 0.5 and a 100x50 drawable gives scale 2 and
        // a 200x100 box that Gravity.apply positions inside the view.
        Gravity.apply(gravity, scaledWidth.roundToInt(), scaledHeight.roundToInt(), viewRect, outRect)

        val matrix = imageMatrix
        matrix.postScale(scaleFactor, scaleFactor)
        matrix.postTranslate(outRect.left.toFloat(), outRect.top.toFloat())
        imageMatrix = matrix
    }
}

fun ImageView.loadCollectionOptionLogo(collectionOption: CollectionFormDescriptor) {
    collectionOption.logo?.let {
        setImageResource(it)
    }
}

fun ImageView.loadPaymentOptionLogo(paymentOptionDescriptor: PaymentOptionDescriptor) {
    setImageResource(paymentOptionDescriptor.logo)

    paymentOptionDescriptor.logoTintColor?.let {
        setColorFilter(ContextCompat.getColor(context, it))
    }
}

/**
 * A null URL clears the current drawable instead of loading.
 */
fun ImageView.loadUrl(url: String?) {
    url?.run {
        Glide.with(this@loadUrl).load(this).into(this@loadUrl)
    } ?: setImageDrawable(null)
}
