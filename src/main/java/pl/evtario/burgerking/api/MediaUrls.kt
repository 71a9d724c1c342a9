/*
 * Holds three string constants that code in this module can use instead of literals.
 */
package pl.evtario.burgerking.api

internal object MediaUrls {
    const val ICON = "ICON"
    const val IMG = "IMG"
    const val DETAIL_IMG = "DETAIL_IMG"
}
