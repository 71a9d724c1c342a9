/*
 * Holds four consent flags. Each flag defaults to null, so a key missing from the JSON leaves that
 * flag null.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Agreements(
    val acceptTerms: Boolean? = null,
    val acceptDataProcessingAgreement: Boolean? = null,
    val acceptMarketingEmailAgreement: Boolean? = null,
    val acceptMarketingSmsAgreement: Boolean? = null,
)
