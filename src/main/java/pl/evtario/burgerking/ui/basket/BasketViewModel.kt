/*
 * Turns each BasketData received from the restaurant repository's basket channel into a flat list
 * of screen rows and publishes it, together with totals, product count and minimum order value,
 * through basketScreenItems. The rows are positions, upsells, ingredients, set items, separators,
 * a promo code row and a delivery fee row. User actions call repository methods inside safeExecute
 * and report failures through errorEvent. onOrderClicked reads the last published
 * basketScreenItems value to choose between a minimum order error, the order flow and login. The
 * channel is consumed from init for the ViewModel's lifetime and cancelled in onCleared.
 */
package pl.evtario.burgerking.ui.basket

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hadilq.liveevent.LiveEvent
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import java.math.BigDecimal
import pl.evtario.burgerking.R
import pl.evtario.burgerking.analytics.AddToBasketSource
import pl.evtario.burgerking.analytics.CompoundAnalyticsTracker
import pl.evtario.burgerking.api.ErrorMessageWithCode
import pl.evtario.burgerking.api.UpsellRuleEvaluate
import pl.evtario.burgerking.api.safeExecute
import pl.evtario.burgerking.navigation.CustomNavigator
import pl.evtario.burgerking.navigation.LoginActivityAction
import pl.evtario.burgerking.navigation.OrderStep1Action
import pl.evtario.burgerking.repository.BasketData
import pl.evtario.burgerking.repository.RestaurantRepository
import pl.evtario.burgerking.repository.SessionRepository
import pl.evtario.util.AndroidResources
import pl.evtario.util.SingleLiveEvent
import pl.evtario.util.formatPriceWithCurrencyTotalWhenCan

