package uk.co.zennevan.ziffit.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.google.android.material.R as MaterialR
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.databinding.ItemBannerBinding
import uk.co.zennevan.ziffit.extension.getColorFromAttr

/**
 * A message banner laid over the top of a screen: a title, a message, an optional subtitle and
 * icon, and up to two buttons (an action and a dismiss). Its [Style] colours the strip at its
 * start. [configure] fills it, [show] and [hide] change only its visibility.
 */
class BannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    enum class Style(@ColorRes val accentColor: Int) {
        Default(R.color.blurple),
        Success(R.color.green_mid),
        Error(R.color.red)
    }

    private val binding = ItemBannerBinding.inflate(LayoutInflater.from(context), this)

    init {
        // The banner covers other content (the camera preview, a form), so it has its own surface.
        setBackgroundColor(context.getColorFromAttr(MaterialR.attr.colorSurface))
    }

    /**
     * Replaces everything the banner shows. A null text hides its view; a button is shown only
     * with a text, and its listener receives this banner (to hide it, for example).
     */
    fun configure(
        style: Style = Style.Default,
        title: String? = null,
        subtitle: String? = null,
        message: String? = null,
        image: Drawable? = null,
        buttonText: String? = null,
        buttonClickListener: ((BannerView) -> Unit)? = null,
        dismissButtonText: String? = null,
        dismissButtonClickListener: ((BannerView) -> Unit)? = null
    ) {
        binding.viewAccent.setBackgroundColor(ContextCompat.getColor(context, style.accentColor))

        binding.imageIcon.setImageDrawable(image)
        binding.imageIcon.isVisible = image != null

        binding.textTitle.setTextOrHide(title)
        binding.textText.setTextOrHide(message)
        binding.textTertiary.setTextOrHide(subtitle)

        binding.buttonAction1.setTextOrHide(buttonText)
        binding.buttonAction1.setOnClickListener { buttonClickListener?.invoke(this) }
        binding.buttonAction2.setTextOrHide(dismissButtonText)
        binding.buttonAction2.setOnClickListener { dismissButtonClickListener?.invoke(this) }
    }

    fun show() {
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }

    private fun TextView.setTextOrHide(value: String?) {
        text = value
        isVisible = value != null
    }
}
