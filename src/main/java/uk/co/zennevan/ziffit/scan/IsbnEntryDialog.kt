/*
 * Bottom sheet where the user types a barcode number on an in-sheet keypad and then either submits
 * it or taps an FAQs link. Keypad buttons edit the input text, a text watcher enables the check
 * button only for accepted lengths, and both exits write into resultBundle before dismissing.
 * Whatever resultBundle holds at dismissal is published as a fragment result under
 * REQUEST_KEY_ISBN_RESULT, so listeners receive KEY_ISBN, KEY_NAVIGATE_TO_HELP or an empty bundle.
 */
package uk.co.zennevan.ziffit.scan

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.setFragmentResult
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.databinding.DialogIsbnEntryBinding
import uk.co.zennevan.ziffit.extension.addClickableText
import uk.co.zennevan.ziffit.util.baseview.BaseBottomSheetDialog

class IsbnEntryDialog : BaseBottomSheetDialog<DialogIsbnEntryBinding>() {

  companion object {
    const val TAG = "IsbnEntryDialog.TAG"
    const val REQUEST_KEY_ISBN_RESULT = "IsbnEntryDialog.REQUEST_KEY_ISBN_RESULT"
    const val KEY_ISBN = "IsbnEntryDialog.KEY_ISBN"
    const val KEY_NAVIGATE_TO_HELP = "IsbnEntryDialog.KEY_NAVIGATE_TO_HELP"
    /**
     * Accepted input lengths; the smallest, 9, also marks where validation starts, so shorter
     * input never shows an error.
     */
    private val VALID_BARCODE_LENGTHS = arrayOf(9, 10, 12, 13)
  }

  override fun setupViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
    DialogIsbnEntryBinding.inflate(inflater, container, false)

  override fun getTheme() = R.style.Theme_App_RoundedBottomSheet

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return super.onCreateDialog(savedInstanceState).apply {
      expendDialogOnShow(this)
    }
  }

  /**
   * Outcome to publish on dismissal; it starts empty, so closing the sheet any other way reports a
   * bundle with neither key, and the last assignment before dismiss() wins.
   */
  private var resultBundle = bundleOf()

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    // Runs on every dismissal, so the caller gets one result per dismissal whichever way the sheet
    // closed.
    setFragmentResult(REQUEST_KEY_ISBN_RESULT, resultBundle)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.buttonCheckItem.setOnClickListener {
      binding.textInputIsbnLayout.editText?.text?.let { text ->
        resultBundle = bundleOf(KEY_ISBN to "$text")
        dismiss()
      }
    }

    binding.textInputIsbnLayout.editText?.setOnClickListener {
      binding.constraintKeyboard.visibility = View.VISIBLE
    }

    setupIsbnInput()
    setupIsbnTooltip()
    setupKeyboardClicks()

    // The keypad starts shown; the close key hides it and tapping the input field shows it again.
    binding.constraintKeyboard.visibility = View.VISIBLE
  }

  private fun setupIsbnInput() {
    binding.textInputIsbnLayout.editText?.run {
      // Re-runs on every change, including keypad appends and backspace, so button state and error
      // follow the current length: with 8 characters the button is disabled and there is no error,
      // with 10 it is enabled, and with 11 it is disabled and error_invalid_isbn is shown. Blank
      // input is treated like too-short input.
      doOnTextChanged { text, _, _, _ ->
        // Only validate once the input is at least as long as the shortest accepted barcode
        if (!text.isNullOrBlank() && text.length >= VALID_BARCODE_LENGTHS.min()) {
          if (VALID_BARCODE_LENGTHS.contains(text.length)) {
            binding.buttonCheckItem.isEnabled = true
            binding.textInputIsbnLayout.error = null
          } else {
            binding.buttonCheckItem.isEnabled = false
            binding.textInputIsbnLayout.error = getString(R.string.error_invalid_isbn)
          }
        } else {
          binding.buttonCheckItem.isEnabled = false
          binding.textInputIsbnLayout.error = null
        }
      }
    }
  }

  private fun setupIsbnTooltip() {
    val tooltip = getString(R.string.tooltip_isbn)
    val linkText1 = "FAQs"
    val textIsbnDescription = binding.textIsbnDescription
    textIsbnDescription.addClickableText(
      text = tooltip,
      phrase = linkText1,
      boldPhrases = listOf("ISBN code", "9/10/12/13 digits")
    ) {
      // Tapping FAQs replaces any earlier result with the help-navigation flag.
      resultBundle = bundleOf(KEY_NAVIGATE_TO_HELP to true)
      dismiss()
    }
  }

  /**
   * Keys edit the field's text directly rather than through a system keyboard; X is offered
   * because an ISBN-10 check digit can be X.
   */
  private fun setupKeyboardClicks() {
    binding.buttonKey1.setOnClickListener {
      binding.textInputIsbnLayout.editText?.text?.append("1")
    }
    binding.buttonKey2.setOnClickListener {
      binding.textInputIsbnLayout.editText?.text?.append("2")
    }
    binding.buttonKey3.setOnClickListener {
      binding.textInputIsbnLayout.editText?.text?.append("3")
    }
    binding.buttonKey4.setOnClickListener {
      binding.textInputIsbnLayout.editText?.text?.append("4")
    }
    binding.buttonKey5.setOnClickListener {
      binding.textInputIsbnLayout.editText?.text?.append("5")
    }
    binding.buttonKey6.setOnClickListener {
      binding.textInputIsbnLayout.editText?.text?.append("6")
    }
    binding.buttonKey7.setOnClickListener {
      binding.textInputIsbnLayout.editText?.text?.append("7")
    }
    binding.buttonKey8.setOnClickListener {
      binding.textInputIsbnLayout.editText?.text?.append("8")
    }
    binding.buttonKey9.setOnClickListener {
      binding.textInputIsbnLayout.editText?.text?.append("9")
    }
    binding.buttonKey0.setOnClickListener {
      binding.textInputIsbnLayout.editText?.text?.append("0")
    }
    binding.buttonKeyX.setOnClickListener {
      binding.textInputIsbnLayout.editText?.text?.append("X")
    }
    binding.buttonKeyBackspace.setOnClickListener {
      binding.textInputIsbnLayout.editText?.text?.let {
        // Setting the shortened text fires the text watcher, so length is re-validated; on empty
        // text dropLast(1) returns empty, so the field stays empty.
        binding.textInputIsbnLayout.editText?.setText("$it".dropLast(1))
      }
    }
    binding.buttonKeyClose.setOnClickListener {
      binding.constraintKeyboard.visibility = View.GONE
    }
  }
}
