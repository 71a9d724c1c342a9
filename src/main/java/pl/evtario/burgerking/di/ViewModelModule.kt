package pl.evtario.burgerking.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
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

/**
 * Declaration order does not matter, because Koin resolves at request time. Each entry is kept in
 * the Android ViewModel store, so it survives configuration changes and is rebuilt only after its
 * owner is cleared.
 */
val viewModelModule = module {
    // Each get() resolves the one constructor argument by its type when the ViewModel is first
    // requested. A type with no binding in a loaded module fails only then, at runtime, not at
    // compile time. A constructor that gains a second parameter needs a second get().
    viewModel { HomepageViewModel(get()) }
    viewModel { ProductDetailsViewModel(get()) }
    viewModel { CategoryListViewModel(get()) }
    viewModel { ProductListViewModel(get()) }
    viewModel { StartViewModel(get()) }
    viewModel { DeliveryViewModel(get()) }
    viewModel { TakeAwayViewModel(get()) }
    viewModel { DeliveryMethodViewModel(get()) }
    viewModel { RestaurantMapViewModel(get()) }
    viewModel { RestaurantDetailsViewModel(get()) }
    viewModel { PromoListViewModel(get()) }
    viewModel { OverflowMenuViewModel(get()) }
    viewModel { CouponListViewModel(get()) }
    viewModel { LoginViewModel(get()) }
    viewModel { RegisterViewModel(get()) }
    viewModel { AgreementsViewModel(get()) }
    viewModel { ConfirmAccountViewModel(get()) }
    viewModel { RestorePasswordViewModel(get()) }
    viewModel { SetNewPasswordViewModel(get()) }
    viewModel { UserDataViewModel(get()) }
    viewModel { BasketViewModel(get()) }
    viewModel { ChangePasswordViewModel(get()) }
    viewModel { ChangeUserNameViewModel(get()) }
    viewModel { OrderStep1ViewModel(get()) }
    viewModel { OrderStep2ViewModel(get()) }
    viewModel { HistoryListViewModel(get()) }
    viewModel { HistoryDetailsViewModel(get()) }
    viewModel { HistoryViewModel(get()) }
    viewModel { ContactUsViewModel(get()) }
    viewModel { FavouritesViewModel(get()) }
    viewModel { SubCategoryListViewModel(get()) }
    viewModel { MainActivityViewModel(get()) }
    viewModel { SettingsViewModel(get()) }
    viewModel { OrderStep3ViewModel(get()) }
    viewModel { ChangePhoneNumberViewModel(get()) }
    viewModel { TutorialViewModel(get()) }
    // Registering it here does not make it shared. The ViewModelStoreOwner used at lookup decides
    // which instance callers get: fragments that look it up through their activity receive one
    // common instance, while per-fragment lookups each get their own.
    viewModel { ProductSharedViewModel(get()) }


}
