/*
 * Pairs a validity flag with an optional list of upsell rules.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpsellRuleEvaluate(
    val valid: Boolean,
    val rules: List<UpsellRuleDto>?
)
