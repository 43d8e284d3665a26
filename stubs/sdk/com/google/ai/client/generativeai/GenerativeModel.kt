// Stand-in for the Gemini client's GenerativeModel (com.google.ai.client.generativeai), which no
// registry serves and which would need Google's servers. It answers from the picture it is given:
// every barcode ZXing finds in the images (an ISBN on a book, say) is reported as one book, in the
// JSON array of {author, title} that the app's prompt asks for; no barcode gives "[]". Only the
// members the app calls: the (modelName, apiKey) constructor and generateContent(content).
package com.google.ai.client.generativeai

import com.google.ai.client.generativeai.type.Content
import com.google.ai.client.generativeai.type.GenerateContentResponse
import com.google.ai.client.generativeai.type.GoogleGenerativeAIException
import com.google.gson.Gson
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.multi.GenericMultipleBarcodeReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GenerativeModel(
    val modelName: String,
    val apiKey: String,
) {

    suspend fun generateContent(prompt: Content): GenerateContentResponse = withContext(Dispatchers.Default) {
        val codes = try {
            prompt.images.flatMap { bitmap ->
                val pixels = IntArray(bitmap.width * bitmap.height)
                bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
                val image = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))
                try {
                    GenericMultipleBarcodeReader(MultiFormatReader())
                        .decodeMultiple(image, mapOf(DecodeHintType.TRY_HARDER to true))
                        .map { it.text }
                } catch (e: NotFoundException) {
                    emptyList()
                }
            }
        } catch (e: RuntimeException) {
            throw GoogleGenerativeAIException("$modelName could not read the image", e)
        }
        val books = codes.distinct().map { mapOf("author" to "", "title" to it) }
        GenerateContentResponse(Gson().toJson(books))
    }
}
