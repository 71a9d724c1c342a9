/*
 * Keeps the chosen restaurant, delivery type and shopping basket for the app, and fronts the
 * restaurant, promotions and payment services with that context attached. Basket edits work on a
 * copy of the latest basket, send it to the evaluate endpoint, and publish only the server's
 * returned basket and totals through a conflated broadcast channel that screens subscribe to.
 * Menus, offers, banners, coupons and favourites go through per-repository caches, and changing
 * restaurant clears the restaurant-specific ones. Checkout fields are plain mutable properties
 * that makeOrder reads when it builds the submitted order. The restaurant, delivery type and
 * basket are persisted through the store: they are restored at construction and saved on
 * restaurant change.
 */
package pl.evtario.burgerking.repository

import com.squareup.moshi.Moshi
import java.math.BigDecimal
import java.util.UUID
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter
import pl.evtario.burgerking.R
import pl.evtario.burgerking.analytics.AddToBasketSource
import pl.evtario.burgerking.analytics.CompoundAnalyticsTracker
import pl.evtario.burgerking.api.Agreements
import pl.evtario.burgerking.api.Basket
import pl.evtario.burgerking.api.BasketPosition
import pl.evtario.burgerking.api.ContinueUrls
import pl.evtario.burgerking.api.CouponsResponse
import pl.evtario.burgerking.api.Customer
import pl.evtario.burgerking.api.DeliveryProvider
import pl.evtario.burgerking.api.DeliveryType
import pl.evtario.burgerking.api.GetUserDataResponse
import pl.evtario.burgerking.api.Invoice
import pl.evtario.burgerking.api.MerchantPosIdResponse
import pl.evtario.burgerking.api.OfferResponse
import pl.evtario.burgerking.api.OrderBasketSubmit
import pl.evtario.burgerking.api.OrderBasketSubmitResponse
import pl.evtario.burgerking.api.OrderEvaluate
import pl.evtario.burgerking.api.OrderEvaluateResponse
import pl.evtario.burgerking.api.OrderStatusResponse
import pl.evtario.burgerking.api.PaymentMethodApi
import pl.evtario.burgerking.api.PaymentTypeApi
import pl.evtario.burgerking.api.PayuPayment
import pl.evtario.burgerking.api.PayuPaymentResponse
import pl.evtario.burgerking.api.PayuService
import pl.evtario.burgerking.api.ProductConfigResponse
import pl.evtario.burgerking.api.ProductObject
import pl.evtario.burgerking.api.PromoResponse
import pl.evtario.burgerking.api.PromotionsService
import pl.evtario.burgerking.api.PutProductConfigRequest
import pl.evtario.burgerking.api.PutProductConfigResponse
import pl.evtario.burgerking.api.Restaurant
import pl.evtario.burgerking.api.RestaurantDetailsResponse
import pl.evtario.burgerking.api.RestaurantMenu
import pl.evtario.burgerking.api.RestaurantService
import pl.evtario.burgerking.api.RestaurantsResponse
import pl.evtario.burgerking.api.SafeResponse
import pl.evtario.burgerking.api.SetProductFavourite
import pl.evtario.burgerking.api.SetProductFavouriteResponse
import pl.evtario.burgerking.api.UpsellEvaluateRequest
import pl.evtario.burgerking.api.UpsellEvaluateResponse
import pl.evtario.burgerking.api.UpsellParameterName
import pl.evtario.burgerking.api.UpsellRuleEvaluate
import pl.evtario.burgerking.api.safeExecute
import pl.evtario.burgerking.crypto.RestaurantStore
import pl.evtario.burgerking.ext.sendBlockingIgnoreErrors
import pl.evtario.burgerking.ui.basket.TAKEOUT_OPTION
import pl.evtario.burgerking.ui.product.CheckboxCondiment
import pl.evtario.util.AndroidResources
import pl.evtario.util.Cache
import retrofit2.Response
import timber.log.Timber

