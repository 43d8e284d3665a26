/*
 * Stores a nullable Double in SharedPreferences as its raw long bits, where removing the key
 * stands for null.
 */
package uk.co.zennevan.ziffit.data.extension

import android.content.SharedPreferences

fun SharedPreferences.getDouble(key: String, default: Double?): Double? {
    val value = getLong(key, default?.toRawBits() ?: -1L)
    // -1L is the null sentinel, so a missing key with no default reads as null.
    return if (value == -1L) null else Double.fromBits(value)
}

fun SharedPreferences.Editor.putDouble(key: String, double: Double?) {
    double?.let {
        putLong(key, double.toRawBits())
    } ?: run {
        remove(key)
    }
}
