/*
 * Runs Google sign-in through Credential Manager and reports the outcome as a value instead of
 * throwing. signIn builds a request carrying the caller's nonce, suspends on getCredential, and
 * passes the response to handleSignIn, which checks the credential type and parses the ID token.
 * Outcomes are Success or Failure wrapping a SignInError. GoogleLoginException.fromFailure
 * converts an error back into an Exception for callers that need to throw.
 */
package uk.co.zennevan.ziffit.util.sso

import android.content.Context
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialException
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException

class GoogleLoginHandler(private val credentialManager: CredentialManager) {

    /**
     * The error and result subclasses are nested in GoogleLoginHandler beside their sealed
     * parents, not inside them, so they are referred to as GoogleLoginHandler.Failure and so on.
     */
    sealed class SignInError
    data class GetCredentialError(val exception: GetCredentialException) : SignInError()
    data class NotSupportedCredential(val credential: String) : SignInError()
    data class UnexpectedCredentialType(val type: String) : SignInError()
    data object InvalidResponse : SignInError()

    class GoogleLoginException(message: String) : Exception(message) {
        companion object {
            /**
             * A GetCredentialError yields its original exception unwrapped, and the other errors
             * become a GoogleLoginException with a message. The when is exhaustive over the sealed
             * type, so a new SignInError subclass will not compile until it is handled here.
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
     * Only GetCredentialException thrown by the credential call is turned into a Failure. Any other exception still
     * propagates to the caller.
     */
    suspend fun signIn(nonce: String, context: Context): SignInResult {
        /**
         * The nonce is set on the option so it is bound into the issued ID token.
         */
        val googleIdOption = GetSignInWithGoogleOption.Builder("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com") /* OAUth 2.0 client ID */
            .setNonce(nonce)
            .build()

        val request = GetCredentialRequest.Builder()
            .addCredentialOption(googleIdOption)
            .build()

        return try {
            // A user cancelling arrives as a GetCredentialException subclass, so it also ends as a
            // Failure with GetCredentialError.
            val result = credentialManager.getCredential(
                context,
                request,
            )

            handleSignIn(result)
        } catch (e: GetCredentialException) {
            Failure(GetCredentialError(e))
        }
    }

    private fun handleSignIn(result: GetCredentialResponse): SignInResult {
        // Handle the successfully returned credential.
        val credential = result.credential
        // Only a CustomCredential whose type string matches exactly is parsed. Other CustomCredential types and other credential
        // classes become distinct failures, each carrying the type or class name.
        if (credential is CustomCredential) {
            if (credential.type == "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL") {
                try {
                    // Use googleIdTokenCredential and extract the ID to validate and
                    // authenticate on your server.
                    val googleIdTokenCredential = GoogleIdTokenCredential.createFrom(credential.data)
                    // givenName and familyName may be null and are passed through as they are.
                    return Success(
                        idToken = googleIdTokenCredential.idToken,
                        givenName = googleIdTokenCredential.givenName,
                        familyName = googleIdTokenCredential.familyName,
                    )
                } catch (e: GoogleIdTokenParsingException) {
                    // The credential data could not be parsed.
                    return Failure(InvalidResponse)
                }
            } else {
                return Failure(UnexpectedCredentialType(credential.type))
            }
        } else {
            // simpleName is null for anonymous classes, hence the fallback text.
            return Failure(NotSupportedCredential(credential::class.simpleName ?: "Unknown"))
        }
    }
}
