// Stand-in for Facebook app events (com.facebook.appevents.AppEventsLogger): records each logged
// event in memory, per logger, for tests to read; nothing is sent anywhere.
package com.facebook.appevents

import android.content.Context
import android.os.Bundle
import java.math.BigDecimal
import java.util.Currency

class AppEventsLogger private constructor() {

    /** One logged event: name, value to sum (if any), currency (purchases) and parameters. */
    data class Event(
        val name: String,
        val valueToSum: Double?,
        val currency: Currency?,
        val params: Bundle?
    )

    private val recorded = mutableListOf<Event>()

    /** What this logger has logged so far, oldest first. */
    val events: List<Event>
        get() = synchronized(recorded) { recorded.toList() }

    private fun record(event: Event) {
        synchronized(recorded) { recorded.add(event) }
    }

    fun logEvent(eventName: String) = record(Event(eventName, null, null, null))

    fun logEvent(eventName: String, parameters: Bundle?) =
        record(Event(eventName, null, null, parameters?.let { Bundle(it) }))

    fun logEvent(eventName: String, valueToSum: Double, parameters: Bundle?) =
        record(Event(eventName, valueToSum, null, parameters?.let { Bundle(it) }))

    fun logPurchase(purchaseAmount: BigDecimal, currency: Currency, parameters: Bundle?) =
        record(Event(PURCHASED, purchaseAmount.toDouble(), currency, parameters?.let { Bundle(it) }))

    companion object {
        /** The name a purchase is recorded under. */
        const val PURCHASED = "fb_mobile_purchase"

        @JvmStatic
        fun newLogger(context: Context): AppEventsLogger = AppEventsLogger()
    }
}
