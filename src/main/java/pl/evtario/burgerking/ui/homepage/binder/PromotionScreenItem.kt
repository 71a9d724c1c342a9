/*
 * Pairs a Banner with the image string that PromotionsItemBinder loads.
 */
package pl.evtario.burgerking.ui.homepage.binder

import pl.evtario.burgerking.api.Banner

class PromotionScreenItem(val banner: Banner, val img: String?)
