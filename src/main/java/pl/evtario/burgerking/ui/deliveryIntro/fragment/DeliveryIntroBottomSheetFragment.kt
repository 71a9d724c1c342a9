/*
 * Shows a bottom sheet where the user picks delivery or take-away, or opens info dialogs for
 * drive-thru, parking and in-restaurant pickup. The hosting layout passes touches to
 * onTouchIntercept, which closes the sheet when a touch lands outside the method container.
 * Picking delivery or take-away first pops the "DeliveryMethodFragment" back stack entry,
 * inclusively, and then hands an action to the CustomNavigator resolved from Koin. onViewCreated
 * wires the listeners after calling super.
 */
package pl.evtario.burgerking.ui.deliveryIntro.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View

import androidx.fragment.app.FragmentManager

import kotlinx.android.synthetic.main.fragment_delivery_intro_bottom_sheet.*

import org.koin.android.ext.android.getKoin

import pl.evtario.burgerking.R
import pl.evtario.burgerking.navigation.CustomNavigator
import pl.evtario.burgerking.navigation.DeliveryAction
import pl.evtario.burgerking.navigation.TakeAwayAction
import pl.evtario.burgerking.ui.base.BaseMainFragment
import pl.evtario.burgerking.ui.deliveryIntro.dialog.DeliveryInfoDialog
import pl.evtario.burgerking.view.InterceptingConstraintLayout
import pl.evtario.util.showCustomDialog

class DeliveryIntroBottomSheetFragment : BaseMainFragment(R.layout.fragment_delivery_intro_bottom_sheet),
    InterceptingConstraintLayout.OnInterceptTouchListener {
    companion object {
        const val TAG = "DeliveryIntroBottomSheetFragment"
    }

    override val screenNameResId = R.string.screen_name_delivery_method

    /**
     * Lazy, so the Koin lookup happens on the first delivery or take-away click, not when the
     * fragment is created.
     */
    private val customNavigator: CustomNavigator by lazy { getKoin().get<CustomNavigator>() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleViews()
        bindViewModel()
    }

    // Closes the sheet when a touch lands outside the delivery method container
    override fun onTouchIntercept(ev: MotionEvent): Boolean? {
        val rect = Rect()
        // Global visible bounds are in screen coordinates, which matches rawX/rawY; the event's
        // local x/y would be measured against a different origin.
        containerDeliveryMethod.getGlobalVisibleRect(rect)
        if (!rect.contains(ev.rawX.toInt(), ev.rawY.toInt()))
            activity?.supportFragmentManager?.popBackStackImmediate("DeliveryMethodFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        // Returns false whether or not the sheet was closed.
        return false
    }

    private fun handleViews() {
        // Registers this fragment so the container routes its intercepted touches to
        // onTouchIntercept.
        contentContainer.listener = this

        driveButton.setOnClickListener {
            // Each of the three info buttons passes a header, an icon and four body strings, which
            // the dialog receives in that order.
            showDeliveryInfoDialog(
                R.string.delivery_info_drivethru_header, R.drawable.ic_drivethru_new,
                R.string.delivery_info_drivethru_text_1, R.string.delivery_info_drivethru_text_2, R.string.delivery_info_drivethru_text_3, R.string.delivery_info_drivethru_text_4)
        }
        parkingButton.setOnClickListener {
            showDeliveryInfoDialog(
                R.string.delivery_info_parking_header, R.drawable.ic_parking_drivethru_new,
                R.string.delivery_info_parking_text_1, R.string.delivery_info_parking_text_2, R.string.delivery_info_parking_text_3, R.string.delivery_info_parking_text_4)
        }
        restaurantButton.setOnClickListener {
            showDeliveryInfoDialog(
                R.string.delivery_info_restaurant_header, R.drawable.ic_pickup_in_restaurant_new,
                R.string.delivery_info_restaurant_text_1, R.string.delivery_info_restaurant_text_2, R.string.delivery_info_restaurant_text_3, R.string.delivery_info_restaurant_text_4)
        }

        delivery.setOnClickListener {
            // popBackStackImmediate runs synchronously, so the sheet is already removed before the
            // navigator performs the delivery action.
            activity?.supportFragmentManager?.popBackStackImmediate("DeliveryMethodFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
            customNavigator.execute(DeliveryAction())
        }

        takeAway.setOnClickListener {
            activity?.supportFragmentManager?.popBackStackImmediate("DeliveryMethodFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
            customNavigator.execute(TakeAwayAction(false, true))
        }
    }

    /**
     * Each vararg string resource is resolved with getString, keeping its order, before the dialog
     * is built.
     */
    private fun showDeliveryInfoDialog(title: Int, image: Int, vararg textRes: Int) {
        showCustomDialog(
            DeliveryInfoDialog(requireContext(), getString(title), image, textRes.map { getString(it) }))
    }

    private fun bindViewModel() {}

}
