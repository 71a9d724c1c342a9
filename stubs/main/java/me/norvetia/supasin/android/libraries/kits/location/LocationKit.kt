// Stand-in for the location kit (me.norvetia.supasin.android.libraries.kits.location.LocationKit):
// its fused provider answers from Android's LocationManager (the newest last known fix of any
// provider), through the kit's Task API. No fix gives a successful task with a null result, as
// the fused provider does; a missing permission gives a failed task.
package me.norvetia.supasin.android.libraries.kits.location

import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import java.util.concurrent.Executor
import me.norvetia.supasin.android.libraries.kits.tasks.Task
import me.norvetia.supasin.android.libraries.kits.tasks.internal.AndroidMainThreadExecutor
import me.norvetia.supasin.android.libraries.kits.tasks.listeners.OnCanceledListener
import me.norvetia.supasin.android.libraries.kits.tasks.listeners.OnCompleteListener
import me.norvetia.supasin.android.libraries.kits.tasks.listeners.OnFailureListener
import me.norvetia.supasin.android.libraries.kits.tasks.listeners.OnSuccessListener

object LocationKit {

    fun getFusedLocationProviderClient(activity: Activity) = FusedLocationProviderClient(activity)

    class FusedLocationProviderClient internal constructor(context: Context) {
        private val appContext = context.applicationContext ?: context

        /** The newest last known location of the device's providers. */
        val lastLocation: Task<Location?>
            get() = try {
                val manager = appContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                val newest = manager.getProviders(true)
                    .mapNotNull { manager.getLastKnownLocation(it) }
                    .maxByOrNull { it.time }
                CompletedTask(newest, null)
            } catch (e: SecurityException) {
                CompletedTask(null, e)
            }
    }

    /** A task that has already finished; listeners are called on the main thread or the executor given. */
    private class CompletedTask<R>(
        private val value: R?,
        private val error: Exception?
    ) : Task<R> {
        override fun getResult(): R? = value
        override fun getException(): Exception? = error
        override fun isCanceled() = false
        override fun isComplete() = true
        override fun isSuccessful() = error == null

        private fun run(executor: Executor, block: () -> Unit): Task<R> {
            executor.execute(block)
            return this
        }

        private val main: Executor get() = AndroidMainThreadExecutor.getInstance()

        override fun addOnCompleteListener(activity: Activity, listener: OnCompleteListener<R>) =
            addOnCompleteListener(main, listener)
        override fun addOnCompleteListener(listener: OnCompleteListener<R>) =
            addOnCompleteListener(main, listener)
        override fun addOnCompleteListener(executor: Executor, listener: OnCompleteListener<R>) =
            run(executor) { listener.onComplete(this) }

        override fun addOnSuccessListener(activity: Activity, listener: OnSuccessListener<R>) =
            addOnSuccessListener(main, listener)
        override fun addOnSuccessListener(listener: OnSuccessListener<R>) =
            addOnSuccessListener(main, listener)
        @Suppress("UNCHECKED_CAST")
        override fun addOnSuccessListener(executor: Executor, listener: OnSuccessListener<R>) =
            if (error == null) run(executor) { listener.onSuccess(value as R) } else this

        override fun addOnFailureListener(activity: Activity, listener: OnFailureListener) =
            addOnFailureListener(main, listener)
        override fun addOnFailureListener(listener: OnFailureListener) =
            addOnFailureListener(main, listener)
        override fun addOnFailureListener(executor: Executor, listener: OnFailureListener) =
            error?.let { e -> run(executor) { listener.onFailure(e) } } ?: this

        override fun addOnCanceledListener(activity: Activity, listener: OnCanceledListener) = this
        override fun addOnCanceledListener(listener: OnCanceledListener) = this
        override fun addOnCanceledListener(executor: Executor, listener: OnCanceledListener) = this
    }
}
