/*
 * Wires the app's HTTP stack into Koin. One disk cache and one mutable OkHttpClient.Builder feed
 * two clients: a plain one for the token endpoint, and an authorized one behind the shared
 * Retrofit that creates the other API services. Because the builder singleton is shared, resolving
 * the authorized client first resolves AuthorizationService, which builds its client before the
 * auth interceptor is added. The auth interceptor keeps SessionRepository's token filled and adds
 * headers to each call. On a 401 it refreshes the token and retries once.
 */
package pl.evtario.burgerking.di

import android.content.Context
import com.squareup.moshi.KotlinJsonAdapterFactory
import com.squareup.moshi.Moshi
import java.io.File
import java.math.BigDecimal
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.threeten.bp.LocalDateTime
import pl.evtario.burgerking.api.AddressService
import pl.evtario.burgerking.api.AuthorizationService
import pl.evtario.burgerking.api.GetTokenBody
import pl.evtario.burgerking.api.OrderService
import pl.evtario.burgerking.api.OrderStatusEnum
import pl.evtario.burgerking.api.PaymentTypeApi
import pl.evtario.burgerking.api.PayuService
import pl.evtario.burgerking.api.PromotionsService
import pl.evtario.burgerking.api.RestaurantService
import pl.evtario.burgerking.api.UpsellOperator
import pl.evtario.burgerking.api.UpsellParameterName
import pl.evtario.burgerking.api.UpsellType
import pl.evtario.burgerking.api.UserAutorizationService
import pl.evtario.burgerking.api.moshi.BigDecimalAdapter
import pl.evtario.burgerking.api.moshi.DateAdapter
import pl.evtario.burgerking.api.moshi.LocalDateTimeAdapter
import pl.evtario.burgerking.api.moshi.UUIDAdapter
import pl.evtario.burgerking.api.safeExecute
import pl.evtario.burgerking.repository.SessionRepository
import pl.evtario.burgerking.util.SentryInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Megabytes; cache() turns it into bytes.
 */
internal const val CACHE_SIZE_MB = 20
const val CONNECTION_TIMEOUT_SECONDS = 40L
const val CONNECTION_READ_TIMEOUT_SECONDS = 40L

val networkModule = module {
    single {
        cache(get())
    }

    single {
        moshi()
    }

    // One builder instance is shared; okHttpClientAuthorized adds to it, so any client built from
    // it afterwards also carries the auth interceptor.
    single {
        httpClientBuilder(get(), get())
    }

    // Koin resolves the arguments before the function body runs, so AuthorizationService is built
    // without the auth interceptor and its token calls do not pass through it.
    single(named("default")) {
        okHttpClientAuthorized(get(), get(), get())
    }

    single {
        retrofit(getBaseUrl(get()), get(named("default")), get())
    }

    single {
        authorizationService(getBaseUrl(get()), get(), get())
    }

    single {
        get<Retrofit>().create(RestaurantService::class.java)
    }

    single {
        get<Retrofit>().create(PromotionsService::class.java)
    }

    single {
        get<Retrofit>().create(AddressService::class.java)
    }

    single {
        get<Retrofit>().create(UserAutorizationService::class.java)
    }

    single {
        get<Retrofit>().create(OrderService::class.java)
    }

    single {
        get<Retrofit>().create(PayuService::class.java)
    }



}

internal fun cache(context: Context): Cache {
    // 20 * 1024 * 1024L = 20,971,520 bytes; the Long literal keeps the product a Long.
    val cacheSize = CACHE_SIZE_MB * 1024 * 1024L
    return Cache(File(context.cacheDir, "http-cache"), cacheSize)
}




fun authorizationService(
    apiUrl: String,
    builder: OkHttpClient.Builder,
    moshi: Moshi
): AuthorizationService {
    return retrofit(
        apiUrl,
        builder.build(),
        moshi
    ).create(AuthorizationService::class.java)
}

private fun okHttpClient(context: Context, cache: Cache): OkHttpClient {
    val okHttpBuilder = OkHttpClient.Builder()
    okHttpBuilder.connectTimeout(CONNECTION_TIMEOUT_SECONDS, TimeUnit.SECONDS)
    okHttpBuilder.readTimeout(CONNECTION_READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)

    okHttpBuilder.cache(cache)
    return okHttpBuilder.build()
}


