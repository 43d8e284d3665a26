// Stand-in for Google sign-in (the Google account chooser that Play services shows through Credential Manager), which
// needs a device with Play services. The real androidx Credential Manager finds it as the app's credential provider
// (the manifest's CREDENTIAL_PROVIDER_KEY entry) when the platform has none, as it finds Play services' own on a
// device. It answers a Google ID token request with one account, the one -Dstandin.googleAccount names
// ("email|given name|family name"), and hands back a Google ID token credential whose token is an unsigned JWT holding
// that account and the request's nonce, which the stand-in API server (stubs/server) accepts.
package standin.signin

import android.content.Context
import android.os.CancellationSignal
import android.util.Base64
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CreateCredentialRequest
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CredentialProvider
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.CreateCredentialUnsupportedException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import org.json.JSONObject
import java.util.concurrent.Executor

class GoogleAccountChooser(@Suppress("UNUSED_PARAMETER") context: Context) : CredentialProvider {

    override fun isAvailableOnDevice() = true

    override fun onGetCredential(
        context: Context,
        request: GetCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<GetCredentialResponse, GetCredentialException>,
    ) {
        val option = request.credentialOptions.filterIsInstance<GetSignInWithGoogleOption>().firstOrNull()
        executor.execute {
            if (option == null) {
                callback.onError(NoCredentialException("No Google account option was asked for."))
            } else {
                callback.onResult(GetCredentialResponse(credential(option.nonce.orEmpty())))
            }
        }
    }

    private fun credential(nonce: String): GoogleIdTokenCredential {
        val (email, givenName, familyName) =
            (System.getProperty("standin.googleAccount") ?: "sam.taylor@example.com|Sam|Taylor").split('|')
        val claims = JSONObject()
            .put("iss", "https://accounts.google.com")
            .put("email", email)
            .put("given_name", givenName)
            .put("family_name", familyName)
            .put("nonce", nonce)
        val header = JSONObject().put("alg", "none").put("typ", "JWT")
        val token = "${encode(header)}.${encode(claims)}."
        return GoogleIdTokenCredential.Builder()
            .setId(email)
            .setIdToken(token)
            .setDisplayName("$givenName $familyName")
            .setGivenName(givenName)
            .setFamilyName(familyName)
            .build()
    }

    private fun encode(json: JSONObject) =
        Base64.encodeToString(json.toString().toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)

    override fun onCreateCredential(
        context: Context,
        request: CreateCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException>,
    ) {
        executor.execute { callback.onError(CreateCredentialUnsupportedException("The stand-in only signs in.")) }
    }

    override fun onClearCredential(
        request: ClearCredentialStateRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<Void?, ClearCredentialException>,
    ) {
        executor.execute { callback.onResult(null) }
    }
}
