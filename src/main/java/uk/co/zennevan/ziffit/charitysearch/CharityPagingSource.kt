/*
 * Loads charity search results page by page for the paging library. It converts between item
 * positions and page numbers for charityDataSource, which counts pages from 1 with PAGE_SIZE items
 * each. Blank searches and searches shorter than MIN_CHARS_SEARCH load nothing. Each load runs as
 * a coroutine in the given scope and is kept in jobs so that invalidate can cancel it. Failures
 * are logged and posted to error for observers; range loads first retry up to MAX_RETIRES attempts
 * in total.
 */
package uk.co.zennevan.ziffit.charitysearch

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PositionalDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.IOException
import uk.co.zennevan.ziffit.data.charity.CharityDataSource
import uk.co.zennevan.ziffit.data.charity.model.Charity
import uk.co.zennevan.ziffit.util.error.LogCenter

class CharityPagingSource(
    private val search: String,
    private val charityDataSource: CharityDataSource,
    private val scope: CoroutineScope
) : PositionalDataSource<Charity>() {

    companion object {
        @VisibleForTesting
        internal const val MIN_CHARS_SEARCH = 3
        /**
         * Total attempts for one range, including the first.
         */
        private const val MAX_RETIRES = 3
        const val PAGE_SIZE = 10
    }

    @VisibleForTesting
    internal var jobs = mutableListOf<Job>()

    private val _error = MutableLiveData<IOException?>()
    val error: LiveData<IOException?>
        get() = _error

    override fun invalidate() {
        super.invalidate()
        jobs.forEach {
            it.cancel()
        }
    }

    /**
     * Page 1 starts at item 0, and page 3 starts at (3 - 1) * 10 = 20. Pages below 1 fail the
     * require.
     */
    internal fun pageNumberToItemPosition(pageNumber: Int): Int {
        require(pageNumber >= 1)
        return (pageNumber - 1) * PAGE_SIZE
    }

    /**
     * Positions 0 to 9 are page 1, and position 25 gives 25 / 10 + 1 = 3.
     */
    internal fun itemPositionToPageNumber(position: Int): Int {
        require(position >= 0)
        return (position / PAGE_SIZE + 1)
    }

    override fun loadInitial(
        params: LoadInitialParams,
        callback: LoadInitialCallback<Charity>
    ) {
        // nothing to search for since search string is blank or < MIN_CHARS_SEARCH: an empty list, so the
        // list is there for the next search to invalidate
        if (search.isBlank() || search.length < MIN_CHARS_SEARCH)
            // Reporting zero total items still completes the initial load.
            return callback.onResult(emptyList(), 0, 0)

        val initialJob = scope.launch {
            try {
                val response = charityDataSource.searchCharities(
                    charityName = search,
                    pageNum = 1,
                    pageSize = PAGE_SIZE
                )
                // The total count lets the list size itself for every result up front, not only
                // the first page.
                callback.onResult(response.charities, 0, response.totalCount)
            } catch (e: IOException) {
                LogCenter.logError(e)
                // The initial load is not retried, and its callback is never called on failure.
                _error.value = e
            }
        }
        jobs.add(initialJob)
    }

    override fun loadRange(
        params: LoadRangeParams,
        callback: LoadRangeCallback<Charity>
    ) {
        // do nothing since search string is blank or < MIN_CHARS_SEARCH
        if (search.isBlank() || search.length < MIN_CHARS_SEARCH)
            return

        val rangeJob = scope.launch {
            val page = itemPositionToPageNumber(params.startPosition)
            var numOfTries = 0
            // Starts non-null so the loop runs at least once; it becomes null on success, which
            // ends the loop.
            var error: IOException? = IOException()
            while (error != null && numOfTries < MAX_RETIRES) {
                numOfTries += 1
                try {
                    val response = charityDataSource.searchCharities(
                        charityName = search,
                        pageNum = page,
                        pageSize = PAGE_SIZE
                    )
                    error = null
                    callback.onResult(response.charities)
                } catch (e: IOException) {
                    error = e
                    LogCenter.logError(e)
                }
            }
            // Null after a success, otherwise the last exception. For example, two failures
            // followed by a success give three tries and a null error.
            _error.value = error
        }
        jobs.add(rangeJob)
    }
}
