/*
 * Shows one product's details. A Koin view model is built from the navigation arguments, and its
 * LiveData streams fill in the image, name, price, toppings, set options, cross-sales, allergens
 * link and favourite state. Clicks go back to that view model, or to the injected navigator for
 * moving between screens. onViewCreated runs handleViews, which attaches adapters and sets
 * visibility by delivery type, and then bindViewModel. Some observers and the add-to-cart listener
 * are registered only when product data arrives. If the argument's delivery type differs from the
 * current one, cart and topping controls stay hidden.
 */
package pl.evtario.burgerking.ui.product

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.hftopto.genericadapter.GenericTypedAdapter
import kotlinx.android.synthetic.main.fragment_product_details.*
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.evtario.burgerking.R
import pl.evtario.burgerking.analytics.AddToBasketSource
import pl.evtario.burgerking.api.DeliveryType
import pl.evtario.burgerking.api.OptionProductItem
import pl.evtario.burgerking.api.ProductObject
import pl.evtario.burgerking.navigation.CustomNavigator
import pl.evtario.burgerking.navigation.PdfAction
import pl.evtario.burgerking.navigation.PopToStartAction
import pl.evtario.burgerking.navigation.ProductDetailsAction
import pl.evtario.burgerking.ui.base.BaseMainFragment
import pl.evtario.burgerking.ui.homepage.binder.ProductItemBinder
import pl.evtario.burgerking.ui.homepage.binder.ProductScreenItem
import pl.evtario.burgerking.ui.login.LoginActivity
import pl.evtario.burgerking.ui.product.binder.IngridientsBinder
import pl.evtario.burgerking.ui.product.binder.ProductOptionsBinder
import pl.evtario.burgerking.util.multiParametersOf
import pl.evtario.util.alertDialog
import pl.evtario.util.observeNonNull
import pl.evtario.util.showErrorDialog
import pl.evtario.util.toast
import timber.log.Timber

class ProductDetailsFragment : BaseMainFragment(R.layout.fragment_product_details) {
    override val screenNameResId: Int
        get() = R.string.screen_name_product_details

    /**
     * Arguments are passed positionally in this order, with the subcategory array converted to a
     * list, so the order must match what the view model's definition expects.
     */
    private val viewModel: ProductDetailsViewModel by viewModel {
        multiParametersOf(
            args.productId,
            args.subCategoryId.toList(),
            args.deliveryType,
            args.sourceForAnalytics,
            args.showDefaultMenu,
            args.fromMenu
        )
    }
    /**
     * Scoped to the host activity rather than this fragment; used only to forward the
     * cantFindProductInMenu signal outward.
     */
    private val productSharedViewModel: ProductSharedViewModel by sharedViewModel()
    val args: ProductDetailsFragmentArgs by navArgs()
    internal val customNavigator: CustomNavigator by inject()

    val crossSalesAdapter = GenericTypedAdapter(ProductItemBinder(::onProductOnClick))
    private val productSetAdapter =
        GenericTypedAdapter(ProductOptionsBinder(::onSetItemOnClick))
    private val ingridientsAdapter = GenericTypedAdapter(IngridientsBinder(::ingridientItemClick))

    /**
     * Opens another details screen for a recommended product, tagging analytics as RECOMMENDET and
     * carrying over the current showDefaultMenu flag.
     */
    private fun onProductOnClick(product: ProductScreenItem) {
        customNavigator.execute(
            ProductDetailsAction(
                product.id,
                sourceForAnalytics = AddToBasketSource.RECOMMENDET,
                showDefaultMenu = args.showDefaultMenu,
            )
        )
    }

    private fun onSetItemOnClick(option: BoxConfigScreenItems, item: OptionProductItem) {
        viewModel.putSetProductConfig(option, item)
    }

    /**
     * Acts as a toggle: a quantity of exactly 0 adds the ingredient, and any other quantity
     * deletes it.
     */
    private fun ingridientItemClick(ingridientsScreenItem: CheckboxCondiment) {
        if (ingridientsScreenItem.quantity == 0) viewModel.addIngridient(ingridientsScreenItem)
        else viewModel.deleteIngridient(ingridientsScreenItem)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleViews()
        bindViewModel()
    }

