package uk.co.zennevan.ziffit.charitysearch

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.toLiveData
import java.io.IOException
import uk.co.zennevan.ziffit.data.DataProvider
import uk.co.zennevan.ziffit.data.charity.CharityDataSource

/**
 * The single-argument constructor supplies the default data source; the two-argument form accepts
 * any CharityDataSource.
 */
class CharitySearchViewModel(
    application: Application,
    private val charityDataSource: CharityDataSource
) : AndroidViewModel(application) {

    //region Declarations
    internal val pagingSourceFactory = CharityPagingSourceFactory(charityDataSource, viewModelScope)
    /**
     * Loads pages of 10 items; a new PagedList is emitted each time the factory creates a source.
     */
    val charities = pagingSourceFactory.toLiveData(
        10
    )
    /**
     * Each newly created paging source's error is added as a source, so errors from the latest
     * search reach the view.
     */
    private val _error = MediatorLiveData<IOException?>().also { mediatorLiveData ->
        mediatorLiveData.addSource(pagingSourceFactory.sourceLiveData) { pagingSource ->
            mediatorLiveData.addSource(pagingSource.error) { error ->
                mediatorLiveData.value = error
            }
        }
    }
    val error: LiveData<IOException?>
        get() = _error
    //endregion

    //region Constructors
    constructor(application: Application) : this(
        application,
        DataProvider.getCharityDataSource(application)
    )
    //endregion

    //region Sorting & Filtering
    fun search(search: String) {
        //Update the search term on the paging source factory
        pagingSourceFactory.search = search

        //Invalidate the current data source so a new one is created with the updated search term
        charities.value?.dataSource?.invalidate()
    }
    //endregion
}
