/*
 * A HostnameVerifier whose verify returns true for every hostname and session.
 */
package pl.evtario.burgerking.di

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSession

internal object OkHttpClientHostnameVerifier : HostnameVerifier {

    override fun verify(hostname: String?, session: SSLSession?): Boolean {
        return true
    }
}
