/*
 * Possible outcomes for a discount, carried in its JSON status field.
 */
package pl.evtario.burgerking.api

enum class DiscountStatus {
  ACCEPTED,
  REJECTED
}
