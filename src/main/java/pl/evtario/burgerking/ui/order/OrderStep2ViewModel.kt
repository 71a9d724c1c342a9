/*
 * Drives the second order step: it offers the payment types available for the current order,
 * stores the user's choices in RestaurantRepository, checks them, submits the order and routes the
 * result. Payment type and declared cash live in the repository, so each change re-runs updateData
 * to rebuild orderData. makeOrder first requires a phone number on the profile, then either hands
 * an ONLINE order to the view through startPayU or goes straight to step 3. For online payments
 * the view must later call paymentSuccess or paymentFailed, which rely on the order number and
 * uuid that makeOrder stored.
 */
package pl.evtario.burgerking.ui.order

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hadilq.liveevent.LiveEvent
import java.math.BigDecimal
import kotlinx.coroutines.launch
import pl.evtario.burgerking.Const
import pl.evtario.burgerking.R
import pl.evtario.burgerking.analytics.CompoundAnalyticsTracker
import pl.evtario.burgerking.api.DeliveryType
import pl.evtario.burgerking.api.ErrorMessageWithCode
import pl.evtario.burgerking.api.OrderBasketSubmitResponse
import pl.evtario.burgerking.api.PaymentMethodApi
import pl.evtario.burgerking.api.PaymentTypeApi
import pl.evtario.burgerking.api.PayuPaymentResponse
import pl.evtario.burgerking.api.SafeResponse
import pl.evtario.burgerking.api.safeExecute
import pl.evtario.burgerking.navigation.BackAction
import pl.evtario.burgerking.navigation.ChangePhoneNumberAction
import pl.evtario.burgerking.navigation.CustomNavigator
import pl.evtario.burgerking.navigation.OrderStep3Action
import pl.evtario.burgerking.repository.RestaurantRepository
import pl.evtario.burgerking.repository.UserAutorizationRepository
import pl.evtario.burgerking.ui.basket.TAKEOUT_OPTION
import pl.evtario.util.AndroidResources

