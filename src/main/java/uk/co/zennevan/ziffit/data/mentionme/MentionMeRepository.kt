/*
 * Implements MentionMeDataSource over MentionMeRemoteService. Both calls wrap the Retrofit
 * Response in ApiResponse and return what verifyBody yields. The companion caches a single
 * repository for every caller.
 */
package uk.co.zennevan.ziffit.data.mentionme

import uk.co.zennevan.ziffit.data.mentionme.model.MentionMe
import uk.co.zennevan.ziffit.data.util.api.ApiResponse

class MentionMeRepository(
    private val mentionMeRemoteService: MentionMeRemoteService
) : MentionMeDataSource {

    override suspend fun getReferrerUrl(): MentionMe {
        return ApiResponse.create(mentionMeRemoteService.getReferrerUrl()).verifyBody()
    }

    override suspend fun getRefereeUrl(): MentionMe {
        return ApiResponse.create(mentionMeRemoteService.getRefereeUrl()).verifyBody()
    }

    companion object {

        /**
         * Set by the first getInstance call and never cleared.
         */
        private var instance: MentionMeRepository? = null

        /**
         * Later calls return the first instance and ignore the service passed in.
         */
        fun getInstance(mentionMeRemoteService: MentionMeRemoteService): MentionMeRepository {
            return instance ?: MentionMeRepository(mentionMeRemoteService).also {
                instance = it
            }
        }
    }
}
