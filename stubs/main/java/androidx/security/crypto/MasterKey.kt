// Stand-in for androidx.security.crypto.MasterKey (security-crypto is not served, and the device
// keystore can't be had): a 256-bit AES key kept in a file under the app's no-backup dir, which
// stands in for the Android keystore. Created on first use, then reused.
package androidx.security.crypto

import android.content.Context
import java.io.File
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

class MasterKey private constructor(private val keyFile: File) {

    enum class KeyScheme { AES256_GCM }

    /** The key material, generated and stored the first time it is asked for. */
    internal fun secretKey(): SecretKey = synchronized(LOCK) {
        if (keyFile.isFile && keyFile.length() == KEY_BYTES.toLong()) {
            SecretKeySpec(keyFile.readBytes(), "AES")
        } else {
            val key = KeyGenerator.getInstance("AES").apply { init(KEY_BYTES * 8) }.generateKey()
            keyFile.parentFile?.mkdirs()
            val tmp = File(keyFile.path + ".tmp")
            tmp.writeBytes(key.encoded)
            if (!tmp.renameTo(keyFile)) throw java.io.IOException("cannot store key $keyFile")
            key
        }
    }

    class Builder @JvmOverloads constructor(
        context: Context,
        private val alias: String = DEFAULT_MASTER_KEY_ALIAS
    ) {
        private val appContext = context.applicationContext ?: context
        private var keyScheme: KeyScheme? = null

        fun setKeyScheme(keyScheme: KeyScheme): Builder = apply { this.keyScheme = keyScheme }

        fun build(): MasterKey {
            checkNotNull(keyScheme) { "a key scheme must be set" }
            return MasterKey(File(File(appContext.noBackupFilesDir, KEYSTORE_DIR), alias))
        }
    }

    companion object {
        const val DEFAULT_MASTER_KEY_ALIAS = "_androidx_security_master_key_"
        private const val KEYSTORE_DIR = "stand_in_keystore"
        private const val KEY_BYTES = 32
        private val LOCK = Any()
    }
}
