/*
 * An OkHttp interceptor that attaches request and response details of selected endpoints to the
 * Sentry scope. When a request's encoded path contains a monitored fragment, its body and path are
 * stored as contexts keyed by that fragment. After the call proceeds, the response body is read,
 * unzipped when gzip-encoded, and stored as well. Bodies are parsed to a map when they are valid
 * JSON; otherwise they are kept as raw text.
 */
package pl.evtario.burgerking.util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.sentry.Sentry
import java.lang.reflect.Type
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import okio.GzipSource

class SentryInterceptor : Interceptor {

    companion object {
        val MONITORED_URLS = setOf(
            "v1/restaurants/by-coordinates",
            "v1/restaurants",
            "v4/order/submit",
            "v1/payu/payment"
        )
    }

    private val moshi: Moshi = Moshi.Builder().build()
    var type: Type = Types.newParameterizedType(
        Map::class.java,
        String::class.java,
        Any::class.java
    )
    var adapter: JsonAdapter<Map<String, String>> = moshi.adapter(type)

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val path = request.url.encodedPath
        // setOf keeps insertion order, so a path containing v1/restaurants/by-coordinates matches
        // that entry before the shorter v1/restaurants.
        val match = MONITORED_URLS.firstOrNull { path.contains(it) }
        if (match != null) {
            request.body?.let {
                val buffer = Buffer()
                it.writeTo(buffer)
                Sentry.configureScope { scope ->
                    scope.setContexts("requestBody:$match", convertJsonToObject(buffer.readUtf8()))
                }
            }
            Sentry.configureScope { scope ->
                scope.setContexts("requestPath:$match", path)
            }
        }

        val response = chain.proceed(request)
        match?.let {
            response.body?.let {
                val headers = response.headers
                val source = it.source()
                source.request(Long.MAX_VALUE) // Buffer the entire body.
                var buffer = source.buffer
                if ("gzip".equals(headers["Content-Encoding"], ignoreCase = true)) {
                    // Decompressing and reading from clones leaves the source buffer intact, so
                    // the caller still receives the full body.
                    GzipSource(buffer.clone()).use { gzippedResponseBody ->
                        buffer = Buffer()
                        buffer.writeAll(gzippedResponseBody)
                    }
                }
                Sentry.configureScope { scope ->
                    scope.setContexts(
                        "responseBody:$match",
                        convertJsonToObject(buffer.clone().readUtf8())
                    )
                }
            }
        }

        return response
    }

    internal fun convertJsonToObject(json: String): Any {
        return try {
            val jsonObject = adapter.fromJson(json)
            // A JSON null or any parse failure falls back to the raw string.
            jsonObject ?: json
        } catch (e: Exception) {
            json
        }
    }
}
