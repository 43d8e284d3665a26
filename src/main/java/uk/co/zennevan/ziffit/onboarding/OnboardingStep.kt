/*
 * Defines the onboarding steps in display order, and the entry order is the pager order. Each step
 * pairs a title, an illustration and that image's content description. Description text is chosen
 * per call rather than stored with the entry, because the first two steps switch to books-only
 * wording when ZiffitRegion.acceptBooksOnly() returns true.
 */
package uk.co.zennevan.ziffit.onboarding

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import uk.co.zennevan.ziffit.R as AppResourceIds
import uk.co.zennevan.ziffit.data.util.ZiffitRegion

enum class OnboardingStep(
    @StringRes val titleRes: Int,
    @DrawableRes val imageRes: Int,
    @StringRes val contentDescriptionRes: Int
) {
    SCAN(
        titleRes = AppResourceIds.string.label_onboarding_title1,
        imageRes = AppResourceIds.drawable.img_onboarding_scan_186dp,
        contentDescriptionRes = AppResourceIds.string.content_desc_onboarding1
    ),
    PACK(
        titleRes = AppResourceIds.string.label_onboarding_title2,
        imageRes = AppResourceIds.drawable.img_onboarding_pack_186dp,
        contentDescriptionRes = AppResourceIds.string.content_desc_onboarding2
    ),
    SEND(
        titleRes = AppResourceIds.string.label_onboarding_title3,
        imageRes = AppResourceIds.drawable.img_onboarding_send_186dp,
        contentDescriptionRes = AppResourceIds.string.content_desc_onboarding3
    ),
    PAYMENT(
        titleRes = AppResourceIds.string.label_onboarding_title4,
        imageRes = AppResourceIds.drawable.img_onboarding_payment_186dp,
        contentDescriptionRes = AppResourceIds.string.content_desc_onboarding4
    );

    /**
     * The region check runs on every call. SCAN and PACK return the books variant when it is true
     * and the general string otherwise.
     */
    @StringRes
    fun descriptionRes(): Int = when (this) {
        SCAN -> if (ZiffitRegion.acceptBooksOnly()) {
            AppResourceIds.string.label_onboarding_description1_books
        } else {
            AppResourceIds.string.label_onboarding_description1
        }
        PACK -> if (ZiffitRegion.acceptBooksOnly()) {
            AppResourceIds.string.label_onboarding_description2_books
        } else {
            AppResourceIds.string.label_onboarding_description2
        }
        // SEND and PAYMENT use the same description whatever the region check returns.
        SEND -> AppResourceIds.string.label_onboarding_description3
        PAYMENT -> AppResourceIds.string.label_onboarding_description4
    }
}
