/*
 * Creates a fresh CharityPagingSource on each create call using the current search term, and
 * publishes each one through sourceLiveData so observers can follow the newest source.
 */
package uk.co.zennevan.ziffit.charitysearch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import kotlinx.coroutines.CoroutineScope
import uk.co.zennevan.ziffit.data.charity.CharityDataSource
import uk.co.zennevan.ziffit.data.charity.model.Charity

class CharityPagingSourceFactory(
    private val charityDataSource: CharityDataSource,
    private val scope: CoroutineScope
) : DataSource.Factory<Int, Charity>() {

    /**
     * Read only when create runs, so changing it affects results only after the current source is
     * invalidated.
     */
    var search: String = ""

    internal val _sourceLiveData = MutableLiveData<CharityPagingSource>()
    val sourceLiveData: LiveData<CharityPagingSource>
        get() = _sourceLiveData

    override fun create(): DataSource<Int, Charity> {
        val source = CharityPagingSource(search, charityDataSource, scope)

        //Post to the livedata to allow the error state to be observed by the viewmodel
        _sourceLiveData.postValue(source)

        return source
    }
}
