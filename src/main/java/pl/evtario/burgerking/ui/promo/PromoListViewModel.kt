/*
 * Loads promo banners, the promo category id and both the takeout and delivery menus, then
 * flattens them into one list for the promo screen. That list holds a banner row, the promo
 * category's block subcategories, and the category's products that sit outside those
 * subcategories. fetchData runs from init and stores its results in private fields, which
 * applySortAndFilter reads to build screenItems. Changing currentFilter only rebuilds the filter
 * chips, so applySortAndFilter must be called afterwards for the list to follow. The open methods
 * hand navigation actions to customNavigator.
 */
package pl.evtario.burgerking.ui.promo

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
import pl.evtario.burgerking.api.Banner
import pl.evtario.burgerking.api.Category
import pl.evtario.burgerking.api.DeliveryType
import pl.evtario.burgerking.api.PromoResponse
import pl.evtario.burgerking.api.Restaurant
import pl.evtario.burgerking.api.RestaurantMenu
import pl.evtario.burgerking.api.SubCategory
import pl.evtario.burgerking.navigation.CustomNavigator
import pl.evtario.burgerking.navigation.ProductDetailsAction
import pl.evtario.burgerking.navigation.ProductListAction
import pl.evtario.burgerking.navigation.SubCategoryListAction
import pl.evtario.burgerking.repository.RestaurantRepository
import pl.evtario.burgerking.repository.SessionRepository
import pl.evtario.burgerking.ui.promo.binder.PromoCategory
import pl.evtario.burgerking.ui.promo.binder.PromoFilterScreenItem
import pl.evtario.burgerking.ui.promo.binder.PromoObjectListOfBanner
import pl.evtario.burgerking.ui.promo.binder.PromoProduct
import pl.evtario.burgerking.ui.promo.binder.PromoScreenItems
import pl.evtario.util.mutableLiveData
import timber.log.Timber

