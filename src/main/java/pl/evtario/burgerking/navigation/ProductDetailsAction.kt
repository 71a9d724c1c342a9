/*
 * Opens details for one product, choosing the route by activity type. Inside MainActivity the
 * arguments go straight into the generated global action. Elsewhere they are packed as intent
 * extras under the companion keys. MainActivity is then started with the product-details screen
 * name, and the caller is finished.
 */
package pl.evtario.burgerking.navigation

import android.app.Activity
import android.content.Intent
import androidx.navigation.findNavController
import pl.evtario.burgerking.R
import pl.evtario.burgerking.analytics.AddToBasketSource
import pl.evtario.burgerking.ui.main.MainActivity
import pl.evtario.burgerking.ui.product.ProductDetailsFragmentDirections

class ProductDetailsAction(
    val productId: Int,
    val deliveryType: String? = null,
    val sourceForAnalytics: AddToBasketSource,
    val showDefaultMenu: Boolean = false,
    val subCategoryId: List<Int> = emptyList(),
    private val fromMenu: Boolean = true
): NavigationAction {

    /**
     * Extra keys used on the intent path; whatever reads these extras must use the same strings.
     */
    companion object {
        val PRODUCT_ID = "PRODUCT_ID"
        val DELIVERY_TYPE = "DELIVERY_TYPE"
        val SOURCE_FOR_ANALYTICS = "SOURCE_FOR_ANALYTICS"
        val FROM_MENU = "FROM_MENU"
        val SUB_CATEGORY_IDS = "SUB_CATEGORY_IDS"
    }

    override fun execute(activity: Activity) {

        if (activity is MainActivity) {

            activity.findNavController(R.id.nav_host_fragment).popBackStack(
                R.id.productDetailsFragment, false
            )
            // sourceForAnalytics travels as its toString() text, and subCategoryId travels as an
            // IntArray, so listOf(3, 7) becomes intArrayOf(3, 7).
            val action = ProductDetailsFragmentDirections.actionGlobalProductDetailsFragment(
                productId,
                deliveryType,
                sourceForAnalytics.toString(),
                showDefaultMenu,
                subCategoryId.toIntArray(),
                fromMenu
            )

            activity.findNavController(R.id.nav_host_fragment)
                .navigate(action)

        } else {

            // Przejście do ProductDetailsFragment z innej aktywności
            val intent = Intent(activity, MainActivity::class.java).apply {
                putExtra(
                    MainActivity.FRAGMENT_ON_START,
                    activity.getString(R.string.screen_name_product_details)
                )
                // Unlike the nav branch, sourceForAnalytics is put in as the object itself rather
                // than its string, and showDefaultMenu is not included at all.
                putExtra(PRODUCT_ID, productId)
                putExtra(DELIVERY_TYPE, deliveryType)
                putExtra(SOURCE_FOR_ANALYTICS, sourceForAnalytics)
                putExtra(FROM_MENU, fromMenu)
                // The IDs are copied into an ArrayList because putIntegerArrayListExtra takes that
                // type rather than a List.
                putIntegerArrayListExtra(SUB_CATEGORY_IDS, ArrayList(subCategoryId))
            }

            activity.startActivity(intent)
            activity.finish()
        }
    }
}
