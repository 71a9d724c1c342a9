/*
 * Common type for promo screen items, each giving an Int span.
 */
package pl.evtario.burgerking.ui.promo.binder

interface PromoScreenItems {
    val span: Int
}
