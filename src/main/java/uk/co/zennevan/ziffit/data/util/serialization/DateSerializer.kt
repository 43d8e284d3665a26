package uk.co.zennevan.ziffit.data.util.serialization

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Gson adapter for Date that writes "dd/MM/yyyy" and reads several other formats, trying each in
 * turn.
 */
class DateSerializer : JsonSerializer<Date>, JsonDeserializer<Date> {

    override fun serialize(src: Date, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        // A new SimpleDateFormat is built on each call because instances are not thread-safe and
        // must not be shared between concurrent calls.
        val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.UK)
        return context.serialize(dateFormat.format(src))
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Date {
        // asString throws when the element is not a primitive, so objects and arrays never reach
        // the format loop.
        val value = json.asString
        // The order matters because parse accepts a matching prefix: if "yyyy-MM-dd" came before
        // the ISO pattern, a full timestamp would parse as midnight of that day.
        val formats = listOf(
            SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.UK),
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.UK).apply { timeZone = TimeZone.getTimeZone("UTC") },
            SimpleDateFormat("yyyy-MM-dd", Locale.UK)
        )
        // The first format that parses wins; if none does, the loop ends and the exception below
        // is thrown.
        formats.forEach {
            try {
                return it.parse(value)
            } catch(exception: ParseException) {
                // Arriving here means we haven't matched the format, continue iteration
            }
        }
        // If we haven't returned at this point, it can only mean we have exhausted all attempts,
        // we haven't been able to parse this Date.
        throw JsonParseException("Unable to parse date")
    }

}
