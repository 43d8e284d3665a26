// Stand-in data for the app's servers (see StandInServers.kt): reads the two data files beside this one,
// catalogue.tsv (the items the server knows and what it offers for them) and reference.json (region rules,
// promotions, customers it already holds, charities, addresses, drop-off points, surveys, wording), and knows
// barcodes: check digits, ISBN-10 and UPC-A to EAN-13, and the Open Library search over the catalogue's books.
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File

/** Item types by the ids the gateway sends; displayName is also the legacy API's product type. */
enum class ItemType(val displayName: String) {
    BOOK("Books"), AUDIO("Music"), FILM("Film & TV"), GAME("Video Games")
}

/** One catalogue line; offer is in cents of the region's currency, null when the item is refused. */
class Item(
    val ean: String,
    val type: ItemType,
    val offer: Int?,
    val limit: Int,
    val title: String,
    val author: String,
    val refusal: String?,
)

class Region(val id: String, json: JsonObject) {
    val currency: String = json.str("currency")!!
    val symbol: String = json.str("symbol")!!
    val booksOnly: Boolean = json.get("booksOnly").asBoolean
    val minItems: Int = json.get("minItems").asInt
    val minValue: Int = cents(json.get("minValue").asDouble)
    val mentionMeMinItems: Int = json.get("mentionMeMinItems").asInt
    val mentionMeMinValue: Int = cents(json.get("mentionMeMinValue").asDouble)
    val paymentOptions: List<String> = json.strings("paymentOptions")
    val collectionOptions: List<String> = json.strings("collectionOptions")
}

class PromotionRule(json: JsonObject) {
    val code: String = json.str("code")!!
    val value: Int? = json.get("value")?.let { cents(it.asDouble) }
    val percent: Int? = json.get("percent")?.asInt
    val minItems: Int = json.get("minItems")?.asInt ?: 0
}

class Catalogue(val items: Map<String, Item>, val reference: JsonObject) {

    val regions: Map<String, Region> =
        reference.getAsJsonObject("regions").entrySet().associate { (id, json) -> id to Region(id, json.asJsonObject) }
    val promotions: List<PromotionRule> = reference.objects("promotions").map(::PromotionRule)
    val couriers: List<String> = reference.strings("couriers")

    /** The region a request names in X-Region-Id (as the app's ZiffitRegion sends it); US when it names none. */
    fun region(id: String?): Region = regions[id?.uppercase()] ?: regions.getValue("US")

    fun label(group: String, id: String): String =
        reference.getAsJsonObject(group)?.get(id)?.let { if (it.isJsonObject) it.asJsonObject.str("label") else it.asString } ?: id

    /**
     * Open Library's search over the catalogue's books: one document per work (same title and author) with all its
     * ISBNs. A title that is a barcode (the Gemini stand-in reports a book by its barcode) finds the work holding that
     * ISBN, listed first; otherwise every word of the title, and of the author when one is given, must appear.
     */
    fun searchBooks(title: String, author: String): List<List<Item>> {
        val works = items.values.filter { it.type == ItemType.BOOK }.groupBy { it.title to it.author }.values
        val code = normaliseBarcode(title)
        if (code != null) return works.filter { work -> work.any { it.ean == code } }.map { work -> work.sortedBy { it.ean != code } }
        val titleWords = words(title)
        val authorWords = words(author)
        if (titleWords.isEmpty() && authorWords.isEmpty()) return emptyList()
        return works.filter { work ->
            val first = work.first()
            words(first.title).containsAll(titleWords) && words(first.author).containsAll(authorWords)
        }
    }

    companion object {

        /** Reads the data files from -Dstandin.data, else stubs/server/standin under the working directory. */
        fun load(): Catalogue {
            val dir = listOfNotNull(System.getProperty("standin.data"), "stubs/server/standin")
                .map(::File).firstOrNull { File(it, "catalogue.tsv").isFile }
                ?: error("The stand-in server's data files (catalogue.tsv, reference.json) were not found; set -Dstandin.data")
            val items = File(dir, "catalogue.tsv").readLines()
                .filter { it.isNotBlank() && !it.startsWith("#") }
                .drop(1) // the column names
                .map { line ->
                    val cols = line.split('\t')
                    Item(
                        ean = cols[0],
                        type = ItemType.valueOf(cols[1]),
                        offer = cols[2].takeIf { it.isNotBlank() }?.let { cents(it.toDouble()) },
                        limit = cols[3].toInt(),
                        title = cols[4],
                        author = cols[5],
                        refusal = cols.getOrNull(6)?.takeIf { it.isNotBlank() },
                    ).also { require(normaliseBarcode(it.ean) == it.ean) { "Bad EAN in catalogue.tsv: ${it.ean}" } }
                }
                .associateBy { it.ean }
            return Catalogue(items, JsonParser.parseString(File(dir, "reference.json").readText()).asJsonObject)
        }

        /**
         * The EAN-13 a typed or scanned code stands for: an EAN-13 or ISBN-13 as it is, an ISBN-10 as its ISBN-13,
         * a UPC-A with a leading 0; null when the code is none of these or its check digit is wrong.
         */
        fun normaliseBarcode(code: String): String? {
            val c = code.replace("-", "").replace(" ", "").uppercase()
            return when {
                c.length == 13 && c.all(Char::isDigit) -> c.takeIf { eanCheckDigit(c.take(12)) == c[12] }
                c.length == 12 && c.all(Char::isDigit) -> "0$c".takeIf { eanCheckDigit("0" + c.take(11)) == c[11] }
                c.length == 10 && c.take(9).all(Char::isDigit) && (c[9].isDigit() || c[9] == 'X') -> {
                    val sum = c.take(9).mapIndexed { i, d -> (10 - i) * (d - '0') }.sum() +
                        (if (c[9] == 'X') 10 else c[9] - '0')
                    if (sum % 11 == 0) "978" + c.take(9) + eanCheckDigit("978" + c.take(9)) else null
                }
                else -> null
            }
        }

        fun eanCheckDigit(first12: String): Char {
            val sum = first12.mapIndexed { i, d -> (d - '0') * (if (i % 2 == 0) 1 else 3) }.sum()
            return '0' + (10 - sum % 10) % 10
        }

        /** The ISBN-10 of a 978 ISBN-13, as Open Library also lists it. */
        fun isbn10(isbn13: String): String? {
            if (!isbn13.startsWith("978")) return null
            val nine = isbn13.substring(3, 12)
            val check = (11 - nine.mapIndexed { i, d -> (10 - i) * (d - '0') }.sum() % 11) % 11
            return nine + if (check == 10) "X" else check.toString()
        }

        private fun words(text: String): Set<String> =
            text.lowercase().split(Regex("[^\\p{L}\\p{N}]+")).filter { it.isNotEmpty() }.toSet()
    }
}

fun cents(amount: Double): Int = Math.round(amount * 100).toInt()

fun money(cents: Int): Double = cents / 100.0

fun JsonObject.str(key: String): String? = get(key)?.takeIf { !it.isJsonNull && it.isJsonPrimitive }?.asString

fun JsonObject.obj(key: String): JsonObject? = get(key)?.takeIf { it.isJsonObject }?.asJsonObject

fun JsonObject.objects(key: String): List<JsonObject> =
    (get(key)?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()).filter { it.isJsonObject }.map { it.asJsonObject }

fun JsonObject.strings(key: String): List<String> =
    (get(key)?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray())
        .filter { it.isJsonPrimitive }.map(JsonElement::getAsString)