class BasketViewModel(
    private val customNavigator: CustomNavigator,
    val restaurantRepository: RestaurantRepository,
    private val sessionRepository: SessionRepository,
    val androidResources: AndroidResources,
    private val compoundAnalyticsTracker: CompoundAnalyticsTracker,
) : ViewModel() {

    /**
     * Holds the latest rendered basket; until the first channel emission its value is null, so
     * onOrderClicked does nothing.
     */
    val basketScreenItems = MutableLiveData<BasketScreenData>()
    /**
     * Written with postValue from every failing repository call, carrying the safeExecute error.
     */
    val errorEvent = LiveEvent<ErrorMessageWithCode>()
    val addedToCard = LiveEvent<String>()
    val minimalOrderValueError = SingleLiveEvent<String>()

    /**
     * The same channel reference is consumed in init and cancelled in onCleared.
     */
    private val channel: ReceiveChannel<BasketData> = restaurantRepository.basketChannel
    init {
        viewModelScope.launch {
            // States are handled one at a time, and each one rebuilds the whole row list from
            // scratch; a suspending upsell evaluation delays the next state.
            channel.consumeEach { state ->
                val result = mutableListOf<BasketScreenItem>()
                var deliveryPrice: BigDecimal? = null
                // Both menu values are refreshed only while iterating positions, so an empty
                // basket keeps a null delivery price and a zero minimum.
                var minOrderValue: BigDecimal = BigDecimal.ZERO
                state.basket.basketLines
                    .filter {
                        // Keeps only top-level lines: child lines are attached below their parent
                        // through parentUuid, and delivery fee lines are left out of the rows.
                        it.parentUuid == null && !it.product.isFeeDelivery
                    }
                    .reversed()
                    .forEach { basketPosition ->
                        result.add(BasketPositionItem(basketPosition))

                        // The menu is read for every position, so when several positions exist,
                        // the values seen on the last iteration are the ones used.
                        restaurantRepository.getMenu().data?.run {
                            minOrderValue = this.minOrderValue
                            this.deliveryConditions?.firstOrNull()?.deliveryFee?.let { fee ->
                                deliveryPrice = fee
                            }

                        }
                        // Looks up an upsell category for this product given the whole basket,
                        // then asks the repository to evaluate its rules keyed by the category id
                        // as a string.
                        restaurantRepository.getMenu().data?.menu?.getUpsellForProduct(
                            basketPosition.product.id,
                            state.basket.basketLines
                        )?.let { upsellCategory ->
                            val map = mapOf(
                                upsellCategory.id.toString() to UpsellRuleEvaluate(
                                    true,
                                    upsellCategory.upsellRules
                                )
                            )

                            val upsellCategoryValidateResult = safeExecute {
                                restaurantRepository.evaluateUpsell(
                                    map
                                )
                            }


                            // A null result means the call failed, and its error is posted instead
                            // of adding rows.
                            upsellCategoryValidateResult.data?.run {
                                this.upsellRules.filter {
                                    it.value.valid
                                }.filter {
                                    // Response keys are string ids, so this keeps only valid
                                    // entries for the category being processed; each such entry
                                    // adds a separator and the category's first product.
                                    it.key.toInt() == upsellCategory.id
                                }.values.forEach {
                                    // Row ids are hashes of the position uuid plus a fixed suffix,
                                    // which keeps them stable across rebuilds of the same basket.
                                    val uuid = basketPosition.uuid.toString()
                                    result.add(
                                        BasketProductSeparator(
                                            (uuid + "BasketUpsellSeparator").hashCode()
                                        )
                                    )
                                    result.add(
                                        BasketUpsellItem(
                                            upsellCategory.products.values.first()
                                        )
                                    )

                                }
                            } ?: run {
                                errorEvent.postValue(upsellCategoryValidateResult.errorMessageWithCode)
                            }
                        }
                        // Ingredients are basket lines whose parentUuid equals this position's
                        // uuid as a string.
                        val ingredients = state.basket.basketLines.filter { basketLine ->
                            basketPosition.uuid.toString() == basketLine.parentUuid
                        }
                        if (ingredients.isNotEmpty()) {
                            // The spacing row is added only when at least one ingredient follows.
                            result.add(BasketSpaceSeparator(1))
                        }
                        result.addAll(
                            ingredients.map {
                                BasketIngredientItem(it)
                            })

                        // Only configs offering more than one choice count. For example, a config
                        // with three items of which one is default yields one set row, while a
                        // config with a single item yields none.
                        basketPosition.product.productConfig.filter {
                            it.availableItems.size > 1
                        }.flatMap { it.availableItems }.filter {
                            it.isDefault
                        }.also {
                            if (it.isNotEmpty()) {
                                result.add(BasketSetSeparator((basketPosition.uuid.toString() + "BasketSetSeparator").hashCode()))
                                it.forEachIndexed { index, productConfigItem ->
                                    result.add(
                                        BasketSetItem(
                                            (basketPosition.uuid.toString() + index).hashCode(),
                                            productConfigItem
                                        )
                                    )
                                }
                            }
                        }


                        // Every position ends with this separator, which keeps positions visually
                        // apart.
                        result.add(BasketProductSeparator((basketPosition.uuid.toString() + "BasketProductSeparator").hashCode()))
                    }
                if (result.size > 0) {
                    // Drops the separator after the last position so the list does not end with
                    // one; an empty list is left untouched.
                    result.removeAt(result.size - 1)
                }
                // The promo code row is always present, even for an empty basket; both fields are
                // null when there is no discount.
                result.add(BasketPromoCodeItem(state.basket.firstPromoCodeDiscount?.promoCode, state.basket.firstPromoCodeDiscount?.status))
                // The fee row shows the fee and the total without it, e.g. a total of 50 and a fee
                // of 5 gives 45.
                deliveryPrice?.let { deliveryPrice ->
                    result.add(
                        BasketFeeDeliveryItem(
                            deliveryPrice,
                            state.totalAmount.subtract(deliveryPrice)
                        )
                    )
                }

                // The second value is gross minus amount, e.g. 60 − 50 = 10. productCount sums the
                // quantities of top-level non-fee lines, so lines with quantities 2 and 1 give 3.
                basketScreenItems.value =
                    BasketScreenData(
                        state.totalAmount,
                        state.totalGross.subtract(state.totalAmount),
                        productCount = state.basket.basketLines.filter { it.parentUuid == null && !it.product.isFeeDelivery }
                            .sumOf { it.quantity },
                        result,
                        minOrderValue = minOrderValue
                    )
            }
        }

    }

    /**
     * Removes the ingredient line by setting its quantity to zero; the rows change only when a new
     * basket state arrives on the channel.
     */
    fun removeIngridient(item: BasketIngredientItem) {
        viewModelScope.launch {
            val response = safeExecute {
                restaurantRepository.setBasketQuantity(item.basketPosition, 0)
            }
            response.data ?: run {
                errorEvent.postValue(response.errorMessageWithCode)
            }
        }
    }

    /**
     * Removes a whole position the same way, through a zero quantity.
     */
    fun removePosition(item: BasketPositionItem) {
        viewModelScope.launch {
            val response = safeExecute {
                restaurantRepository.setBasketQuantity(item.basketPosition, 0)
            }
            response.data ?: run {
                errorEvent.postValue(response.errorMessageWithCode)
            }
        }
    }

    /**
     * Adds the upsell product with UPSELL as the analytics source.
     */
    fun addUpsellToBasket(item: BasketUpsellItem) {
        viewModelScope.launch {
            val response = safeExecute {
                restaurantRepository.addToBasket(item.productObject, sourceForAnalytics = AddToBasketSource.UPSELL)
            }
            response.data ?: run {
                errorEvent.postValue(response.errorMessageWithCode)
            }
        }
    }

    fun quantityChanged(item: BasketPositionItem, quantity: Int) {
        // Zero or negative quantities are ignored here; removal goes through removePosition.
        if(quantity <= 0) {
            return
        }
        viewModelScope.launch {
            // The current quantity is read before the update so it can be compared with the new
            // value, e.g. 2 → 3 counts as an increase and 3 → 2 does not.
            val isIncrease = restaurantRepository.getPositionQuantity(item.basketPosition) < quantity
            val response = safeExecute {
                restaurantRepository.setBasketQuantity(
                    item.basketPosition,
                    quantity
                )
            }
            response.data?.let {
                if(isIncrease) {
                    // The popup text is shown only for increases, and only after the repository
                    // call returns data.
                    addedToCard.value = androidResources.getString(R.string.product_added_popup) + " " + item.basketPosition.product.name
                }
            } ?: run {
                errorEvent.postValue(response.errorMessageWithCode)
            }
        }
    }

    /**
     * A rejected code is reported only through errorEvent.
     */
    fun addPromoCode(code: String) {
        viewModelScope.launch {
            val response = safeExecute {
                restaurantRepository.applyPromoCode(code)
            }
            response.data ?: run {
                errorEvent.postValue(response.errorMessageWithCode)
            }
        }
    }

    fun onOrderClicked() {
        basketScreenItems.value?.let {
            // The minimum order check runs before the login check, e.g. a minimum of 30 against a
            // price of 25 shows the error with the formatted minimum and navigates nowhere.
            if(it.minOrderValue > it.price){
                minimalOrderValueError.value = androidResources.getString(R.string.basket_place_order_min_order) + " " + it.minOrderValue.formatPriceWithCurrencyTotalWhenCan()
            } else if (sessionRepository.isLoggedIn) {
                customNavigator.execute(OrderStep1Action())
            } else {
                // The login redirect is tracked with the current basket value before navigation.
                compoundAnalyticsTracker.goToLoginFromBasket(restaurantRepository.basketValue)
                customNavigator.execute(LoginActivityAction())
            }
        }

    }

    fun logCurrentScreen() {
        compoundAnalyticsTracker.viewCart()
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling the channel ends the consumeEach loop started in init.
        channel.cancel()
    }
}
