/*
 * Loads one or two restaurant menus, chosen by constructor flags, and turns one category or
 * subcategory of them into a sorted product list exposed through LiveData. fetchMenu runs in
 * viewModelScope and stores results in currentMenu, promoMenu, deliveryMenu or takeoutMenu. It
 * then calls generateProductListScreenItems, which reads those fields together with currentFilter
 * and currentSort. Setting currentFilter or currentSort only republishes the option lists in
 * filter and sort, so applySortAndFilter must follow to rebuild items. Opening product details
 * gathers category ids from whichever menus the flags selected and hands them to the navigator.
 */
package pl.evtario.burgerking.ui.menu

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hadilq.liveevent.LiveEvent
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import pl.evtario.burgerking.R
import pl.evtario.burgerking.analytics.AddToBasketSource
import pl.evtario.burgerking.api.DeliveryType
import pl.evtario.burgerking.api.ErrorMessageWithCode
import pl.evtario.burgerking.api.Menu
import pl.evtario.burgerking.api.ProductObject
import pl.evtario.burgerking.navigation.CustomNavigator
import pl.evtario.burgerking.navigation.ProductDetailsAction
import pl.evtario.burgerking.repository.RestaurantRepository
import pl.evtario.burgerking.repository.SessionRepository
import pl.evtario.burgerking.ui.promo.DeliveryFilter
import pl.evtario.burgerking.ui.promo.binder.PromoFilterScreenItem
import pl.evtario.burgerking.ui.promo.binder.PromoProduct
import pl.evtario.burgerking.ui.promo.binder.SortScreenItem
import pl.evtario.burgerking.ui.promo.binder.SortType
import pl.evtario.util.mutableLiveData

/**
 * showInBothMenus and showFilters together pick one of four fetch paths and decide which menu
 * fields get filled. categoryId and subCategoryId use 0 for unset, and a non-zero categoryId wins
 * over subCategoryId.
 */