class RestaurantRepository(
    private val restaurantStore: RestaurantStore,
    internal val restaurantService: RestaurantService,
    val promotionsService: PromotionsService,
    val addressRepository: AddressRepository,
    val autorizationRepository: UserAutorizationRepository,
    private val compoundAnalyticsTracker: CompoundAnalyticsTracker,
    private val payuService: PayuService,
    private val moshi: Moshi,
    val resources: AndroidResources
) {

    /**
     * Snapshot passed to the store by saveState and read back by restoreState; the basketChannel
     * field holds the basket data itself, not a channel, and all three fields are null after
     * clearState.
     */
    class State(
        val currentRestaurant: Restaurant?,
        val currentDeliveryType: DeliveryType?,
        val basketChannel: BasketData?
    )

    var currentRestaurant: Restaurant? = null
        private set
    var currentDeliveryType: DeliveryType = DeliveryType.TAKEOUT
        private set
    /**
     * Plain flag with no logic here; it is not persisted by saveState.
     */
    var forceDeliveryMethod = false
    /**
     * Reset to false whenever setRestaurantAndDeliveryType runs; every assignment is logged at
     * error level.
     */
    var forceShowDeliveryMethod = false
        set(value) {
            field = value
            Timber.e("forceShowDeliveryMethod set $value")
        }

    /**
     * Conflated, so it always holds exactly one latest BasketData, starting with an empty one;
     * value reads and new subscriptions see that latest basket.
     */
    private val basketBroadcast: ConflatedBroadcastChannel<BasketData> =
        ConflatedBroadcastChannel(BasketData())

    /**
     * A basket holding only the delivery fee line added by addToBasket counts as not empty.
     */
    val isBasketEmpty: Boolean
        get() = basketBroadcast.value.basket.basketLines.isEmpty()

    val basketValue: BasketData
        get() = basketBroadcast.value

    /**
     * Runs before the cache properties and checkout fields below are initialised, so restoreState
     * must only touch restaurantStore, basketBroadcast and the two current-selection properties
     * declared above it.
     */
    init {
        restoreState()
    }

    /**
     * All seven caches get the same first argument, 15 * 60 * 1000 = 900000; favourites and the
     * two default-menu caches are not cleared by a restaurant change.
     */
    val promoBannersCache = Cache(15 * 60 * 1000, PromoBannersCacheLoader(this)::load)
    val offersCache = Cache(15 * 60 * 1000, OffersCacheLoader(this)::load)
    val couponsCache = Cache(15 * 60 * 1000) { couponsCache() }
    val favouritesCache = Cache(15 * 60 * 1000) { favouritesCache() }
    val menuCache = Cache(15 * 60 * 1000, MenuCacheLoader(this)::load)
    val defaultMenuDeliveryCache = Cache(15 * 60 * 1000) { defaultMenuDeliveryCache() }
    val defaultMenuTakeoutCache = Cache(15 * 60 * 1000) { defaultMenuTakeoutCache() }

    suspend fun getRestaurants(): Response<RestaurantsResponse> {
        return restaurantService.getRestaurants()
    }

    suspend fun getOrderStatus(orderId: String): Response<OrderStatusResponse> {
        return restaurantService.getOrderStatus(orderId)
    }

    suspend fun getPromoBanners(): SafeResponse<PromoResponse> {
        return promoBannersCache.getData()
    }

    suspend fun getOffers(): SafeResponse<OfferResponse> {
        return offersCache.getData()
    }

    suspend fun getCoupons(): SafeResponse<CouponsResponse> {
        return couponsCache.getData()
    }

    /**
     * True only when both the restaurant id and the delivery type match; with no current
     * restaurant it is always false.
     */
    fun isSameRestaurant(restaurantId: Int, deliveryType: DeliveryType) =
        currentRestaurant?.id == restaurantId && deliveryType == currentDeliveryType

    suspend fun getMerchantPosId(): Response<MerchantPosIdResponse> {
        return restaurantService.getMerchantPosId(currentRestaurant?.id)
    }

    /**
     * Looks up the first offer with that English name and parses its redirectUrl as the category
     * id; null when offers failed or no such offer exists, and a non-numeric redirectUrl makes
     * parseInt throw NumberFormatException.
     */
    suspend fun getPromoCategoryId(): Int? {
        val promoId = getOffers().data?.offers?.firstOrNull { it.nameEN == "PROMO_SORTING_CATEGORY" }?.redirectUrl
        promoId?.let {
            return Integer.parseInt(it)
        }
        return null
    }

    suspend fun getRestaurantByCoordinate(lng: Double, lat: Double, delivery: DeliveryType): Response<RestaurantDetailsResponse> {
        return restaurantService.getRestaurantByCoordinate(lng, lat, delivery)
    }

    suspend fun getRestaurantById(restaurantId: Int, deliveryType: DeliveryType = DeliveryType.TAKEOUT): Response<RestaurantDetailsResponse> {
        return restaurantService.getRestaurantById(restaurantId, deliveryType)
    }

    suspend fun getMenu(): SafeResponse<RestaurantMenu> {
        return menuCache.getData()
    }

    suspend fun getDefaultMenu(deliveryType: DeliveryType = DeliveryType.DELIVERY): SafeResponse<RestaurantMenu> =
        if (deliveryType == DeliveryType.DELIVERY) {
            defaultMenuDeliveryCache.getData()
        } else {
            defaultMenuTakeoutCache.getData()
        }

    /**
     * Throws RuntimeException before any request when no restaurant is selected; the current
     * delivery type is always sent along.
     */
    suspend fun getProductConfig(productObject: ProductObject): Response<ProductConfigResponse> =
        restaurantService.getProductConfiguration(
            productObject.id,
            productObject.productType,
            currentRestaurant?.id ?: throw RuntimeException("no current restaurant"),
            currentDeliveryType
        )

    suspend fun putProductConfig(putProductConfigRequest: PutProductConfigRequest): Response<PutProductConfigResponse> =
        restaurantService.putProductConfiguration(
            currentRestaurant?.id ?: throw RuntimeException("no current restaurant"),
            currentDeliveryType,
            putProductConfigRequest
        )

    /**
     * Unlike the cached getMenu, this takes an explicit delivery type: it asks for the current
     * restaurant's menu and falls back to the default menu only when no restaurant is selected.
     */
    suspend fun getMenu(delivery: DeliveryType): SafeResponse<RestaurantMenu> = safeExecute {
        val restaurantMenuResponse = currentRestaurant?.let {
            restaurantService.getMenuById(it.id, delivery)
        }

        restaurantMenuResponse
            ?: restaurantService.getDefaultMenu(delivery)
    }

    /**
     * Clears the restaurant-dependent caches synchronously, but clears the basket and saves state
     * in a GlobalScope coroutine, so the method returns before the basket is emptied; saveState
     * runs after clearBasket, so the stored state holds the new restaurant and an empty basket.
     */
    fun setRestaurantAndDeliveryType(restaurant: Restaurant, deliveryType: DeliveryType) {
        Timber.d("Current restaurant set to ${restaurant.id} ${restaurant.name} $deliveryType")
        forceShowDeliveryMethod = false
        currentRestaurant = restaurant
        currentDeliveryType = deliveryType
        menuCache.clear()
        promoBannersCache.clear()
        offersCache.clear()
        couponsCache.clear()
        GlobalScope.launch {
            clearBasket()
            saveState()
        }
    }

    suspend fun addToBasket(
        product: ProductObject,
        condiments: List<CheckboxCondiment> = emptyList(),
        sourceForAnalytics: AddToBasketSource
    ): Response<OrderEvaluateResponse> {
        // Edits are made on this copy; the broadcast basket changes only when runEvaluate
        // publishes the server's answer.
        val basketData = basketBroadcast.value.copy()

        // A line can absorb the new product only if its product accepts the added quantity and its
        // child lines (by parentUuid) match the selected condiments one to one in count; only
        // condiments with quantity 1 take part in this comparison.
        val baseProductPosition = basketData.basket.basketLines.firstOrNull { position ->

            if (!position.product.canAddQuantityToCurrent(product)) {
                return@firstOrNull false
            }

            val productCondiments = basketData.basket.basketLines
                .filter { it.parentUuid == position.uuid.toString() }
                .map { it.product }

            val toAddCondiments = condiments.filter { it.quantity == 1 }.map { it.product }

            return@firstOrNull productCondiments.size == toAddCondiments.size &&
                    toAddCondiments.all { toAdd -> productCondiments.any { it.canAddQuantityToCurrent(toAdd) } }
        }

        // Merging raises that line by one, e.g. an identical burger at quantity 2 becomes 3, and
        // evaluates immediately; evaluation happens again at the end of the method.
        if (baseProductPosition != null) {
            baseProductPosition.quantity = baseProductPosition.quantity + 1
            runEvaluate(basketData.basket)
        } else {

            // A new line gets a fresh UUID, and each condiment with quantity above zero becomes a
            // child line pointing back to it through parentUuid, tagged as a checkbox extra.
            val uuid = UUID.randomUUID()
            basketData.basket.basketLines.add(
                BasketPosition(quantity = 1, uuid = uuid, product = product)
            )

            condiments.forEach { checkboxCondiment ->
                if (checkboxCondiment.quantity > 0) {
                    basketData.basket.basketLines.add(
                        BasketPosition(
                            quantity = checkboxCondiment.quantity,
                            uuid = UUID.randomUUID(),
                            product = checkboxCondiment.product.copy(
                                addInContext = ProductObject.ADD_IN_CONTEXT_EXTRAS_CHECKBOX
                            ),
                            parentUuid = uuid.toString()
                        )
                    )
                }
            }
        }

        // When the menu has a fee product, its price is set from the first delivery condition's
        // fee, or zero when there is none, and it is added once per basket, marked so its quantity
        // cannot be changed.
        menuCache.getData().data?.menu?.getFeeProduct()?.let { feeProduct ->
            val deliveryFee = menuCache.getData().data?.deliveryConditions?.firstOrNull()?.deliveryFee ?: BigDecimal.ZERO
            feeProduct.price = deliveryFee

            if (basketData.basket.basketLines.none { it.product.id == feeProduct.id }) {
                feeProduct.additionalProperties = feeProduct.additionalProperties + ("DISABLED_QUANTITY_CHANGE" to "true")
                basketData.basket.basketLines.add(
                    BasketPosition(quantity = 1, uuid = UUID.randomUUID(), product = feeProduct)
                )
            }
        }

        // Analytics record the add only when evaluation succeeded; a failed call leaves the
        // published basket untouched.
        val result = runEvaluate(basketData.basket)
        if (result.isSuccessful) {
            compoundAnalyticsTracker.addToCart(product, sourceForAnalytics)
        }

        return result
    }

    /**
     * Always appends a new line with the given quantity and never merges it with existing lines or
     * adds condiment children.
     */
    suspend fun putProductConfigToBasket(
        product: ProductObject,
        qty: Int
    ): Response<OrderEvaluateResponse> {
        val basketData = basketBroadcast.value.copy()
        basketData.basket.basketLines.add(
            BasketPosition(quantity = qty, uuid = UUID.randomUUID(), product = product)
        )
        return runEvaluate(basketData.basket)
    }

    /**
     * Uses the currently published basket; the !! throws NullPointerException when no restaurant
     * is selected.
     */
    suspend fun evaluateUpsell(upsellRules: Map<String, UpsellRuleEvaluate>): Response<UpsellEvaluateResponse> {
        return restaurantService.evaluateUpsell(
            UpsellEvaluateRequest(
                currentRestaurant!!.id,
                currentDeliveryType,
                basketBroadcast.value.basket,
                upsellRules
            )
        )
    }

    /**
     * Each read opens a new subscription that first receives the current basket, so callers should
     * read it once and cancel it when done.
     */
    val basketChannel: ReceiveChannel<BasketData>
        get() = basketBroadcast.openSubscription()

    /**
     * Returns 0 when no line has the position's UUID.
     */
    fun getPositionQuantity(basketPosition: BasketPosition): Int {
        val basketData = basketBroadcast.value.copy()

        return basketData.basket.basketLines.firstOrNull { it.uuid == basketPosition.uuid }?.quantity ?: 0
    }

    /**
     * A positive quantity overwrites the matching line and keeps its old quantity for analytics
     * (null when the line is missing); zero or less removes the line, its condiment children and
     * any upsells left without a base product, with old quantity taken as 1.
     */
    suspend fun setBasketQuantity(basketPosition: BasketPosition, quantity: Int): Response<OrderEvaluateResponse> {
        val basketData = basketBroadcast.value.copy()
        val oldQty = if (quantity > 0) {
            basketData.basket.basketLines
                .firstOrNull { it.uuid == basketPosition.uuid }
                .let {
                    val temp = it?.quantity
                    it?.quantity = quantity
                    temp
                }
        } else {
            basketData.basket.basketLines.removeAll {
                it.uuid == basketPosition.uuid || it.parentUuid == basketPosition.uuid.toString()
            }
            basketData.basket.basketLines =
                removeInvalidUpsellsFromBasket(basketData.basket.basketLines)
            1
        }

        val result = runEvaluate(basketData.basket)
        if (result.isSuccessful) {
            // For example 2 to 3 reports an add, 3 to 1 reports a removal, and a removal to 0
            // compares 0 with 1 and reports a removal.
            if (quantity > (oldQty ?: 0)) {
                compoundAnalyticsTracker.addToCart(basketPosition.product, AddToBasketSource.BASKET)
            } else {
                compoundAnalyticsTracker.removeFromCart(basketPosition.product)
            }
        }

        return result
    }

    /**
     * Collects the base product ids named by BASKET_CONTENT rules of every upsell category that
     * lists this product; returns an empty list when the menu could not be loaded.
     */
    suspend fun findBaseProductsForUpsell(upsell: ProductObject): List<Int> =
        menuCache.getData().data?.menu?.upsellCategories?.filter { it.products.values.map { product -> product.id }.any { it == upsell.id } }?.flatMap { it.upsellRules.filter { rule -> rule.parameterName == UpsellParameterName.BASKET_CONTENT }.flatMap { rule -> rule.upsellRuleIds() } }
            ?: listOf<Int>()

    /**
     * An upsell stays only when one of the base products named by the rules of an upsell category
     * listing it is ordered. Every line whose product equals a removed upsell is dropped.
     */
    suspend fun removeInvalidUpsellsFromBasket(currentBasket: MutableList<BasketPosition>): MutableList<BasketPosition> {
        // Works on the given list in place and returns that same list; an empty basket comes back
        // unchanged.
        val allOrderedProducts = currentBasket.map { it.product }
        val allOrderedProductsIds = allOrderedProducts.map { it.id }
        val productsToRemove = mutableListOf<ProductObject>()

        allOrderedProducts.filter { it.upsellId != null }.forEach {
            val baseProductsIds = findBaseProductsForUpsell(it)
            // An upsell whose categories name no base products at all gets an empty list here, so
            // it is always removed.
            if (baseProductsIds.intersect(allOrderedProductsIds).isEmpty()) {
                // not found correct base product, so upsell has to be removed
                productsToRemove.add(it)
            }
        }

        currentBasket.removeAll { productsToRemove.contains(it.product) }
        return currentBasket
    }

    /**
     * The provider becomes EXTERNAL as soon as any line's product is a delivery fee product,
     * otherwise AMREST.
     */
    private suspend fun runEvaluate(basket: Basket): Response<OrderEvaluateResponse> {
        val provider = if (basket.basketLines.any { it.product.isFeeDelivery }) {
            DeliveryProvider.EXTERNAL
        } else {
            DeliveryProvider.AMREST
        }

        // Throws RuntimeException when no restaurant is selected, before any request is made.
        val evaluateResult = restaurantService.evaluate(
            OrderEvaluate(
                currentRestaurant?.id ?: throw RuntimeException("no restaurant id"),
                currentDeliveryType,
                basket,
                provider
            )
        )

        // Only a response with a body replaces the published basket, and then with the server's
        // basket and totals rather than the locally edited one; an error response leaves the old
        // basket published.
        evaluateResult.body()?.let {
            basketBroadcast.send(BasketData(it.basket, it.totalGross, it.totalAmount))
        }

        return evaluateResult
    }

    /**
     * A null code is passed on as an empty string.
     */
    suspend fun applyPromoCode(code: String?): Response<OrderEvaluateResponse> {
        val basketData = basketBroadcast.value.copy()
        basketData.basket.setFirstPromoCode(code ?: "")
        val result = runEvaluate(basketData.basket)
        return result
    }

    /**
     * Reports every line as removed to analytics before publishing an empty basket, and also drops
     * the chosen takeout option.
     */
    suspend fun clearBasket() {
        basketBroadcast.value.basket.basketLines.forEach {
            compoundAnalyticsTracker.removeFromCart(it.product)
        }
        basketBroadcast.send(BasketData())
        takeoutOption = null
    }

    suspend fun makeOrder(profileResponse: GetUserDataResponse): Response<OrderBasketSubmitResponse> {
        // Submits the last published basket, which is the server-evaluated one, not any local
        // copy.
        val basketData = basketBroadcast.value.let { it.basket }

        // The full name is trimmed, so a missing last name leaves just the first name without a
        // trailing space.
        val customer = profileResponse.profile.let {
            Customer(
                "${it.firstName} ${it.lastName ?: ""}".trim(),
                it.firstName,
                it.lastName ?: "",
                it.phoneNo ?: "",
                it.emailAddress
            )
        }

        // A null cashDeclared becomes the text "null" through Kotlin's nullable toString.
        val cashDeclared = this.cashDeclared.toString()
        val notes = deliveryNotes + (addTakeoutOptionToNote(takeoutOption) ?: "")
        // Both a null time and the literal "null:null" fall back to the earliest time the
        // restaurant can prepare the meal.
        val deliveryTime = if (this.deliveryTime == "null:null") getFastestDeliveryTime() else this.deliveryTime ?: getFastestDeliveryTime()
        val restaurantId = currentRestaurant?.id ?: throw RuntimeException("no restaurant id")
        // Invoice details are sent only when invoice is true; otherwise orderInvoice is null.
        val invoiceData = if (invoice) this.invoiceData else null
        val driveThru = takeoutOption == TAKEOUT_OPTION.DRIVE_THRU

        return restaurantService.submitOrder(
            OrderBasketSubmit(
                basket = basketData,
                customer = customer,
                deliveryAddress = addressRepository.currentAddress,
                deliveryNotes = notes,
                deliveryTime = deliveryTime,
                orderInvoice = invoiceData,
                invoice = invoice,
                deliveryType = currentDeliveryType,
                paymentType = paymentType,
                cashDeclared = cashDeclared,
                restaurantId = restaurantId,
                takeAwayPass = addCarNo(profileResponse.profile.firstName, parkingTakeoutCarNo, true),
                agreements = Agreements(true),
                mobileDeviceId = "",
                driveThru = driveThru
            )
        )
    }

    /**
     * Appends the car number only for parking takeout with a non-blank number; with trim the name
     * is cut to 7 characters first, e.g. "Alexander" and "AB12" give "AlexandAB12".
     */
    fun addCarNo(name: String, carNo: String?, trim: Boolean = false): String =
        if (takeoutOption == TAKEOUT_OPTION.ON_PARKING && !carNo.isNullOrBlank()) {
            if (trim) {
                name.take(7) + carNo
            } else {
                name + carNo
            }
        } else {
            name
        }

    /**
     * Adds the restaurant's meal preparation minutes to the current local time and formats it as
     * HH:mm; LocalTime wraps at midnight, so 23:50 plus 20 minutes gives 00:10.
     */
    private fun getFastestDeliveryTime(): String {
        val currentTime = LocalTime.now()
        currentRestaurant?.let {
            return currentTime.plusMinutes(it.prepareMealTime.toLong()).format(DateTimeFormatter.ofPattern("HH:mm"))
        }
        return currentTime.plusMinutes(0).format(DateTimeFormatter.ofPattern("HH:mm"))
    }

    /**
     * Each text starts with a newline so it sits on its own line after the customer's delivery
     * notes.
     */
    fun addTakeoutOptionToNote(takeOutOption: TAKEOUT_OPTION?): String? = when (takeOutOption) {
        TAKEOUT_OPTION.ON_PARKING -> "\nPARKING"
        TAKEOUT_OPTION.DRIVE_THRU -> "\nDRIVE THRU"
        TAKEOUT_OPTION.IN_RESTAURANT -> "\nTAKEOUT"
        else -> null
    }

    suspend fun createPayment(uuid: String, paymentMethod: PaymentMethodApi): Response<PayuPaymentResponse> {
        return payuService.createPayment(
            PayuPayment(
                uuid,
                ContinueUrls.PAYMENT_FINISHED_CONTINUE_URL,
                paymentMethod
            )
        )
    }

    /**
     * Checkout inputs read by makeOrder; they are not persisted by saveState, and only
     * takeoutOption is reset by clearBasket.
     */
    var paymentType: PaymentTypeApi? = null
    var cashDeclared: BigDecimal? = null
    var deliveryTime: String? = null
    var deliveryNotes: String = ""
    var invoiceData = Invoice()
    var invoice: Boolean = false
    var takeoutOption: TAKEOUT_OPTION? = null
    var parkingTakeoutCarNo: String? = null

    /**
     * The favourites cache is cleared and reloaded after the call whatever the response was, so
     * later reads reflect the server's current list.
     */
    suspend fun setFavourite(product: ProductObject, isFavourite: Boolean): Response<SetProductFavouriteResponse> {
        val response = restaurantService.setProductFavourite(
            SetProductFavourite(
                isFavourite,
                currentDeliveryType,
                product
            )
        )
        favouritesCache.clear()
        favouritesCache.getData()
        return response
    }

    /**
     * False when favourites failed to load, the product is not listed, or its isOK flag is null.
     */
    suspend fun isProductFavourite(productId: Int): Boolean {
        val favData = favouritesCache.getData().data
        return favData?.favProducts?.firstOrNull { it.productId == productId }?.isOK ?: false
    }

    suspend fun getFavourites(): SafeResponse<List<ProductObject>> {
        // The menu load starts at once, even when no restaurant is selected, and runs alongside
        // the favourites load, which also receives this deferred.
        val menuDeferred = MainScope().async { menuCache.getData() }

        val restaurant = currentRestaurant

        if (restaurant != null) {
            val favDeferred = MainScope().async {
                getFavouritesLet(
                    restaurant,
                    menuDeferred
                )
            }
            awaitAll(menuDeferred, favDeferred)

            val menu = menuDeferred.getCompleted()
            val fav = favDeferred.getCompleted()

            val menuData = menu.data
            val favData = fav.data

            // Only favourites flagged OK and still present in the menu are returned; ids missing
            // from the menu are dropped silently.
            if (menuData != null && favData != null) {
                val products = favData
                    .favProducts
                    .filter { it.isOK ?: false }
                    .mapNotNull { menuData.menu.findProduct(it.productId) }

                return SafeResponse.success(products)
            }

            // A favourites error takes precedence over a menu error; with no error from either, or
            // no restaurant, a generic connection error is returned.
            if (fav.error != null) {
                return SafeResponse.error(fav.error, fav.errorCode)
            }

            if (menu.error != null) {
                return SafeResponse.error(menu.error, menu.errorCode)
            }
        }

        return SafeResponse.error(
            RuntimeException(resources.getString(R.string.Message_connection_error)),
            null
        )
    }

    /**
     * Stores the current restaurant, delivery type and latest basket; called after restaurant
     * changes, and checkout fields are not included.
     */
    fun saveState() {
        val state = State(currentRestaurant, currentDeliveryType, basketBroadcast.value)
        restaurantStore.saveState(state)
        Timber.d("RestaurantRepository.saveState")
    }

    /**
     * With no stored state the restaurant stays null and the type falls back to TAKEOUT; a stored
     * basket is pushed into the channel without suspending, and failures while sending are
     * ignored.
     */
    fun restoreState() {
        val state = restaurantStore.loadState()
        currentRestaurant = state?.currentRestaurant
        currentDeliveryType = state?.currentDeliveryType ?: DeliveryType.TAKEOUT
        state?.basketChannel?.let { basketBroadcast.sendBlockingIgnoreErrors(it) }

        Timber.d("RestaurantRepository.restoreState")
    }

    /**
     * Overwrites the stored state with an empty snapshot but leaves the in-memory restaurant,
     * delivery type and basket as they are.
     */
    fun clearState() {
        val state = State(null, null, null)
        restaurantStore.saveState(state)
        Timber.i("RestaurantRepository.clearState()")
    }
}
