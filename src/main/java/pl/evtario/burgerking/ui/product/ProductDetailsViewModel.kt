/*
 * Drives a product details screen. On creation it loads one or two menus, the offers and the
 * favourite status in parallel, finds the product by id, and publishes its configuration,
 * choosable set parts, condiments, price, allergen link and a cross-sales category through
 * LiveData. currentProductConfig follows the user's set choices, while defaultProductConfig keeps
 * the configuration as first loaded and supplies the display prices. Each set choice is sent to
 * the server, and the returned product replaces the local product, configuration and price;
 * addToCart then sends that product with the current condiments. If the product is not found, the
 * screen closes and a fallback list or main screen opens instead.
 */
package pl.evtario.burgerking.ui.product

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hadilq.liveevent.LiveEvent
import java.math.BigDecimal
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import pl.evtario.burgerking.R
import pl.evtario.burgerking.analytics.AddToBasketSource
import pl.evtario.burgerking.analytics.CompoundAnalyticsTracker
import pl.evtario.burgerking.api.Category
import pl.evtario.burgerking.api.ChoosenModification
import pl.evtario.burgerking.api.DeliveryType
import pl.evtario.burgerking.api.ErrorMessageWithCode
import pl.evtario.burgerking.api.OptionProductItem
import pl.evtario.burgerking.api.ProductObject
import pl.evtario.burgerking.api.ProductOptionOptions
import pl.evtario.burgerking.api.PutProductConfigRequest
import pl.evtario.burgerking.api.RestaurantMenu
import pl.evtario.burgerking.api.SafeResponse
import pl.evtario.burgerking.api.SubCategory
import pl.evtario.burgerking.api.safeExecute
import pl.evtario.burgerking.navigation.BackAction
import pl.evtario.burgerking.navigation.CustomNavigator
import pl.evtario.burgerking.navigation.MainActivityCouponListAction
import pl.evtario.burgerking.navigation.MainActivityMenuAction
import pl.evtario.burgerking.navigation.ProductListAction
import pl.evtario.burgerking.navigation.PromoListAction
import pl.evtario.burgerking.navigation.SubCategoryListAction
import pl.evtario.burgerking.repository.RestaurantRepository
import pl.evtario.burgerking.repository.SessionRepository
import pl.evtario.burgerking.ui.homepage.binder.CategoriesScreenItem
import pl.evtario.burgerking.ui.homepage.binder.ProductScreenItem
import pl.evtario.util.AndroidResources

/**
 * subCategoryId is used only for fallback navigation when the product is missing. deliveryType,
 * when given, must match a DeliveryType constant name. sourceForAnalytics must match an
 * AddToBasketSource constant name, because valueOf throws for any other string.
 */
