/*
 * A HostnameVerifier whose verify returns true for any hostname and session, nulls included.
 */
package pl.evtario.burgerking.di

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSession

internal object HttpClientBuilderHostnameVerifier : HostnameVerifier {

    override fun verify(hostname: String?, session: SSLSession?): Boolean {
        return true
    }
}
