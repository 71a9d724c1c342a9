/*
 * Supplies the PayU payment chooser with the user's saved payment methods and the merchant POS id,
 * both fetched from the app's backend. Each provider method starts a GlobalScope coroutine, calls
 * the injected service or repository through safeExecute, and passes any non-null data to the
 * library's callback. When the data is null, only an error is logged and the callback is not
 * invoked. The Koin-injected dependencies are resolved lazily, on first access.
 */
package pl.evtario.burgerking.service

import android.content.Context

import com.payu.android.front.sdk.payment_library_payment_chooser.payment_method.external.listener.PaymentMethodsCallback
import com.payu.android.front.sdk.payment_library_payment_chooser.payment_method.external.listener.PosIdListener
import com.payu.android.front.sdk.payment_library_payment_chooser.payment_method.internal.providers.PaymentMethodActions
import com.payu.android.front.sdk.payment_library_payment_methods.model.PaymentMethod
import com.payu.android.front.sdk.payment_library_payment_methods.model.PaymentMethodCreator

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import pl.evtario.burgerking.api.PayuService
import pl.evtario.burgerking.api.safeExecute
import pl.evtario.burgerking.repository.RestaurantRepository

import timber.log.Timber

class BurgerKingPaymentMethodActions(context: Context) : PaymentMethodActions(context), KoinComponent {

    /**
     * Resolved from Koin on first use inside the coroutine, so a missing definition surfaces there
     * rather than at construction.
     */
    val payuService: PayuService by inject()
    val restaurantsRepository: RestaurantRepository by inject()

    /**
     * Removal is not forwarded to the backend.
     */
    override fun onPaymentMethodRemoved(paymentMethod: PaymentMethod) {
        //noop
    }

    /**
     * Returns immediately; the callback runs later on the coroutine's dispatcher thread.
     */
    override fun providePaymentMethods(paymentMethodsCallback: PaymentMethodsCallback) {
        GlobalScope.launch {
            val responseRequest = safeExecute { payuService.getPaymentMethods() }
            val response = responseRequest.data
            if (response != null) {
                // Every card token is mapped field by field into the library's card model, with no
                // filtering.
                val cardTokens = response.cardTokens.map {
                    PaymentMethodCreator
                            .cardBuilder()
                            .withBrandImageUrl(it.brandImageUrl)
                            .withCardExpirationMonth(it.cardExpirationMonth)
                            .withCardExpirationYear(it.cardExpirationYear)
                            .withCardNumberMasked(it.cardNumberMasked)
                            .withCardScheme(it.cardScheme)
                            .withValue(it.value)
                            .withPreferred(it.preferred)
                            .withStatus(it.status)
                            .build()
                }
                // Pay-by-link entries with an empty name are dropped before mapping, so a response
                // of three links with one unnamed yields two.
                val pbls = response.payByLinks.filter { it.name.isNotEmpty() }
                        .map {
                            PaymentMethodCreator.pblBuilder().withBrandImageUrl(it.brandImageUrl)
                                    .withName(it.name)
                                    .withValue(it.value)
                                    .withStatus(it.status)
                                    .build()
                        }

                // Cards come first in the combined list, followed by pay-by-link methods.
                paymentMethodsCallback.onFetched(cardTokens + pbls)
            } else {
                Timber.e("error loading payment methods")
            }
        }
    }

    override fun providePosId(posIdListener: PosIdListener) {
        Timber.e("POS ID GENERATED")
        GlobalScope.launch {
            val merchantPosIdRequest = safeExecute { restaurantsRepository.getMerchantPosId() }
            val merchantPosId = merchantPosIdRequest.data
            // Only the non-null wrapper is checked; its merchantPosId field is passed through as
            // is.
            if (merchantPosId != null) {
                posIdListener.onPosId(merchantPosId.merchantPosId)
            } else {
                Timber.e("error loading merchant pos id")
            }
        }
    }

}
