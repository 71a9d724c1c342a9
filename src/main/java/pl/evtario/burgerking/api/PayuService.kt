/*
 * Retrofit suspend calls for the token, payment methods and payment creation; each returns the raw
 * Response, leaving status checks to callers.
 */
package pl.evtario.burgerking.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface PayuService {
    companion object {
        const val PAYMENT_URL = "v1/payu/payment"
    }

    @GET("v1/payu/access-token")
    suspend fun getAccessToken(): Response<AccessTokenResponse>

    @GET("v1/payu/payment-methods")
    suspend fun getPaymentMethods(): Response<PaymentMethodsResponse>

    @POST(PAYMENT_URL)
    suspend fun createPayment(@Body payuPayment: PayuPayment): Response<PayuPaymentResponse>
}