    private fun bindViewModel() {
        viewModel.isLoading.observeNonNull(viewLifecycleOwner) {
            loadingLayout.setLoading(it)
        }
        viewModel.price.observeNonNull(viewLifecycleOwner) {
            productPrice.setPrice(it)
        }
        viewModel.productData.observeNonNull(viewLifecycleOwner) {
            productDataObserved(it)
        }
        // The allergens button is made visible only here, once a URL arrives; the PDF action gets
        // the URL and an empty second argument.
        viewModel.allergensUrl.observeNonNull(viewLifecycleOwner) { url ->
            Timber.d("allergens url: $url")
            allergensBtn.visibility = View.VISIBLE
            allergensBtn.setOnClickListener {
                customNavigator.execute(PdfAction(url, ""))
            }
        }
        // Same condition handleViews negates: the toppings observer is registered only when no
        // delivery type was passed or it matches the current one, so in the mismatch case the GONE
        // state from handleViews is never overridden.
        if (args.deliveryType == null || args.deliveryType == viewModel.getCurrentDeliveryType().toString()) {
            viewModel.ingridients.observeNonNull(viewLifecycleOwner) {
                if (it.isNotEmpty()) {
                    productConfigBtn.visibility = VISIBLE
                    toppingsTitle.visibility = VISIBLE
                    // The title stays in the layout but turns INVISIBLE when no ingredient has a
                    // positive quantity; quantities [0, 0] hide it, and [0, 2] show it.
                    toppingsTitle.visibility = if (null == it.firstOrNull { it.quantity > 0 }) View.INVISIBLE else VISIBLE
                    ingridientsAdapter.data = it
                } else {
                    productConfigBtn.visibility = GONE
                    toppingsTitle.visibility = GONE
                }
            }
        }
        viewModel.favourite.observeNonNull(viewLifecycleOwner) {
            // The icon is only ever shown when not browsing the default menu, but its checked
            // state is updated in both cases.
            if (!args.showDefaultMenu) favIcon.visibility = VISIBLE
            favIcon.isChecked = it
        }
        viewModel.errorEvent.observeNonNull(viewLifecycleOwner) {
            showErrorDialog(it)
        }
        viewModel.cantFindProductInMenu.observeNonNull(viewLifecycleOwner) {
            productSharedViewModel.setProductError(it)
        }
        viewModel.addedToCardEvent.observeNonNull(viewLifecycleOwner) {
            toast(it)
        }
        // A logged-in user flips the favourite to the opposite of the current checked state.
        // Otherwise a dialog offers login, and confirming starts LoginActivity with
        // IS_REGISTER_SCREEN set to false.
        favIcon.setOnClickListener {
            if (viewModel.isLoggedIn()) {
                viewModel.setProductFavourite(!favIcon.isChecked)
            } else {
                alertDialog(
                    title = getString(R.string.msg_alert),
                    message = getString(R.string.product_favorite_not_logged_in_message),
                    positiveBtnLabel = getString(R.string.onboarding_button_login),
                    negativeBtnLabel = getString(R.string.msg_cancel),
                    callback = {
                        if (it) {
                            val intent = Intent(context, LoginActivity::class.java)
                            intent.putExtra("IS_REGISTER_SCREEN", false)
                            startActivity(intent)
                        }
                    }
                )
            }
        }
    }

    /**
     * Runs on each productData emission and each time registers new observers on
     * crossSalesProducts and setParts plus a new cart click listener, so it depends on productData
     * being observed first.
     */
    private fun productDataObserved(product: ProductObject) {
        Glide.with(requireContext()).load(product.img).fitCenter().into(productImg)
        productName.text = product.name
        toolbar.setToolbarTitle(product.name)
        product.plainDescription?.let {
            description.text = it
        }
        // The cross-sales section starts hidden and appears only when a cross-sales emission
        // carries a non-null, non-empty product list.
        cross_sales_section_tile.visibility = View.GONE
        viewModel.crossSalesProducts.observeNonNull(viewLifecycleOwner) {
            crossSalesAdapter.data = it.productsList
            cross_sales_section_tile.visibility =
                if (it.productsList.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        if (args.deliveryType == null || args.deliveryType == viewModel.getCurrentDeliveryType().toString()) {
            addToCartBtn.setOnClickListener {
                // In the default-menu case nothing is added: the user is told an order is needed,
                // and confirming pops back to the start.
                if (args.showDefaultMenu) {
                    alertDialog(
                        message = getString(R.string.product_order_mandatory_to_add_position),
                        positiveBtnLabel = getString(R.string.msg_ok),
                        callback = {
                            if (it) customNavigator.execute(PopToStartAction())
                        }
                    )
                } else if (product.productType == ProductObject.PRODUCT_COMPLEX && !viewModel.areAllOptionsSelected()) {
                    // Scroll down to the set options so the missing ones can be picked
                    val top = (productSetRecycler.parent.parent as View).top + productSetRecycler.top
                    ObjectAnimator.ofInt(scrollView, "scrollY", top)
                        .setDuration(300)
                        .start()
                } else {
                    // Reached for simple products, or for complex products whose options are all
                    // selected.
                    addToCart()
                }
            }
        }
        viewModel.setParts.observeNonNull(viewLifecycleOwner) {
            updateSetPartsItems(it)
            Timber.e("updateSetPartsItems qty" + it.size)
        }
    }

    /**
     * Items count as the same when their option IDs match and as unchanged when they are equal;
     * every change reports a non-null payload of true.
     */
    internal fun updateSetPartsItems(items: List<BoxConfigScreenItems>) {
        productSetAdapter.setDataWithAnimations(items, true, object : DiffUtil.Callback() {
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // The old list is read from the adapter's current data, compared against the
                // incoming list by position.
                return productSetAdapter.data[oldItemPosition].productOptionOptions.optionId == items[newItemPosition].productOptionOptions.optionId
            }

            override fun getOldListSize(): Int {
                return productSetAdapter.data.size
            }

            override fun getNewListSize(): Int {
                return items.size
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return productSetAdapter.data[oldItemPosition] == items[newItemPosition]
            }

            override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
                return true
            }
        })
    }

