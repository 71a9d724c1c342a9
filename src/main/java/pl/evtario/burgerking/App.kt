/*
 * Sets up the process when Android creates the application: keeps the instance so code without a
 * Context can read string resources, plants CrashTree into Timber, then starts Koin with all six
 * modules for the rest of the app to inject from.
 */
package pl.evtario.burgerking

import android.app.Application
import androidx.annotation.StringRes
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import pl.evtario.burgerking.di.imagePickerModule
import pl.evtario.burgerking.di.networkModule
import pl.evtario.burgerking.di.platformModule
import pl.evtario.burgerking.di.repositoryModule
import pl.evtario.burgerking.di.systemModule
import pl.evtario.burgerking.di.viewModelModule
import pl.evtario.burgerking.util.CrashTree
import timber.log.Timber

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        Timber.plant(CrashTree())
        startKoin {
            androidContext(this@App)
            modules(systemModule, networkModule, platformModule, imagePickerModule, repositoryModule, viewModelModule)
        }
    }

    companion object {
        /**
         * Assigned in onCreate, so getString called before the application is created throws
         * because the lateinit is unset.
         */
        private lateinit var instance: App

        fun getString(@StringRes resId: Int): String = instance.getString(resId)
    }
}
