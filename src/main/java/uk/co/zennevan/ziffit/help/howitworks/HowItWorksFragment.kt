/*
 * Builds the help screen's four step cards (scan, pack, send and paid), each an included card
 * binding filled with a title, image, subtitle and body from resources. The scan card is fixed,
 * while pack, send and paid choose their subtitle and body from ZiffitRegion checks. onCreate
 * records a screen view once per fragment creation, and onViewCreated fills the cards after the
 * base class has inflated the layout through setupViewBinding.
 */
package uk.co.zennevan.ziffit.help.howitworks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.data.util.ZiffitRegion
import uk.co.zennevan.ziffit.databinding.FragmentHowItWorksBinding
import uk.co.zennevan.ziffit.databinding.ItemHowItWorksCardBinding
import uk.co.zennevan.ziffit.extension.trackScreen
import uk.co.zennevan.ziffit.util.baseview.BaseFragmentWithBinding

class HowItWorksFragment : BaseFragmentWithBinding<FragmentHowItWorksBinding>() {

    override fun setupViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentHowItWorksBinding {
        // The attach flag is false because the fragment framework adds the returned root to the
        // container itself.
        return FragmentHowItWorksBinding.inflate(inflater, container, false)
    }

    /**
     * The subtitle and body each call acceptBooksOnly() separately, so they match as long as both
     * calls return the same result.
     */
    private fun configureCardStepPack(binding: ItemHowItWorksCardBinding) {
        binding.textTitle.setText(R.string.title_how_pack)
        binding.imageStep.setImageResource(R.drawable.img_how_pack_114x72dp)
        binding.textSubtitle.setText(if (ZiffitRegion.acceptBooksOnly()) R.string.subtitle_how_pack_books else R.string.subtitle_how_pack)
        binding.textBody.setText(if (ZiffitRegion.acceptBooksOnly()) R.string.how_pack_books else R.string.how_pack)
    }

    /**
     * When isRegionUS() is true, both the subtitle and the body switch to the US strings.
     */
    private fun configureCardStepPaid(binding: ItemHowItWorksCardBinding) {
        binding.textTitle.setText(R.string.title_how_paid)
        binding.imageStep.setImageResource(R.drawable.img_how_paid_114x72dp)
        binding.textSubtitle.setText(if (ZiffitRegion.isRegionUS()) R.string.subtitle_how_paid_us else R.string.subtitle_how_paid)
        binding.textBody.setText(if (ZiffitRegion.isRegionUS()) R.string.how_paid_us else R.string.how_paid)
    }

    /**
     * The scan step has no regional variant, so its texts are the same everywhere.
     */
    private fun configureCardStepScan(binding: ItemHowItWorksCardBinding) {
        binding.textTitle.setText(R.string.title_how_scan)
        binding.imageStep.setImageResource(R.drawable.img_how_scan_114x72dp)
        binding.textSubtitle.setText(R.string.subtitle_how_scan)
        binding.textBody.setText(R.string.how_scan)
    }

    private fun configureCardStepSend(binding: ItemHowItWorksCardBinding) {
        binding.textTitle.setText(R.string.title_how_send)
        binding.imageStep.setImageResource(R.drawable.img_how_send_114x72dp)
        binding.textSubtitle.setText(if (ZiffitRegion.isRegionUS()) R.string.subtitle_how_send_us else R.string.subtitle_how_send)
        binding.textBody.setText(if (ZiffitRegion.isRegionUS()) R.string.how_send_us else R.string.how_send)
    }


    /**
     * Tracking sits in onCreate rather than onViewCreated, so recreating the view alone does not
     * record a second screen view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackScreen("HowItWorks")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // apply accepts the function reference as its block, so each card binding is passed in as
        // the argument; the card order shown is fixed by the layout, not by these calls.
        binding.cardStepScan.apply(::configureCardStepScan)
        binding.cardStepPack.apply(::configureCardStepPack)
        binding.cardStepSend.apply(::configureCardStepSend)
        binding.cardStepPaid.apply(::configureCardStepPaid)
    }
}