internal fun okHttpClientAuthorized(
    builder: OkHttpClient.Builder,
    authorizationService: AuthorizationService,
    sessionRepository: SessionRepository
): OkHttpClient {
    // Adds auth headers; on 401 logs out, fetches a new token and retries once
    builder.addInterceptor(object : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            // Checked again inside the lock so that when several requests find the token empty at
            // once, only the first fetches and the rest reuse its token.
            if (sessionRepository.token.isEmpty())
                synchronized(this) {
                    if (sessionRepository.token.isEmpty())
                        refreshToken()
                }
            // Kept so the 401 branch can tell whether this request used the token that is still
            // current.
            val usedToken = sessionRepository.token
            var response = proceed(chain, chain.request())
            if (response.code == 401) {
                // OkHttp needs the previous response closed before proceed is called again on the
                // same chain.
                response.close()
                // Read before logout() can run, so it reflects the session as it was when the
                // request failed.
                val isLoggedIn = sessionRepository.isLoggedIn
                synchronized(this) {
                    // Another request may already have replaced the token that got this 401.
                    if (sessionRepository.token == usedToken) {
                        sessionRepository.logout()
                        refreshToken()
                    }
                }
                // proceed() reads the token again, so the retry carries the refreshed one, or
                // whatever another thread stored.
                response = proceed(chain, chain.request().newBuilder().build())

                // Signals unauthorized when the retry still gets 401, or when the session was
                // logged in at the first 401, even if the retry succeeds.
                if (response.code == 401 || isLoggedIn)
                    sessionRepository.unauthorized()
            }

            return response
        }

        private fun proceed(chain: Interceptor.Chain, request: Request): Response {
            // Headers go on a copy of the request; the token is read at call time, and
            // Accept-Language is the bare language code, e.g. "pl" for a Polish default locale.
            val newRequest = request.newBuilder()
                .addHeader("Authorization", "Bearer ${sessionRepository.token}")
                .addHeader("Source", "MOBILE")
                .addHeader("Brand", "KFC")
                .addHeader("Accept-Language", Locale.getDefault().language)
                .build()
            return chain.proceed(newRequest)
        }

        private fun refreshToken() {
            // Callers come here with an empty token (none fetched yet, or logout() cleared it), and
            // it is replaced only when the fetch ends; a failed fetch leaves it empty, so the next
            // request tries again.
            sessionRepository.setDisplayableData()
            // runBlocking holds the OkHttp thread, which also holds the interceptor's lock, until
            // the token call returns.
            val data = runBlocking {
                safeExecute {
                    authorizationService.getToken(
                        GetTokenBody(
                            sessionRepository.uuid
                        )
                    )
                }
            }.data
            if (data != null) {
                sessionRepository.token = data.token
            }
        }
    })
    return builder.build()

}

internal fun httpClientBuilder(context: Context, cache: Cache): OkHttpClient.Builder {
    val httpClientBuilder = OkHttpClient.Builder()

    httpClientBuilder.addInterceptor(SentryInterceptor())

    httpClientBuilder.connectTimeout(CONNECTION_TIMEOUT_SECONDS, TimeUnit.SECONDS)
    httpClientBuilder.readTimeout(CONNECTION_READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)

    httpClientBuilder.cache(cache)

    // A network interceptor sees responses before the cache does; for a URL containing /menu/,
    // such as .../menu/items, it appends Cache-Control: no-cache, and other responses pass
    // unchanged.
    httpClientBuilder.addNetworkInterceptor(object : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val originalResponse: Response = chain.proceed(chain.request())
            return if (chain.request().url.toString().contains("/menu/")) {
                originalResponse.newBuilder()
                    .addHeader("Cache-Control", "no-cache")
                    .build()
            } else {
                originalResponse
            }
        }
    })

    return httpClientBuilder
}

internal fun moshi(): Moshi {
    // Moshi tries adapters in the order added, so the type-specific ones take precedence over
    // KotlinJsonAdapterFactory; nullSafe maps a JSON null to a null LocalDateTime.
    return Moshi.Builder()
        .add(LocalDateTime::class.java, LocalDateTimeAdapter().nullSafe())
        .add(BigDecimal::class.java, BigDecimalAdapter())
        .add(UpsellType::class.java, UpsellType.adapter())
        .add(PaymentTypeApi::class.java, PaymentTypeApi.adapter())
        .add(UUID::class.java, UUIDAdapter())
        .add(UpsellParameterName::class.java, UpsellParameterName.adapter())
        .add(UpsellOperator::class.java, UpsellOperator.adapter())
        .add(OrderStatusEnum::class.java, OrderStatusEnum.adapter())
        .add(KotlinJsonAdapterFactory())
        .add(DateAdapter())
        .build()
}

internal fun retrofit(url: String, client: OkHttpClient, moshi: Moshi): Retrofit {
    // Retrofit uses the first converter factory that accepts a type, so String and other scalars
    // are read as plain text and the rest goes to lenient Moshi.
    return Retrofit.Builder()
        .client(client)
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(MoshiConverterFactory.create(moshi).asLenient())
        .baseUrl(url)
        .build()
}

/**
 * The reified T supplies the service class at the call site, e.g.
 * retrofitService<OrderService>(retrofit).
 */
inline fun <reified T> retrofitService(retrofit: Retrofit) = retrofit.create(T::class.java)

fun getBaseUrl(context: Context): String {
    // The backend.url system property, when set, overrides the built-in default.
    return System.getProperty("backend.url", "https://api.example/ordering-api/rest/")
}
