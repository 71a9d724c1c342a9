/*
 * Runs a Retrofit call and turns each outcome into a SafeResponse instead of throwing; only
 * coroutine cancellation is rethrown. A non-null body becomes success. Otherwise the error body is
 * parsed as ErrorBaseResponse to choose between field errors and a generic connection-error
 * message.
 */
@file:JvmName("SafeExecuteKt")

package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import pl.evtario.burgerking.App
import pl.evtario.burgerking.R
import retrofit2.Response
import timber.log.Timber
import java.io.IOException
import java.util.concurrent.CancellationException

@Suppress("UNCHECKED_CAST")
suspend fun <T : Any> safeExecute(block: suspend () -> Response<T>): SafeResponse<T> {
    // Declared outside try so the catch can still report the code once a response has arrived; it
    // stays null if block() throws.
    var responseCode:Int? = null
    return try {
        val response = block()
        val body = response.body()
        responseCode = response.code()
        // A 2xx reply with no body, such as 204, also goes to the error branch.
        if (body != null) {
            SafeResponse.success(body)
        } else {
            val responseMsg: String? = response.errorBody()?.string()
            val moshi: Moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()

            val jsonAdapter: JsonAdapter<ErrorBaseResponse> =
                moshi.adapter(ErrorBaseResponse::class.java)

            // A non-JSON error body makes fromJson throw, which lands in the catch with
            // responseCode already set.
            val responseObj: ErrorBaseResponse? = responseMsg?.let { jsonAdapter.fromJson(it) }

            // Only 400 and 402–599 are logged; 401 and codes below 400 are not.
            if(responseCode == 400 || (responseCode != null && responseCode in 402..599) ) {
                Timber.e(ApiException(responseCode, responseMsg?: "no response body"), "server error")
            }

            if(responseObj?.fieldErrors != null){
                SafeResponse.error(SafeFieldsErrorException(responseObj.fieldErrors,Throwable("Fields exception")),responseCode)
            }
            else {
                SafeResponse.error(
                    Throwable(
                        App.getString(R.string.Message_connection_error)
                    ),responseCode
                )
            }

        }
    } catch (t: Throwable) {
        // Network failures keep the original exception as cause but get the localized
        // connection-error message.
        val responseError = if(t is IOException){
            Throwable(
                App.getString(R.string.Message_connection_error),
                t
            )
        } else if(t is CancellationException){
            // Rethrown so coroutine cancellation propagates; on the JVM this is the same type
            // coroutines use.
            throw t
        } else {
            Timber.e(t, "server error")
            t
        }
        SafeResponse.error(responseError,responseCode)
    }
}
