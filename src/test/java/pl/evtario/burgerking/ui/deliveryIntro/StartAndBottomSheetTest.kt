/*
 * Covers the start screen and the order bottom sheet of DeliveryIntroActivity. The fromStart
 * helper returns to the start fragment before each click, so one test can try several links in
 * turn. Other tests open the activity with a deep-link extra, swap the app-update repository in
 * Koin before the activity exists, and walk the sheet's info dialogs and its delivery and
 * take-away choices. A logged-in user opening a coupon product from start must first get the
 * delivery method sheet.
 */
package pl.evtario.burgerking.ui.deliveryIntro

import android.widget.TextView
import androidx.navigation.findNavController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import pl.evtario.burgerking.repository.SessionRepository
import pl.evtario.burgerking.repository.UserAutorizationRepository
import pl.evtario.burgerking.ui.deliveryMethod.DeliveryMethodFragment
import pl.evtario.burgerking.ui.main.items
import pl.evtario.burgerking.ui.main.row
import pl.evtario.burgerking.ui.main.v
import pl.evtario.burgerking.ui.promo.PromoListFragment
import pl.evtario.burgerking.ui.promo.binder.PromoProduct
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import pl.evtario.burgerking.AppRobolectricTest
import pl.evtario.burgerking.R
import pl.evtario.burgerking.repository.AppUpdateRepository
import pl.evtario.burgerking.repository.RestaurantRepository
import pl.evtario.burgerking.ui.deliveryIntro.fragment.DeliveryIntroBottomSheetFragment
import pl.evtario.burgerking.ui.deliveryIntro.fragment.StartFragment
import pl.evtario.burgerking.ui.login.LoginActivity
import pl.evtario.burgerking.ui.main.alertMessage
import pl.evtario.burgerking.ui.main.click
import pl.evtario.burgerking.ui.main.confirmAlert
import pl.evtario.burgerking.ui.main.destination
import pl.evtario.burgerking.ui.main.koin
import pl.evtario.burgerking.ui.main.latestDialog
import pl.evtario.burgerking.ui.main.navScreen
import pl.evtario.burgerking.ui.main.sheet

class StartAndBottomSheetTest : AppRobolectricTest() {

    private val intro by lazy { Robolectric.buildActivity(DeliveryIntroActivity::class.java).setup().get() }

    private fun fromStart(id: Int): Int? {
        // With false the start fragment itself stays on the stack while everything above it is
        // popped. Each link therefore starts from a clean stack, and the return value is the
        // destination reached after the click.
        intro.findNavController(R.id.nav_host_fragment).popBackStack(R.id.startFragment, false)
        passTime(500)
        (intro.navScreen() as StartFragment).click(id)
        passTime(500)
        return intro.destination()
    }

    @Test
    fun startScreenLinksOpenTheirScreens() {
        assertEquals(R.id.restaurantMapFragment, fromStart(R.id.restaurants))
        assertEquals(R.id.promoListFragment, fromStart(R.id.coupons))
        assertEquals(R.id.categoryListFragment, fromStart(R.id.menu))
        // After these three links, forceShowDeliveryMethod must be set in the restaurant
        // repository.
        assertTrue(koin<RestaurantRepository>().forceShowDeliveryMethod)

        // My profile leaves the activity for LoginActivity, so the check reads the started intent
        // and not a destination.
        fromStart(R.id.myProfile)
        assertEquals(LoginActivity::class.java.name, shadowOf(intro).nextStartedActivity.component!!.className)
    }

    @Test
    fun couponLinkOpensCouponList() {
        // The FRAGMENT_ON_START extra set to "CouponListFragment" must make the new activity land
        // directly on the coupon list.
        val link = android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), DeliveryIntroActivity::class.java)
            .putExtra(pl.evtario.burgerking.ui.main.MainActivity.FRAGMENT_ON_START, "CouponListFragment")
        val intro = Robolectric.buildActivity(DeliveryIntroActivity::class.java, link).setup().get()
        passTime(500)
        assertEquals(R.id.couponListFragment, intro.destination())
    }

    @Test
    fun appUpdatePromptOpensTheStore() {
        var updateStarted = false
        // The Play store is not on this device: an update the store would offer stands in here.
        loadKoinModules(module(override = true) {
            single<AppUpdateRepository> {
                object : AppUpdateRepository {
                    override suspend fun isUpdateAvailable() = true
                    override suspend fun startUpdate(activity: android.app.Activity) { updateStarted = true }
                }
            }
        })
        // Because intro is lazy, the activity is created only at this point, after the swap.
        intro
        waitUntil { latestDialog() != null }
        assertEquals(intro.getString(R.string.order_selection_app_store_message), alertMessage())
        // Confirming the alert must lead to startUpdate, which flips the flag that is awaited
        // next.
        confirmAlert()
        waitUntil { updateStarted }
    }

    @Test
    fun bottomSheetShowsInfoAndOpensDeliveryOrTakeAway() {
        (intro.navScreen() as StartFragment).click(R.id.startOrderButton)
        passTime(500)
        val sheet = intro.sheet() as DeliveryIntroBottomSheetFragment
        // Each info button must open a dialog whose header matches its string. Dismissing it lets
        // latestDialog return the next one on the following pass.
        for ((button, header) in listOf(
            R.id.driveButton to R.string.delivery_info_drivethru_header,
            R.id.parkingButton to R.string.delivery_info_parking_header,
            R.id.restaurantButton to R.string.delivery_info_restaurant_header
        )) {
            sheet.click(button)
            passTime(100)
            val dialog = latestDialog()!!
            assertEquals(intro.getString(header), dialog.findViewById<TextView>(R.id.header).text.toString())
            dialog.dismiss()
        }

        // Choosing delivery must close the sheet and navigate to the delivery fragment.
        sheet.click(R.id.delivery)
        passTime(500)
        assertNull(intro.sheet())
        assertEquals(R.id.deliveryFragment, intro.destination())

        // The sheet opens over the start screen, so the destination stays startFragment while it
        // shows.
        assertEquals(R.id.startFragment, fromStart(R.id.startOrderButton))
        (intro.sheet() as DeliveryIntroBottomSheetFragment).click(R.id.takeAway)
        passTime(500)
        assertNull(intro.sheet())
        assertEquals(R.id.takeAwayFragment, intro.destination())
    }

    @Test
    fun couponsFromStartForceDeliveryMethodBeforeTheProduct() {
        // Logs in through the repository inside runBlocking and stores the token and email in the
        // session, without going through the login screens.
        runBlocking {
            val login = koin<UserAutorizationRepository>().login("jan.kowalski@example.com", "Haslo123").body()!!
            koin<SessionRepository>().token = login.token
            koin<SessionRepository>().email = login.user.email
        }
        assertEquals(R.id.promoListFragment, fromStart(R.id.coupons))
        val promotions = (intro.navScreen() as PromoListFragment).v<RecyclerView>(R.id.recyclerView)
        // Promotions load asynchronously, and other item types are skipped so that the first
        // PromoProduct row is the one clicked.
        waitUntil { promotions.items().any { it is PromoProduct } }
        promotions.row(promotions.items().indexOfFirst { it is PromoProduct }).performClick()
        passTime(500)

        // The product must bring up the delivery method sheet over the take-away screen, and
        // forceDeliveryMethod must be cleared afterwards.
        assertTrue(intro.sheet() is DeliveryMethodFragment)
        assertEquals(R.id.takeAwayFragment, intro.destination())
        assertFalse(koin<RestaurantRepository>().forceDeliveryMethod)
    }
}
