/*
 * Builds the form descriptors for the two courier collection options, DPD and Yodel. Both pass the
 * offered dates straight to provideCourierFields for their input fields. Both set no help url and
 * turn location lookup off. They differ only in id, text resources and logo, so a change to the
 * shared courier fields reaches both options.
 */
package uk.co.zennevan.ziffit.util.collection

import android.content.Context
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.data.cart.model.CollectionFormDescriptor
import uk.co.zennevan.ziffit.data.cart.model.CollectionOption

/**
 * serviceAgents are the collection dates the courier offers, "yyyy-MM-dd".
 */
fun provideDpdCollectionOption(context: Context, serviceAgents: List<String>?): CollectionFormDescriptor {
    // Title, description and instructions are read through the given Context, so they follow its
    // current resources.
    return CollectionFormDescriptor(
        id = CollectionOption.DPD_COURIER,
        title = context.getString(R.string.collection_dpd_title),
        description = context.getString(R.string.collection_dpd_description),
        logo = R.drawable.img_logo_dpd_94x56dp,
        url = null,
        instructions = context.getString(R.string.collection_dpd_instructions),
        fields = provideCourierFields(context, serviceAgents),
        useLocationLookup = false
    )
}

/**
 * Yodel has no logo of its own.
 */
fun provideYodelCollectionOption(context: Context, serviceAgents: List<String>?): CollectionFormDescriptor {
    return CollectionFormDescriptor(
        id = CollectionOption.YODEL_COURIER,
        title = context.getString(R.string.collection_yodel_title),
        description = context.getString(R.string.collection_yodel_description),
        logo = null,
        url = null,
        instructions = context.getString(R.string.collection_yodel_instructions),
        fields = provideCourierFields(context, serviceAgents),
        useLocationLookup = false
    )
}
