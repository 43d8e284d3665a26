package uk.co.zennevan.ziffit.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import uk.co.zennevan.ziffit.databinding.ItemConfirmationStepBinding

/**
 * One numbered step of the confirmation screen: a title, its text, and optionally a carrier logo,
 * extra detail rows and a button. The caller adds itemView.root to its container.
 */
class ConfirmationStepViewHolder(
    val itemView: ItemConfirmationStepBinding
) {

    /**
     * While [show] is true the button is disabled and a progress wheel covers it.
     */
    fun showButtonProgress(show: Boolean) {
        itemView.button.isEnabled = !show
        itemView.progressButton.isVisible = show
    }

    companion object {

        fun create(
            parent: ViewGroup,
            @StringRes title: Int,
            @StringRes info: Int,
            @StringRes buttonTitle: Int?,
            @DrawableRes logo: Int? = null,
            extraDetails: List<View>? = null,
            buttonClick: ((ConfirmationStepViewHolder) -> Unit)?
        ) = create(parent, title, parent.context.getString(info), buttonTitle, logo, extraDetails, buttonClick)

        /**
         * A null [info] leaves the text empty; the button is shown only with a [buttonTitle].
         */
        fun create(
            parent: ViewGroup,
            @StringRes title: Int,
            info: String?,
            @StringRes buttonTitle: Int?,
            @DrawableRes logo: Int? = null,
            extraDetails: List<View>? = null,
            buttonClick: ((ConfirmationStepViewHolder) -> Unit)?
        ): ConfirmationStepViewHolder {
            val binding = ItemConfirmationStepBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val holder = ConfirmationStepViewHolder(binding)

            binding.textTitle.setText(title)
            binding.text.text = info

            logo?.let { binding.image.setImageResource(it) }
            binding.image.isVisible = logo != null

            extraDetails?.forEach { binding.linearExtraDetails.addView(it) }
            binding.linearExtraDetails.isVisible = !extraDetails.isNullOrEmpty()

            buttonTitle?.let { binding.button.setText(it) }
            binding.button.isVisible = buttonTitle != null
            binding.button.setOnClickListener { buttonClick?.invoke(holder) }

            return holder
        }
    }
}
