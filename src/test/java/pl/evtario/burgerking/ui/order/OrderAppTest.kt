/*
 * Drives the app's screens under Robolectric for the order tests. [basket] and [login] set up
 * repository state through Koin, and [start] builds and resumes an activity, keeping it together
 * with its controller. The view helpers then read and click inside the fragment currently shown in
 * the navigation host. Screen helpers need [start] to have run first, since they read [activity].
 * Each action is followed by advancing the looper so that posted work settles before the next
 * assertion.
 */
package pl.evtario.burgerking.ui.order

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import pl.evtario.burgerking.AppRobolectricTest
import pl.evtario.burgerking.R
import pl.evtario.burgerking.analytics.AddToBasketSource
import pl.evtario.burgerking.api.DeliveryType
import pl.evtario.burgerking.api.Restaurant
import pl.evtario.burgerking.navigation.CustomNavigator
import pl.evtario.burgerking.navigation.NavigationAction
import pl.evtario.burgerking.repository.AddressRepository
import pl.evtario.burgerking.repository.RestaurantRepository
import pl.evtario.burgerking.repository.SessionRepository
import pl.evtario.burgerking.repository.UserAutorizationRepository
import pl.evtario.burgerking.ui.main.MainActivity

/** Helpers for the order, promotion and coupon tests: a basket put together through the app's repositories. */
abstract class OrderAppTest : AppRobolectricTest() {

    /**
     * Set by [start]. [screen], [string], [started] and the view helpers read it, so calling any
     * of them before [start] throws the lateinit access error.
     */
    lateinit var activity: FragmentActivity
    /**
     * Kept so that tests can drive the activity's lifecycle, for example pausing and resuming it
     * around a returned result.
     */
    lateinit var controller: ActivityController<out FragmentActivity>

    /**
     * Resolves from the global Koin container on every call; the reified type picks the binding,
     * so `koin<AddressRepository>()` needs no class argument.
     */
    inline fun <reified T : Any> koin(): T = GlobalContext.get().get()
    /**
     * Looked up anew on each read rather than cached.
     */
    val repo get() = koin<RestaurantRepository>()

    /**
     * Blocks until the repository answers; a response with no body or no details fails on `!!`.
     */
    fun restaurant(id: Int, type: DeliveryType): Restaurant =
        runBlocking { repo.getRestaurantById(id, type) }.body()!!.details!!

    /** Chooses [restaurant] as the delivery-method screens do, then adds [productIds] to the basket. */
    fun basket(restaurant: Restaurant, type: DeliveryType, vararg productIds: Int) {
        // Delivery needs a current address before the restaurant is set, so the first address
        // matched for the street is stored first.
        if (type == DeliveryType.DELIVERY) koin<AddressRepository>().currentAddress =
            runBlocking { koin<AddressRepository>().getAddressBySingleString("Półwiejska 10") }.body()!!.addresses.first()
        repo.setRestaurantAndDeliveryType(restaurant, type)
        Thread.sleep(300) // the choice empties the basket on a background coroutine
        runBlocking {
            // Each id is looked up in the menu of the restaurant just chosen; an id missing from
            // that menu fails on `!!`.
            val menu = repo.getMenu().data!!.menu
            productIds.forEach { repo.addToBasket(menu.findProduct(it)!!, sourceForAnalytics = AddToBasketSource.MENU) }
        }
        // With no ids there is nothing to check; otherwise the basket must hold something once the
        // adds have run.
        check(productIds.isEmpty() || !repo.isBasketEmpty)
    }

    fun login(email: String = "jan.kowalski@example.com") {
        val response = runBlocking { koin<UserAutorizationRepository>().login(email, "Haslo123") }.body()!!
        // Storing the token and email in the session makes later repository calls act as this
        // user.
        koin<SessionRepository>().apply { token = response.token; this.email = response.user.email }
    }

    fun start(type: Class<out FragmentActivity> = MainActivity::class.java): FragmentActivity {
        // setup() runs the activity through create, start and resume, and the 500 ms pass then
        // lets its first screen load.
        controller = Robolectric.buildActivity(type).setup()
        activity = controller.get()
        passTime(500)
        return activity
    }

    fun navigate(action: NavigationAction) {
        koin<CustomNavigator>().execute(action)
        passTime(500)
    }

    /** The screen shown in the navigation host. */
    val screen: Fragment
        get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.last()

    fun view(id: Int): View = screen.requireView().findViewById(id)
    fun text(id: Int) = (view(id) as TextView).text.toString()

    fun click(id: Int) {
        view(id).performClick()
        // The 300 ms pass lets the click's navigation or state change settle.
        passTime(300)
    }

    fun string(id: Int): String = activity.getString(id)

    /** Runs the looper, moving its clock on, while background calls finish, until [done] holds. */
    fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            // The limit is measured on the real clock, not the looper's, so a condition that never
            // holds fails after about timeoutMs of wall time.
            check(System.currentTimeMillis() < end) { "timed out" }
            passTime(100)
            // The real pause gives background threads time to answer before the next check.
            Thread.sleep(20)
        }
    }

    /**
     * Returns null when no dialog was shown, when the latest one is dismissed, or when it has no
     * standard message view.
     */
    fun latestDialogMessage(): String? =
        ShadowDialog.getLatestDialog()?.takeIf(Dialog::isShowing)?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /**
     * Returns and removes the next intent that the activity started, or null when there is none.
     */
    fun started(from: Activity = activity) = org.robolectric.Shadows.shadowOf(from).nextStartedActivity
}
