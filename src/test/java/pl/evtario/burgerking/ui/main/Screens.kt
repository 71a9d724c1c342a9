package pl.evtario.burgerking.ui.main

import android.Manifest
import android.app.Dialog
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.hftopto.genericadapter.GenericTypedAdapter
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import pl.evtario.burgerking.R
import pl.evtario.burgerking.analytics.AddToBasketSource
import pl.evtario.burgerking.api.DeliveryType
import pl.evtario.burgerking.repository.RestaurantRepository

/** Small helpers for the intro, main, homepage and restaurant screen tests. */

inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

/** The screen the activity's nav host shows now. */
fun FragmentActivity.navScreen(): Fragment? =
    supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment
        ?: supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.fragments?.lastOrNull()

/** The id of the nav host's current destination. */
fun FragmentActivity.destination(): Int? = findNavController(R.id.nav_host_fragment).currentDestination?.id

/** What the bottom-sheet container holds. */
fun FragmentActivity.sheet(): Fragment? = supportFragmentManager.findFragmentById(R.id.deliveryMethodFragmentContainer)

fun <T : View> Fragment.v(id: Int): T = requireView().findViewById(id)

fun Fragment.click(id: Int) {
    requireView().findViewById<View>(id).performClick()
}

/** Lays the list out tall enough for every row to bind, and returns row [i]. */
fun RecyclerView.row(i: Int): View {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 30000)
    return findViewHolderForAdapterPosition(i)!!.itemView
}

/** The items of a list shown through the generic adapter. */
fun RecyclerView.items(): List<Any> = (adapter as GenericTypedAdapter<*>).data

fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

fun alertMessage(): String? =
    (latestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.toString()

fun confirmAlert() {
    (latestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
}

/** Grants location and gives the device a last known fix. */
fun deviceAt(latitude: Double, longitude: Double) {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    val manager = app.getSystemService(LocationManager::class.java)
    shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
        this.latitude = latitude
        this.longitude = longitude
        time = System.currentTimeMillis()
    })
}

/** Picks restaurant [id] for [type] as the app does after a choice (details fetched from the backend). */
fun chooseRestaurant(id: Int, type: DeliveryType = DeliveryType.TAKEOUT) {
    val repository = koin<RestaurantRepository>()
    val details = runBlocking { repository.getRestaurantById(id) }.body()!!.details!!
    repository.setRestaurantAndDeliveryType(details, type)
    Thread.sleep(300) // the repository clears the basket on a background coroutine
}

/** Puts product 1001 into the basket of the chosen restaurant. */
fun fillBasket() {
    val repository = koin<RestaurantRepository>()
    runBlocking {
        val menu = repository.getMenu().data!!.menu
        repository.addToBasket(menu.findProduct(1001)!!, sourceForAnalytics = AddToBasketSource.HOME)
    }
    check(!repository.isBasketEmpty)
}