class PromoListViewModel(
    private val restaurantRepository: RestaurantRepository,
    private val customNavigator: CustomNavigator,
    private val app: Application,
    private val sessionRepository: SessionRepository,
    private val showDefaultMenu: Boolean,
    private val forceFilter: DeliveryFilter
) :
    ViewModel() {

    /**
     * Stays null until fetchData completes; while it is null, applySortAndFilter leaves out the
     * banner row.
     */
    private var promo: PromoResponse? = null
    /**
     * While null, applySortAndFilter adds no categories or products, only the banner row.
     */
    private var promoCategoryId: Int? = null
    val inProgress: MutableLiveData<Boolean> = mutableLiveData(false)
    val errorEvent: LiveEvent<String> = LiveEvent()
    val screenItems = MutableLiveData<List<PromoScreenItems>>()

    /**
     * Read once, when the view model is built. The NONE branch of applySortAndFilter reads the
     * repository again each time it runs, so the two can differ.
     */
    val deliveryType: DeliveryType = restaurantRepository.currentDeliveryType
    private var menuDelivery: RestaurantMenu? = null
    private var menuTakeOut: RestaurantMenu? = null

    /**
     * NONE means the filter follows the repository. For example, a forceFilter of NONE with a
     * current type of DELIVERY starts the filter at whatever fromDeliveryType maps DELIVERY to.
     */
    var currentFilter: DeliveryFilter = if (forceFilter == DeliveryFilter.NONE) {
        DeliveryFilter.fromDeliveryType(
            restaurantRepository.currentDeliveryType
        )
    } else {
        forceFilter
    }
        set(value) {
            // The new value is stored before the chips are rebuilt, because updateSelectedFilter
            // reads currentFilter to mark the selected chip.
            field = value
            updateSelectedFilter()
        }

    val filter = MutableLiveData<List<PromoFilterScreenItem>>()
    var forceDeliveryMethod
        get() = restaurantRepository.forceDeliveryMethod
        set(v) { restaurantRepository.forceDeliveryMethod = v }
    val forceShowDeliveryMethod get() = restaurantRepository.forceShowDeliveryMethod
    val currentRestaurant: Restaurant?
        get() = restaurantRepository.currentRestaurant

    fun isLoggedIn() = sessionRepository.isLoggedIn

    /**
     * Builds screenItems from the data fetchData loaded. Each run starts from an empty list, so
     * repeated calls replace the previous screen rather than adding to it.
     */
    fun applySortAndFilter() {
        val sortedBannerList: ArrayList<PromoScreenItems> = ArrayList<PromoScreenItems>()

        promo?.let {
            // Drops banners without a mobile link and keeps only the first banner for each link.
            // It then keeps names containing either marker and orders by ascending priority.
            val sortedPromoList: List<Banner> =
                it.pictures
                    .filter { pic -> return@filter pic.pictureMobileLink != null }
                    .distinctBy { pic -> pic.pictureMobileLink }
                    .filter { pic -> return@filter pic.name.contains("PROMOTION_APP_BANNER") || pic.name.contains("PROMOTION_WEB_BANNER_HORIZONTAL") }
                    .sortedBy { pic -> pic.priority }

            // The banner row is added even when filtering leaves it empty, as long as promo is
            // set.
            sortedBannerList.add(PromoObjectListOfBanner(sortedPromoList))
        }

        promoCategoryId?.let { id ->
            val subCategories: MutableList<SubCategory> = ArrayList<SubCategory>()

            // With the NONE filter neither branch runs, so no subcategories are listed and no
            // product is excluded by subcategory.
            if (currentFilter == DeliveryFilter.TAKEOUT)
                menuTakeOut?.menu?.getCategoryById(id)?.subCategories?.let { sub ->
                    subCategories.addAll(sub.filter { it.isBlock }
                        .filter { f -> menuTakeOut?.menu?.subCategoryHasItems(f.id) ?: false })
                }

            if (currentFilter == DeliveryFilter.DELIVERY)
                menuDelivery?.menu?.getCategoryById(id)?.subCategories?.filter { it.isBlock }
                    ?.filter { menuDelivery?.menu?.subCategoryHasItems(it.id) ?: false }
                    ?.let { subCategories.addAll(it) }

            // Duplicate ids here are harmless, since the list is only used in intersect checks.
            val subCategoriesId = subCategories.map { it.id }
            // For example, priorities 1, 5 and 3 come out in the order 5, 3, 1.
            val sortedCategory = subCategories.distinctBy { it.id }
                .sortedByDescending { it.priority }

            var promoCategoryList = ArrayList<PromoCategory>()

            sortedCategory.forEach(){
                Timber.e("promoCategoryId log "+(" name "+it.name+ " prio "+it.priority) )
                promoCategoryList.add(PromoCategory(it))
            }

            sortedBannerList.addAll(promoCategoryList)

            // Only products that don't belong to any of the listed subcategories
            val takeoutProductList: List<PromoProduct> =
                menuTakeOut?.menu?.getCategoryById(id)?.products?.filter { it ->
                    return@filter it.value.subCategoryId.let { currentSubCat ->
                        currentSubCat?.intersect(subCategoriesId)?.isEmpty() ?: true
                    }
                }?.values?.map { PromoProduct(it, DeliveryType.TAKEOUT) } ?: emptyList()
            // Applies the same rule as the takeout list. A product whose subCategoryId is null
            // counts as outside every listed subcategory and is kept.
            val deliveryProductList: List<PromoProduct> =
                menuDelivery?.menu?.getCategoryById(id)?.products?.filter { it ->
                    return@filter it.value.subCategoryId.let { currentSubCat ->
                        currentSubCat?.intersect(subCategoriesId)?.isEmpty() ?: true
                    }
                }?.values?.map { PromoProduct(it, DeliveryType.DELIVERY) } ?: emptyList()

            // Under NONE, the current repository type's products come first. The other type's
            // products are appended only when their product id is absent. For example, delivery
            // products {1, 2} and takeout products {2, 3} give 1, 2, 3, with product 2 tagged
            // DELIVERY.
            val productList: List<PromoProduct> = when {
                currentFilter == DeliveryFilter.DELIVERY -> deliveryProductList
                currentFilter == DeliveryFilter.TAKEOUT -> takeoutProductList
                else -> {
                    when (restaurantRepository.currentDeliveryType) {
                        DeliveryType.DELIVERY -> deliveryProductList + takeoutProductList.filter { to -> deliveryProductList.none { to.product.id == it.product.id } }
                        else -> takeoutProductList + deliveryProductList.filter { to -> takeoutProductList.none { to.product.id == it.product.id } }
                    }
                }
            }
            // Only the products are sorted. The banner row and the categories added earlier stay
            // ahead of them.
            sortedBannerList.addAll(productList.sortedByDescending { it ->
                Timber.e("promoProductId log "+(" name "+it.product.name+ " prio "+it.product.priority) )
                return@sortedByDescending it.product.priority
            })
        }


        screenItems.value =
            sortedBannerList


    }

    init {
        // fetchData only launches a coroutine, so updateSelectedFilter runs before any data
        // arrives and the chips show at once.
        fetchData()
        updateSelectedFilter()
    }

    fun fetchData() {
        // The three async requests run concurrently while getPromoCategoryId is awaited in this
        // coroutine.
        viewModelScope.launch {
            inProgress.value = true
            val promoRequest =
                async { restaurantRepository.getPromoBanners() }
            val menuTakeoutRequest =
                async { if (showDefaultMenu) restaurantRepository.getDefaultMenu(DeliveryType.TAKEOUT) else restaurantRepository.getMenu(DeliveryType.TAKEOUT) }
            val menuDeliveryRequest =
                async { if (showDefaultMenu) restaurantRepository.getDefaultMenu(DeliveryType.DELIVERY) else restaurantRepository.getMenu(DeliveryType.DELIVERY) }
            promoCategoryId = restaurantRepository.getPromoCategoryId()

            awaitAll(promoRequest, menuTakeoutRequest, menuDeliveryRequest)
            // getCompleted is valid here only because awaitAll has already finished all three
            // deferreds.
            promo = promoRequest.getCompleted().data
            menuTakeOut = menuTakeoutRequest.getCompleted().data
            menuDelivery = menuDeliveryRequest.getCompleted().data
            // A failed banner request, or a failed menu of the current delivery type, is reported.
            // The other type's menu may be missing where the restaurant doesn't serve that type.
            val ownMenuRequest = if (deliveryType == DeliveryType.DELIVERY) menuDeliveryRequest else menuTakeoutRequest
            // At most one error is reported: the banner failure if there is one, otherwise the
            // current type's menu failure.
            listOf(promoRequest, ownMenuRequest).map { it.getCompleted() }.firstOrNull { it.data == null }
                ?.let { errorEvent.value = it.errorMessage }

            // The list is built even after a reported error; any section whose data is null is
            // simply skipped.
            applySortAndFilter()
            inProgress.value = false
        }
    }

    private fun updateSelectedFilter() {
        // Under the NONE filter, both chips are built unselected.
        val deliveryFilter =
            PromoFilterScreenItem(
                DeliveryFilter.DELIVERY, app.getString(R.string.promotions_cell_sticker_delivery),
                currentFilter == DeliveryFilter.DELIVERY
            )
        val pickupFilter =
            PromoFilterScreenItem(
                DeliveryFilter.TAKEOUT, app.getString(R.string.promotions_cell_sticker_pickup),
                currentFilter == DeliveryFilter.TAKEOUT
            )

        // Delivery is always listed before pickup.
        filter.value = listOf(deliveryFilter, pickupFilter)
    }

    fun openByCategoryId(categoryIdFromUrl: Int) {
        viewModelScope.launch {
            // The menu here comes from getMenu() with no delivery type and ignores
            // showDefaultMenu. An unknown category id leads to no navigation.
            val menu = restaurantRepository.getMenu().data

            menu?.menu?.getCategoryById(categoryIdFromUrl)?.let(this@PromoListViewModel::openCategory)
        }
    }

    fun openCategory(category: Category) {
        Timber.e("showDefaultMenu " + ("PromoListViewModel " + showDefaultMenu))
        // Null subcategories count as empty. A category with no block subcategory goes straight to
        // the product list with the current filter; any other goes to the subcategory list.
        if ((category.subCategories ?: arrayListOf()).none { it.isBlock })
            customNavigator.execute(
                ProductListAction(
                    category.id,
                    0,
                    showDefaultMenu,
                    true,
                    currentFilter,
                    false,
                    true
                )
            )
        else
            customNavigator.execute(SubCategoryListAction(category.id, showDefaultMenu, false))
    }

    fun openProductDetailsForCurrentMenu(
        productId: Int,
        productSubCategories: List<Int>?,
        sourceForAnalytic: AddToBasketSource,
        promoProductDeliveryType: DeliveryType? = null
    ) {
        // The caller's list is extended, never replaced. A null list starts out empty.
        var productSubCategoriesTemp: List<Int> = productSubCategories ?: emptyList()
        val takeoutSubCat: Int? = menuTakeOut?.menu?.getCategoryIdWithProduct(productId)
        val deliverySubCat: Int? = menuDelivery?.menu?.getCategoryIdWithProduct(productId)
        // Each loaded menu that finds the product appends its id. When both menus return the same
        // id, it appears twice, because nothing removes duplicates.
        takeoutSubCat?.let {
            productSubCategoriesTemp = productSubCategoriesTemp + it
        }
        deliverySubCat?.let {
            productSubCategoriesTemp = productSubCategoriesTemp + it
        }


        // A null promoProductDeliveryType passes a null deliveryType instead of a string.
        customNavigator.execute(
            ProductDetailsAction(
                productId = productId,
                deliveryType = promoProductDeliveryType?.toString(),
                sourceForAnalytics = sourceForAnalytic,
                showDefaultMenu = showDefaultMenu,
                subCategoryId =  productSubCategoriesTemp,
                fromMenu = false,
            )
        )
    }
}
