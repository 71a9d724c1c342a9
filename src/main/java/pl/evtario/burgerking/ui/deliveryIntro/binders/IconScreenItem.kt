/*
 * Holds the one required drawable resource for an icon-only list row.
 */
package pl.evtario.burgerking.ui.deliveryIntro.binders

import androidx.annotation.DrawableRes

class IconScreenItem(@DrawableRes val resId: Int)
