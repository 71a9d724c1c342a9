/*
 * Wraps OrderService calls for order history, details, statuses, messages and last-order lookups.
 * Some methods return raw Retrofit responses, others go through safeExecute and read its data
 * field. History is served through a Cache whose loader runs getOrders under safeExecute.
 * Last-order lookups check SessionRepository.isLoggedIn first, and order numbers come from
 * RestaurantRepository's status lookup.
 */
package pl.evtario.burgerking.repository

import pl.evtario.burgerking.api.ApiAddress
import pl.evtario.burgerking.api.DeliveryType
import pl.evtario.burgerking.api.EmptyJson
import pl.evtario.burgerking.api.Order
import pl.evtario.burgerking.api.OrderDetailsResponse
import pl.evtario.burgerking.api.OrderMessageRequest
import pl.evtario.burgerking.api.OrderService
import pl.evtario.burgerking.api.OrderStatusesResponse
import pl.evtario.burgerking.api.SafeResponse
import pl.evtario.burgerking.api.UserOrdersResponse
import pl.evtario.burgerking.api.safeExecute
import pl.evtario.util.Cache
import retrofit2.Response

class OrderRepository(
    private val orderService: OrderService,
    private val sessionRepository: SessionRepository,
    private val addressRepository: AddressRepository,
    private val restaurantRepository: RestaurantRepository
) {
    private val ordersHistory = Cache<UserOrdersResponse>(60_000L, { safeExecute { orderService.getOrders() } })

    suspend fun getOrders(): SafeResponse<UserOrdersResponse> = ordersHistory.getData()

    /**
     * Unlike getOrders, this call and the next two are not wrapped in safeExecute, so callers get
     * the raw Response.
     */
    suspend fun getOrder(orderId: String): Response<OrderDetailsResponse> = orderService.getOrderDetails(orderId)

    suspend fun getOrderStatuses(orderId: String): Response<OrderStatusesResponse> =
        orderService.getOrderStatuses(orderId)

    suspend fun sendOnParkingMessage(orderUuid: String): Response<EmptyJson> =
        orderService.sendOrderMessage(OrderMessageRequest(orderUuid))

    /**
     * A logged-out user gets currentAddress with no network call. When logged in, a null data from
     * safeExecute also falls back to currentAddress.
     */
    suspend fun getLastDeliveryAddress(): ApiAddress? {
        if (!sessionRepository.isLoggedIn) {
            return addressRepository.currentAddress
        }

        val lastOrder = safeExecute {
            orderService.getLastOrder(DeliveryType.DELIVERY)
        }

        val data = lastOrder.data
        return if (data != null) data.order.deliveryAddress else addressRepository.currentAddress
    }

    suspend fun getLastOrder(): Order? {
        // No request is made when logged out. The null type argument below asks for the last order
        // of any delivery type.
        if (!sessionRepository.isLoggedIn) return null

        val lastOrder = safeExecute {
            orderService.getLastOrder(null)
        }

        return lastOrder.data?.order
    }

    suspend fun getOrderNumber(orderUuid: String): String? {
        val orderStatus = safeExecute { restaurantRepository.getOrderStatus(orderUuid) }
        return orderStatus.data?.orderStatus?.let {
            // A numeric orderNumber wins, so 1042 becomes "1042". Without it orderId is used,
            // which may also be null.
            it.orderNumber?.toString() ?: it.orderId
        }
    }
}
