/*
 * Shows restaurant details in one of two ways: inside the delivery-method container through a
 * fragment transaction, or as a nav graph destination. Both paths pass the same three arguments.
 */
package pl.evtario.burgerking.navigation

import android.app.Activity
import androidx.navigation.findNavController
import pl.evtario.burgerking.R
import pl.evtario.burgerking.ui.main.MainActivity
import pl.evtario.burgerking.ui.restaurant.fragment.RestaurantDetailsFragment
import pl.evtario.burgerking.ui.restaurant.fragment.RestaurantDetailsFragmentArgs
import pl.evtario.burgerking.ui.restaurant.fragment.RestaurantDetailsFragmentDirections

class RestaurantDetailsAction(
    val restaurantId: Int,
    val introActivityFlag: Boolean = false,
    val showInDelivery: Boolean = false,
    val openMenuAfterChoose: Boolean
) : NavigationAction {
    override fun execute(activity: Activity) {
        // This branch requires a MainActivity, so any other activity fails the cast with
        // ClassCastException; the transaction is added to the back stack without a name.
        if (showInDelivery) {
            (activity as MainActivity).supportFragmentManager.beginTransaction().replace(
                R.id.deliveryMethodFragmentContainer,
                RestaurantDetailsFragment().apply {
                    // The generated Args builder packs the restaurant id and both flags into the
                    // bundle the fragment receives.
                    arguments = RestaurantDetailsFragmentArgs.Builder(
                        restaurantId,
                        introActivityFlag,
                        openMenuAfterChoose
                    ).build().toBundle()
                }
            ).addToBackStack(null).commit()
        } else {
            // Pops back to an existing details entry, if one is on the stack, before navigating to
            // details for the new id.
            activity.findNavController(R.id.nav_host_fragment)
                .popBackStack(R.id.restaurantDetailsFragment, false)
            activity.findNavController(R.id.nav_host_fragment).navigate(
                RestaurantDetailsFragmentDirections.actionGlobalRestaurantDetailsFragment(
                    restaurantId,
                    introActivityFlag,
                    openMenuAfterChoose
                )
            )
        }
    }
}
