/*
 * Reads the app's signing certificates from PackageManager and turns each into the short hash
 * string. appSignatures recomputes on every read. Failures are logged through Timber instead of
 * thrown: a missing package gives an empty list, and a certificate whose hash fails is skipped.
 */
package pl.evtario.burgerking.util

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import android.util.Base64
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import timber.log.Timber

/**
 * The app hashes the SMS Retriever API matches in a verification SMS: for each signing
 * certificate, SHA-256 of "<package> <certificate chars>", first 9 bytes, Base64, 11 characters.
 */
class AppSignatureHelper(private val context: Context) {

    val appSignatures: List<String>
        get() = signatures().mapNotNull { hash(context.packageName, it.toCharsString()) }

    @Suppress("DEPRECATION")
    private fun signatures(): List<Signature> = try {
        val pm = context.packageManager
        // From API 28 the certificates come from signingInfo's apkContentsSigners. Older versions
        // use GET_SIGNATURES, which is deprecated, hence the suppression.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val info = pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
            info.signingInfo?.apkContentsSigners?.toList().orEmpty()
        } else {
            pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures?.toList().orEmpty()
        }
    } catch (e: PackageManager.NameNotFoundException) {
        Timber.e(e, "unable to find package to obtain hash")
        emptyList()
    }

    private fun hash(packageName: String, signature: String): String? = try {
        val digest = MessageDigest.getInstance("SHA-256")
        digest.update("$packageName $signature".toByteArray(StandardCharsets.UTF_8))
        // SHA-256 gives 32 bytes. The first 9 bytes are 72 bits, which Base64 without padding
        // writes as exactly 12 characters (72 / 6), and substring then keeps the first 11.
        val hashBytes = digest.digest().copyOfRange(0, NUM_HASHED_BYTES)
        Base64.encodeToString(hashBytes, Base64.NO_PADDING or Base64.NO_WRAP).substring(0, NUM_BASE64_CHAR)
    } catch (e: Exception) {
        Timber.e(e, "hash could not be computed")
        null
    }

    private companion object {
        const val NUM_HASHED_BYTES = 9
        const val NUM_BASE64_CHAR = 11
    }
}
