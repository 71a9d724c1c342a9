/*
 * Holds the rules returned by an evaluation, keyed by string; the map is empty when absent.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpsellEvaluateResponse(
    val upsellRules: Map<String, UpsellRuleEvaluate> = emptyMap()
)
