/*
 * Loads the menu, promo banners, offers and coupons from the repository at the same time. When all
 * four results carry data, it turns them into an ordered list of homepage screen items and
 * publishes it through homepageScreenItems. Otherwise it sends the joined error messages through
 * errorEvent. inProgress is true while the requests run and false after either branch. The loaded
 * menu is kept in currentMenu, so openByCategoryId can later find a category by id and pass it
 * through openCategory to the navigator.
 */
package pl.evtario.burgerking.ui.homepage

import android.app.Application
import android.graphics.Color
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.hadilq.liveevent.LiveEvent
import java.util.Locale
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import pl.evtario.burgerking.R
import pl.evtario.burgerking.api.Banner
import pl.evtario.burgerking.api.Category
import pl.evtario.burgerking.api.Coupon
import pl.evtario.burgerking.api.CouponsResponse
import pl.evtario.burgerking.api.DeliveryType
import pl.evtario.burgerking.api.Menu
import pl.evtario.burgerking.api.OfferResponse
import pl.evtario.burgerking.api.PromoResponse
import pl.evtario.burgerking.api.RestaurantMenu
import pl.evtario.burgerking.navigation.CustomNavigator
import pl.evtario.burgerking.navigation.ProductListAction
import pl.evtario.burgerking.navigation.SubCategoryListAction
import pl.evtario.burgerking.repository.RestaurantRepository
import pl.evtario.burgerking.ui.homepage.binder.CategoriesScreenItem
import pl.evtario.burgerking.ui.homepage.binder.CouponListScreenItem
import pl.evtario.burgerking.ui.homepage.binder.CouponScreenItem
import pl.evtario.burgerking.ui.homepage.binder.DeliveryMethodScreenItem
import pl.evtario.burgerking.ui.homepage.binder.FullWidthProductScreenItem
import pl.evtario.burgerking.ui.homepage.binder.PageBannerScreenItem
import pl.evtario.burgerking.ui.homepage.binder.ProductScreenItem
import pl.evtario.burgerking.ui.homepage.binder.PromotionScreenItem
import pl.evtario.burgerking.ui.homepage.binder.PromotionsScreenItem
import pl.evtario.burgerking.ui.homepage.binder.SectionTitleScreenItem
import pl.evtario.burgerking.ui.homepage.binder.ViewPagerBannerScreenItemScreenItem
import pl.evtario.burgerking.ui.homepage.binder.screen_items.HomepageScreenItems
import pl.evtario.util.AndroidResources
import pl.evtario.util.mutableLiveData
import timber.log.Timber