    internal fun addToCart() {
        viewModel.addToCart()
    }

    /**
     * The dialog reuses the fragment's ingredients adapter, so toggles made inside it go through
     * ingridientItemClick and the same ingridients observer. Tapping the close icon or the outer
     * container dismisses it.
     */
    fun dialogIngridients() {
        val dialog = Dialog(requireContext(), R.style.AppTheme_TransperentBackground)
        val view = LayoutInflater.from(dialog.context).inflate(R.layout.dialog_ingridients, null)
        view.findViewById<ImageView>(R.id.ingridientsClose)
            .setOnClickListener { dialog.dismiss() }
        view.findViewById<RecyclerView>(R.id.ingridientsRecycler).apply {
            layoutManager = LinearLayoutManager(dialog.context, RecyclerView.VERTICAL, false)
            adapter = ingridientsAdapter
        }
        view.findViewById<ConstraintLayout>(R.id.ingridientsContainer)
            .setOnClickListener { dialog.dismiss() }
        dialog.setContentView(view)
        dialog.show()
    }

    /**
     * Must run before bindViewModel, because the recyclers get their adapters and the mismatch
     * visibility is set here.
     */
    private fun handleViews() {
        Timber.e("showDefaultMenu ProductDetailsFragment " + args.showDefaultMenu)
        basketView.setShadowView(basketShadow)
        // The basket is hidden when browsing the default menu, matching the add-to-cart branch
        // that blocks adding in that mode.
        if (args.showDefaultMenu) basketView.visibility = GONE
        productConfigBtn.setOnClickListener {
            dialogIngridients()
        }
        crossSalesRecycle.apply {
            layoutManager = LinearLayoutManager(this@ProductDetailsFragment.context, RecyclerView.HORIZONTAL, false)
            adapter = crossSalesAdapter
        }
        productSetRecycler.apply {
            layoutManager = LinearLayoutManager(this@ProductDetailsFragment.context, RecyclerView.VERTICAL, false)
            adapter = productSetAdapter
        }
        toolbar.setToolbarColor(ContextCompat.getColor(requireContext(), R.color.orange_burger))
        // The toolbar back action and the separate back button both delegate to the view model
        // rather than popping the stack directly.
        toolbar.setOnBackPressed {
            viewModel.goBack()
        }
        backButton.setOnClickListener {
            viewModel.goBack()
        }
        // Entered only when a delivery type was passed and it differs from the current one. Cart
        // and topping controls are hidden, and an "available only in" message is shown instead.
        if (args.deliveryType != null
            && args.deliveryType != viewModel.getCurrentDeliveryType().toString()
        ) {
            addToCartBtn.visibility = INVISIBLE
            productConfigBtn.visibility = GONE
            toppingsTitle.visibility = GONE
            availableInOtherDeliveryType.visibility = VISIBLE
            // The message joins two strings with a space; if the type matches neither DELIVERY nor
            // TAKEOUT, the label is made visible without setting any text here.
            if (args.deliveryType == DeliveryType.DELIVERY.toString()) {
                availableInOtherDeliveryType.text = getString(
                    R.string.product_available_only_in_first_part
                ) + " " +
                        getString(R.string.product_available_only_in_second_part_delivery)
            } else if (args.deliveryType == DeliveryType.TAKEOUT.toString()) {
                availableInOtherDeliveryType.text = getString(
                    R.string.product_available_only_in_first_part
                ) + " " +
                        getString(R.string.product_available_only_in_second_part_pickup)
            }
        }
    }
}
