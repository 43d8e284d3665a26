package uk.co.zennevan.ziffit.data.bookshelf

import W3.a_2
import X3.g_2
import X3.h_2
import android.graphics.Bitmap
import com.google.gson.Gson
import com.google.gson.s_2
import timber.log.Timber
import uk.co.zennevan.ziffit.data.bookshelf.model.data.GenAiBookDto

class GenAiService(
    val generativeModel: a_2,
    val gson: Gson
) {

    suspend fun getRecognizedBooks(bitmap: Bitmap): List<GenAiBookDto> {
        val inputContent: g_2 = h_2.b {
            a(bitmap)
            c(genAiUserPrompt)
        }

        val response = generativeModel.b(inputContent)

        // A reply with no text is treated as no books, not as a failure.
        if (response.d() == null) return emptyList()

        Timber.d("GEN AI RESPONSE: ${response.d()}")

        val jsonString = cleanJsonWrap(response.d()!!)

        return try {
            // A null result or an s_2 failure also gives an empty list, which the repository
            // reports as Complete(0, 0).
            gson.m(jsonString, Array<GenAiBookDto>::class.java)?.toList().orEmpty()
        } catch (e: s_2) {
            Timber.e(e, "Failed to parse JSON: $jsonString")
            emptyList()
        }
    }

    /**
     * Turns "```json[...]```" into "[...]"; a fence opened with plain ``` keeps its opening
     * marker.
     */
    private fun cleanJsonWrap(json: String): String {
        return json
            .trim()
            .removePrefix("```json")
            .removeSuffix("```")
            .trim()
    }

    companion object {
        private const val genAiUserPrompt = "give back [{author, title}] of the book spines including any types." +
                " If no specific author, then fill the value with the most relevant info." +
                " Respect space character. Only raw json (no whitespace, no ```json cover) in response." +
                " Do not repeat the same book in the response. Give back empty list if no result."

        private var instance: GenAiService? = null

        /**
         * Later calls ignore their arguments and return the first instance.
         */
        fun getInstance(generativeModel: a_2, gson: Gson): GenAiService {
            return instance ?: GenAiService(generativeModel, gson).also {
                instance = it
            }
        }
    }
}
