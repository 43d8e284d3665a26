package uk.co.zennevan.ziffit.data.mentionme

import retrofit2.Response
import retrofit2.http.GET
import uk.co.zennevan.ziffit.data.mentionme.model.MentionMe

interface MentionMeRemoteService {

    /**
     * The page where a customer who has traded refers a friend.
     */
    @GET("v1/mention-me/referrer")
    suspend fun getReferrerUrl(): Response<MentionMe>

    /**
     * The page where a referred customer claims the friend's offer.
     */
    @GET("v1/mention-me/referee")
    suspend fun getRefereeUrl(): Response<MentionMe>
}
