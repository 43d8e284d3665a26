/*
 * Turns a Retrofit Response into a plain code, body and message list that callers can then check
 * for success. create keeps the body for 2xx replies, but rewrites the code when a BaseApiModel
 * body reports responseCode 2. For failures it parses the error body into messages, trying field
 * validation messages first, then the error's message list, then a responseText, and finally the
 * HTTP reason phrase. verify and verifyBody throw an HttpException built from the stored code and
 * messages.
 */
package uk.co.zennevan.ziffit.data.util.api

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.io.IOException
import okhttp3.ResponseBody
import retrofit2.Response
import uk.co.zennevan.ziffit.data.util.api.model.BaseApiModel
import uk.co.zennevan.ziffit.data.util.api.model.ErrorResponse
import uk.co.zennevan.ziffit.data.util.api.model.FieldErrorModel

data class ApiResponse<T>(
    val code: Int,
    val body: T?,
    val errorMessages: List<String>?
) {

    /**
     * Checks the stored code, which create may have replaced, rather than the raw HTTP status.
     */
    val isSuccessful
        get() = code in 200..299

    fun verify() {
        if (!isSuccessful) {
            throw HttpException.create(
                code,
                errorMessages
                    ?: listOf(UNKNOWN_ERROR_MESSAGE)
            )
        }
    }

    /**
     * A 2xx reply with a null body still throws, so callers get either a non-null T or an
     * exception.
     */
    fun verifyBody(): T {
        val body = body
        return if (isSuccessful && body != null) {
            body
        } else {
            throw HttpException.create(
                code,
                errorMessages ?: listOf(UNKNOWN_ERROR_MESSAGE)
            )
        }
    }

    companion object {

        const val UNKNOWN_ERROR_MESSAGE = "Sorry, something went wrong! Please try again."

        fun <T> create(response: Response<T>): ApiResponse<T> {
            var code = response.code()

            val isSuccessful = response.isSuccessful

            val body: T?

            var errorMessages: List<String>?

            if (isSuccessful) {
                body = response.body()
                errorMessages = null

                // Intercept specific 200 code responses and turn them into errors
                if (body is BaseApiModel && body.responseCode == 2) {
                    code = HttpException.CODE_ZIFFIT_FAILURE // I'm a teapot!
                    errorMessages = listOf(body.responseText ?: UNKNOWN_ERROR_MESSAGE)
                }
            } else {
                body = null
                val errorBody: ResponseBody? = response.errorBody()

                var errorMessage: List<String>? = null
                // The body text is read once and kept, because an OkHttp ResponseBody can only be
                // consumed once and both parse attempts below need it.
                val errorBodyString = errorBody?.string()
                try {
                    val errorResponse = Gson().fromJson(
                        errorBodyString,
                        ErrorResponse::class.java
                    )

                    val fieldErrors = errorResponse?.error?.fieldErrors

                    // A non-empty field error list wins over the error's own messages, e.g. two
                    // invalid fields give their two validation messages.
                    if (errorResponse?.error != null && fieldErrors != null
                        && fieldErrors.isNotEmpty()
                    ) {
                        errorMessage = fieldErrors.map(FieldErrorModel::validationMessage)
                    } else if (errorResponse?.error != null) {
                        errorMessage = errorResponse.error?.errorMessages
                    } else {
                        // Without an error object the body is read as a BaseApiModel; a null
                        // errorBodyString makes Gson return null here, which yields the generic
                        // text.
                        val basicError = Gson().fromJson(
                            errorBodyString,
                            BaseApiModel::class.java
                        )

                        errorMessage = listOf(basicError?.responseText ?: UNKNOWN_ERROR_MESSAGE)
                    }
                } catch (e: IOException) {
                    // Falls back to the HTTP status message below
                } catch (e: JsonSyntaxException) {
                    // Malformed JSON yields the generic message, which the check below then keeps.
                    errorMessage = listOf(UNKNOWN_ERROR_MESSAGE)
                }

                // Only the first entry is tested for blankness, so a list like ["", "x"] is still
                // replaced by the status message.
                if (errorMessage == null || errorMessage.isEmpty()
                    || errorMessage.first().trim().isEmpty()
                ) {
                    errorMessage = listOf(response.message())
                }

                errorMessages = errorMessage
            }

            // The code here can differ from response.code() when the 200 rewrite above applied.
            return ApiResponse(code, body, errorMessages)
        }
    }
}
