/*
 * Sends a bitmap and a fixed prompt together as one content to a generative model, then parses the
 * text reply into GenAiBookDto objects. The reply has any markdown json fence stripped and is read
 * by Gson as a JSON array. A reply with no text, or text that fails to parse, yields an empty
 * list, while exceptions thrown by generateContent reach the caller.
 */
package uk.co.zennevan.ziffit.data.bookshelf

import android.graphics.Bitmap
import com.google.ai.client.generativeai.GenerativeModel
import com.google.ai.client.generativeai.type.Content
import com.google.ai.client.generativeai.type.content
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import timber.log.Timber
import uk.co.zennevan.ziffit.data.bookshelf.model.data.GenAiBookDto

class GenAiService(
    val generativeModel: GenerativeModel,
    val gson: Gson
) {

    suspend fun getRecognizedBooks(bitmap: Bitmap): List<GenAiBookDto> {
        val inputContent: Content = content {
            image(bitmap)
            text(genAiUserPrompt)
        }

        val response = generativeModel.generateContent(inputContent)

        if (response.text == null) return emptyList()

        Timber.d("GEN AI RESPONSE: ${response.text}")

        val jsonString = cleanJsonWrap(response.text!!)

        return try {
            // A null result or a JsonSyntaxException also gives an empty list, which the repository
            // reports as Complete(0, 0).
            gson.fromJson(jsonString, Array<GenAiBookDto>::class.java)?.toList().orEmpty()
        } catch (e: JsonSyntaxException) {
            Timber.e(e, "Failed to parse JSON: $jsonString")
            emptyList()
        }
    }

    /**
     * The reply may still arrive fenced despite the prompt, for example "```json\n[...]\n```"
     * becomes "[...]". Trimming first lets removePrefix match when whitespace precedes the fence,
     * and an opening fence without the json tag is left in place.
     */
    private fun cleanJsonWrap(json: String): String {
        return json
            .trim()
            .removePrefix("```json")
            .removeSuffix("```")
            .trim()
    }

    companion object {
        /**
         * The JSON shape requested here is what getRecognizedBooks parses as an array of
         * GenAiBookDto.
         */
        private const val genAiUserPrompt = "give back [{author, title}] of the book spines including any types." +
                " If no specific author, then fill the value with the most relevant info." +
                " Respect space character. Only raw json (no whitespace, no ```json cover) in response." +
                " Do not repeat the same book in the response. Give back empty list if no result."

        /**
         * Same singleton pattern as the repository: the first instance is kept and later arguments
         * are ignored.
         */
        private var instance: GenAiService? = null

        fun getInstance(generativeModel: GenerativeModel, gson: Gson): GenAiService {
            return instance ?: GenAiService(generativeModel, gson).also {
                instance = it
            }
        }
    }
}
