package uk.co.zennevan.ziffit.data.charity

import uk.co.zennevan.ziffit.data.charity.model.Charities

interface CharityDataSource {
    /**
     * pageNum and pageSize select one page of results and are passed on unchanged.
     */
    suspend fun searchCharities(charityName: String, pageNum: Int, pageSize: Int): Charities
}
