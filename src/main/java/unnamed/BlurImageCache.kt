/*
 * Loads an image by URL into an ImageView with Glide, then keeps a shrunken, blurred copy of that
 * bitmap in memory for later display. loadBlurred passes each loaded bitmap to scheduleBlur, which
 * keys work by url.hashCode() and uses pendingKeys so the same URL is not queued twice.
 * blurAndCache scales the bitmap down, blurs it, stores the result and releases the pending key.
 * showCached reads the stored copies and does nothing until one exists.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.annotation.FloatRange
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlin.math.roundToInt

class BlurImageCache(
    @param:FloatRange(from = 0.0, fromInclusive = false, to = 25.0) val blurRadius: Float,
    @param:FloatRange(from = 0.0, fromInclusive = false, to = 1.0) val scale: Float
)  {
    val keyPrefix: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * Keyed by url.hashCode(), so two URLs with equal hash codes share one entry.
     */
    private val bitmapCache: MutableMap<Int, Bitmap> = mutableMapOf()
    private val pendingKeys: MutableSet<Int> = mutableSetOf()
    /**
     * Only the stored bitmaps are dropped and pendingKeys stays as it is, so a job that is already
     * running still stores its result after the clear.
     */
    fun clearCache() {
        bitmapCache.clear()
    }

    // ----------- 公开方法 -----------
    fun loadBlurred(context: Context, imageView: ImageView, url: String) {
        Glide.with(context).asBitmap().load(url).addListener(object : RequestListener<Bitmap?> {
            override fun onResourceReady(
                resource: Bitmap?, model: Any?, target: Target<Bitmap?>?,
                dataSource: DataSource?, isFirstResource: Boolean
            ): Boolean {
                if (resource != null) {
                    scheduleBlur(resource, url)
                }
                // Returning false lets Glide go on to show the original bitmap in imageView; the
                // blurred copy is only stored here.
                return false
            }

            override fun onLoadFailed(
                e: GlideException?, model: Any?, target: Target<Bitmap?>?, isFirstResource: Boolean
            ): Boolean {
                return false
            }
        }).into(imageView)
    }

    fun scheduleBlur(bitmap: Bitmap, url: String) {
        val id = url.hashCode()
        // A URL that is already queued or already cached is skipped, so each key is blurred at
        // most once until clearCache runs.
        if (pendingKeys.contains(id)) {
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + url
        } else if (!bitmapCache.containsKey(id)) {
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + url
            pendingKeys.add(id)

            MainThreadHelper.execute {
                blurAndCache(bitmap, this, url)
            }
        }
    }

    fun showCached(imageView: ImageView, url: String) {
        val id = url.hashCode()
        val cached = bitmapCache[id]
        cached?.let { imageView.setImageBitmap(it) }
    }

    // ----------- 内部静态辅助方法 -----------
    companion object {
        private fun blurAndCache(bitmap: Bitmap, cache: BlurImageCache, url: String) {
            var scaledBitmap: Bitmap

            // 先缩小到八分之一再模糊
            try {
                // Shrinking to one eighth cuts the blur work, so an 800x600 bitmap becomes 100x75.
                // A side under 4 pixels rounds to 0 (3 * 0.125 = 0.375, which rounds to 0),
                // createScaledBitmap rejects that, and the catch falls back to the full-size
                // bitmap.
                scaledBitmap = Bitmap.createScaledBitmap(
                    bitmap,
                    (bitmap.width * 0.125f).roundToInt(),
                    (bitmap.height * 0.125f).roundToInt(),
                    false
                )
            } catch (e: Exception) {
                scaledBitmap = bitmap
                e.printStackTrace()
            }

            val blurred = ImageUtils.renderScriptBlur(scaledBitmap, cache.blurRadius)
            // A null blur result leaves the cache unchanged, but the key is still removed below,
            // so a later scheduleBlur can try again.
            if (blurred != null) {
                cache.bitmapCache[url.hashCode()] = blurred
            }

            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + url
            cache.pendingKeys.remove(url.hashCode())
        }

    }
}
