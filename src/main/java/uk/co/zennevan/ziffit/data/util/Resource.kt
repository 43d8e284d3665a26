package uk.co.zennevan.ziffit.data.util

/**
 * A class which describes stateful data. Can be one of three subclasses:
 * [Resource.Loading], [Resource.Success], and [Resource.Error].
 *
 * [Loading] represents the loading state and can optionally contain
 *      (potentially stale) data from a previous state.
 *
 * [Success] represents the success state and contains data loaded
 *      from the data source.
 *
 * [Error] represents the error state and contains an [Exception] for debugging
 *      purposes and optionally also contains data from the data source.
 */
sealed class Resource<T> {
  /**
   * Only Success guarantees non-null data; Loading and Error carry null when nothing was loaded
   * before.
   */
  data class Loading<T>(val data: T? = null) : Resource<T>()
  data class Success<T>(val data: T) : Resource<T>()
  data class Error<T>(val error: Exception, val data: T? = null) : Resource<T>()
}
