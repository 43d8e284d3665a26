/*
 * Gathers key-value pairs in a map and wraps them in a new PropertiesList each time properties is
 * read.
 */
package uk.co.zennevan.ziffit.analytics

import com.exponea.sdk.models.PropertiesList

/**
 * Collects the properties of one Exponea event.
 */
class ExponeaParametersBuilder {

    private val attributes = HashMap<String, Any>()

    val properties: PropertiesList
        get() = PropertiesList(attributes)

    fun param(key: String, value: Any) {
        attributes[key] = value
    }
}
