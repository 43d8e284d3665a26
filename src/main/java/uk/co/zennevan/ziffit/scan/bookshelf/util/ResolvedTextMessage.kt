/*
 * Holds message text already resolved to strings; the plural variant also carries the count that
 * the formatter bolds.
 */
package uk.co.zennevan.ziffit.scan.bookshelf.util

sealed class ResolvedTextMessage {
    data class Simple(val text: String) : ResolvedTextMessage()
    data class Plural(val text: String, val count: Int) : ResolvedTextMessage()
}
