/*
 * Memoizes the response of a suspending call and runs the call again when nothing is stored, the
 * stored response is an error, or cacheTimeMs has passed since the last fetch.
 */
package pl.evtario.util

import pl.evtario.burgerking.api.SafeResponse

class Cache<T>(
    private val cacheTimeMs: Long,
    private val action: suspend () -> SafeResponse<T>
) {

    private var data: SafeResponse<T>? = null

    private var timestamp: Long = 0

    suspend fun getData(): SafeResponse<T> {
        val _data = data
        // With cacheTimeMs 60000 and a success fetched at time t, calls before t+60000 return it,
        // while an error is fetched again on the next call.
        return if (_data == null || isExpired())
            action().also {
                timestamp = System.currentTimeMillis()
                data = it
            } else {
            _data
        }

    }

    fun isExpired() =
        data == null
                || (data?.isError ?: false)
                || (System.currentTimeMillis() - timestamp) > cacheTimeMs

    fun clear() {
        data = null
    }


}
