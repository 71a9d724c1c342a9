package pl.evtario.util

import android.content.Context
import android.graphics.Bitmap
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

object BitmapHelper {

    /**
     * Draws the drawable resource, bitmap or vector, into a bitmap of its intrinsic size.
     */
    fun getBitmap(context: Context, @DrawableRes drawableId: Int): Bitmap =
        requireNotNull(ContextCompat.getDrawable(context, drawableId)) { "no drawable $drawableId" }
            .toBitmap()
}
