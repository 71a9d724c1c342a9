/*
 * Draws the image drawable into an offscreen bitmap, cuts it with a mask bitmap, and caches the
 * result until the view is invalidated. onDraw builds the cache on demand. getMask supplies the
 * mask from maskResId, or else a fully opaque rectangle that keeps the whole image. invalidate
 * discards the cache so the next draw rebuilds it. The cache is held only weakly, so it may also
 * be rebuilt after garbage collection.
 */
package pl.evtario.burgerking.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import java.lang.ref.WeakReference

import pl.evtario.burgerking.R

import timber.log.Timber

/**
 * ImageView clipped by a drawable mask. Set the mask in xml or with [maskResId].
 */
class ClipImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    private var bitmapRef: WeakReference<Bitmap?>? = null
    private val maskPaint: Paint = Paint().apply {
        isFilterBitmap = false
        // DST_IN keeps the drawn image only where the mask has alpha, scaled by that alpha, so
        // transparent mask areas end up transparent.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }
    private val defaultPaint: Paint = Paint()

    /**
     * Drawable id of the mask.
     */
    var maskResId: Int = 0
        set(value) {
            // Only a new id invalidates, which drops the cached bitmap so the next draw uses the
            // new mask.
            if (value != field) {
                field = value
                invalidate()
            }
        }

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(
                attrs,
                R.styleable.ClipImageView
            )
            // Index 0 is the first attribute of the ClipImageView styleable. A value of 0 means no
            // mask resource, which selects the default mask.
            maskResId = a.getResourceId(0, 0)
            a.recycle()
        }
    }

    override fun invalidate() {
        // Every invalidation recycles the cached bitmap, so the next draw rebuilds it from the
        // current drawable, size and mask.
        bitmapRef?.get()?.recycle()
        bitmapRef = WeakReference<Bitmap?>(null)
        super.invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (!isInEditMode) {
            // The offscreen layer bounds the drawing to the view. The finally block always
            // restores it, even if building the bitmap throws.
            val saveCount: Int =
                canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
            try {
                var bitmap: Bitmap? = bitmapRef?.get()

                if (bitmap == null || bitmap.isRecycled) {
                    // With no drawable, nothing is cached and nothing is drawn.
                    if (drawable != null) {
                        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                        val c: Canvas = Canvas(bitmap)
                        drawable.setBounds(0, 0, width, height)
                        drawable.draw(c)
                        c.drawBitmap(getMask(width, height), 0f, 0f, maskPaint)
                        bitmapRef = WeakReference(bitmap)
                    }
                }
                bitmapRef?.get()?.let { canvas.drawBitmap(it, 0f, 0f, defaultPaint) }
            } catch (e: Exception) {
                System.gc()
                Timber.d(e, "unable to draw")
            } finally {
                canvas.restoreToCount(saveCount)
            }
        } else {
            // in edit mode
            super.onDraw(canvas)
        }
    }

    private fun getDefaultMask(width: Int, height: Int): Bitmap {
        val mask: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val c: Canvas = Canvas(mask)
        val p: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
        p.color = Color.BLACK
        c.drawRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), p)
        return mask
    }

    private fun getMask(width: Int, height: Int): Bitmap {
        val drawable: Drawable? =
            if (maskResId != 0) ContextCompat.getDrawable(context, maskResId) else null
        if (drawable != null) {
            drawable.setBounds(0, 0, width, height)
            val bitmap: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas: Canvas = Canvas(bitmap)
            drawable.draw(canvas)
            return bitmap
        }

        return getDefaultMask(width, height)
    }
}
