/*
 * Builds an enum adapter that returns defaultValue for unknown names instead of failing.
 */
package pl.evtario.burgerking.api.moshi

import com.squareup.moshi.adapters.EnumJsonAdapter

inline fun <reified T: Enum<T>> enumAdapterWithDefault(defaultValue: T): EnumJsonAdapter<T> =
        EnumJsonAdapter.create(T::class.java).withUnknownFallback(defaultValue)
