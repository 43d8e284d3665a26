package uk.co.zennevan.ziffit.extension

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/**
 * Returns an extra as a [Parcelable] from a [Bundle] or throws a [IllegalArgumentException]
 * @param bundle [Bundle] - The [Bundle] we are getting the [Parcelable] from
 * @param key [String] - The key [String] from the [Bundle]
 * @return The [Parcelable] associated with that key [String] in the [Bundle]
 */
inline fun <reified T : Parcelable> getParcelableOrThrow(bundle: Bundle?, key: String): T {
    // A null bundle and a missing key both throw; a value of another type fails with
    // ClassCastException where T is used.
    return bundle?.getParcelable(key) ?: throw IllegalArgumentException("Bundle: Does not contain $key")
}

/**
 * Returns an extra as a [Serializable] from a [Bundle] or throws a [IllegalArgumentException]
 * @param bundle [Bundle] - The [Bundle] we are getting the [Serializable] from
 * @param key [String] - The key [String] from the [Bundle]
 * @return The [Serializable] associated with that key [String] in the [Bundle]
 */
inline fun <reified T : Serializable> getSerializableOrThrow(bundle: Bundle?, key: String): T {
    // T is reified, so this cast is checked and throws ClassCastException when the stored value is
    // not a T.
    return (bundle?.getSerializable(key) ?: throw IllegalArgumentException("Bundle: Does not contain $key")) as T
}

/**
 * Returns an extra as a [String] from a [Bundle] or throws a [IllegalArgumentException]
 * @param bundle [Bundle] - The [Bundle] we are getting the [String] from
 * @param key [String] - The key [String] from the [Bundle]
 * @return The [String] associated with that key [String] in the [Bundle]
 */
fun getStringOrThrow(bundle: Bundle?, key: String): String {
    return bundle?.getString(key) ?: throw IllegalArgumentException("Bundle: Does not contain $key")
}

/**
 * Returns an extra as a [HashMap] from a [Bundle] or throws a [IllegalArgumentException]
 * @param bundle [Bundle] - The [Bundle] we are getting the [HashMap] from
 * @param key [String] - The key [String] from the [Bundle]
 * @return The [HashMap] associated with that key [String] in the [Bundle]
 */
inline fun <reified K, reified V> getHashMapOrThrow(bundle: Bundle?, key: String): HashMap<K, V> {
    // A null bundle, a missing key or a stored null all throw here.
    val map = bundle?.getSerializable(key) ?: throw IllegalArgumentException("Bundle: Does not contain $key")
    if (map !is HashMap<*, *>) {
        throw IllegalArgumentException("Bundle: $key not of type HashMap}")
    }

    // The cast below is unchecked at runtime, so check the type of every entry first
    if (!map.entries.all { it.key is K && it.value is V }) {
        throw IllegalArgumentException("Bundle: $key not of type HashMap<K, V>")
    }
    @Suppress("UNCHECKED_CAST")
    return map as HashMap<K, V>
}

/**
 * HashMap is Serializable; read it back with getHashMapOrThrow.
 */
fun Bundle.putHashMap(key: String, value: HashMap<*, *>) {
    putSerializable(key, value)
}
