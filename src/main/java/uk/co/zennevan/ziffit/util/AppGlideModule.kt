package uk.co.zennevan.ziffit.util

import M3.a_2

/**
 * Declares no members; all behaviour comes from the superclass.
 */
class AppGlideModule : a_2()
