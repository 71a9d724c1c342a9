/*
 * Wraps MutableLiveData with an internal mediator plus a per-observer pending flag, so a value
 * reaches an observer only if it was set after that observer registered, and only once.
 */
package pl.evtario.util

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

// Delivers each value once to every observer registered before it was set
class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val liveDataToObserve: LiveData<T> = MediatorLiveData<T>().also { mediator ->
        mediator.addSource(this) {
            mediator.value = it
        }
    }

    private val pendingMap = HashMap<Int, Boolean>()

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // A new observer starts out not pending, so the value already held is skipped.
        pendingMap[observer.hashCode()] = false
        liveDataToObserve.observe(owner, Observer<T> {
            if (pendingMap[observer.hashCode()] == true) {
                observer.onChanged(it)
                pendingMap[observer.hashCode()] = false
            }
        })
    }

    @MainThread
    override fun setValue(t: T?) {
        // Flags every registered observer before dispatch; each one clears its own flag after a
        // single delivery.
        pendingMap.forEach {
            pendingMap[it.key] = true
        }
        super.setValue(t)
    }
}
