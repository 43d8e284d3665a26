/*
 * Digests the string's UTF-8 bytes with the named algorithm and returns lowercase hex, two digits
 * per byte.
 */
package uk.co.zennevan.ziffit.extension

import java.security.MessageDigest

fun String.hash(algorithm: String): String {
    val bytes = MessageDigest.getInstance(algorithm).digest(toByteArray())
    return bytes.indices.fold("") { str, it ->
        str + "%02x".format(bytes[it])
    }
}
