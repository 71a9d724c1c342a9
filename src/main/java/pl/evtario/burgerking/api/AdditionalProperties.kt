/*
 * Holds one string constant that is visible only within this file.
 */
package pl.evtario.burgerking.api

private object AdditionalProperties {
    const val DELIVERY_FEE_PRODUCT = "DELIVERY_FEE_PRODUCT"
}
