/*
 * Holds the state and actions of the first checkout step. The screen snapshot in orderData is
 * rebuilt from the address and restaurant repositories after each edit, so the view only observes
 * it. The delivery time is kept in the repository as an "H:MM" string and read back as an
 * hour/minute pair. Delivery-time checks use constraints computed once at construction from the
 * restaurant's first opening-hours entry and its meal preparation time. Other checks cover the
 * invoice tax id and the parking car number, and navigation goes through CustomNavigator.
 */
package pl.evtario.burgerking.ui.order

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import pl.evtario.burgerking.Const
import pl.evtario.burgerking.navigation.BackAction
import pl.evtario.burgerking.navigation.CustomNavigator
import pl.evtario.burgerking.navigation.DeliveryMethodAction
import pl.evtario.burgerking.navigation.OrderStep2Action
import pl.evtario.burgerking.repository.AddressRepository
import pl.evtario.burgerking.repository.RestaurantRepository
import pl.evtario.burgerking.ui.basket.TAKEOUT_OPTION
import pl.utkala.polishidentifiersutils.NipValidator
import java.util.Calendar

class OrderStep1ViewModel(private val customNavigator: CustomNavigator,
                          private val restaurantRepository: RestaurantRepository,
                          private val addressRepository: AddressRepository) :
  ViewModel() {

  /**
   * Republished as a whole by updateData; every setter below ends with that call so observers see
   * the change.
   */
  val orderData = MutableLiveData<OrderStep1ScreenData>()

  /**
   * Set once in init and not recalculated, so a later change of current restaurant is not
   * reflected in time validation.
   */
  private var deliveryTimeConstraints: DeliveryTimeConstraints

  private fun calculateDeliveryTimeConstraints(): DeliveryTimeConstraints {
    // With no current restaurant the view model cannot be built, because init calls this.
    val restaurant = restaurantRepository.currentRestaurant ?: throw IllegalStateException()
    // Opening and closing times come from the first openHours entry only; a missing entry gives 0
    // epoch millis.
    val openFromDate = restaurant.openHours.firstOrNull()?.openFrom?.atZone(ZoneId.systemDefault())
      ?.toInstant()?.toEpochMilli()
          ?: 0L
    val openToDate = restaurant.openHours.firstOrNull()?.openTo?.atZone(ZoneId.systemDefault())
      ?.toInstant()?.toEpochMilli()
          ?: 0L
    val minTimeOffset = restaurant.prepareMealTime
    return DeliveryTimeConstraints(
      openFromDate,
      openToDate,
      minTimeOffset)
  }

  /**
   * Returns null when no restaurant is selected, letting callers tell "unknown" from false.
   */
  fun isBeforeOpenHour(): Boolean? {
    return restaurantRepository.currentRestaurant?.let { restaurant ->
      val now = LocalDateTime.now()
      restaurant.isBeforeOpenHour(now)
    }
  }

  init {
    // updateData runs before the constraints are assigned; it only reads deliveryTime, which does
    // not touch them.
    updateData()
    deliveryTimeConstraints = calculateDeliveryTimeConstraints()
  }

  fun updateData() {
    orderData.value = OrderStep1ScreenData(
      addressRepository.currentAddress,
      restaurantRepository.currentRestaurant,
      restaurantRepository.currentDeliveryType,
      Const.SHOW_INVOICE_ON_CHECKOUT,
      restaurantRepository.invoice,
      restaurantRepository.invoiceData,
      deliveryTime,
      restaurantRepository.deliveryNotes
    )
  }

  fun getCurrentDeliveryType() = restaurantRepository.currentDeliveryType

  fun changeAddressClicked() {
    // Clears the basket, then leaves this screen and opens delivery method selection, so the new
    // address starts with an empty basket.
    viewModelScope.launch {
      restaurantRepository.clearBasket()
      customNavigator.execute(BackAction())
      customNavigator.execute(DeliveryMethodAction())
    }
  }

  fun wantInvoiceClicked() {
    restaurantRepository.invoice = !restaurantRepository.invoice
    updateData()
  }

  fun setInvoiceCompany(company: String) {
    restaurantRepository.invoiceData.companyName = company
    updateData()
  }

  fun setTaxId(taxId: String) {
    restaurantRepository.invoiceData.taxid = taxId
    updateData()
  }

  fun setCompanyStreet(street: String) {
    restaurantRepository.invoiceData.addressStreet = street
    updateData()
  }

  fun setCompanyPostalCode(postalCode: String) {
    restaurantRepository.invoiceData.addressPostalcode = postalCode
    updateData()
  }

  fun setCompanyCity(city: String) {
    restaurantRepository.invoiceData.addressCity = city
    updateData()
  }

  fun setDeliveryNotes(notes: String) {
    restaurantRepository.deliveryNotes = notes
    updateData()
  }

  /**
   * Plain pass-through to the repository; setting it does not republish orderData.
   */
  var parkingTakeoutCarNo: String?
    get() = restaurantRepository.parkingTakeoutCarNo
    set(value) {
      restaurantRepository.parkingTakeoutCarNo = value
    }

  /**
   * Anchors the picked time to the opening date, e.g. open 10:00, close 02:00, offset 15 gives max
   * next day 02:15; picking 00:30 moves it to the next day and passes.
   */
  fun validateDeliveryTime(newHour: Int, newMinutes: Int): OrderStep1ValidateError? {
    val deliveryMin = deliveryTimeMin
    val deliveryMax = deliveryTimeMax
    var selectedDeliveryTime = LocalDateTime
      .ofInstant(Instant.ofEpochMilli(deliveryTimeConstraints.minDate), ZoneId.systemDefault())
      .withHour(newHour)
      .withMinute(newMinutes)
    // A time after midnight belongs to the next day when closing falls after midnight.
    if (selectedDeliveryTime < deliveryMin && selectedDeliveryTime.plusDays(1) <= deliveryMax) {
      selectedDeliveryTime = selectedDeliveryTime.plusDays(1)
    }
    when {
      // Checked first: when now plus the offset is already past closing plus the offset, no time
      // can pass.
      deliveryMin > deliveryMax -> {
        return OrderStep1ValidateError.RESTAURANT_CLOSED
      }
      selectedDeliveryTime < deliveryMin -> {
        return OrderStep1ValidateError.TOO_EARLY
      }
      selectedDeliveryTime > deliveryMax -> {
        return OrderStep1ValidateError.TOO_LATE
      }
      else -> {
        return null
      }
    }
  }

  /**
   * The tax id is checked only when an invoice is requested.
   */
  fun validate(): OrderStep1ValidateError? {
    when {
      restaurantRepository.invoice
        && !NipValidator(restaurantRepository.invoiceData.taxid).isValid -> {
        return OrderStep1ValidateError.NIP_NOT_VALID
      }
      // The elvis binds before the comparison, so a null car number counts as length 0 and fails
      // on parking takeout.
      parkingTakeoutCarNo?.length ?: 0 < 3
        && restaurantRepository.takeoutOption == TAKEOUT_OPTION.ON_PARKING -> {
        return OrderStep1ValidateError.CAR_NO_REQUIRED
      }
      else -> return null
    }
  }

  fun clearDeliveryTime() {
    restaurantRepository.deliveryTime = null
    updateData()
  }

  /**
   * Any parse failure, including a null stored time or a part that is not a number, yields null.
   */
  val deliveryTime: Pair<Int, Int>?
    get() {
      try {
        val time = restaurantRepository.deliveryTime!!.split(":")
        return Pair(time[0].toInt(), time[1].toInt())
      } catch (e: Throwable) {
        return null
      }
    }

  /**
   * Opening time plus preparation time, e.g. 9:00 plus 5 minutes stores "9:05"; the hour is not
   * zero-padded.
   */
  fun setClosestDeliveryTime() {
    restaurantRepository.currentRestaurant?.let { restaurant ->
      val closest = restaurant
        .openHours
        .firstOrNull()
        ?.openFrom
        ?.atZone(ZoneId.systemDefault())
        ?.plusMinutes(restaurant.prepareMealTime.toLong())
      closest?.let { time ->
        val hour = time.hour
        val minute = time.minute
        if (minute < 10) {
          restaurantRepository.deliveryTime = "$hour:0$minute"
        } else {
          restaurantRepository.deliveryTime = "$hour:$minute"
        }
      }
    }
    // Runs even when no restaurant or opening time exists, leaving the stored time unchanged.
    updateData()
  }

  fun setDeliveryTime(hour: Int, minutes: Int) {
    if (minutes < 10) {
      restaurantRepository.deliveryTime = "$hour:0$minutes"
    } else {
      restaurantRepository.deliveryTime = "$hour:$minutes"
    }
    updateData()
  }

  /**
   * Uses only the current device clock plus the offset, e.g. 13:50 with 20 minutes gives (14, 10).
   */
  fun getDeliveryTimeProposal(): Pair<Int, Int> {
    val cal = Calendar.getInstance()
    cal.clear(Calendar.SECOND)
    cal.clear(Calendar.MILLISECOND)
    cal.add(Calendar.MINUTE, deliveryTimeConstraints.minTimeOffset)

    val hour = cal.get(Calendar.HOUR_OF_DAY)
    val minute = cal.get(Calendar.MINUTE)
    return Pair(hour, minute)
  }

  /**
   * The later of now and opening time, each plus the offset: open 10:00, offset 20, now 12:00
   * gives 12:20.
   */
  private val deliveryTimeMin: LocalDateTime
    get() {
      val now = LocalDateTime.now().plusMinutes(deliveryTimeConstraints.minTimeOffset.toLong())
      val openDate = LocalDateTime
        .ofInstant(Instant.ofEpochMilli(deliveryTimeConstraints.minDate),
          ZoneId.systemDefault())
        .plusMinutes(deliveryTimeConstraints.minTimeOffset.toLong())
      return if (now > openDate) now else openDate
    }

  private val deliveryTimeMax: LocalDateTime
    get() {
      // Closing time pushed back by the preparation offset.
      var maxTime = LocalDateTime
        .ofInstant(Instant.ofEpochMilli(deliveryTimeConstraints.maxDate),
          ZoneId.systemDefault())
        .plusMinutes(deliveryTimeConstraints.minTimeOffset.toLong())
      // closing time falls on the next day
      if (deliveryTimeConstraints.minDate > deliveryTimeConstraints.maxDate) {
        maxTime = maxTime.plusDays(1)
      }
      return maxTime
    }

  /**
   * Writes all fields at once without calling updateData, so orderData keeps its old snapshot.
   */
  fun updateInvoiceData(company: String, taxId: String, street: String,
                        postalCode: String, city: String, notes: String) {
    restaurantRepository.invoiceData.companyName = company
    restaurantRepository.invoiceData.taxid = taxId
    restaurantRepository.invoiceData.addressCity = city
    restaurantRepository.invoiceData.addressPostalcode = postalCode
    restaurantRepository.invoiceData.addressStreet = street
    restaurantRepository.deliveryNotes = notes
  }

  fun makeOrder() {
    customNavigator.execute(OrderStep2Action())
  }

  fun onBackClicked() {
    customNavigator.execute(BackAction())
  }

  fun driveThruAvailable(): Boolean {
    val driveThruFilter = restaurantRepository
      .currentRestaurant
      ?.filters
      ?.firstOrNull { it.key == "driveThru" }
    // False when no restaurant, no filters, or no "driveThru" filter exists.
    return driveThruFilter?.available ?: false
  }
}