class ProductDetailsViewModel(
    private val productId: Int,
    private val subCategoryId: List<Int>,
    private val deliveryType: String?,
    private val sourceForAnalytics: String,
    private val showDefaultMenu: Boolean,
    private val fromMenu: Boolean,
    private val restaurantRepository: RestaurantRepository,
    private val customNavigator: CustomNavigator,
    private val androidResources: AndroidResources,
    private val sessionRepository: SessionRepository,
    private val compoundAnalyticsTracker: CompoundAnalyticsTracker
) :
    ViewModel() {

    /**
     * Set while a favourite request is running so that repeated setProductFavourite calls are
     * ignored; it is reset on every path inside that coroutine.
     */
    var isFavInProgress = false
    /**
     * Null until fetchProduct finds the product in the menu. It is replaced by the server's
     * product after each successful set change. Staying null triggers the fallback navigation at
     * the end of fetchProduct.
     */
    var product: ProductObject? = null
    val productData = MutableLiveData<ProductObject>()
    val crossSalesProducts = MutableLiveData<CategoriesScreenItem>()
    val setParts = MutableLiveData<List<BoxConfigScreenItems>>()
    val price = MutableLiveData<BigDecimal>()
    val favourite = MutableLiveData<Boolean>()
    val allergensUrl = MutableLiveData<String>()
    /**
     * LiveEvent delivers each value once, so errors and popups are not replayed when an observer
     * re-subscribes.
     */
    val errorEvent = LiveEvent<ErrorMessageWithCode>()
    val cantFindProductInMenu = LiveEvent<String>()
    val addedToCardEvent = LiveEvent<String>()
    val isLoading = MutableLiveData<Boolean>()
    /**
     * Condiments of the product's condiment category, each starting at quantity 0. The add and
     * delete methods change the quantities, which feed both the price and addToCart.
     */
    val ingridients = MutableLiveData<List<CheckboxCondiment>>()

    /**
     * Holds the user's current set choices; it changes only when the server accepts a
     * putProductConfig request.
     */
    var currentProductConfig: List<ProductOptionOptions> = emptyList()
    /**
     * Set only in fetchProduct; fillSetParts reads the default item prices from here, so later
     * choices do not change the displayed part prices.
     */
    var defaultProductConfig: List<ProductOptionOptions> = emptyList()


    init {
        fetchProduct()
    }


    fun fetchProduct() {
        viewModelScope.launch {
            isLoading.value = true
            // Menu for the requested delivery type and the menu used for ingredients, cross sales and fallbacks
            val asyncDefaultMenu: Deferred<SafeResponse<RestaurantMenu>>
            val asyncDefaultMenu2: Deferred<SafeResponse<RestaurantMenu>>
            // Three cases. With showDefaultMenu, both deferreds request the default menu
            // separately. With a delivery type that differs from the current one, the product is
            // looked up in that type's menu, and the second menu is the current one. Otherwise
            // both names share one Deferred, so only one request is made.
            if (showDefaultMenu) {
                asyncDefaultMenu2 = async {
                    restaurantRepository.getDefaultMenu()
                }
                asyncDefaultMenu = async {
                    restaurantRepository.getDefaultMenu()
                }
            } else if (deliveryType != null && deliveryType != restaurantRepository.currentDeliveryType.toString()) {
                asyncDefaultMenu = async {
                    restaurantRepository.getMenu(DeliveryType.valueOf(deliveryType))
                }
                asyncDefaultMenu2 = async {
                    restaurantRepository.getMenu()
                }
            } else {
                asyncDefaultMenu2 = async {
                    restaurantRepository.getMenu()
                }
                asyncDefaultMenu = asyncDefaultMenu2
            }

            val asyncOffer = async {
                restaurantRepository.getOffers()
            }

            // Resolves to false without asking the repository when the default menu is shown or no
            // user is logged in.
            val asyncFav =
                async { if (showDefaultMenu || !sessionRepository.isLoggedIn) false else restaurantRepository.isProductFavourite(productId) }

            // getCompleted below may only be called on a finished Deferred, so every result is
            // awaited first; awaiting the shared Deferred twice is harmless.
            awaitAll(asyncDefaultMenu, asyncOffer, asyncFav, asyncDefaultMenu2)

            val menuResponse = asyncDefaultMenu.getCompleted()
            val defaultMenuResponse = asyncDefaultMenu2.getCompleted()
            val offerResponse = asyncOffer.getCompleted()
            val isProductFav = asyncFav.getCompleted()

            // If any of the three responses lacks data, no product is set, and the fallback
            // navigation below runs.
            if (menuResponse.data != null && offerResponse.data != null && defaultMenuResponse.data != null) {
                menuResponse.data.menu.findProduct(productId)?.copy()?.let { product ->

                    compoundAnalyticsTracker.viewProduct(product)

                    // Complex products need their configuration fetched separately
                    if (showDefaultMenu || product.productType != ProductObject.PRODUCT_COMPLEX || (deliveryType != this@ProductDetailsViewModel.getCurrentDeliveryType()
                            .toString()
                                && deliveryType != null)
                    ) {

                        currentProductConfig = product.productConfig
                        defaultProductConfig = product.productConfig
                    } else {
                        val response = safeExecute { restaurantRepository.getProductConfig(product) }
                        val productConfig = response.data

                        if (productConfig != null) {
                            currentProductConfig = productConfig.options
                            defaultProductConfig = productConfig.options
                        } else {
                            errorEvent.postValue(response.errorMessageWithCode)
                        }
                    }

                    // The product is stored before fillSetParts and the condiment lookup; the null
                    // check after loading also relies on it being set.
                    this@ProductDetailsViewModel.product = product
                    productData.value = product

                    fillSetParts(currentProductConfig)

                    this@ProductDetailsViewModel.product?.let {
                        // Condiments come from the product's own menu, sorted with the highest
                        // priority first. A missing category id or category gives an empty list.
                        ingridients.value = if (it.checkboxCondimentsCategoryId != null) {
                            menuResponse.data.menu.getIngridientsCategoryById(it.checkboxCondimentsCategoryId)?.products?.values?.sortedByDescending { condiment -> condiment.priority }
                                ?.map { condiment -> CheckboxCondiment(condiment, 0) }
                                ?: emptyList()
                        } else {
                            emptyList()
                        }

                        // This is the base price without condiments; updateIngridient recomputes
                        // the total from it.
                        price.value = it.price
                    }

                    offerResponse.data.getAllergensLink()?.let {
                        allergensUrl.value = it
                    }

                    // The cross-sales section uses the extras category of the second menu whose id
                    // equals the offer's like category id; if none matches, crossSalesProducts
                    // keeps its previous value.
                    offerResponse.data.getLikeCategoryId()?.let { likeCategoryId ->
                        defaultMenuResponse.data.menu.extrasCategories?.find {
                            it.id == likeCategoryId
                        }?.let {
                            generateCategoryScreenItem(it)?.let {
                                crossSalesProducts.value = it
                            }
                        }
                    }

                    this@ProductDetailsViewModel.favourite.value = isProductFav
                }
            }

            // Loading is cleared before any fallback navigation.
            isLoading.value = false

            // Fallback: the ids are tried as sub-category ids first, then as category ids, in the
            // menu where the product was sought. For example, subCategoryId [5] with no
            // sub-category 5 but a category 5 opens that category. If the menu failed to load, or
            // neither id type matches, the main screen opens.
            if (product == null) {
                cantFindProductInMenu.postValue(androidResources.getString(R.string.product_unavailable))
                if (subCategoryId.isNotEmpty()) {
                    menuResponse.data?.menu?.getSubCategoryByIds(subCategoryId)?.let {
                        openSubCategory(it)
                    } ?: menuResponse.data?.menu?.getCategoryByIds(subCategoryId)?.let {
                        openCategory(it)
                    } ?: justOpenMainActivity()
                } else {
                    justOpenMainActivity()
                }
            }
        }
    }

    /**
     * BackAction first closes the details screen so the list takes its place.
     */
    fun openSubCategory(subCategory: SubCategory) {
        customNavigator.execute(BackAction())

        customNavigator.execute(
            ProductListAction(
                subCategoryId = subCategory.id,
                showDefaultMenu = showDefaultMenu,
                fromMenu = fromMenu
            )
        )
    }

    /**
     * From the menu, a category without block sub-categories opens its product list, and one with
     * any block sub-category opens the sub-category list. Outside the menu, the promo list opens
     * whatever the category is.
     */
    fun openCategory(category: Category) {
        if (fromMenu) {
            if (category.subCategories.none { it.isBlock }) {
                customNavigator.execute(BackAction())
                customNavigator.execute(
                    ProductListAction(
                        categoryId = category.id,
                        showDefaultMenu = showDefaultMenu,
                        fromMenu = fromMenu
                    )
                )
            } else {
                customNavigator.execute(BackAction())

                customNavigator.execute(
                    SubCategoryListAction(
                        categoryId = category.id,
                        showDefaultMenu = showDefaultMenu,
                        fromMenu = fromMenu
                    )
                )
            }
        } else {
            customNavigator.execute(BackAction())

            customNavigator.execute(
                PromoListAction(showDefaultMenu)
            )
        }
    }

    fun justOpenMainActivity() {
        customNavigator.execute(BackAction())
        if (fromMenu) {
            customNavigator.execute(MainActivityMenuAction())
        } else {
            customNavigator.execute(MainActivityCouponListAction())
        }
    }

    /**
     * Within the chosen option, the picked item becomes the default and every other item loses
     * that flag. For example, items A (default) and B: picking B gives A false and B true. The
     * option is matched by both optionId and optionNum, so repeated options with the same id stay
     * separate.
     */
    fun putSetProductConfig(productOption: BoxConfigScreenItems, item: OptionProductItem) {
        val updatedAvailableItemsList = productOption.productOptionOptions.availableItems.map {
            if (it.productId == item.productId) {
                it.copy(isDefault = true)
            } else {
                it.copy(isDefault = false)
            }
        }

        val updatedProductConfigOption =
            productOption.productOptionOptions.copy(availableItems = updatedAvailableItemsList)

        val newProductOptionList = currentProductConfig.map {
            if (it.optionId == productOption.productOptionOptions.optionId && it.optionNum == productOption.productOptionOptions.optionNum) {
                updatedProductConfigOption
            } else {
                it
            }
        }

        // Local state is not touched before the server answers, so a failed request leaves the
        // previous selection and price in place.
        viewModelScope.launch {
            isLoading.value = true
            val request =
                PutProductConfigRequest(
                    currentProduct = product?.copy(
                        productConfig = newProductOptionList
                    ) ?: throw RuntimeException(
                        "no product in view model"
                    ), choosenModification = ChoosenModification()
                )

            val response = safeExecute { restaurantRepository.putProductConfig(request) }

            val data = response.data
            if (data != null) {
                // The server's product, including its recalculated price, replaces the local one.
                // defaultProductConfig stays as loaded.
                product = data.currentProduct
                currentProductConfig = data.currentProduct.productConfig
                fillSetParts(data.currentProduct.productConfig)
                productData.value = product
                price.value = data.currentProduct.price
            } else {
                errorEvent.postValue(response.errorMessageWithCode)
            }

            isLoading.value = false
        }
    }


    /**
     * Only options with more than one available item become choosable set parts. The display price
     * is the default item's price in the first default option with the same optionId (optionNum is
     * ignored), or zero. For example, if option 7 had a default item at 3.50, it shows 3.50 even
     * after another item is picked.
     */
    fun fillSetParts(productConfig: List<ProductOptionOptions>) {
        val setParts =
            productConfig.filter { it.availableItems.size > 1 }.map { filteredProductOption ->
                BoxConfigScreenItems(
                    productOptionOptions = filteredProductOption,
                    displayPrice = defaultProductConfig.firstOrNull { op -> op.optionId == filteredProductOption.optionId }
                        ?.availableItems?.firstOrNull() { op -> op.isDefault }?.price
                        ?: BigDecimal.ZERO
                )
            }

        this.setParts.value = setParts
    }

    /**
     * The product map's keys become the screen item ids; a null category gives null.
     */
    fun generateCategoryScreenItem(category: Category?): CategoriesScreenItem? {
        if (category != null) {
            return CategoriesScreenItem(
                category,
                category.products.map {
                    ProductScreenItem(
                        id = it.key,
                        price = it.value.price,
                        name = it.value.name,
                        img = it.value.img,
                        showLogo = false
                    )
                })
        }
        return null
    }

    /**
     * Sends the product with currentProductConfig and the whole condiment list, including items at
     * quantity 0. If there is no product, nothing is sent and only the loading flag toggles. On
     * success, a popup event is posted and the screen closes.
     */
    fun addToCart() {
        viewModelScope.launch {
            isLoading.value = true

            product?.copy(
                productConfig = currentProductConfig
            )?.let {
                val orderEvaluateResponse = safeExecute {
                    restaurantRepository.addToBasket(
                        it,
                        condiments = this@ProductDetailsViewModel.ingridients.value ?: emptyList(),
                        sourceForAnalytics = AddToBasketSource.valueOf(
                            sourceForAnalytics
                        )
                    )
                }

                if (orderEvaluateResponse.data != null) {
                    // The popup text is the resource string followed by a space and the product
                    // name.
                    addedToCardEvent.value =
                        androidResources.getString(R.string.product_added_popup) + " ${product?.name}"
                    goBack()
                } else {
                    errorEvent.postValue(orderEvaluateResponse.errorMessageWithCode)
                }
            }

            isLoading.value = false
        }
    }

    fun goBack() {
        customNavigator.execute(BackAction())
    }

    fun addIngridient(item: CheckboxCondiment) {
        updateIngridient(
            item.copy(
                quantity = item.quantity + 1
            )
        )
    }

    fun deleteIngridient(item: CheckboxCondiment) {
        updateIngridient(
            item.copy(
                quantity = item.quantity - 1
            )
        )
    }

    /**
     * The item with the same product id is replaced. The price is then rebuilt as base price plus
     * the sum of condiment price times quantity. For example, a base of 20 and one condiment at
     * 2.50 with quantity 2 gives 25. With no product data, the price is zero.
     */
    private fun updateIngridient(newItem: CheckboxCondiment) {
        ingridients.value = ingridients.value?.map {
            if (it.product.id == newItem.product.id) {
                newItem
            } else {
                it
            }
        } ?: emptyList()

        price.value = productData.value?.price?.let {
            var result = it

            ingridients.value?.forEach { ingridient ->
                result += (ingridient.product.price!! * ingridient.quantity.toBigDecimal())
            }

            result
        } ?: BigDecimal.ZERO
    }


    /**
     * Every option with at least one item must have isDefault true, and a missing flag counts as
     * false. An empty configuration therefore returns true.
     */
    fun areAllOptionsSelected(): Boolean =
        this.currentProductConfig.filter { it.availableItems.size > 0 }
            .all { it.isDefault ?: false }

    /**
     * After a successful call, the favourite state is read back from the repository instead of
     * being taken from isFav. With no product loaded, a generic error is posted and both flags are
     * reset.
     */
    fun setProductFavourite(isFav: Boolean) {
        if (!isFavInProgress) {
            viewModelScope.launch {
                isFavInProgress = true
                isLoading.value = true

                this@ProductDetailsViewModel.product?.let {
                    val response =
                        safeExecute { restaurantRepository.setFavourite(it, isFav) }

                    if (response.data == null) {
                        errorEvent.postValue(response.errorMessageWithCode)
                    } else {
                        favourite.value = restaurantRepository.isProductFavourite(it.id)
                    }

                    isLoading.value = false
                    isFavInProgress = false
                } ?: errorEvent.postValue(
                    ErrorMessageWithCode(
                        androidResources.getString(R.string.msg_error_unknown),
                        null
                    )
                ).also {
                    isLoading.value = false
                    isFavInProgress = false
                }

            }
        }
    }

    fun isLoggedIn() = sessionRepository.isLoggedIn
    /**
     * Also used by fetchProduct to decide whether a complex product's configuration must be
     * fetched.
     */
    fun getCurrentDeliveryType(): DeliveryType {
        return restaurantRepository.currentDeliveryType
    }
}
