// Stand-in for the Exponea (Bloomreach) Android SDK's model classes, which no registry here serves.
// Only the members the app calls, written from its callers.
package com.exponea.sdk.models

/**
 * The project the app reports to and how it authorises itself.
 */
data class ExponeaConfiguration(
    val projectToken: String,
    val authorization: String,
    val baseURL: String
)

/**
 * The ids that name one customer, e.g. "registered" -> email.
 */
class CustomerIds {

    val ids = HashMap<String, String?>()

    fun withId(key: String, value: String?): CustomerIds {
        ids[key] = value
        return this
    }
}

/**
 * Event or customer properties.
 */
data class PropertiesList(val attributes: Map<String, Any>)
