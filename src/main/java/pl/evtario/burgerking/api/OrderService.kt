/*
 * Declares the order endpoints for Retrofit; each call suspends and returns the raw Response, so
 * callers check status and body themselves.
 */
package pl.evtario.burgerking.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface OrderService {

    @GET("v1/user/orders")
    suspend fun getOrders(
                          @Query("orderLimit") orderLimit: Int = 100,
    ): Response<UserOrdersResponse>

    /**
     * Retrofit leaves a null deliveryType out of the query string.
     */
    @GET("v1/user/orders/last")
    suspend fun getLastOrder(
        @Query("deliveryType") deliveryType: DeliveryType?,
    ): Response<OrderDetailsResponse>


    @GET("v1/user/orders/{uuid}")
    suspend fun getOrderDetails(
        @Path(value = "uuid") orderId: String
    ): Response<OrderDetailsResponse>

    @GET("v1/order/statuses/{uuid}")
    suspend fun getOrderStatuses(
        @Path(value = "uuid") orderId: String
    ): Response<OrderStatusesResponse>

    /**
     * With the request's defaults this asks for a PICK_ORDER message on the PRINTER channel.
     */
    @POST("v1/order/message")
    suspend fun sendOrderMessage(
        @Body body: OrderMessageRequest
    ): Response<EmptyJson>
}
