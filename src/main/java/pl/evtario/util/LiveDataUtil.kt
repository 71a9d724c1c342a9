/*
 * Small LiveData helpers: creating a MutableLiveData that starts with a value, and observing while
 * skipping null values.
 */
package pl.evtario.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

fun <T> mutableLiveData(defaultValue: T): MutableLiveData<T> {
    val data = MutableLiveData<T>()
    // setValue is used, so this must run on the main thread.
    data.value = defaultValue
    return data
}

inline fun <T> LiveData<T>.observeNonNull(
    owner: LifecycleOwner,
    crossinline observer: (t: T) -> Unit
) {
    observe(owner, Observer {
        if (it != null) {
            observer(it)
        }
    })
}
