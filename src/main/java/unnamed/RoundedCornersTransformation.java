/*
 * A Glide bitmap transformation that center-crops an image to the target size and then rounds its
 * corners with a fixed radius. equals, hashCode and the disk cache key all derive from that
 * radius, so cached results are reused only for the same radius.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * 圆角图片
 */
public class RoundedCornersTransformation extends BitmapTransformation
{

    private static final byte[] CACHE_KEY_BYTES = StringDecoder.decode(new byte[]{}, new byte[]{}).getBytes(Key.CHARSET);

    private static final String CACHE_ID = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final int cornerRadius;

    public RoundedCornersTransformation(int cornerRadius)
    {
        this.cornerRadius = cornerRadius;
    }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof RoundedCornersTransformation && ((RoundedCornersTransformation) o).cornerRadius == cornerRadius;
    }

    @Override
    public int hashCode()
    {
        return Util.hashCode(CACHE_ID.hashCode(), Util.hashCode(cornerRadius));
    }

    @Override
    public Bitmap transform(
            @NonNull BitmapPool pool,
            @NonNull Bitmap toTransform,
            int outWidth,
            int outHeight
    )
    {
        // Cropping first means the corners are rounded on the final output size, not on the
        // source.
        Bitmap bmpWithCenterCrop = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, bmpWithCenterCrop, cornerRadius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest)
    {
        messageDigest.update(CACHE_KEY_BYTES);
        // The radius is written as four big-endian bytes, so radius 16 adds 00 00 00 10 after the
        // fixed prefix.
        messageDigest.update(ByteBuffer.allocate(4).putInt(cornerRadius).array());
    }
}
