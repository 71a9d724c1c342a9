/*
 * A bottom-sheet basket panel that fills a RecyclerView of basket rows and shows the price,
 * product count, discount and error messages of a BasketViewModel taken from the hosting
 * FragmentActivity. The view is its own LifecycleOwner. Init moves it to CREATED so LiveData
 * observers can be registered, attaching moves it to RESUMED so they start receiving, and
 * detaching moves it to DESTROYED so they are removed. Each basket emission drives the four update
 * methods in turn, and row, top-bar and order-button actions are passed back to the view model.
 * BottomSheetBehavior.from requires the view to be a CoordinatorLayout child that has that
 * behavior.
 */
package pl.evtario.burgerking.ui.basket

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.hftopto.genericadapter.GenericTypedAdapter
import java.math.BigDecimal
import kotlinx.android.synthetic.main.view_basket.view.*
import org.koin.androidx.viewmodel.ext.android.getViewModel
import pl.evtario.burgerking.Const
import pl.evtario.burgerking.R
import pl.evtario.burgerking.api.ErrorMessageWithCode
import pl.evtario.util.formatPriceWithCurrency
import pl.evtario.util.observeNonNull
import timber.log.Timber

class BasketView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0) : LinearLayout(context, attrs, defStyle, defStyleRes), LifecycleOwner {

    /**
     * LiveData delivers only while this state is at least STARTED, so observers registered in init
     * get data only between attach and detach.
     */
    private val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)
    lateinit var basketViewModel: BasketViewModel

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    /**
     * Only switches between expanded and collapsed; hiding the sheet is left to
     * updateProductCount.
     */
    fun expand(expand: Boolean) {
        BottomSheetBehavior.from(this).state = if (expand) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * slideOffset is 0 when collapsed and 1 when expanded, so the shadow fades in as the sheet is
     * pulled up.
     */
    fun setShadowView(shadow: View) {
        BottomSheetBehavior.from(this).addBottomSheetCallback(object: BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {}

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                shadow.alpha = slideOffset
            }
        })
    }

    /**
     * compareTo rather than equals, so a zero of any scale, such as 0.00, hides the group, and so
     * does a negative value.
     */
    private fun updateDiscount(value: BigDecimal) {
        if (value.compareTo(BigDecimal.ZERO) > 0) {
            discountGroup.visibility = View.VISIBLE
            orderDiscount.text = value.formatPriceWithCurrency()
        } else {
            discountGroup.visibility = View.GONE
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED)
    }

    /**
     * Assigned in init before any observer is registered, because updateBasketItems reads it.
     */
    private val adapter: GenericTypedAdapter<BasketScreenItem>


    /**
     * An empty basket makes the sheet hideable first and then hides it, since hiding needs a
     * hideable sheet. A non-empty basket that is currently hidden returns collapsed and can no
     * longer be swiped away. For example, a count of 0 hides the sheet and a later count of 2
     * collapses it; other states are left as they are.
     */
    private fun updateProductCount(count: Int) {
        numberOfProducts.text = context.resources.getQuantityString(R.plurals.number_of_products, count, count)
        BottomSheetBehavior.from(this).apply {
            if (count == 0) {
                this.isHideable = true
                this.state = BottomSheetBehavior.STATE_HIDDEN
            } else if (this.state == BottomSheetBehavior.STATE_HIDDEN) {
                this.state = BottomSheetBehavior.STATE_COLLAPSED
                this.isHideable = false
            }
        }
    }
    /**
     * The same formatted text goes to both price labels.
     */
    private fun updatePrice(value: BigDecimal) {
        value.formatPriceWithCurrency().let {
            priceTop.text = it
            priceBottom.text = it
        }
    }

    /**
     * Items with the same id count as the same row, so they can move or animate, and full equality
     * decides whether a row is re-bound; old positions index the adapter's current data.
     */
    private fun updateBasketItems(items: List<BasketScreenItem>) {
        adapter.setDataWithAnimations(items, true, object: DiffUtil.Callback() {
            override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean  = adapter.data[oldPos].id == items[newPos].id

            override fun getOldListSize(): Int = adapter.data.size

            override fun getNewListSize(): Int = items.size

            override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean = adapter.data[oldPos] == items[newPos]
        })
    }


    init {
        // Throws ClassCastException unless the context is a FragmentActivity; the view model is
        // scoped to that activity.
        val owner = (context as FragmentActivity)
        basketViewModel = owner.getViewModel()

        // The method references send row actions (quantity, removal, promo code, upsell,
        // ingredient) to the view model.
        adapter = GenericTypedAdapter(
                BasketPositionBinder(basketViewModel::quantityChanged, basketViewModel::removePosition),
                BasketPromoCodeBinder(basketViewModel::addPromoCode),
                BasketUpsellBinder( basketViewModel::addUpsellToBasket),
                BasketProductSeparatorBinder(),
                BasketSetBinder(),
                BasketSetSeparatorBinder(),
                BasketSpaceBinder(),
                BasketIngredientBinder(basketViewModel::removeIngridient),
                BasketFeeDeliveryBinder()
        )

        // Must come before the synthetic view references used below.
        LayoutInflater.from(context).inflate(R.layout.view_basket, this)

        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter

        if (Const.ICON_IN_BASKET_VIEW) {
            val drawable = ContextCompat.getDrawable(context, R.drawable.ico_basket2)
            drawable?.setBounds(11, 11, 11, 11)
            priceBottom.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        } else priceBottom.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

        // Taps toggle between collapsed and expanded, and the screen is logged only when the sheet
        // opens; dragging or settling states are ignored.
        basketTopBar.setOnClickListener {
            BottomSheetBehavior.from(this).also {
                when(it.state) {
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        it.state = BottomSheetBehavior.STATE_EXPANDED
                        basketViewModel.logCurrentScreen()
                    }
                    BottomSheetBehavior.STATE_EXPANDED -> it.state = BottomSheetBehavior.STATE_COLLAPSED
                    else -> Timber.d("other bottom sheet behavior state -> do nothing")
                }
            }
        }

        // Observers added below stay inactive until onAttachedToWindow moves the state to RESUMED.
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED)

        basketViewModel.basketScreenItems.observeNonNull(this) {
            updatePrice(it.price)
            updateProductCount(it.productCount)
            updateBasketItems(it.items)
            updateDiscount(it.discount)
        }

        basketViewModel.errorEvent.observeNonNull(this) {
            // With no error code the title falls back to the generic error string.
            val dialog = AlertDialog.Builder(context).setTitle(it.code?.toString() ?: context.getString(R.string.msg_error))
                    .setMessage(it.message)
                    .setPositiveButton(context.getString(R.string.msg_ok), { dialog, which ->  })
                    .create()

            dialog.setCanceledOnTouchOutside(true)

            // dismisses the dialog when this view's lifecycle is destroyed
            val observer = object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy() {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
            }
            // Removing the observer on dismiss stops each shown error from leaving an observer
            // that holds its dialog.
            lifecycle.addObserver(observer)

            dialog.setOnDismissListener {
                lifecycle.removeObserver(observer)
            }

            dialog.show()
        }

        // Long, centred toast for the minimal-order-value message.
        basketViewModel.minimalOrderValueError.observeNonNull(this) {
            Toast.makeText(context, it, Toast.LENGTH_LONG).apply {
                setGravity(Gravity.CENTER, 0, 0)
            }.show()
        }

        basketViewModel.addedToCard.observeNonNull(this) {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
        }

        makeOrder.setOnClickListener {
            basketViewModel.onOrderClicked()
        }

    }
}
