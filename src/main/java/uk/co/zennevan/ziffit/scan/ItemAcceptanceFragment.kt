/*
 * Shows an information screen about which items are accepted, with wording chosen by region and
 * layout adapted to the fullScreen flag from the base dialog. In full screen the toolbar skips top
 * insets and resets its navigation icon colour, the app bar cannot lift, and the close button is
 * hidden. Otherwise the app bar can lift but starts flat, and the close button navigates up.
 */
package uk.co.zennevan.ziffit.scan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.data.util.ZiffitRegion
import uk.co.zennevan.ziffit.databinding.DialogItemAcceptanceBinding
import uk.co.zennevan.ziffit.extension.setupWithNavController
import uk.co.zennevan.ziffit.extension.trackScreen
import uk.co.zennevan.ziffit.util.baseview.BaseDialogWithBinding

class ItemAcceptanceFragment : BaseDialogWithBinding<DialogItemAcceptanceBinding>() {

  override fun setupViewBinding(
    inflater: LayoutInflater,
    container: ViewGroup?
  ) = DialogItemAcceptanceBinding.inflate(inflater, container, false)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Tracked in onCreate, so recreating only the view does not log the screen again.
    trackScreen(screenName = "Item Acceptance")
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.toolbar.setupWithNavController(
      navController = findNavController(),
      applyTopInsets = !fullScreen,
      resetNavIconColor = fullScreen
    )

    if (fullScreen) {
      binding.appBar.setLiftable(false)
    } else {
      binding.appBar.setLiftable(true)
      binding.appBar.setLifted(false)
    }

    binding.textInfo.setText(
      if (ZiffitRegion.acceptBooksOnly())
        R.string.info_item_acceptance_books
      else
        R.string.info_item_acceptance
    )

    binding.buttonClose.visibility = if (fullScreen) View.GONE else View.VISIBLE
    binding.buttonClose.setOnClickListener {
      findNavController().navigateUp()
    }
  }
}
