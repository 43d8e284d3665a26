// Stand-in for the consent SDK's SDK-list screens (com.lansano.otpublishers.headless.UI.fragment), which no
// registry here serves: the first commit's consent screens create them and hand them the SDK and a listener, but
// never show them, so they are plain fragments holding what they are handed.
package com.lansano.otpublishers.headless.UI.fragment

import androidx.fragment.app.Fragment
import com.lansano.otpublishers.headless.Internal.Event.OTEventStore
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.UI.PCDetailsCallback

class OTSdkListFragment : Fragment() {
    var otConfiguration: OTConfiguration? = null
    private var listener: PCDetailsCallback? = null
    private var sdk: OTPublishersHeadlessSDK? = null

    fun setListener(listener: PCDetailsCallback) {
        this.listener = listener
    }

    fun setOTPublishersHeadlessSDK(sdk: OTPublishersHeadlessSDK) {
        this.sdk = sdk
    }
}

class OTSdkDetailsFragment : Fragment() {
    var eventStore: OTEventStore? = null
    var otConfiguration: OTConfiguration? = null
    private var sdk: OTPublishersHeadlessSDK? = null

    fun setOTPublishersHeadlessSDK(sdk: OTPublishersHeadlessSDK) {
        this.sdk = sdk
    }

    companion object {
        @JvmStatic
        fun newInstance(eventStore: OTEventStore?, otConfiguration: OTConfiguration?): OTSdkDetailsFragment? =
            OTSdkDetailsFragment().also {
                it.eventStore = eventStore
                it.otConfiguration = otConfiguration
            }
    }
}
