/*
 * Gson asks create for an adapter for each requested type, and only the exact base type gets one.
 * That adapter reads a whole JSON object as a tree, looks up its label to pick the matching
 * subtype's delegate and lets the delegate build the value. Writing goes the other way: the
 * value's exact class picks both the label and the delegate. Subtypes must be registered before
 * Gson first asks for the base type, because create copies the registrations into maps of its own.
 */
package uk.co.zennevan.ziffit.data.util.serialization

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Reads and writes a base type through its registered subtypes, chosen by the label held in the
 * JSON field typeFieldName. With maintainType the label stays in the object, so the subtype can
 * read it too; otherwise it is taken out when reading and added when writing.
 */
class RuntimeTypeAdapterFactory<T> private constructor(
    private val baseType: Class<T>,
    private val typeFieldName: String,
    private val maintainType: Boolean
) : TypeAdapterFactory {

    /**
     * The two maps mirror each other and change only in registerSubtype.
     */
    private val labelToSubtype = LinkedHashMap<String, Class<*>>()
    private val subtypeToLabel = LinkedHashMap<Class<*>, String>()

    /**
     * Labels and subtypes must each be registered once.
     */
    fun registerSubtype(type: Class<out T>, label: String): RuntimeTypeAdapterFactory<T> {
        // The check runs before either map changes, so a rejected duplicate throws
        // IllegalArgumentException and leaves both maps in step.
        require(!labelToSubtype.containsKey(label) && !subtypeToLabel.containsKey(type)) {
            "Subtype $type or label $label is already registered"
        }
        labelToSubtype[label] = type
        subtypeToLabel[type] = label
        return this
    }

    override fun <R> create(gson: Gson, type: TypeToken<R>): TypeAdapter<R>? {
        // Only an exact raw-class match is handled; a subtype's token gets null, so Gson goes on
        // to its other factories.
        if (type.rawType != baseType) return null

        val elementAdapter = gson.getAdapter(JsonElement::class.java)
        // getDelegateAdapter skips this factory, so each subtype gets the adapter Gson would pick
        // without it, and building them here does not come back into create.
        val labelToDelegate = labelToSubtype.mapValues { (_, subtype) ->
            gson.getDelegateAdapter(this, TypeToken.get(subtype))
        }
        val subtypeToDelegate = subtypeToLabel.keys.associateWith { subtype ->
            gson.getDelegateAdapter(this, TypeToken.get(subtype))
        }

        return object : TypeAdapter<R>() {

            override fun read(reader: JsonReader): R {
                val element = elementAdapter.read(reader)
                val jsonObject = element.asJsonObject
                val labelElement = if (maintainType) {
                    jsonObject.get(typeFieldName)
                } else {
                    // remove returns the value it took out, so the delegate sees the object
                    // without the label: {"kind":"a","x":1} reaches it as {"x":1}.
                    jsonObject.remove(typeFieldName)
                } ?: throw JsonParseException(
                    "Cannot read $baseType: it has no field named $typeFieldName"
                )
                val label = labelElement.asString
                val delegate = labelToDelegate[label] ?: throw JsonParseException(
                    "Cannot read $baseType: no subtype is registered for $label"
                )
                @Suppress("UNCHECKED_CAST")
                return delegate.fromJsonTree(element) as R
            }

            override fun write(writer: JsonWriter, value: R) {
                // nullSafe keeps null from reaching here. javaClass is the exact runtime class, so
                // a subclass of a registered subtype is not found and makes the next lines throw.
                val subtype = (value as Any).javaClass
                val label = subtypeToLabel[subtype]
                @Suppress("UNCHECKED_CAST")
                val delegate = subtypeToDelegate[subtype] as TypeAdapter<Any>?
                    ?: throw JsonParseException(
                        "Cannot write ${subtype.name}: it is not a registered subtype"
                    )
                val jsonObject = delegate.toJsonTree(value).asJsonObject
                if (!maintainType) {
                    // The label is appended after the delegate's fields, giving
                    // {"x":1,"kind":"a"}; with maintainType set, the subtype must write that field
                    // itself.
                    jsonObject.addProperty(typeFieldName, label)
                }
                elementAdapter.write(writer, jsonObject)
            }
        }.nullSafe()
    }

    companion object {

        fun <T> of(
            baseType: Class<T>,
            typeFieldName: String,
            maintainType: Boolean
        ): RuntimeTypeAdapterFactory<T> =
            RuntimeTypeAdapterFactory(baseType, typeFieldName, maintainType)
    }
}
