/*
 * Values naming where a product was added to the basket, passed to addToCart.
 */
package pl.evtario.burgerking.analytics

enum class AddToBasketSource {
    FAVORITES,
    HOME,
    MENU,
    PROMOTIONS,
    RECOMMENDET,
    REPEATED_ORDER,
    UPSELL,
    BASKET
}
