/*
 * Koin definitions of the address and restaurant stores and the repositories, each a single
 * instance shared by everything that injects it.
 */
package pl.evtario.burgerking.di

import org.koin.dsl.module
import pl.evtario.burgerking.crypto.AddressStore
import pl.evtario.burgerking.crypto.AddressStoreImpl
import pl.evtario.burgerking.crypto.RestaurantStore
import pl.evtario.burgerking.crypto.RestaurantStoreImp
import pl.evtario.burgerking.repository.AddressRepository
import pl.evtario.burgerking.repository.OrderRepository
import pl.evtario.burgerking.repository.RestaurantRepository
import pl.evtario.burgerking.repository.SessionRepository
import pl.evtario.burgerking.repository.UserAutorizationRepository

val repositoryModule = module {
    single<AddressStore> { AddressStoreImpl(get(), get()) }
    single<RestaurantStore> { RestaurantStoreImp(get(), get()) }
    single { SessionRepository(get(), get()) }
    single { AddressRepository(get(), get()) }
    single { UserAutorizationRepository(get()) }
    // Each get() is resolved by the type of the matching constructor parameter from the started
    // modules, so the number of get() calls must follow the constructor's parameter list.
    single { RestaurantRepository(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    single { OrderRepository(get(), get(), get(), get()) }
}
