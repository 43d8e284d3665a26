// Stand-in for the public API of the consent SDK (com.lansano.otpublishers.headless), which no registry here
// serves. Only the members the first commit's consent screens use, written from those callers.
package com.lansano.otpublishers.headless.Public.DataModel

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import java.net.URL

/** What an app may give the consent screens: a logo to show offline and its own typefaces by name. */
class OTConfiguration {
    var pcLogo: Drawable? = null
    private val typefaces = mutableMapOf<String, Typeface>()

    fun getOtTypeFaceMap(name: String?): Typeface? = typefaces[name]
}

/** What a proxy may be set up for. */
sealed class OTProxyType {
    class PCLogo(val url: URL) : OTProxyType()
}

/** The proxies an app set up for the SDK's downloads: none here, so downloads go to their own address. */
object OTCustomConfigurator {
    @JvmStatic
    fun getProxyDomainURLString(proxyType: OTProxyType): String? = null
}
