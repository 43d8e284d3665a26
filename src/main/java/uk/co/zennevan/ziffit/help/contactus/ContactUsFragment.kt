/*
 * Offers two contact routes. The chat button hands navigation to the grandparent fragment through
 * OnNavigateToChatListener. The email button opens a mail app with the address, subject and body
 * filled in, and the body carries device details. The address depends on the region, and an error
 * snackbar appears when no app can handle the email.
 */
package uk.co.zennevan.ziffit.help.contactus

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import uk.co.zennevan.ziffit.AppResourceIds.string
import uk.co.zennevan.ziffit.analytics.TrackingManager
import uk.co.zennevan.ziffit.data.util.ZiffitRegion
import uk.co.zennevan.ziffit.databinding.FragmentContactUsBinding
import uk.co.zennevan.ziffit.extension.displayErrorSnackbar
import uk.co.zennevan.ziffit.extension.trackScreen
import uk.co.zennevan.ziffit.help.OnNavigateToChatListener
import uk.co.zennevan.ziffit.util.baseview.BaseFragmentWithBinding

class ContactUsFragment : BaseFragmentWithBinding<FragmentContactUsBinding>() {

    companion object {
        private const val EMAIL_US = "sell-us@shop.example"
        private const val EMAIL = "sell@shop.example"
    }

    private val trackingManager = TrackingManager.getInstance()

    override fun setupViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentContactUsBinding =
        FragmentContactUsBinding.inflate(inflater, container, false)

    /**
     * trimIndent removes the shared leading indentation, so each detail starts on its own
     * unindented line.
     */
    private fun buildDeviceDetailsParametersForEmailBody(): String = """
        App Version: 5.3.0 (#12166)
        Device: ${Build.DEVICE}
        Model (and Product): ${Build.MODEL} (${Build.PRODUCT})
        OS Version: ${Build.VERSION.RELEASE}
        OS API Level: ${Build.VERSION.SDK_INT}
    """.trimIndent()


    /**
     * ACTION_SENDTO with a mailto URI targets email apps. Uri.encode percent-encodes the subject
     * and body, so spaces, newlines, "&" and "?" cannot break the query, for example "a&b" becomes
     * "a%26b".
     */
    private fun getEmailIntent(address: String, subject: String, body: String): Intent {
        return Intent(Intent.ACTION_SENDTO).apply {
            data =
                Uri.parse("mailto:$address?subject=${Uri.encode(subject)}&body=${Uri.encode(body)}")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackScreen(screenName = "ContactUs")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttonChatToUs.setOnClickListener {
            // The listener must be two fragment levels up. If it is missing or has the wrong type,
            // error() throws IllegalStateException and the tap crashes.
            if (parentFragment?.parentFragment == null
                || parentFragment?.parentFragment !is OnNavigateToChatListener) {
                error("Parent fragment does not exists or implement OnNavigateToChatListener")
            }
            (parentFragment?.parentFragment as OnNavigateToChatListener).onNavigateToChat()
        }

        binding.buttonEmail.setOnClickListener {
            trackingManager.trackButton(button = "EmailUsButton", screen = "ContactUs")
            // The US region gets EMAIL_US, and every other region gets EMAIL.
            val address = if (ZiffitRegion.isRegionUS()) EMAIL_US else EMAIL
            val subject = getString(string.email_subject)
            // The device details fill the format argument of the email_body string resource.
            val body = getString(string.email_body, buildDeviceDetailsParametersForEmailBody())

            val emailIntent = getEmailIntent(address, subject, body)
            try {
                startActivity(emailIntent)
            } catch (err: ActivityNotFoundException) {
                // This is thrown when no installed activity handles the mailto intent.
                displayErrorSnackbar(string.error_intent_email, 0)
            }
        }
    }
}