class OrderStep2ViewModel(
  val customNavigator: CustomNavigator,
  val restaurantRepository: RestaurantRepository,
  val compoundAnalyticsTracker: CompoundAnalyticsTracker,
  val autorizationRepository: UserAutorizationRepository,
  private val resources: AndroidResources) : ViewModel() {


  /**
   * Filled by getMerchantPosId; a failed fetch goes to errorEvent instead.
   */
  val merchantPosId = MutableLiveData<String>()

  /**
   * LiveEvent is used for one-shot signals, while the MutableLiveData fields hold screen state.
   */
  val errorEvent = LiveEvent<ErrorMessageWithCode>()
  val startPayU = LiveEvent<OrderBasketSubmitResponse>()
  val orderData = MutableLiveData<OrderStep2ScreenData>()
  val loading = MutableLiveData<Boolean>(false)


  /**
   * Read once when the ViewModel is built, so later changes to the repository's delivery type are
   * not seen here.
   */
  val currentDeliveryType = restaurantRepository.currentDeliveryType

  init {
    updateData()
    getMerchantPosId()
  }

  private fun updateData() {
    // For example, TAKEOUT with DRIVE_THRU or ON_PARKING removes cash and card-on-delivery even
    // when the constant flag is false, while DELIVERY keeps them.
    val removeCashAndCard = (currentDeliveryType == DeliveryType.TAKEOUT && Const.ONLY_ONLINE_PAYMENT_IN_DELIVERY) ||
      (currentDeliveryType == DeliveryType.TAKEOUT && (restaurantRepository.takeoutOption == TAKEOUT_OPTION.DRIVE_THRU || restaurantRepository.takeoutOption == TAKEOUT_OPTION.ON_PARKING))
    viewModelScope.launch {
      loading.value = true
      val data = restaurantRepository.getMenu().data
      if (data != null) {
        val list = data.availablePaymentTypes.filter {
          if (it == PaymentTypeApi.CASH || it == PaymentTypeApi.CARD_DEL) {
            !removeCashAndCard
          } else
            true
        }
        // A stored type that is no longer offered is cleared, so validate reports
        // PAYMENT_TYPE_NOT_SELECTED instead of submitting it.
        if (restaurantRepository.paymentType != null && !list.contains(restaurantRepository.paymentType)) {
          restaurantRepository.paymentType = null
        }
        orderData.value = OrderStep2ScreenData(
          restaurantRepository.paymentType, restaurantRepository.cashDeclared, list
        )
      }
      // Reset even when the menu has no data, in which case orderData stays as it was and no error
      // is posted.
      loading.value = false
    }
  }

  // Own JVM name so it does not clash with the getter of merchantPosId
  @JvmName("getMerchantPosId_2")
  fun getMerchantPosId() {
    viewModelScope.launch {
      // safeExecute wraps the call, so a failure arrives as null data plus an error message and
      // not as an exception.
      val r = safeExecute { restaurantRepository.getMerchantPosId() }
      val data = r.data
      if (data != null) {
        merchantPosId.value = data.merchantPosId
      } else {
        errorEvent.postValue(r.errorMessageWithCode)
      }
    }
  }

  fun setCashDeclared(value: BigDecimal) {
    restaurantRepository.cashDeclared = value
    // Rebuilds the screen data, which fetches the menu again.
    updateData()
  }

  fun setPaymentType(value: PaymentTypeApi) {
    restaurantRepository.paymentType = value
    updateData()
  }

  /**
   * Set by makeOrder for ONLINE orders and read by paymentSuccess once PayU finishes.
   */
  var currentOrderNo: String? = null
  var currentOrderUuio: String? = null
  private var payUPamentMethodChoosen: Boolean = false
  fun setPayUPaymentMethodChoosen(choosen: Boolean) {
    payUPamentMethodChoosen = choosen
  }

  /**
   * Returns null when the order may be submitted; ONLINE also needs a PayU method picked through
   * setPayUPaymentMethodChoosen.
   */
  fun validate(): OrderStep2ValidateError? {
    if (restaurantRepository.paymentType == null ||
      (restaurantRepository.paymentType == PaymentTypeApi.ONLINE && !payUPamentMethodChoosen)
    )
      return OrderStep2ValidateError.PAYMENT_TYPE_NOT_SELECTED

    return null

  }

  fun makeOrder() {

    viewModelScope.launch {
      loading.postValue(true)
      //sprawdz czy uzytkownik ma podany numer telefonu
      val r = safeExecute { autorizationRepository.getUserData() }
      val userData = r.data
      if (userData == null) {
        errorEvent.postValue(r.errorMessageWithCode)
        loading.postValue(false)
        return@launch
      }
      // Without a phone number the user is sent to change it and nothing is submitted.
      if (userData.profile.phoneNo.isNullOrEmpty()) {
        loading.postValue(false)
        customNavigator.execute(ChangePhoneNumberAction())
        return@launch
      }



      val resultSend = safeExecute { restaurantRepository.makeOrder(userData) }
      val data = resultSend.data


      if (data == null) {

        // The server's message replaces the default text of paymentFailed, which also clears
        // loading.
        paymentFailed(resultSend.errorMessageWithCode.message!!)

      } else {

        compoundAnalyticsTracker.ecommercePurchase(restaurantRepository.basketValue, data.uuid,
          restaurantRepository.currentDeliveryType )

        // For ONLINE, loading stays true until the view reports paymentSuccess or paymentFailed.
        if (restaurantRepository.paymentType == PaymentTypeApi.ONLINE) {
          currentOrderNo = data.orderNo
          currentOrderUuio = data.uuid
          startPayU.postValue(data)
        } else {
          customNavigator.execute(
            OrderStep3Action(
              restaurantRepository.currentRestaurant ?: throw RuntimeException("no current restaurant"),
              data.orderNo, restaurantRepository.takeoutOption == TAKEOUT_OPTION.ON_PARKING, data.uuid
            )
          )
          // The basket is cleared only after the order was accepted and step 3 was opened.
          restaurantRepository.clearBasket()
          loading.postValue(false)
        }


      }

    }
  }

  fun backClicked() {
    customNavigator.execute(BackAction())
  }

  /**
   * Suspends, so it must be called from a coroutine; failures come back inside SafeResponse.
   */
  suspend fun createPayment(uuid: String, paymentMethodApi: PaymentMethodApi)
          : SafeResponse<PayuPaymentResponse> {
    return safeExecute { restaurantRepository.createPayment(uuid, paymentMethodApi) }
  }

  fun paymentFailed(message: String = resources.getString(R.string.error_payment)) {
    errorEvent.postValue(ErrorMessageWithCode(message, null))
    loading.postValue(false)
  }

  fun paymentSuccess() {
    viewModelScope.launch {
      // Falls back to empty strings if makeOrder has not stored an order number or uuid.
      customNavigator.execute(
        OrderStep3Action(
          restaurantRepository.currentRestaurant ?: throw RuntimeException("no current restaurant"),
          currentOrderNo ?: "", restaurantRepository.takeoutOption == TAKEOUT_OPTION.ON_PARKING,
          currentOrderUuio ?: ""
        )
      )
      restaurantRepository.clearBasket()
      loading.postValue(false)
    }
  }
}
