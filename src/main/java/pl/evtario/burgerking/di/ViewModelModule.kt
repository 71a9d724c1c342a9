/*
 * Registers with Koin how to build each screen's ViewModel, so Android components obtain them
 * through Koin instead of constructing them. Most entries pass a definition object declared
 * elsewhere. The rest build the ViewModel inline, filling each constructor argument with get()
 * from whatever modules are loaded alongside this one. A few inline entries take runtime
 * parameters, which the caller must supply in the declared order and types. Koin keeps each
 * created instance in the requesting owner's ViewModelStore, so a factory runs again only for a
 * new owner or after that store is cleared.
 */
package pl.evtario.burgerking.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import pl.evtario.burgerking.ui.promo.DeliveryFilter
import pl.evtario.burgerking.ui.basket.BasketViewModel
import pl.evtario.burgerking.ui.coupon.CouponListViewModel
import pl.evtario.burgerking.ui.deliveryIntro.view_model.DeliveryViewModel
import pl.evtario.burgerking.ui.deliveryIntro.view_model.StartViewModel
import pl.evtario.burgerking.ui.deliveryIntro.view_model.TakeAwayViewModel
import pl.evtario.burgerking.ui.deliveryMethod.DeliveryMethodViewModel
import pl.evtario.burgerking.ui.homepage.HomepageViewModel
import pl.evtario.burgerking.ui.login.viewModel.AgreementsViewModel
import pl.evtario.burgerking.ui.login.viewModel.ConfirmAccountViewModel
import pl.evtario.burgerking.ui.login.viewModel.LoginViewModel
import pl.evtario.burgerking.ui.login.viewModel.RegisterViewModel
import pl.evtario.burgerking.ui.login.viewModel.RestorePasswordViewModel
import pl.evtario.burgerking.ui.login.viewModel.SetNewPasswordViewModel
import pl.evtario.burgerking.ui.main.MainActivityViewModel
import pl.evtario.burgerking.ui.menu.CategoryListViewModel
import pl.evtario.burgerking.ui.menu.FavouritesViewModel
import pl.evtario.burgerking.ui.menu.ProductListViewModel
import pl.evtario.burgerking.ui.menu.SubCategoryListViewModel
import pl.evtario.burgerking.ui.order.OrderStep1ViewModel
import pl.evtario.burgerking.ui.order.OrderStep2ViewModel
import pl.evtario.burgerking.ui.order.OrderStep3ViewModel
import pl.evtario.burgerking.ui.overflowMenu.OverflowMenuViewModel
import pl.evtario.burgerking.ui.overflowMenu.changePhoneNumber.ChangePhoneNumberViewModel
import pl.evtario.burgerking.ui.overflowMenu.changepassword.ChangePasswordViewModel
import pl.evtario.burgerking.ui.overflowMenu.changeusername.ChangeUserNameViewModel
import pl.evtario.burgerking.ui.overflowMenu.contact.ContactUsViewModel
import pl.evtario.burgerking.ui.overflowMenu.history.HistoryDetailsViewModel
import pl.evtario.burgerking.ui.overflowMenu.history.HistoryListViewModel
import pl.evtario.burgerking.ui.overflowMenu.history.HistoryViewModel
import pl.evtario.burgerking.ui.overflowMenu.settings.SettingsViewModel
import pl.evtario.burgerking.ui.overflowMenu.userdata.UserDataViewModel
import pl.evtario.burgerking.ui.product.ProductDetailsViewModel
import pl.evtario.burgerking.ui.product.ProductSharedViewModel
import pl.evtario.burgerking.ui.promo.PromoListViewModel
import pl.evtario.burgerking.ui.restaurant.viewmodel.RestaurantDetailsViewModel
import pl.evtario.burgerking.ui.restaurant.viewmodel.RestaurantMapViewModel
import pl.evtario.burgerking.ui.tutorial.TutorialViewModel

