/*
 * Declares the Retrofit endpoints for restaurants, menus, product configuration, favourites, order
 * evaluation, submission and status, PayU merchant lookup and upsell checks. Every method is a
 * suspend function returning a raw Response, so HTTP error codes come back as values instead of
 * exceptions. safeExecute in this package takes such a Response-returning block and turns it into
 * a SafeResponse. Paths are relative, so they resolve against the base URL of the Retrofit
 * instance that builds this interface.
 */
package pl.evtario.burgerking.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface RestaurantService {

    /**
     * The trailing slash is part of the relative path and is kept when Retrofit resolves it
     * against the base URL.
     */
    @GET("v2/restaurants/")
    suspend fun getRestaurants(): Response<RestaurantsResponse>

    /**
     * Pobieranie menu dla przekazanego salonu
     */
    @GET("v3/restaurants/{id}/menu/{delivType}")
    suspend fun getMenuById(
        @Path("id") id: Int,
        @Path("delivType") delivType: DeliveryType
    ): Response<RestaurantMenu>

    /**
     * Pobieranie danych salonu najblizszego wskazanym wspolrzednym
     */
    @GET(RESTAURANT_BY_COORDINATE_URL + "/{lng}/{lat}/{delivType}")
    suspend fun getRestaurantByCoordinate(
        @Path("lng") lng: Double?,
        @Path("lat") lat: Double?,
        @Path("delivType") delivType: DeliveryType
    ): Response<RestaurantDetailsResponse>

    /**
     * Pobieranie danych [Restaurant] o wskazanym ID
     * @param restaurantId - [Restaurant.id]
     */
    @GET(RESTAURANT_BY_ID_URL + "/{id}/{delivType}")
    suspend fun getRestaurantById(
        @Path("id") restaurantId: Int,
        @Path("delivType") delivery: DeliveryType
    ): Response<RestaurantDetailsResponse>

    /**
     * Returns the same RestaurantMenu type as getMenuById, but no restaurant id goes into the
     * path, only the delivery type.
     */
    @GET("v3/default-restaurant/menu/{delivType}")
    suspend fun getDefaultMenu(@Path("delivType") delivType: DeliveryType): Response<RestaurantMenu>

    /**
     * Pobieranie konfiguracji produktu z ID [prodId] i typu [prodType]
     */
    @GET("v1/product/{productId}/{productType}/configuration/details/{restaurantId}/{delivType}")
    suspend fun getProductConfiguration(
        @Path("productId") prodId: Int,
        @Path("productType") prodType: Int,
        @Path("restaurantId") restaurantId: Int,
        @Path("delivType") delivery: DeliveryType
    ): Response<ProductConfigResponse>

    /**
     * Aktualizuje wybrana konfiguracje produktu
     */
    @PUT("v1/product/configuration/details/{restaurantId}/{delivType}")
    suspend fun putProductConfiguration(
        @Path("restaurantId") restaurantId: Int,
        @Path("delivType") delivery: DeliveryType,
        @Body body: PutProductConfigRequest
    ): Response<PutProductConfigResponse>

    /**
     * Wysylanie/anulowanie ulubionego produktu
     */
    @PUT("v1/product/favourite")
    suspend fun setProductFavourite(@Body body: SetProductFavourite): Response<SetProductFavouriteResponse>

    /**
     * Pobieranie listy ulubionych produktów
     */
    @GET("v1/product/favourite/{deliveryType}/{restaurantId}")
    suspend fun getFavourites(
        @Path("deliveryType") deliveryType: DeliveryType,
        @Path("restaurantId") restaurantId: Int
    ): Response<FavouritesResponse>

    /**
     * Sent as PUT with an OrderEvaluate body, while submitOrder posts an OrderBasketSubmit to
     * SUBMIT_URL.
     */
    @PUT("v2/order/evaluation/")
    suspend fun evaluate(@Body body: OrderEvaluate): Response<OrderEvaluateResponse>


    /**
     * Wysylanie do api elementow koszyka
     */
    @POST(SUBMIT_URL)
    suspend fun submitOrder(@Body body: OrderBasketSubmit): Response<OrderBasketSubmitResponse>


    /**
     * Pobieranie statusu zamowienia
     */
    @GET("v1/order/status/{uuid}")
    suspend fun getOrderStatus(@Path("uuid") orderId: String): Response<OrderStatusResponse>


    /**
     * Pobierz przypisanie marek do slonów
     */
    @GET("v1/payu/restaurant/{restaurantId}/merchant")
    suspend fun getMerchantPosId(@Path("restaurantId") restaurantId: Int?): Response<MerchantPosIdResponse>

    /**
     * Sprawdzenie upsella
     */
    @POST("v1/upsell/evaluate")
    suspend fun evaluateUpsell(@Body body: UpsellEvaluateRequest): Response<UpsellEvaluateResponse>

    companion object {
        // The path appends longitude before latitude, as in {lng}/{lat}.
        const val RESTAURANT_BY_COORDINATE_URL = "v1/restaurants/by-coordinates"
        const val RESTAURANT_BY_ID_URL = "v1/restaurants"
        const val SUBMIT_URL = "v4/order/submit"
    }
}
