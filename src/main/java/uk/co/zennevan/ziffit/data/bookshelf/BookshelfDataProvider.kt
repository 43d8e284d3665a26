/*
 * Builds the bookshelf scanning stack and hands it out as a BookshelfDataSource. It creates the
 * Open Library Retrofit client, the generative model and the cart client, then passes them to the
 * singleton services the repository is built from. The Open Library service and the model are each
 * created at most once. The API key is read when getBookshelfDataSource is called, and only the
 * first model built keeps it.
 */
package uk.co.zennevan.ziffit.data.bookshelf

import android.app.Application
import com.google.ai.client.generativeai.GenerativeModel
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import uk.co.zennevan.ziffit.data.BuildConfig
import uk.co.zennevan.ziffit.data.cart.CartRemoteService
import uk.co.zennevan.ziffit.data.util.api.HttpClientSingleton

private const val OPEN_LIBRARY_BASE_URL = BuildConfig.OPEN_LIBRARY_API_URL

private const val GEN_AI_MODEL_NAME = "gemini-1.5-flash"

object BookshelfDataProvider {

  /**
   * Shared by the Open Library converter and GenAiService, so both parse JSON with the same
   * settings.
   */
  private val bookshelfGson: Gson by lazy {
    GsonBuilder().create()
  }

  private fun createOpenLibraryRetrofit(): Retrofit {
    // A plain client of its own, separate from the HttpClientSingleton one used for the cart.
    val okHttpClient = OkHttpClient.Builder().build()

    return Retrofit.Builder()
      .baseUrl(OPEN_LIBRARY_BASE_URL)
      .client(okHttpClient)
      .addConverterFactory(GsonConverterFactory.create(bookshelfGson))
      .build()
  }

  private val openLibrarySearchRemoteService: OpenLibrarySearchRemoteService by lazy {
    createOpenLibrarySearchRemoteService()
  }

  private fun createOpenLibrarySearchRemoteService(): OpenLibrarySearchRemoteService {
    return createOpenLibraryRetrofit()
      .create(OpenLibrarySearchRemoteService::class.java)
  }

  private var genAiModelInstance: GenerativeModel? = null
  /**
   * The first key passed builds the model, and later calls return that model even if the key has
   * changed.
   */
  private fun getGenerativeModel(apiKey: String) =
    genAiModelInstance ?: GenerativeModel(modelName = GEN_AI_MODEL_NAME, apiKey = apiKey).also { genAiModelInstance = it }

  private var _genAiModelApiKey: String = ""
  val genAiModelApiKey: String
    get() = _genAiModelApiKey

  fun updateGenAiApiKey(newKey: String) {
    _genAiModelApiKey = newKey
  }

  private fun getBookLibraryService(): BookLibraryService {
    return BookLibraryService.getInstance(
        openLibrarySearchRemoteService = openLibrarySearchRemoteService,
    )
  }

  /**
   * A new CartRemoteService is built on each call, but BookshelfCartService.getInstance keeps only
   * the one from its first call.
   */
  private fun getBookshelfCartService(application: Application): BookshelfCartService {
    return BookshelfCartService.getInstance(
        cartRemoteService = HttpClientSingleton.getInstance(application)
            .retrofit
            .create(CartRemoteService::class.java),
    )
  }

  private fun getGenAiService(apiKey: String): GenAiService {
    return GenAiService.getInstance(
      generativeModel = getGenerativeModel(apiKey),
      gson = bookshelfGson,
    )
  }

  fun getBookshelfDataSource(application: Application): BookshelfDataSource {
    return BookshelfRepository.getInstance(
        genAiService = getGenAiService(genAiModelApiKey),
        bookLibraryService = getBookLibraryService(),
        bookshelfCartService = getBookshelfCartService(application),
    )
  }
}
