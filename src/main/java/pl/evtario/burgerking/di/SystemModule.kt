/*
 * Koin module that registers app-wide singletons resolved from the injected Application: its
 * Resources, an AndroidResources wrapper over them, and a private "common" SharedPreferences file.
 */
package pl.evtario.burgerking.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import org.koin.dsl.module
import pl.evtario.burgerking.navigation.CustomNavigator
import pl.evtario.util.AndroidResources

val systemModule = module {

    single { getResources(get()) }

    single { AndroidResources(resources = get()) }

    single { getCommonSharedPreferences(get()) }

    // Koin builds this when it starts, not on first lookup.
    single(createdAtStart = true) { CustomNavigator(app = get()) }
}

fun getCommonSharedPreferences(app: Application): SharedPreferences =
    app.getSharedPreferences("common", Context.MODE_PRIVATE)

fun getResources(appContext: Application): Resources = appContext.resources
