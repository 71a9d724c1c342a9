package pl.evtario.burgerking.api

/**
 * Enumeration which represents a possible variants of delivery provider.
 */
enum class DeliveryProvider {
  /**
   * Reordering constants changes their ordinal() values.
   */
  EXTERNAL,
  AMREST,
  DELIVERY_HERO
}
