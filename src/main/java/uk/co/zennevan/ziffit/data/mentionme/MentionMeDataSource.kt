/*
 * Contract for fetching the referrer and referee refer-a-friend pages.
 */
package uk.co.zennevan.ziffit.data.mentionme

import uk.co.zennevan.ziffit.data.mentionme.model.MentionMe

interface MentionMeDataSource {

    suspend fun getReferrerUrl(): MentionMe

    suspend fun getRefereeUrl(): MentionMe
}
