package uk.co.zennevan.ziffit.util.sso

import Y4.b_2
import Y4.c_2
import Y4.e_2
import android.content.Context
import h2.J
import h2.K_2
import h2.L_2
import h2.j_2
import i2.i_2

class GoogleLoginHandler(private val credentialManager: j_2) {

    sealed class SignInError
    data class GetCredentialError(val exception: i_2) : SignInError()
    data class NotSupportedCredential(val credential: String) : SignInError()
    data class UnexpectedCredentialType(val type: String) : SignInError()
    data object InvalidResponse : SignInError()

    class GoogleLoginException(message: String) : Exception(message) {
        companion object {
            /**
             * GetCredentialError returns its own exception unchanged, which is why the return type
             * is Exception and not GoogleLoginException.
             */
            fun fromFailure(error: SignInError): Exception {
                return when (error) {
                    is GetCredentialError -> error.exception
                    is InvalidResponse -> GoogleLoginException("Invalid response")
                    is NotSupportedCredential -> GoogleLoginException("Not supported credential: ${error.credential}")
                    is UnexpectedCredentialType -> GoogleLoginException("Unexpected credential type: ${error.type}")
                }
            }
        }
    }

    sealed class SignInResult
    data class Success(
        val idToken: String,
        val givenName: String?,
        val familyName: String?,
    ) : SignInResult()

    data class Failure(val error: SignInError) : SignInResult()

    /**
     * Only i_2 thrown by the credential call is turned into a Failure. Any other exception still
     * propagates to the caller.
     */
    suspend fun signIn(nonce: String, context: Context): SignInResult {
        val googleIdOption = b_2.a_2("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com") /* OAUth 2.0 client ID */
            .b(nonce)
            .a()

        val request = K_2.a_2()
            .a(googleIdOption)
            .b()

        return try {
            val result = credentialManager.c(
                context,
                request,
            )

            handleSignIn(result)
        } catch (e: i_2) {
            Failure(GetCredentialError(e))
        }
    }

    private fun handleSignIn(result: L_2): SignInResult {
        // Handle the successfully returned credential.
        val credential = result.a()
        // Only a J whose type string matches exactly is parsed. Other J types and other credential
        // classes become distinct failures, each carrying the type or class name.
        if (credential is J) {
            if (credential.b() == "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL") {
                try {
                    // Use googleIdTokenCredential and extract the ID to validate and
                    // authenticate on your server.
                    val googleIdTokenCredential = c_2.k.a(credential.a())
                    // Only idToken is required, and the name fields may be null.
                    return Success(
                        idToken = googleIdTokenCredential.e(),
                        givenName = googleIdTokenCredential.d(),
                        familyName = googleIdTokenCredential.c(),
                    )
                } catch (e: e_2) {
                    // The credential data could not be parsed.
                    return Failure(InvalidResponse)
                }
            } else {
                return Failure(UnexpectedCredentialType(credential.b()))
            }
        } else {
            // simpleName is null for anonymous classes, so "Unknown" is reported instead.
            return Failure(NotSupportedCredential(credential::class.simpleName ?: "Unknown"))
        }
    }
}
