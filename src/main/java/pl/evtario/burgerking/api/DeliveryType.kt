package pl.evtario.burgerking.api

/**
 * Enumeration which represents a possible variants of delivery type.
 */
enum class DeliveryType {
  /**
   * Used as channels map keys, so JSON keys must match these constant names.
   */
  DELIVERY,
  TAKEAWAY,
  DINE_IN,
  TAKEOUT
}
