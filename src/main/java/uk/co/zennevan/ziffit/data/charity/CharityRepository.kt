/*
 * Searches charities by name one page at a time through the web service, running the call on a
 * coroutine dispatcher and returning the checked response body.
 */
package uk.co.zennevan.ziffit.data.charity

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import uk.co.zennevan.ziffit.data.charity.model.Charities
import uk.co.zennevan.ziffit.data.util.api.ApiResponse

class CharityRepository(
    private val remote: CharityWebService,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : CharityDataSource {

    override suspend fun searchCharities(search: String, offset: Int, maxResults: Int): Charities {
        return withContext(ioDispatcher) {
            ApiResponse.create(
                remote.searchCharitiesAsync(search, offset, maxResults)
            ).verifyBody()
        }
    }


    companion object {

        private var instance: CharityRepository? = null

        fun getInstance(remote: CharityWebService): CharityRepository {
            // The first call's web service wins: later calls return the cached instance and ignore
            // the remote they pass.
            return instance ?: CharityRepository(remote).also {
                instance = it
            }
        }
    }
}
