/*
 * Lists the outcomes Banner.actionType can give for a tap.
 */
package pl.evtario.burgerking.api

enum class BannerAction { PRODUCT, CATEGORY, WEB, NONE }
