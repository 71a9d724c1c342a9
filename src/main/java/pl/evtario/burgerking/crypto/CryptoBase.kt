/*
 * Keeps one value of T as JSON in a file under the app's files directory. When AndroidX
 * EncryptedFile can be built, the file is encrypted with a MasterKey; otherwise plain file streams
 * are used. Subclasses supply the file name and the JsonAdapter.
 */
package pl.evtario.burgerking.crypto

import android.content.Context
import androidx.security.crypto.EncryptedFile
import androidx.security.crypto.MasterKey
import com.squareup.moshi.JsonAdapter
import java.io.File
import okio.buffer
import okio.sink
import okio.source
import timber.log.Timber

abstract class CryptoBase<T>(context: Context, fileName: String) {

    /**
     * Read only inside saveState and loadState, after the subclass has finished initialising it.
     */
    protected abstract val jsonAdapter: JsonAdapter<T>

    private val masterKey =
            MasterKey.Builder(context)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build()

    protected val file = File(context.filesDir, fileName)

    protected val encryptedFile =
            try {
                EncryptedFile.Builder(
                        context,
                        file,
                        masterKey,
                        EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
                ).build()
            } catch (e: Exception) {
                Timber.d(e, "error creating encrypted file")
                // Deleting the file before the single retry discards content that may no longer
                // decrypt.
                if (file.exists()) file.delete()
                // attempt again or fallback
                try {
                    EncryptedFile.Builder(
                            context,
                            file,
                            masterKey,
                            EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
                    ).build()
                } catch (e: Exception) {
                    Timber.d(e, "fatal error creating encrypted file, fallback to no encryption")
                    // A null value sends saveState and loadState to unencrypted streams on the
                    // same file.
                    null
                }
            }

    fun saveState(state: T) {
        // EncryptedFile refuses to open output on an existing file, so the old copy is removed
        // first.
        if (file.exists()) file.delete()
        val stream = encryptedFile?.openFileOutput() ?: file.outputStream()
        stream.sink().buffer().use {
            jsonAdapter.toJson(it, state)
        }
    }

    fun loadState(): T? {
        return try {
            val stream = encryptedFile?.openFileInput() ?: file.inputStream()
            stream.source().buffer().use {
                jsonAdapter.fromJson(it)
            }
        } catch (e: Exception) {
            Timber.d(e, "error loading restaurantRepository")
            null
        }
    }

}
