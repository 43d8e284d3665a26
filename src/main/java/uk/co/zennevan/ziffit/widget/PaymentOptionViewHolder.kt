/*
 * Builds one tappable row for a payment option. create inflates the layout without attaching it,
 * loads the option's logo and sets its title. Its click hands this holder and its descriptor back
 * to the caller.
 */
package uk.co.zennevan.ziffit.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import uk.co.zennevan.ziffit.data.cart.model.PaymentOptionDescriptor
import uk.co.zennevan.ziffit.databinding.ItemFieldPaymentOptionBinding
import uk.co.zennevan.ziffit.extension.loadPaymentOptionLogo

/**
 * A row of the payment method screen for one payment option; tapping it chooses the option. The
 * caller adds itemView.root to its container.
 */
class PaymentOptionViewHolder(
    val itemView: ItemFieldPaymentOptionBinding,
    val descriptor: PaymentOptionDescriptor
) {

    companion object {

        fun create(
            parent: ViewGroup,
            descriptor: PaymentOptionDescriptor,
            onClick: (PaymentOptionViewHolder, PaymentOptionDescriptor) -> Unit
        ): PaymentOptionViewHolder {
            // attachToRoot is false, so the parent's layout params apply but adding the view stays
            // with the caller.
            val binding = ItemFieldPaymentOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val holder = PaymentOptionViewHolder(binding, descriptor)

            binding.imagePaymentOptionLogo.loadPaymentOptionLogo(descriptor)
            binding.textPaymentOptionTitle.text = descriptor.title

            binding.root.setOnClickListener { onClick(holder, descriptor) }
            return holder
        }
    }
}