class HomepageViewModel(
    app: Application,
    val restaurantRepository: RestaurantRepository,
    private val androidResources: AndroidResources,
    private val customNavigator: CustomNavigator
) : AndroidViewModel(app) {
    /**
     * Stays null until a fetch in which all four results have data, so openByCategoryId does
     * nothing before then.
     */
    private var currentMenu: RestaurantMenu? = null
    val inProgress: MutableLiveData<Boolean> = mutableLiveData(false)
    val errorEvent: LiveEvent<String> = LiveEvent()
    val homepageScreenItems: MutableLiveData<List<HomepageScreenItems>> = MutableLiveData()


    fun fetchData() {
        viewModelScope.launch {
            inProgress.value = true
            // All four requests start at once in viewModelScope, so the wait is as long as the
            // slowest call rather than the sum of all four.
            val menuRequest = async { restaurantRepository.getMenu() }
            val promoRequest = async { restaurantRepository.getPromoBanners() }
            val offersRequest = async { restaurantRepository.getOffers() }
            val couponsRequest = async { restaurantRepository.getCoupons() }

            // awaitAll must come before getCompleted, which throws if its Deferred has not
            // finished yet.
            awaitAll(menuRequest, promoRequest, offersRequest, couponsRequest)
            val menu = menuRequest.getCompleted()
            val promo = promoRequest.getCompleted()
            val offers = offersRequest.getCompleted()
            val coupons = couponsRequest.getCompleted()

            // Partial success counts as failure: if any one result lacks data, no items are
            // published and only the errors are reported.
            if (menu.data != null && promo.data != null && offers.data != null && coupons.data != null) {
                currentMenu = menu.data as RestaurantMenu
                homepageScreenItems.value = generateHomepageScreenItems(
                    (menu.data as RestaurantMenu).menu,
                    (promo.data as PromoResponse).pictures,
                    offers.data as OfferResponse,
                    (coupons.data as CouponsResponse).coupons
                )

            } else {
                Timber.d(menu.error, "menu error")
                Timber.d(promo.error, "promo error")
                Timber.d(offers.error, "offers error")
                Timber.d(coupons.error, "coupons error")
                // Only results with a non-null error add a line. For example, if promo and coupons
                // fail, the event carries their two messages separated by a newline.
                errorEvent.postValue(arrayOf(menu, promo, offers,coupons).filter { it.error != null }
                    .joinToString("\n") { it.errorMessageWithCode.message })


            }
            // Runs after both branches, so the progress flag clears whether or not the load
            // succeeded.
            inProgress.value = false

        }
    }

    fun deliveryType(): DeliveryType = restaurantRepository.currentDeliveryType


    private fun generateHomepageScreenItems(
        menu: Menu,
        banners: List<Banner>,
        offersResponse: OfferResponse,
        coupons: List<Coupon>
    ): List<HomepageScreenItems> {
        val out = mutableListOf<HomepageScreenItems>()


        // Each offer's name is parsed as a product id. Offers whose name is not a number, or whose
        // findProduct gives null, become null and are dropped. The picture comes from pictureLink
        // when the device language is Polish and from pictureLinkEN otherwise, with a missing link
        // becoming an empty string. redirectUrl is parsed as a color.
        val offersPageBanners = offersResponse.offers.mapNotNull {
            try {
                menu.findProduct(it.name.toIntOrNull())?.run {
                    PageBannerScreenItem(name, price, id, img, (if (Locale.getDefault().language == "pl") {
                        it.pictureLink
                    }else {
                        it.pictureLinkEN
                    }) ?: "",it.priority, Color.parseColor(it.redirectUrl))
                }


            } catch (ex: Exception) {
                // Any exception, such as parseColor rejecting redirectUrl, drops only that one
                // offer.
                Timber.d(ex, "error parsing banners")
                null
            }
        }.sortedByDescending { it.priority }

        // The pager holds at most the three highest-priority banners. The delivery-method item
        // appears only when no offer survives, so exactly one of the two heads the list.
        if (offersPageBanners.isNotEmpty()) {
            out.add(ViewPagerBannerScreenItemScreenItem(offersPageBanners.take(3), deliveryType()))
        } else {
            out.add(
                DeliveryMethodScreenItem(
                    deliveryType(), R.color.transparent
                )
            )
        }

        // Null category lists count as empty, so deals categories merge with regular ones.
        val allCategories = ((menu.categories ?: emptyList()) + (menu.dealsCategories ?: emptyList()))

        allCategories.filter {
            Timber.d("categoryName: ${it.name} id:${it.id} priority:${it.priority}")
            // Only categories with priority 10 or lower are shown, ordered from highest to lowest.
            it.priority <= 10
        }
            .sortedByDescending { it.priority }.forEach {

                // Parity picks the layout. Priority 8 gives one categories item with up to six
                // products. Priority 7 gives a section title followed by up to three full-width
                // product rows.
                if (it.priority % 2 == 0) {
                    out.add(CategoriesScreenItem(it, it.products.values.sortedByDescending { it.priority }.map {
                        ProductScreenItem(
                            it.id, it.price, it.name, it.img, false
                        )
                    }.take(6)))
                } else {
                    out.add(SectionTitleScreenItem(it.name, true, it))
                    out.addAll(
                        it.products.values.sortedByDescending { it.priority }.take(3).map { product ->

                            FullWidthProductScreenItem(product.id, product.price, product.name, product.img)
                        }
                    )
                }

            }


        // The coupon section is added only when there is at least one coupon.
        if (coupons.isNotEmpty()) {
            out.add(CouponListScreenItem(coupons.map {
                CouponScreenItem(it, it.getFinalPrice(), it.couponName, it.couponDesc, it.couponImg, false)
            }))
        }

        /** Promotions**/
        out.run {
            val visited = HashSet<String?>()
            val promotionsList = banners.filter {
                // add returns false for a link already seen, so only the first banner with each
                // pictureMobileLink is kept, including one with a null link.
                visited.add(it.pictureMobileLink)
            }.filter { banner ->
                banner.name.contains("PROMOTION_APP_BANNER")
                        ||   banner.name.contains("PROMOTION_WEB_BANNER_HORIZONTAL")
            }
            promotionsList.sortedByDescending { it.priority }
                .map { PromotionScreenItem(it,it.pictureMobileLink) }
                .run {
                    // The receiver here is a read-only List, so add resolves to the outer out. The
                    // promotions section appears only if at least one banner remains.
                    if (this.isNotEmpty()) add(
                        PromotionsScreenItem(
                            androidResources.getString(R.string.promotions),
                            this
                        )
                    )
                }

        }
        return out
    }

    fun openCategory(category: Category) {
        category.let {
            // With no blocking subcategory, including no subcategories at all, the product list
            // opens; otherwise the subcategory list opens.
            if (!it.subCategories.any { it.isBlock }) {
                customNavigator.execute(ProductListAction(it.id))
            } else {
                customNavigator.execute(SubCategoryListAction(it.id))
            }
        }
    }

    fun openByCategoryId(categoryIdFromUrl: Int) {
        // Silently does nothing if no menu has loaded yet or the id matches no category.
        currentMenu?.menu?.let {
            val category = it.getCategoryById(categoryIdFromUrl)
            category?.let {
              openCategory(category)
            }

        }
    }

}
