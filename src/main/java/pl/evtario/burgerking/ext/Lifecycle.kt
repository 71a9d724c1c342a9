/*
 * Runs a suspend block in the lifecycle's coroutine scope on every resume and cancels that run on
 * pause. The block therefore starts again from the beginning each time the lifecycle resumes.
 */
package pl.evtario.burgerking.ext

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun Lifecycle.launchWhenResumedWithCancel(block: suspend () -> Unit) =
  addObserver(object: LifecycleObserver {
      var job: Job? = null

      @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
      fun onResumed() {
        job = coroutineScope.launch {
          block()
        }
      }

      @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
      fun onPaused() {
        job?.cancel()
      }

    })
