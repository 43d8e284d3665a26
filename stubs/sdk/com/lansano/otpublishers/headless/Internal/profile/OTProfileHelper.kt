// Stand-in for the consent SDK's profiles (com.lansano.otpublishers.headless.Internal.profile), which no registry
// here serves: only the member the first commit's purpose details call.
package com.lansano.otpublishers.headless.Internal.profile

import android.content.Context

class OTProfileHelper(context: Context) {
    /** The key a profile's preference file is named by. */
    fun getProfileKey(profileId: String?): String = profileId.orEmpty().replace(Regex("[^A-Za-z0-9_-]"), "_")
}
