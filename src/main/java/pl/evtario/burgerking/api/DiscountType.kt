/*
 * The two kinds of discount, carried in a Discount's type field.
 */
package pl.evtario.burgerking.api

enum class DiscountType {
  PROMOCODE,
  POINTS
}
