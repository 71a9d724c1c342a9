package pl.evtario.burgerking.ui.menu

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.hftopto.genericadapter.GenericTypedAdapter
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import pl.evtario.burgerking.AppRobolectricTest
import pl.evtario.burgerking.R
import pl.evtario.burgerking.api.DeliveryType
import pl.evtario.burgerking.navigation.CustomNavigator
import pl.evtario.burgerking.navigation.NavigationAction
import pl.evtario.burgerking.repository.RestaurantRepository
import pl.evtario.burgerking.repository.SessionRepository
import pl.evtario.burgerking.repository.UserAutorizationRepository
import pl.evtario.burgerking.ui.main.MainActivity

/** Ways into the menu, product and basket screens as the app takes them. */
abstract class MenuAppTest : AppRobolectricTest() {

    inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    val repository get() = koin<RestaurantRepository>()

    /** Chooses a restaurant as the delivery screens do: its details from the backend, set in the repository. */
    fun chooseRestaurant(id: Int = 101, type: DeliveryType = DeliveryType.DELIVERY) {
        val details = runBlocking { repository.getRestaurantById(id, type).body()!!.details!! }
        val basket = repository.basketChannel
        runBlocking { basket.receive() }
        repository.setRestaurantAndDeliveryType(details, type)
        // The basket is emptied in the background; it is done when the basket comes again.
        runBlocking { withTimeout(5_000) { basket.receive() } }
        basket.cancel()
    }

    /** Logs in as the login screen does: the token and e-mail of the answer go to the session. */
    fun logIn() {
        val answer = runBlocking { koin<UserAutorizationRepository>().login("jan.kowalski@example.com", "Haslo123").body()!! }
        koin<SessionRepository>().token = answer.token
        koin<SessionRepository>().email = answer.user.email
    }

    /** MainActivity opened on a screen named by FRAGMENT_ON_START (a screen-name string resource). */
    fun openMain(screenName: Int? = null, extras: Intent.() -> Unit = {}): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, MainActivity::class.java)
        screenName?.let { intent.putExtra(MainActivity.FRAGMENT_ON_START, app.getString(it)) }
        intent.extras()
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    fun navigate(action: NavigationAction) {
        koin<CustomNavigator>().execute(action)
        passTime(500)
    }

    /** The screen on top of the activity's navigation host. */
    fun FragmentActivity.screen(): Fragment =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.let { it.primaryNavigationFragment ?: it.fragments.last() }

    /** Like waitUntil, telling on a time-out what [state] shows. */
    fun waitFor(state: () -> Any?, done: () -> Boolean) =
        try { waitUntil(done = done) } catch (e: IllegalStateException) { throw AssertionError("timed out at ${state()}") }

    inline fun <reified T : Fragment> FragmentActivity.waitScreen(): T {
        waitFor({ screen() }) { screen() is T && screen().view != null }
        return screen() as T
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> RecyclerView.items(): List<T> = (adapter as GenericTypedAdapter<T>).data

    fun RecyclerView.waitItems(): RecyclerView {
        waitFor({ adapter?.itemCount }) { (adapter?.itemCount ?: 0) > 0 }
        return this
    }

    /** The row at [position], the list laid out first so the row exists. */
    fun RecyclerView.row(position: Int): View {
        passTime(100)
        scrollToPosition(position)
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        return findViewHolderForAdapterPosition(position)?.itemView ?: throw AssertionError("no row $position of ${adapter?.itemCount}")
    }

    /** Taps the row at [position] (or its view [id]). */
    fun RecyclerView.tap(position: Int, id: Int? = null) {
        val row = row(position)
        (if (id == null) row else row.findViewById<View>(id)).performClick()
        passTime(500)
    }

    /** The latest dialog, as the app's alert dialogs are built (AppCompat). */
    fun latestAlert(): AlertDialog? = ShadowDialog.getLatestDialog() as? AlertDialog

    fun AlertDialog.message(): String? = findViewById<TextView>(android.R.id.message)?.text?.toString()
}
