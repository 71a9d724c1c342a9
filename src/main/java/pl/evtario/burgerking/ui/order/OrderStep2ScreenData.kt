/*
 * Immutable snapshot for the payment step: chosen payment type, declared cash and the payment
 * types offered.
 */
package pl.evtario.burgerking.ui.order

import pl.evtario.burgerking.api.PaymentTypeApi
import java.math.BigDecimal

data class OrderStep2ScreenData(val paymentTypeApi: PaymentTypeApi?, val cashDeclared: BigDecimal?,
                                val supportedPaymentTypes: List<PaymentTypeApi?>)
