/*
 * Merges two LiveData sources into one that emits a pair, or a value mapped from the pair,
 * whenever either source changes.
 */
package uk.co.zennevan.ziffit.data.extension

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map

fun <T1, T2> combine(one: LiveData<T1>, two: LiveData<T2>): LiveData<Pair<T1?, T2?>> {
    val mediator = MediatorLiveData<Pair<T1?, T2?>>()
    // Each emission pairs the new value with the other source's current value, which is null until
    // that source has been set.
    mediator.addSource(one) { t1 -> mediator.value = t1 to two.value }
    mediator.addSource(two) { t2 -> mediator.value = one.value to t2 }
    return mediator
}

fun <T1, T2, R> combineMap(
    one: LiveData<T1>,
    two: LiveData<T2>,
    mapperFunc: (t1: T1?, t2: T2?) -> R
): LiveData<R> {
    return combine(one, two).map {
        mapperFunc(it.first, it.second)
    }
}

fun <T1, T2, R> combineMapNotNull(
    one: LiveData<T1>,
    two: LiveData<T2>,
    mapperFunc: (t1: T1?, t2: T2?) -> R
): LiveData<R> {
    return combine(one, two).map {
        mapperFunc(it.first, it.second)
    }
}
