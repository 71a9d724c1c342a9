// Stand-in for androidx.security.crypto.EncryptedFile (security-crypto is not served): the file
// holds a 12-byte IV followed by the AES-GCM ciphertext of the whole content, under the
// MasterKey; the file name is bound in as associated data. Output is encrypted and written when
// the stream is closed; input is decrypted (and authenticated) when opened.
package androidx.security.crypto

import android.content.Context
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.security.GeneralSecurityException
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec

class EncryptedFile private constructor(
    private val file: File,
    private val masterKey: MasterKey
) {

    enum class FileEncryptionScheme { AES256_GCM_HKDF_4KB }

    @Throws(GeneralSecurityException::class, IOException::class)
    fun openFileOutput(): OutputStream {
        if (file.exists()) {
            throw IOException("output file already exists, please use a new file: ${file.name}")
        }
        val key = masterKey.secretKey()
        return object : ByteArrayOutputStream() {
            private var closed = false
            override fun close() {
                if (closed) return
                closed = true
                val iv = ByteArray(IV_BYTES).also { SecureRandom().nextBytes(it) }
                val cipher = Cipher.getInstance(TRANSFORMATION)
                cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(TAG_BITS, iv))
                cipher.updateAAD(file.name.toByteArray())
                val sealed = cipher.doFinal(buf, 0, count)
                file.outputStream().use { it.write(iv); it.write(sealed) }
            }
        }
    }

    @Throws(GeneralSecurityException::class, IOException::class)
    fun openFileInput(): InputStream {
        if (!file.exists()) throw IOException("file doesn't exist: ${file.name}")
        val bytes = file.readBytes()
        if (bytes.size < IV_BYTES) throw IOException("file too short to hold encrypted data: ${file.name}")
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(
            Cipher.DECRYPT_MODE,
            masterKey.secretKey(),
            GCMParameterSpec(TAG_BITS, bytes, 0, IV_BYTES)
        )
        cipher.updateAAD(file.name.toByteArray())
        return ByteArrayInputStream(cipher.doFinal(bytes, IV_BYTES, bytes.size - IV_BYTES))
    }

    class Builder(
        context: Context,
        private val file: File,
        private val masterKey: MasterKey,
        private val fileEncryptionScheme: FileEncryptionScheme
    ) {
        @Throws(GeneralSecurityException::class, IOException::class)
        fun build(): EncryptedFile {
            // Touch the key now, so a keystore failure shows at build time as it does for real.
            masterKey.secretKey()
            return EncryptedFile(file, masterKey)
        }
    }

    private companion object {
        const val TRANSFORMATION = "AES/GCM/NoPadding"
        const val IV_BYTES = 12
        const val TAG_BITS = 128
    }
}
