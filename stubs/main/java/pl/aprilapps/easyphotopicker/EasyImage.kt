// Stand-in for EasyImage (pl.aprilapps.easyphotopicker), which is not served: picks an image from
// the gallery (ACTION_GET_CONTENT), copies the picked content into the app's cache dir, and hands
// the copy back as a MediaFile through the caller's DefaultCallback.
package pl.aprilapps.easyphotopicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.fragment.app.Fragment
import java.io.File
import java.io.IOException

enum class ChooserType { CAMERA_AND_GALLERY }

enum class MediaSource { GALLERY }

/** A picked image: where it came from and the app's own copy of it. */
class MediaFile(val uri: Uri, val file: File)

abstract class DefaultCallback {
    abstract fun onMediaFilesPicked(imageFiles: Array<MediaFile>, source: MediaSource)

    open fun onImagePickerError(error: Throwable, source: MediaSource) {}

    open fun onCanceled(source: MediaSource) {}
}

class EasyImage private constructor(
    private val context: Context,
    val chooserType: ChooserType,
    val copyImagesToPublicGalleryFolder: Boolean
) {

    fun openGallery(fragment: Fragment) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .setType("image/*")
            .addCategory(Intent.CATEGORY_OPENABLE)
        @Suppress("DEPRECATION")
        fragment.startActivityForResult(intent, REQ_PICK_PICTURE_FROM_GALLERY)
    }

    /** Handles only this picker's own request; other results are left alone. */
    fun handleActivityResult(
        requestCode: Int,
        resultCode: Int,
        resultIntent: Intent?,
        activity: Activity,
        callbacks: DefaultCallback
    ) {
        if (requestCode != REQ_PICK_PICTURE_FROM_GALLERY) return
        if (resultCode != Activity.RESULT_OK) {
            callbacks.onCanceled(MediaSource.GALLERY)
            return
        }
        val uri = resultIntent?.data
        if (uri == null) {
            callbacks.onImagePickerError(IOException("no picture picked"), MediaSource.GALLERY)
            return
        }
        val copy = try {
            copyToCache(activity, uri)
        } catch (e: Exception) {
            callbacks.onImagePickerError(e, MediaSource.GALLERY)
            return
        }
        callbacks.onMediaFilesPicked(arrayOf(MediaFile(uri, copy)), MediaSource.GALLERY)
    }

    private fun copyToCache(activity: Activity, uri: Uri): File {
        val resolver = activity.contentResolver
        val extension = resolver.getType(uri)
            ?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) }
            ?: MimeTypeMap.getFileExtensionFromUrl(uri.toString()).takeIf { it.isNotEmpty() }
            ?: "jpg"
        val dir = File(context.cacheDir, "EasyImage").apply { mkdirs() }
        val file = File.createTempFile("picked_", ".$extension", dir)
        val input = resolver.openInputStream(uri) ?: throw IOException("cannot open $uri")
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return file
    }

    class Builder(context: Context) {
        private val context = context.applicationContext ?: context
        private var chooserType = ChooserType.CAMERA_AND_GALLERY
        private var copyImagesToPublicGalleryFolder = false

        fun setChooserType(chooserType: ChooserType) = apply { this.chooserType = chooserType }

        /** Kept as set; this stand-in only ever copies into the app's cache. */
        fun setCopyImagesToPublicGalleryFolder(copy: Boolean) =
            apply { copyImagesToPublicGalleryFolder = copy }

        fun build() = EasyImage(context, chooserType, copyImagesToPublicGalleryFolder)
    }

    companion object {
        const val REQ_PICK_PICTURE_FROM_GALLERY = 34962
    }
}
