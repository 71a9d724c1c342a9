// Stand-in for the PayU SDK's payment method kinds (payment_library_payment_methods.model.PaymentType).
package com.payu.android.front.sdk.payment_library_payment_methods.model

enum class PaymentType { CARD, PBL, PEX, BLIK_TOKENS, BLIK_GENERIC, BLIK_AMBIGUITY, GOOGLE_PAY }
