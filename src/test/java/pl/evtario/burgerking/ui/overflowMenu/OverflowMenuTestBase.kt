package pl.evtario.burgerking.ui.overflowMenu

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter
import pl.evtario.burgerking.AppRobolectricTest
import pl.evtario.burgerking.R
import pl.evtario.burgerking.api.Agreements
import pl.evtario.burgerking.api.DeliveryType
import pl.evtario.burgerking.api.PaymentTypeApi
import pl.evtario.burgerking.api.RegisterRequestBody
import pl.evtario.burgerking.repository.AddressRepository
import pl.evtario.burgerking.repository.RestaurantRepository
import pl.evtario.burgerking.repository.SessionRepository
import pl.evtario.burgerking.repository.UserAutorizationRepository
import pl.evtario.burgerking.ui.basket.TAKEOUT_OPTION
import pl.evtario.burgerking.ui.login.viewModel.LoginViewModel
import pl.evtario.burgerking.ui.main.MainActivity
import java.util.UUID

/** Runs the overflow-menu jobs from MainActivity, logged in through the app's own login path. */
abstract class OverflowMenuTestBase : AppRobolectricTest() {

    protected val jan = "jan.kowalski@example.com"
    protected val password = "Haslo123"

    protected inline fun <reified T : Any> app(): T = GlobalContext.get().get()
    protected fun <T> call(block: suspend () -> T): T = runBlocking { block() }

    /** Logs in as the login screen does (LoginViewModel.logIn). */
    protected fun logIn(email: String = jan) {
        app<LoginViewModel>().logIn(email, password)
        waitUntil { app<SessionRepository>().isLoggedIn }
        passTime(500)
    }

    /**
     * An own account for jobs that change or delete it (the seeded ones are shared with other
     * tests): registered and confirmed through the app's repository, then logged in.
     */
    protected fun logInAsNewUser(phone: String = "500600700"): String {
        val email = "konto.${UUID.randomUUID().toString().take(8)}@example.com"
        val repo = app<UserAutorizationRepository>()
        repo.userData = RegisterRequestBody(email, "Ewa", "Nowa", password, password, phone,
            Agreements(acceptTerms = true, acceptDataProcessingAgreement = true), "https://example.com/confirm-register")
        check(call { repo.register() }!!.isSuccessful)
        check(call { repo.confirmAccount(backend.lastCode(email)!!) }.isSuccessful)
        repo.logout()
        logIn(email)
        return email
    }

    protected fun pickRestaurant(type: DeliveryType = DeliveryType.TAKEOUT) {
        val repo = app<RestaurantRepository>()
        val restaurant = call { repo.getRestaurantById(101, type) }.body()!!.details!!
        repo.setRestaurantAndDeliveryType(restaurant, type)
        // It empties the basket on a coroutine of its own: let that finish first.
        Thread.sleep(300)
        waitUntil { repo.isBasketEmpty }
    }

    /**
     * Makes an order at restaurant 101 through the app's repositories, paid in cash; returns its
     * uuid. [time] is "HH:mm" (null: as soon as possible).
     */
    protected fun order(
        type: DeliveryType,
        products: Map<Int, Int>,
        option: TAKEOUT_OPTION? = null,
        time: String? = null
    ): String {
        pickRestaurant(type)
        val repo = app<RestaurantRepository>()
        if (type == DeliveryType.DELIVERY) {
            app<AddressRepository>().currentAddress =
                call { app<AddressRepository>().getAddressBySingleString("Półwiejska 1") }.body()!!.addresses.first()
        }
        val menu = call { repo.getMenu() }.data!!.menu
        products.forEach { (id, qty) -> check(call { repo.putProductConfigToBasket(menu.findProduct(id)!!, qty) }.isSuccessful) }
        repo.paymentType = PaymentTypeApi.CASH
        repo.takeoutOption = option
        repo.deliveryTime = time
        val profile = call { app<UserAutorizationRepository>().getUserData() }.body()!!
        val submitted = call { repo.makeOrder(profile) }
        check(submitted.isSuccessful) { submitted.errorBody()?.string().orEmpty() }
        call { repo.clearBasket() }
        return submitted.body()!!.uuid
    }

    /** "HH:mm" of this minute, kept away from midnight so the order stays today. */
    protected fun thisMinute(): String {
        if (LocalTime.now().isAfter(LocalTime.of(23, 59, 45))) Thread.sleep(20_000)
        return LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm"))
    }

    protected fun startMain(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).setup().get().also { passTime(500) }

    /** MainActivity opened on the overflow menu through the bottom menu's "more" button. */
    protected fun openMenu(): MainActivity {
        val main = startMain()
        main.findViewById<View>(R.id.moreButton).performClick()
        waitUntil { main.screen() is OverflowMenuFragment }
        passTime(500)
        return main
    }

    protected fun MainActivity.screen(): Fragment =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.last()

    protected fun MainActivity.destination(): Int =
        findNavController(R.id.nav_host_fragment).currentDestination!!.id

    protected fun <V : View> MainActivity.view(id: Int): V = screen().requireView().findViewById(id)

    protected fun MainActivity.click(id: Int) {
        view<View>(id).performClick()
        passTime(500)
    }

    protected fun MainActivity.type(id: Int, text: String) {
        view<TextView>(id).text = text
    }

    /** Opens the screen behind a menu item and waits for it. */
    protected inline fun <reified F : Fragment> MainActivity.open(id: Int): F {
        click(id)
        waitUntil { screen() is F }
        passTime(500)
        return screen() as F
    }

    protected fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()

    protected fun Dialog.message(): String = findViewById<TextView>(android.R.id.message)?.text?.toString().orEmpty()
}
