package pl.evtario.burgerking.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import pl.evtario.burgerking.ui.coupon.CouponListViewModel
import pl.evtario.burgerking.ui.homepage.HomepageViewModel
import pl.evtario.burgerking.ui.login.viewModel.AgreementsViewModel
import pl.evtario.burgerking.ui.login.viewModel.ConfirmAccountViewModel
import pl.evtario.burgerking.ui.login.viewModel.LoginViewModel
import pl.evtario.burgerking.ui.login.viewModel.RegisterViewModel
import pl.evtario.burgerking.ui.login.viewModel.RestorePasswordViewModel
import pl.evtario.burgerking.ui.login.viewModel.SetNewPasswordViewModel
import pl.evtario.burgerking.ui.overflowMenu.OverflowMenuViewModel
import pl.evtario.burgerking.ui.promo.DeliveryFilter
import pl.evtario.burgerking.ui.promo.PromoListViewModel
import pl.evtario.burgerking.ui.restaurant.viewmodel.RestaurantDetailsViewModel

/**
 * Each viewModel entry yields one instance per ViewModelStoreOwner, kept across configuration
 * changes.
 */
val viewModelModule = module {
    viewModel {
        LoginViewModel(androidResources = get(), userAutorizations = get(), session = get(), navigator = get())
    }
    viewModel {
        RegisterViewModel(androidResources = get(), userAutorizations = get())
    }
    viewModel {
        AgreementsViewModel(androidResources = get(), userAutorizations = get(), analytics = get())
    }
    viewModel {
        ConfirmAccountViewModel(androidResources = get(), userAutorizations = get())
    }
    viewModel {
        RestorePasswordViewModel(androidResources = get(), userAutorizations = get())
    }
    // The code is not in the graph and must be supplied through parametersOf when this view model
    // is requested.
    viewModel { (code: String) ->
        SetNewPasswordViewModel(templateCode = code, androidResources = get(), userAutorizations = get())
    }
    // menuItem comes from the caller via parametersOf; every other argument is resolved from the
    // graph by type.
    viewModel { (menuItem: Boolean) ->
        OverflowMenuViewModel(navigator = get(), userAutorizationRepository = get(), session = get(), restaurantRepository =get(), androidResources = get(), menuItem =  menuItem)
    }
    viewModel {
        HomepageViewModel(application = get(), restaurant = get(), androidResources = get(), navigator = get())
    }
    viewModel {
        CouponListViewModel(restaurant = get())
    }

    // Both values must be passed in this order, as parametersOf(isDelivery, filter); Koin matches
    // injected parameters by position, so swapping them fails at resolution.
    viewModel{ (isDelivery: Boolean, filter: DeliveryFilter)->
        PromoListViewModel(restaurant = get(), navigator = get(), application = get(), session = get(), isDelivery = isDelivery, filter = filter)
    }
    viewModel{ RestaurantDetailsViewModel(androidResources = get(), restaurantRepository = get())}
}
