/*
 * Checks whether a nullable filter list holds an available waiter_service entry.
 */
@file:JvmName("RestaurantServiceKt")

package pl.evtario.burgerking.api

internal fun List<Filter>?.isTakeoutOnParking(): Boolean {
    return this?.any { it.key == "waiter_service" && it.available  == true } == true
}
