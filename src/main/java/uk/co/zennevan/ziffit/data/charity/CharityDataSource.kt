package uk.co.zennevan.ziffit.data.charity

import uk.co.zennevan.ziffit.data.charity.model.Charities

interface CharityDataSource {
    /**
     * offset and maxResults select one page of results and are passed on unchanged.
     */
    suspend fun searchCharities(search: String, offset: Int, maxResults: Int): Charities
}