val viewModelModule = module {
    // Each definition resolves the constructor arguments by their types when the ViewModel is first
    // requested. A type with no binding in a loaded module fails only then, at runtime, not at
    // compile time.
    viewModel(definition = ProductDetailsViewModelDefinition)
    viewModel(definition = CategoryListViewModelDefinition)
    viewModel(definition = ProductListViewModelDefinition)
    viewModel(definition = StartViewModelDefinition)
    viewModel(definition = DeliveryViewModelFactory)
    viewModel(definition = TakeAwayViewModelFactory)
    viewModel(definition = DeliveryMethodViewModelFactory)
    viewModel(definition = RestaurantMapViewModelFactory)
    viewModel(definition = UserDataViewModelDefinition)
    viewModel(definition = BasketViewModelDefinition)
    viewModel(definition = ChangePasswordViewModelDefinition)
    viewModel(definition = ChangeUserNameViewModelDefinition)
    viewModel(definition = OrderStep1ViewModelDefinition)
    viewModel(definition = OrderStep2ViewModelDefinition)
    viewModel(definition = HistoryListViewModelDefinition)
    viewModel(definition = HistoryDetailsViewModelDefinition)
    viewModel(definition = HistoryViewModelDefinition)
    viewModel(definition = ContactUsViewModelDefinition)
    viewModel(definition = FavouritesViewModelDefinition)
    viewModel(definition = SubCategoryListViewModelDefinition)
    viewModel(definition = MainActivityViewModelDefinition)
    viewModel(definition = SettingsViewModelDefinition)
    viewModel(definition = OrderStep3ViewModelDefinition)
    viewModel(definition = ChangePhoneNumberViewModelDefinition)
    viewModel(definition = TutorialViewModelDefinition)
    viewModel(definition = ProductSharedViewModelDefinition)

    // In these inline factories, get() resolves each argument by its parameter type. The named
    // arguments only make the wiring readable and play no part in the lookup.
    viewModel {
        LoginViewModel(resources = get(), userAutorizationRepository = get(), sessionRepository = get(), customNavigator = get())
    }
    viewModel {
        RegisterViewModel(resources = get(), userAutorizationRepository = get())
    }
    viewModel {
        AgreementsViewModel(resources = get(), userAutorizationRepository = get(), compoundAnalyticsTracker = get())
    }
    viewModel {
        ConfirmAccountViewModel(resources = get(), userAutorizationRepository = get())
    }
    viewModel {
        RestorePasswordViewModel(resources = get(), userAutorizationRepository = get())
    }
    // The destructured value is read from the parameters the caller passes, for example viewModel
    // { parametersOf(token) }, and becomes changePasswordToken. If the parameter is left out or is
    // not a String, Koin throws when the ViewModel is first created, not at compile time.
    viewModel { (code: String) ->
        SetNewPasswordViewModel(changePasswordToken = code, resources = get(), userAutorizationRepository = get())
    }
    // The Boolean parameter is forwarded as introActivityFlag. Because the instance is cached per
    // owner, a later request from the same owner with a different flag returns the existing
    // ViewModel, which keeps its first flag.
    viewModel { (menuItem: Boolean) ->
        OverflowMenuViewModel(customNavigator = get(), userAutorizationRepository = get(), sessionRepository = get(), restaurantRepository =get(), androidResources = get(), introActivityFlag =  menuItem)
    }
    viewModel {
        HomepageViewModel(app = get(), restaurantRepository = get(), androidResources = get(), customNavigator = get())
    }
    viewModel {
        CouponListViewModel(restaurantRepository = get())
    }

    // Parameters are matched by position. The first must be the Boolean that becomes
    // showDefaultMenu, and the second the DeliveryFilter that becomes forceFilter, as in
    // parametersOf(true, filter). If the caller swaps them, the cast fails when the ViewModel is
    // created.
    viewModel{ (isDelivery: Boolean, filter: DeliveryFilter)->
        PromoListViewModel(restaurantRepository = get(), customNavigator = get(), app = get(), sessionRepository = get(), showDefaultMenu = isDelivery, forceFilter = filter)
    }
    // This factory takes no runtime parameters. It needs only bindings for the resources and
    // restaurantRepository types to be present in a loaded module.
    viewModel{ RestaurantDetailsViewModel(resources = get(), restaurantRepository = get())}
}
