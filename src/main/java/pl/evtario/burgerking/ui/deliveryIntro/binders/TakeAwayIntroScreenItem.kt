/*
 * Marker type shared by every item the take-away intro list holds.
 */
package pl.evtario.burgerking.ui.deliveryIntro.binders

interface TakeAwayIntroScreenItem
