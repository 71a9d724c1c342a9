/*
 * Header item holding the restaurant count that the title row shows.
 */
package pl.evtario.burgerking.ui.deliveryIntro.binders

class TitleScreenItem(val restaurantQty: Int) : TakeAwayIntroScreenItem