class ProductListViewModel(
    private val categoryId: Int,
    private val subCategoryId: Int,
    private val showDefaultMenu: Boolean,
    private val showFilters: Boolean,
    private val forceFilter: DeliveryFilter,
    private val fromMenu: Boolean,
    private val showInBothMenus: Boolean,
    private val app: Application,
    private val restaurantRepository: RestaurantRepository,
    private val sessionRepository: SessionRepository,
    private val customNavigator: CustomNavigator
) : ViewModel() {

    /**
     * inProgress is true from the start of the fetch coroutine until items has been set.
     * errorEvent is a LiveEvent, so each failed menu response is delivered as a one-shot event
     * rather than a retained state.
     */
    val inProgress = mutableLiveData(false)
    val errorEvent = LiveEvent<ErrorMessageWithCode>()
    val items = MutableLiveData<List<ProductProvider>>()

    val title = MutableLiveData<String>()
    /**
     * Which of these is filled depends on the flags. currentMenu is filled without filters, or in
     * two-menu filtered mode with the menu matching the repository's current delivery type.
     * promoMenu is filled only in single-menu filtered mode. deliveryMenu and takeoutMenu are
     * filled only in two-menu filtered mode.
     */
    var currentMenu: Menu? = null
    var deliveryMenu: Menu? = null
    var takeoutMenu: Menu? = null
    var promoMenu: Menu? = null

    val filter = MutableLiveData<List<PromoFilterScreenItem>>()
    val sort = MutableLiveData<List<SortScreenItem>>()

    val deliveryWarningUrl = MutableLiveData<String>()

    /**
     * The setter republishes only the filter option list. The product list keeps its old contents
     * until applySortAndFilter runs.
     */
    var currentFilter: DeliveryFilter = forceFilter
        set(value) {
            field = value
            updateSelectedFilter()
        }

    var currentSort: SortType = SortType.PRIORITY_DESC
        set(value) {
            field = value
            updateSelectedSort()
        }

    /**
     * currentSort is read on every comparison, so the next sort reflects whatever sort is selected
     * at that moment. Priority ordering subtracts the values: with priorities 5 and 2 under
     * PRIORITY_DESC the result is 2 - 5 = -3, so the priority-5 product comes first. The else
     * branch returns 0, and because sortedWith is stable, the input order is kept.
     */
    val productComparator = Comparator<ProductObject> { o1, o2 ->
        when (currentSort) {
            SortType.PRICE_ASC -> o1.price.compareTo(o2.price)
            SortType.PRICE_DESC -> o2.price.compareTo(o1.price)
            SortType.PRIORITY_ASC -> o1.priority - o2.priority
            SortType.PRIORITY_DESC -> o2.priority - o1.priority
            else -> 0
        }
    }

    /**
     * The filter and sort option lists are published right away, so they exist before the
     * asynchronous menu load finishes.
     */
    init {
        fetchMenu()
        updateSelectedFilter()
        updateSelectedSort()
    }

    fun fetchMenu() {
        viewModelScope.launch {
            inProgress.value = true
            if (!showInBothMenus) {
                if (showFilters) {
                    // Only DELIVERY loads the delivery menu; any other forced filter loads the
                    // takeout menu.
                    val menu = if (forceFilter == DeliveryFilter.DELIVERY) {
                        // The deferred is awaited at once, so the request finishes before the code
                        // below runs.
                        async {
                            if (showDefaultMenu) restaurantRepository.getDefaultMenu(DeliveryType.DELIVERY) else restaurantRepository.getMenu(
                                DeliveryType.DELIVERY
                            )
                        }.await()
                    } else {
                        async {
                            if (showDefaultMenu) restaurantRepository.getDefaultMenu(DeliveryType.TAKEOUT) else restaurantRepository.getMenu(
                                DeliveryType.TAKEOUT
                            )
                        }.await()
                    }
                    // On a null menu the error is posted and promoMenu keeps its previous value,
                    // which is null on the first load.
                    menu.data?.menu.apply {
                        if (this != null) {
                            promoMenu = this
                        } else {
                            errorEvent.postValue(menu.errorMessageWithCode)
                        }
                    }
                } else {
                    // No delivery type is passed here, so the repository's own choice of menu
                    // applies.
                    val menu = async {
                        if (showDefaultMenu) restaurantRepository.getDefaultMenu()
                        else restaurantRepository.getMenu()
                    }.await()

                    menu.data?.menu.apply {
                        if (this != null) {
                            currentMenu = this
                        } else {
                            errorEvent.postValue(menu.errorMessageWithCode)
                        }
                    }
                }
            } else {
                if (!showFilters) {
                    val menu = async {
                        if (showDefaultMenu) restaurantRepository.getDefaultMenu()
                        else restaurantRepository.getMenu()
                    }.await()

                    menu.data?.menu.apply {
                        if (this != null) {
                            currentMenu = this
                        } else {
                            errorEvent.postValue(menu.errorMessageWithCode)
                        }
                    }
                } else {
                    // Both menus are fetched in parallel
                    val (deliveryMenuResponse, takeoutMenuResponse) = awaitAll(
                        async {
                            if (showDefaultMenu) restaurantRepository.getDefaultMenu(
                                DeliveryType.DELIVERY
                            ) else restaurantRepository.getMenu(DeliveryType.DELIVERY)
                        },
                        async {
                            if (showDefaultMenu) restaurantRepository.getDefaultMenu(
                                DeliveryType.TAKEOUT
                            ) else restaurantRepository.getMenu(DeliveryType.TAKEOUT)
                        }
                    )

                    // currentMenu is taken only from the response whose type equals
                    // currentDeliveryType, and it is used only for the title. If one response
                    // fails, the other menu is still stored, and each failure posts its own error
                    // event.
                    deliveryMenuResponse.data?.menu.apply {
                        if (this != null) {
                            if (restaurantRepository.currentDeliveryType == DeliveryType.DELIVERY) currentMenu =
                                this
                            deliveryMenu = this
                        } else {
                            errorEvent.postValue(deliveryMenuResponse.errorMessageWithCode)
                        }
                    }

                    takeoutMenuResponse.data?.menu.apply {
                        if (this != null) {
                            if (restaurantRepository.currentDeliveryType == DeliveryType.TAKEOUT) currentMenu =
                                this
                            takeoutMenu = this
                        } else {
                            errorEvent.postValue(takeoutMenuResponse.errorMessageWithCode)
                        }
                    }
                }
            }
            // Items are rebuilt even after a failure, from whatever menus were stored. With no
            // menus this gives an empty list.
            items.value = generateProductListScreenItems()
            inProgress.value = false
        }
    }

    /**
     * With filters, PromoProduct entries are sorted by the product they wrap. Without filters,
     * plain ProductObjects are sorted and then wrapped in Product.
     */
    internal fun generateProductListScreenItems(): List<ProductProvider> {
        return if (showFilters) {
            getFilteredPromoProducts().sortedWith { o1, o2 ->
                productComparator.compare(
                    o1.product,
                    o2.product
                )
            }
        } else {
            getFilteredProducts().sortedWith(productComparator).map { Product(it) }
        }
    }

    private fun getFilteredPromoProducts(): List<PromoProduct> {
        if (showInBothMenus) {
            // The title comes from currentMenu, while products come from the delivery and takeout
            // menus separately. A missing menu or category contributes an empty list.
            val products = if (categoryId != 0) {
                title.value = currentMenu?.getCategoryById(categoryId)?.name ?: ""
                val deliveryProducts = deliveryMenu?.getCategoryById(categoryId)?.products?.values
                    ?.toList() ?: emptyList()
                val takeoutProducts = takeoutMenu?.getCategoryById(categoryId)?.products?.values
                    ?.toList() ?: emptyList()
                deliveryProducts to takeoutProducts
            } else if (subCategoryId != 0) {
                title.value = currentMenu?.getSubCategoryById(subCategoryId)?.name
                    ?: ""
                val deliveryProducts =
                    deliveryMenu?.getSubCategoryProductsById(subCategoryId) ?: emptyList()
                val takeoutProducts =
                    takeoutMenu?.getSubCategoryProductsById(subCategoryId) ?: emptyList()
                deliveryProducts to takeoutProducts
            } else {
                emptyList<ProductObject>() to emptyList<ProductObject>()
            }
            // A DELIVERY or TAKEOUT filter shows only that menu's products, each tagged with the
            // matching delivery type.
            return if (currentFilter == DeliveryFilter.DELIVERY) {
                products.first.map { PromoProduct(it, DeliveryType.DELIVERY) }
            } else if (currentFilter == DeliveryFilter.TAKEOUT) {
                products.second.map { PromoProduct(it, DeliveryType.TAKEOUT) }
            } else {
                // Products of the current delivery type first, then those only available in the other menu
                if (restaurantRepository.currentDeliveryType == DeliveryType.DELIVERY) {
                    // Takeout entries whose id already appears in the delivery list are dropped.
                    // Example: delivery ids {1,2} and takeout ids {2,3} with a current type of
                    // DELIVERY give 1 and 2 tagged DELIVERY and 3 tagged TAKEOUT, before
                    // generateProductListScreenItems sorts them.
                    products.first.map { PromoProduct(it, DeliveryType.DELIVERY) } +
                            products.second.filter { takeout -> products.first.none { delivery -> delivery.id == takeout.id } }
                                .map { PromoProduct(it, DeliveryType.TAKEOUT) }
                } else {
                    products.second.map { PromoProduct(it, DeliveryType.TAKEOUT) } +
                            products.first.filter { delivery -> products.second.none { takeout -> takeout.id == delivery.id } }
                                .map { PromoProduct(it, DeliveryType.DELIVERY) }
                }
            }
        } else {
            // The title prefers currentMenu and falls back to promoMenu. Products come only from
            // promoMenu.
            val products = if (categoryId != 0) {
                title.value = currentMenu?.getCategoryById(categoryId)?.name
                    ?: promoMenu?.getCategoryById(categoryId)?.name ?: ""
                promoMenu?.getCategoryById(categoryId)?.products?.values
                    ?.toList() ?: emptyList()
            } else if (subCategoryId != 0) {
                title.value = currentMenu?.getSubCategoryById(subCategoryId)?.name
                    ?: promoMenu?.getSubCategoryById(subCategoryId)?.name ?: ""
                promoMenu?.getSubCategoryProductsById(subCategoryId) ?: emptyList()
            } else {
                emptyList()
            }
            // Every product gets the forced filter's delivery type, or TAKEOUT when that filter
            // has none.
            return products.map {
                PromoProduct(
                    it,
                    forceFilter.deliveryType ?: DeliveryType.TAKEOUT
                )
            }
        }
    }

    /**
     * This path reads only currentMenu. Category products are pre-sorted by descending priority,
     * and because the later comparator sort is stable, that order breaks ties between products the
     * chosen sort ranks equal.
     */
    private fun getFilteredProducts(): List<ProductObject> {
        return if (categoryId != 0) {
            val category = currentMenu?.getCategoryById(categoryId)
            title.value = category?.name ?: ""
            category?.products?.values?.sortedByDescending { product -> product.priority }
                ?: emptyList()
        } else if (subCategoryId != 0) {
            val subcategory = currentMenu?.getSubCategoryById(subCategoryId)
            title.value = subcategory?.name ?: ""
            currentMenu?.getSubCategoryProductsById(subCategoryId) ?: emptyList()
        } else {
            emptyList()
        }
    }

    /**
     * Two options are offered. If currentFilter is neither DELIVERY nor TAKEOUT, both are shown as
     * unselected.
     */
    private fun updateSelectedFilter() {
        filter.value = listOf(
            PromoFilterScreenItem(
                DeliveryFilter.DELIVERY,
                app.getString(R.string.promotions_cell_sticker_delivery),
                currentFilter == DeliveryFilter.DELIVERY
            ),
            PromoFilterScreenItem(
                DeliveryFilter.TAKEOUT,
                app.getString(R.string.promotions_cell_sticker_pickup),
                currentFilter == DeliveryFilter.TAKEOUT
            )
        )
    }

    /**
     * Exactly one of the four options is marked selected, namely the one equal to currentSort.
     */
    private fun updateSelectedSort() {
        sort.value = listOf(
            SortScreenItem(
                SortType.PRICE_DESC,
                app.getString(R.string.promotions_sort_price_descending),
                currentSort == SortType.PRICE_DESC
            ),
            SortScreenItem(
                SortType.PRICE_ASC,
                app.getString(R.string.promotions_sort_price_ascending),
                currentSort == SortType.PRICE_ASC
            ),
            SortScreenItem(
                SortType.PRIORITY_DESC,
                app.getString(R.string.promotions_sort_priority_descending),
                currentSort == SortType.PRIORITY_DESC
            ),
            SortScreenItem(
                SortType.PRIORITY_ASC,
                app.getString(R.string.promotions_sort_priority_ascending),
                currentSort == SortType.PRIORITY_ASC
            )
        )
    }

    /**
     * This rebuilds items from the already loaded menus without fetching again. Call it after
     * changing currentFilter or currentSort.
     */
    fun applySortAndFilter() {
        items.value = generateProductListScreenItems()
    }

    /**
     * This holds no state of its own: both get and set go straight to the repository.
     */
    var forceDeliveryMethod: Boolean
        get() = restaurantRepository.forceDeliveryMethod
        set(value) {
            restaurantRepository.forceDeliveryMethod = value
        }

    /**
     * The ids passed on start with the product's own subCategoryId list, or an empty list when
     * that is null, and then get the category ids holding the product in the menus chosen by the
     * flags. In two-menu filtered mode both the takeout and the delivery category ids are
     * appended, so the same id can appear twice, e.g. [4] plus 7 and 7 gives [4, 7, 7].
     */
    fun openProductDetailsForCurrentMenu(
        product: ProductObject,
        sourceForAnalytic: AddToBasketSource,
        promoProductDeliveryType: DeliveryType? = null
    ) {
        var subCategoryIds = product.subCategoryId ?: emptyList()
        if (showInBothMenus) {
            if (showFilters) {
                val takeoutCategoryId = takeoutMenu?.getCategoryIdWithProduct(product.id)
                val deliveryCategoryId = deliveryMenu?.getCategoryIdWithProduct(product.id)
                if (takeoutCategoryId != null) subCategoryIds =
                    subCategoryIds + takeoutCategoryId
                if (deliveryCategoryId != null) subCategoryIds =
                    subCategoryIds + deliveryCategoryId
            } else {
                currentMenu?.getCategoryIdWithProduct(product.id)
                    ?.let { categoryId -> subCategoryIds = subCategoryIds + categoryId }
            }
        } else {
            if (showFilters) {
                promoMenu?.getCategoryIdWithProduct(product.id)
                    ?.let { categoryId -> subCategoryIds = subCategoryIds + categoryId }
            } else {
                currentMenu?.getCategoryIdWithProduct(product.id)
                    ?.let { categoryId -> subCategoryIds = subCategoryIds + categoryId }
            }
        }
        // The delivery type goes through as its enum name, or as null when no type was given.
        customNavigator.execute(
            ProductDetailsAction(
                product.id,
                promoProductDeliveryType?.toString(),
                sourceForAnalytic,
                false,
                subCategoryIds,
                fromMenu
            )
        )
    }

    /**
     * This reads the session repository on each call, so the answer is never cached here.
     */
    fun isLoggedIn(): Boolean = sessionRepository.isLoggedIn

    val currentRestaurant get() = restaurantRepository.currentRestaurant

    val forceShowDeliveryMethod get() = restaurantRepository.forceShowDeliveryMethod
}
