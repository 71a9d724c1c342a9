/*
 * Declares an empty interface that other types can implement as a common marker type.
 */
package pl.evtario.burgerking.ui.homepage.binder.screen_items

interface HomepageScreenItems
