/*
 * Shows the InPost locker details handed over as navigation arguments: the PIN goes into a
 * formatted label, and the QR code arrives as a Base64 string that is decoded to a bitmap for the
 * image view. The screen is tracked once in onCreate, and the views are filled in onViewCreated,
 * once the binding exists.
 */
package uk.co.zennevan.ziffit.account.tradedetail.inpostlockerdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.databinding.FragmentInPostLockerDetailBinding
import uk.co.zennevan.ziffit.extension.setupWithNavController
import uk.co.zennevan.ziffit.extension.trackScreen
import uk.co.zennevan.ziffit.util.Base64StringDecoder
import uk.co.zennevan.ziffit.util.baseview.BaseFragmentWithBinding

class InPostLockerDetailFragment : BaseFragmentWithBinding<FragmentInPostLockerDetailBinding>() {

    /**
     * Read lazily from the fragment's arguments on first access, which here happens in
     * onViewCreated.
     */
    private val args: InPostLockerDetailFragmentArgs by navArgs()

    override fun setupViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentInPostLockerDetailBinding =
        FragmentInPostLockerDetailBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackScreen("InPost Locker details")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            toolbar.setupWithNavController(findNavController(), useCloseIcon = true)
            // The PIN is put into the label's format string rather than shown on its own.
            textInPostPin.text =
                getString(R.string.label_inpost_locker_pin, args.inPostLockerDetails.inPostPin)
            imageInPostQrCode.setImageBitmap(Base64StringDecoder.decodeToBitmap(args.inPostLockerDetails.inPostQrCode))
        }
    }

}
