/*
 * Names the two ways a basket item can be deleted, each with a string value.
 */
package uk.co.zennevan.ziffit.basket

enum class ItemDeletionType(val value: String) {
    SWIPE("swipe"),
    EDIT_BUTTON("edit_button")
}
