/*
 * Static helpers that turn content and document URIs into file paths, load bitmaps from files at a
 * reduced size with EXIF rotation applied, and draw or reshape bitmaps and drawables onto a
 * Canvas. For paths, getPathCompat hands newer URIs to getPathFromDocumentUri, which sorts a URI
 * by authority with the is*Document predicates and reads a column through getDataColumn. For
 * loading, loadBitmapWithRotation calls getExifRotation, then decodeSampledBitmapFromFile, then
 * rotateBitmap. drawDrawableWithScaleMode picks tiled, stretched or center-inside drawing from the
 * MODE_* values. No mutable state is shared, and each helper that moves or scales a canvas saves
 * and restores it.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ImageUtils2 {
    /**
     * Values accepted by drawDrawableWithScaleMode; for a BitmapDrawable, any other value draws
     * nothing.
     */
    public static final int MODE_TILE = 0;
    public static final int MODE_STRETCH = 1;
    public static final int MODE_CENTER = 2;

    /**
     * True only when the URI authority equals the decoded constant; a null authority gives false,
     * because String.equals(null) is false.
     */
    public static boolean isDownloadsDocument(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    /**
     * From KitKat on, this returns whatever getPathFromDocumentUri returns. Older releases use the
     * direct resolver query below.
     */
    public static String getPathCompat(Context context, Uri uri) {
        boolean isAboveKitKat = Build.VERSION.SDK_INT
                >= Build.VERSION_CODES.KITKAT;
        if (isAboveKitKat) return getPathFromDocumentUri(context, uri);
        String result = null;
        if (uri != null) {
            String tmpScheme = uri.toString();
            // Drops the first ten characters of the URI string before the prefix test, so the
            // string must be at least ten characters long or substring throws.
            String avoidScheme = tmpScheme.substring(10, tmpScheme.length());
            String local = StringDecoder.decode(new byte[]{}, new byte[]{});
            // A URI whose remainder starts with the decoded prefix returns null without querying
            // the content resolver.
            if (avoidScheme.startsWith(local)) {
                return null;
            }
        }
        String[] proj = {};
        Cursor cursor = context.getContentResolver().query(
                uri, proj, null, null, null);
        // A null cursor leaves result null. Otherwise the first row is read and the cursor is
        // closed before returning.
        if (cursor != null) {
            cursor.moveToFirst();
            int column_index = cursor.getColumnIndex(proj[0]);
            result = cursor.getString(column_index);
            cursor.close();
        }
        return result;
    }

    /**
     * Rotates about the origin; createBitmap works out the new bounds, so at 90 or 270 degrees the
     * width and height swap. Filtering smooths the resampled pixels, and the source bitmap is left
     * to the caller.
     */
    public static Bitmap rotateBitmap(int angle, Bitmap srcBitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(),
                srcBitmap.getHeight(), matrix, true);
    }

    public static boolean isMediaDocument(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    /**
     * Document URIs are tested by authority in a fixed order: external storage, then downloads,
     * then media. Other URIs are tested by scheme. Any case that matches nothing falls through to
     * null, including a known authority with an unrecognised type.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String getPathFromDocumentUri(Context context, Uri uri) {
        boolean isAboveKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        if (isAboveKitKat && DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                // The document id is split on a decoded separator. split[0] is the storage type
                // and split[1] the relative path, so an id without the separator makes split[1]
                // throw.
                String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String type = split[0];
                String primary = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (primary.equalsIgnoreCase(type)) {
                    File externalStorageDirectory = Environment.getExternalStorageDirectory();
                    String slash = StringDecoder.decode(new byte[]{}, new byte[]{});
                    String ell = split[1];
                    // The absolute path is the external storage root, a decoded separator, then
                    // the relative part of the id.
                    return externalStorageDirectory + slash + ell;
                }
            } else if (isDownloadsDocument(uri)) {
                String id = DocumentsContract.getDocumentId(uri);
                String s = StringDecoder.decode(new byte[]{}, new byte[]{});
                // The document id must be numeric, or Long.valueOf throws NumberFormatException.
                // The id is appended to a parsed base URI to address one row.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse(s), Long.valueOf(id));
                return getDataColumn(context, contentUri, null, null);
            } else if (isMediaDocument(uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String type = split[0];

                // If the type matches none of the three decoded names, contentUri stays null and
                // getDataColumn is called with a null URI.
                Uri contentUri = null;
                String image = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (image.equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else {
                    String video = StringDecoder.decode(new byte[]{}, new byte[]{});
                    if (video.equals(type)) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else {
                        String audio = StringDecoder.decode(new byte[]{}, new byte[]{});
                        if (audio.equals(type)) {
                            contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        }
                    }
                }
                // The decoded value is thrown away.
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String id = split[1];
                // The id goes in as a selection argument bound to the decoded selection, not
                // joined into the selection text.
                String[] selectionArgs = {id};
                String selection = StringDecoder.decode(new byte[]{}, new byte[]{});
                return getDataColumn(context, contentUri, selection, selectionArgs);
            }
        } else {
            boolean result1;
            String s = StringDecoder.decode(new byte[]{}, new byte[]{});
            // equalsIgnoreCase(null) is false, so a URI with no scheme skips both branches and
            // gets null.
            result1 = s.equalsIgnoreCase(uri.getScheme());
            if (result1) {
                // For URIs that pass the isGooglePhotosUri check, the last path segment is
                // returned as is, with no resolver query.
                if (isGooglePhotosUri(uri)) {
                    return uri.getLastPathSegment();
                }
                return getDataColumn(context, uri, null, null);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
                return uri.getPath();
            }
        }
        return null;
    }

    /**
     * i to i4 are left, top, right, bottom, as the NinePatch branch shows by passing them to
     * setBounds. A null or recycled bitmap returns without drawing. A NinePatchDrawable ignores
     * the mode and stretches to the bounds. Any other Drawable type draws nothing.
     */
    public static void drawDrawableWithScaleMode(Canvas canvas, Drawable icon, int modeTile, int i, int i2, int i3, int i4, Paint paint) {
        if (icon instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) icon).getBitmap();
            if (bitmap == null || bitmap.isRecycled()) return;
            switch (modeTile) {
                case ImageUtils2.MODE_TILE:
                    ImageUtils2.drawBitmapTiled(canvas, bitmap, i, i2, i3, i4, paint);
                    break;
                case ImageUtils2.MODE_STRETCH:
                    ImageUtils2.drawBitmapStretched(canvas, bitmap, i, i2, i3, i4, paint);
                    break;
                case ImageUtils2.MODE_CENTER:
                    ImageUtils2.drawBitmapCenterInside(canvas, bitmap, i, i2, i3, i4, paint);
                    break;
            }
        } else if (icon instanceof NinePatchDrawable) {
            icon.setBounds(i, i2, i3, i4);
            icon.draw(canvas);
        }
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    /**
     * i5 and i6 are the box width and height. A bitmap that fits is centered at its own size and
     * never enlarged. Otherwise cross-multiplying the sizes compares aspect ratios. Example: box
     * 200x100, bitmap 400x400: 20000 > 40000 is false in the other order, since 200*400=80000 >
     * 400*100=40000, so f=100/400=0.25. The scaled image is 100x100, translated by (50+i, 0+i2).
     */
    public static void drawBitmapCenterInside(Canvas canvas, Bitmap bitmap, int i, int i2, int i3, int i4, Paint paint) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int i5 = i3 - i;
        int i6 = i4 - i2;
        canvas.save();
        // Integer division truncates the centering offsets, so odd leftovers put the image one
        // pixel toward the top-left.
        if (width <= i5 && height <= i6) {
            canvas.translate((float) (((i5 - width) / 2) + i), (float) (((i6 - height) / 2) + i2));
        } else if (i5 * height > width * i6) {
            float f = ((float) i6) / ((float) height);
            canvas.translate((float) (((i5 - ((int) (((float) width) * f))) / 2) + i), (float) (((i6 - ((int) (((float) height) * f))) / 2) + i2));
            canvas.scale(f, f);
        } else {
            float f2 = ((float) i5) / ((float) width);
            canvas.translate((float) (((i5 - ((int) (((float) width) * f2))) / 2) + i), (float) (((i6 - ((int) (((float) height) * f2))) / 2) + i2));
            canvas.scale(f2, f2);
        }
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        canvas.restore();
    }

    /**
     * The result has the background's intrinsic size. An intrinsic size of -1 makes createBitmap
     * throw. The overlay is drawn at its intrinsic size in the top-right corner, 5dp in from the
     * right and top edges. Example: if the background is 100px wide, the overlay 20px wide and
     * dpToPx(5) is 10, then x = 100-20-10 = 70.
     */
    public static Drawable overlayDrawableCorner(Context context, Drawable background, Drawable overlay) {
        int hButtonBack = background.getIntrinsicHeight();
        int wButtonBack = background.getIntrinsicWidth();

        Bitmap resultBitmap = Bitmap.createBitmap(wButtonBack, hButtonBack, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);

        int hToDraw = overlay.getIntrinsicHeight();
        int wToDraw = overlay.getIntrinsicWidth();
        background.setBounds(0, 0, wButtonBack, hButtonBack);
        background.draw(canvas);
        canvas.save();
        float dpWid = 5.0f;
        float x = wButtonBack - wToDraw - DisplayHelper.dpToPx(dpWid);
        float top = 5.0f;
        canvas.translate(x, DisplayHelper.dpToPx(top));
        overlay.setBounds(0, 0, wToDraw, hToDraw);
        overlay.draw(canvas);
        canvas.restore();
        BitmapDrawable result = new BitmapDrawable(resultBitmap);
        // The target density makes the returned drawable report its size for the current display,
        // not the default density.
        result.setTargetDensity(context.getResources().getDisplayMetrics());
        return result;
    }

    /**
     * Scales the bitmap to cover w x h while keeping its aspect ratio, crops the overflow evenly
     * from both sides, and rounds the corners.
     */
    public static Bitmap getRoundedCroppedBitmap(Bitmap bitmap, float roundPx, int w, int h) {
        if (bitmap == null) return bitmap;
        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();
        Rect src = new Rect(0,0,bw,bh);
        if (bw != w || bh != h) {
            int left = 0;
            int top = 0;
            float dh = h / (float)bh;
            float dw = w / (float)bw;
            float dr = 1f;
            // dr is the larger of the two factors, the one that covers both sizes. Example: bitmap
            // 200x100, target 50x50: dh=0.5 and dw=0.25, and 200*0.5=100 is not below 50, so
            // dr=0.5.
            if (bw * dh < w) dr = dw;
            else dr = dh;
            boolean widthDown = bw*dr - w > 0;
            boolean heightDown = bh*dr-h > 0;
            if (widthDown || heightDown) {
                // The crop is worked out in source pixels. Continuing the example, diff =
                // 200-50/0.5 = 100 gives left=50, and diffH = 100-100 = 0 gives top=0, so src is
                // (50,0,150,100) drawn into 50x50.
                float diff = (bw - w/dr);
                if (diff > 0) left = (int)diff / 2;
                float diffH = bh - h/dr;
                if (diffH > 0) top = (int) diffH / 2;
                src.set(left, top, bw - left, bh - top);
            }
        } 

        Bitmap output = Bitmap.createBitmap(w,
                h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = -12434878;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, output.getWidth(), output.getHeight());
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        // The output is cleared to transparent and a rounded rectangle is drawn as a mask. SRC_IN
        // then keeps bitmap pixels only where the mask was drawn, so the corners stay transparent
        // and the mask color never shows.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, rect, paint);

        return output;
    }

    /**
     * Unlike center-inside, this always scales to cover the box and clips the overflow to i..i4. A
     * box narrower than the bitmap's aspect ratio scales by height, and the excess width is cut
     * off evenly on both sides. A null bitmap draws nothing.
     */
    public static void drawBitmapCenterCrop(Canvas canvas, Bitmap bitmap, int i, int i2, int i3, int i4, Paint paint) {
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int i5 = i3 - i;
            int i6 = i4 - i2;

            canvas.save();
            canvas.clipRect(i, i2, i3, i4);
            if (i5 * height < i6 * width) {
                float f = ((float) i6) / ((float) height);
                canvas.translate((float) (((i5 - ((int) (((float) width) * f))) / 2) + i),
                        (float) (((i6 - ((int) (((float) height) * f))) / 2) + i2));
                canvas.scale(f, f);
            } else {
                float f2 = ((float) i5) / ((float) width);
                canvas.translate((float) (((i5 - ((int) (((float) width) * f2))) / 2) + i), (float) (((i6 - ((int) (((float) height) * f2))) / 2) + i2));
                canvas.scale(f2, f2);
            }
            canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
            canvas.restore();
        }
    }

    /**
     * szuper is the target width and sfix the target height. A bitmap already that size is
     * returned as the same instance. Otherwise it is scaled by the covering factor and
     * center-cropped. Example: 100x200 to 50x50: dh=0.25, and 100*0.25=25 < 50, so dr=0.5. The
     * scaled bitmap is 50x100, y=(100-50)/2=25, and the crop is 50x50 from row 25.
     */
    public static Bitmap resizeAndCropCenter(Bitmap bitmap, int szuper, int sfix) {
        if (bitmap == null) return bitmap;
        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();
        int neww = szuper;
        int newh = sfix;
        int x = 0;
        int y = 0;
        int width = bw;
        int height = bh;
        if (bw == neww && bh == newh) {
            return bitmap;
        } else {
            Matrix mtx = new Matrix();
            float dh = newh / (float) bh;
            float dw = neww / (float) bw;
            float dr = dh;
            if (bw*dh<neww) dr = dw;
            mtx.postScale(dr, dr);
            boolean widthDown = bw*dr - neww > 0;
            boolean heightDown = bh*dr-newh > 0;
            // When the scaled size already equals the target, the scaled bitmap is returned
            // without a second crop.
            if (!(widthDown || heightDown)) return Bitmap
                    .createBitmap(bitmap, x, y, width, height, mtx, true);
            bitmap = Bitmap.createBitmap(bitmap, x, y, width, height, mtx, true);
            x = 0;
            y = 0;
            if (widthDown) x = (int)(bw*dr - neww)/2;
            if (heightDown) y = (int)(bh*dr-newh)/2;
            return Bitmap.createBitmap(bitmap, x, y, neww, newh);
        }
    }

    /**
     * Same mask-and-SRC_IN approach as getRoundedCroppedBitmap, but the source and destination
     * rectangles are the same, so there is no scaling or cropping.
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float roundPx) {
        if (bitmap == null) return null;

        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = -12434878;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    /**
     * Reads the image size first, then picks a power-of-two sample size, keeping both decoded
     * sizes at or above the requested ones. A missing file returns null.
     */
    public static Bitmap decodeSampledBitmapFromFile(String imagePath, int wReq, int hReq) {
        try {
            File file = new File(imagePath);

            int inSampleSize = 1;

            // Decode with inJustDecodeBounds=true to check dimensions
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(new FileInputStream(file), null, options);

            // The loop doubles only while one more halving still meets both requests. Example:
            // 4000x3000 with a request of 1000x700 goes 1 to 2 (2000 and 1500 pass), then 2 to 4
            // (1000 and 750 pass), then stops at 4, since 500 < 1000. The decode is about
            // 1000x750.
            while (options.outWidth / inSampleSize / 2 >= wReq
                    && options.outHeight / inSampleSize / 2 >= hReq) {
                inSampleSize *= 2;
            }

            // Decode with inSampleSize as power of 2
            options = new BitmapFactory.Options();
            options.inSampleSize = inSampleSize;

            return BitmapFactory.decodeStream(new FileInputStream(file), null,
                    options);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the decoded column from the first matching row, or null if the cursor is null or
     * empty. getColumnIndexOrThrow throws if the column is absent, and finally closes the cursor
     * on both the return and the throw paths.
     */
    public static String getDataColumn(Context context, Uri uri, String selection,
                                        String[] selectionArgs) {
        // The decoded value is thrown away.
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String[] projection = {};
        final Cursor cursor;

        cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                String column = StringDecoder.decode(new byte[]{}, new byte[]{});
                final int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    public static boolean isGooglePhotosUri(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    /**
     * Draws the overlay at its intrinsic size anchored at the top-left of a background-sized
     * bitmap; any overlay area beyond the background is cut off.
     */
    public static Drawable combineDrawables(Context context, Drawable background, Drawable overlay) {
        int hButtonBack = background.getIntrinsicHeight();
        int wButtonBack = background.getIntrinsicWidth();

        Bitmap resultBitmap = Bitmap.createBitmap(wButtonBack, hButtonBack, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);

        int hToDraw = overlay.getIntrinsicHeight();
        int wToDraw = overlay.getIntrinsicWidth();
        background.setBounds(0, 0, wButtonBack, hButtonBack);
        background.draw(canvas);
        overlay.setBounds(0, 0, wToDraw, hToDraw);
        overlay.draw(canvas);
        BitmapDrawable result = new BitmapDrawable(resultBitmap);
        result.setTargetDensity(context.getResources().getDisplayMetrics());
        return result;
    }

    /**
     * Tiling is used only when the bitmap fits inside the box; a larger bitmap falls back to
     * drawBitmapStretched.
     */
    public static void drawBitmapTiled(Canvas canvas, Bitmap bitmap, int i, int i2, int i3, int i4, Paint paint) {
        if (bitmap.getWidth() <= i3 - i && bitmap.getHeight() <= i4 - i2) {
            Rect rect = new Rect(0, 0, i3 - i, i4 - i2);
            BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            // The paint's current shader is saved and put back after drawing, so the caller's
            // Paint is returned unchanged.
            Shader shader = paint.getShader();
            ((Paint) paint).setShader(bitmapShader);
            canvas.save();
            // BitmapShader tiles from the canvas origin, so translating to the box corner starts
            // the first tile at (i, i2). The rectangle is drawn from 0,0.
            canvas.translate((float) i, (float) i2);
            canvas.drawRect(rect, paint);
            ((Paint) paint).setShader(shader);
            canvas.restore();
            return;
        }
        drawBitmapStretched(canvas, bitmap, i, i2, i3, i4, paint);
    }

    /**
     * setTranslate resets the matrix, and preScale then scales before the translation. A w x h
     * area maps onto the box with 1% extra scale. Example: w=100 and box width 200 give 2*1.01 =
     * 2.02.
     */
    public static void setScaleMatrix(Matrix scaleMatrix, int w, int h, int left, int top, int right, int bottom) {
        scaleMatrix.setTranslate(left, top);
        scaleMatrix.preScale((float) ((right - left)*1.01/ (float) w), (float) ((bottom - top)*1.01 / (float) h));
    }

    /**
     * Only the three plain rotations map to degrees. Every other orientation, including flipped or
     * unknown ones, gives 0, as does an IOException. The result is logged at error level on every
     * call.
     */
    public static int getExifRotation(String imgPath){
        int rotate = 0;
        try {
            ExifInterface exif = new ExifInterface(imgPath);
            String imageExtribute = StringDecoder.decode(new byte[]{}, new byte[]{});

            int orientation = exif.getAttributeInt(imageExtribute, ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
            }


        } catch (IOException e) {
            e.printStackTrace();
        }
        String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
        Log.e(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + rotate);
        return rotate;
    }

    /**
     * X and Y are scaled separately to fill the box exactly, so the bitmap's aspect ratio is not
     * kept.
     */
    public static void drawBitmapStretched(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint paint) {
        float width = (float) bitmap.getWidth();
        float height = (float) bitmap.getHeight();
        float scX = ((float) (right - left)) / width;
        float scY = ((float) (bottom - top)) / height;
        canvas.save();
        canvas.translate((float) left, (float) top);
        canvas.scale(scX, scY);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        canvas.restore();
    }

    /**
     * The rotation is read before decoding. Any exception gives null, including a failed decode
     * with a non-zero rotation, where rotateBitmap is handed a null bitmap and throws.
     */
    public static Bitmap loadBitmapWithRotation(String path,int wReq, int hReq) {
        try{
        int rotate = ImageUtils2.getExifRotation(path);
        Bitmap b =  ImageUtils2.decodeSampledBitmapFromFile(path,wReq,hReq);
        if (rotate == 0) return b;
        else return rotateBitmap(rotate,b);
        }catch(Exception E){
            E.printStackTrace();
            return null;
        }
    }
}
