/*
 * Sends an element while blocking the calling thread, and logs any delivery exception, such as a
 * closed channel, instead of throwing it.
 */
package pl.evtario.burgerking.ext

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.sendBlocking
import timber.log.Timber

fun <E> SendChannel<in E>.sendBlockingIgnoreErrors(element: E) {
    try {
        sendBlocking(element)
    } catch (e: Exception) {
        Timber.d(e, "error delivering element")
    }
}
