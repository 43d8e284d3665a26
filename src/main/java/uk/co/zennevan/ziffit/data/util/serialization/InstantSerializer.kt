/*
 * Gson deserializer that parses an ISO-8601 string such as 2021-03-04T10:15:30Z into an Instant; a
 * null element gives null, and a malformed string makes Instant.parse throw.
 */
package uk.co.zennevan.ziffit.data.util.serialization

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.time.Instant

class InstantSerializer : JsonDeserializer<Instant> {

    override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext?): Instant? {
        val value = json?.asString
        return value?.let { Instant.parse(it) }
    }

}
