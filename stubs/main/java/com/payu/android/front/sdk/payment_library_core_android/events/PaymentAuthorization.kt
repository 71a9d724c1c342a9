// Stand-in for the PayU SDK's authorization kinds (payment_library_core_android.events.PaymentAuthorization).
package com.payu.android.front.sdk.payment_library_core_android.events

@Suppress("EnumEntryName")
enum class PaymentAuthorization { PAY_BY_LINK, _3DS }
