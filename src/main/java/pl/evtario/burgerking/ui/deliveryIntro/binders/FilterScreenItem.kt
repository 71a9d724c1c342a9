/*
 * One filter row: optional icon, type, label and a mutable on/off state.
 */
package pl.evtario.burgerking.ui.deliveryIntro.binders

import androidx.annotation.DrawableRes

class FilterScreenItem(@DrawableRes val resId: Int?, val filterType: FilterType, val name: String, var active : Boolean = false)
