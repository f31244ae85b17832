/*
 * Static Android helpers that turn content, document and file URIs into filesystem paths, decode
 * image files at a reduced sample size with EXIF rotation applied, and derive new bitmaps by
 * scaling, center-cropping, rounding corners or layering drawables. Path lookup runs from
 * getRealPath into getDocumentPath, which classifies the URI with the authority predicates and
 * reads a column through getDataColumn. loadScaledBitmap chains getExifRotation,
 * decodeSampledBitmap and rotateBitmap. drawDrawableByMode sends a bitmap drawable to the tiled,
 * stretched or centered drawing routine, and those routines undo their canvas transforms before
 * returning. No mutable state is shared; each method times itself and prints the elapsed time only
 * past a fixed threshold.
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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ImageUtils3 {

    /**
     * Mode values read by drawDrawableByMode's switch; that switch has no default, so any other
     * value draws nothing for a bitmap drawable.
     */
    public static final int MODE_TILE    = 0;
    public static final int MODE_STRETCH = 1;
    public static final int MODE_CENTER  = 2;

    /**
     * Log tag passed to the Log.i calls in scaleBitmap.
     */
    private static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * On API 19 and up with a document URI, the provider is identified by authority and the
     * document ID is split to build or look up a path. Otherwise the URI scheme is compared,
     * case-insensitively, against two constants: the first queries the URI, or returns its last
     * segment for one authority; the second returns the URI's path as is. Null comes back when no
     * branch matches, including document URIs from any other provider and external-storage IDs
     * whose type prefix does not match.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String getDocumentPath(Context context, Uri uri) {
        // Start time shared by every return path below for the elapsed-time print.
        long currentTimeMillis = System.currentTimeMillis();

        String str;

        // DocumentProvider
        if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context, uri)) {
            // The document ID must contain the separator, because split[1] is read as the
            // remainder of the path.
            if (isExternalStorageDocument(uri)) {
                String[] split = DocumentsContract
                        .getDocumentId(uri)
                        .split(StringDecoder.decode(new byte[]{}, new byte[]{}));

                String type = split[0];

                if (StringDecoder
                        .decode(new byte[]{}, new byte[]{})
                        .equalsIgnoreCase(type)) {
                    // The leading empty string turns the File returned by
                    // getExternalStorageDirectory into its string form before the constant and the
                    // remainder are appended.
                    str = "" + Environment.getExternalStorageDirectory() + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}) + split[1];

                    // This block repeats before each return in the class: it prints the elapsed
                    // time only when it exceeds the fixed threshold, and the returned value never
                    // depends on it.
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1715155360102L) {
                        System.out.println(elapsed + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}));
                    }

                    return str;
                }
            }
            else if (isDownloadsDocument(uri)) {

                // The whole document ID is parsed by Long.valueOf, so a non-numeric ID throws
                // NumberFormatException out of this method; the number is appended as the row ID
                // of the base URI.
                String id = DocumentsContract.getDocumentId(uri);
                Uri contentUri = ContentUris.withAppendedId(Uri.parse(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{})), Long.valueOf(id));

                // No selection is passed because the appended row ID already picks the single row.
                str = getDataColumn(context, contentUri, null, null);

                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1715155360102L) {
                    System.out.println(elapsed + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                }

                return str;
            }
            else if (isMediaDocument(uri)) {
                // The prefix before the separator picks one of three MediaStore external tables
                // and split[1] is the row key bound below.
                String docId = DocumentsContract.getDocumentId(uri);
                String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String type    = split[0];

                // If the prefix matches none of the three constants, contentUri stays null and is
                // still passed on to getDataColumn.
                Uri contentUri = null;
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                // The selection holds the placeholder that selectionArgs fills with the part after
                // the separator, so only the row with that key is read.
                final String selection = StringDecoder.decode(new byte[]{}, new byte[]{});
                final String[] selectionArgs = new String[]{
                        split[1]
                };

                str = getDataColumn(context, contentUri, selection, selectionArgs);

                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1715155360102L) {
                    System.out.println(elapsed + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                }

                return str;
            }

        } else if (StringDecoder
                .decode(new byte[]{}, new byte[]{})
                .equalsIgnoreCase(uri.getScheme())) {

            // For URIs with this authority the last path segment is taken as the path directly,
            // with no content-resolver query.
            if (isGooglePhotosUri(uri)) {
                str = uri.getLastPathSegment();

                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1715155360102L) {
                    System.out.println(elapsed + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                }

                return str;
            }

            // Any other URI with this scheme is queried as is, with no selection, so its first row
            // supplies the value.
            str = getDataColumn(context, uri, null, null);

            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715155360102L) {
                System.out.println(elapsed + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }

            return str;
        } else if (StringDecoder
                .decode(new byte[]{}, new byte[]{})
                .equalsIgnoreCase(uri.getScheme())) {

            // For this scheme the path component already is the filesystem path, so no lookup is
            // needed.
            str = uri.getPath();

            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715155360102L) {
                System.out.println(elapsed + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }

            return str;
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360102L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }

        // Reached for document URIs from an unrecognised provider, for external-storage IDs with a
        // non-matching type, and for unmatched schemes.
        return null;
    }

    /**
     * The authority is compared with String.equals on the constant, so the match is case-sensitive
     * and a null authority gives false rather than throwing.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        long   currentTimeMillis = System.currentTimeMillis();
        String auth              = uri.getAuthority();
        boolean check            = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(auth);

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360102L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }

        return check;
    }

    /**
     * Same exact, case-sensitive authority comparison as isExternalStorageDocument, against a
     * different constant.
     */
    public static boolean isDownloadsDocument(Uri uri) {
        long currentTimeMillis = System.currentTimeMillis();
        String auth            = uri.getAuthority();
        boolean             check         = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(auth);

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360102L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }

        return check;
    }

    /**
     * Same exact authority comparison, used by getDocumentPath to send the document to a
     * MediaStore table.
     */
    public static boolean isMediaDocument(Uri uri) {
        long currentTimeMillis = System.currentTimeMillis();
        String auth            = uri.getAuthority();
        boolean             check         = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(auth);

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360102L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }

        return check;
    }

    /**
     * Same exact authority comparison; getDocumentPath uses a match to skip the query and return
     * the last path segment.
     */
    public static boolean isGooglePhotosUri(Uri uri) {
        long currentTimeMillis = System.currentTimeMillis();
        String auth            = uri.getAuthority();
        boolean             check         = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(auth);

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360102L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }

        return check;
    }

    /**
     * Runs one content-resolver query and returns the named column of the first row as a string.
     * Returns null when the query yields no cursor or an empty one. getColumnIndexOrThrow throws
     * IllegalArgumentException when the column is absent from the cursor. The finally block closes
     * the cursor on every path, including the early return of the value inside the try.
     */
    public static String getDataColumn(Context context, Uri uri, String selection,
            String[] selectionArgs) {
        long currentTimeMillis = System.currentTimeMillis();

        Cursor cursor = null;
        StringDecoder.decode(new byte[]{}, new byte[]{});
        final String[] projection = {};

        try {
            cursor = context.getContentResolver().query(
                    uri,
                    projection,
                    selection,
                    selectionArgs,
                    null);
            // moveToFirst returns false on an empty cursor, so a query with no matching row falls
            // through to the null return.
            if (cursor != null && cursor.moveToFirst()) {
                final int column_index = cursor.getColumnIndexOrThrow(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
                return cursor.getString(column_index);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }

            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715155360102L) {
                System.out.println(elapsed + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
        }

        return null;
    }

    /**
     * The rotation is read from the file before decoding, and a non-zero value produces a rotated
     * copy. Any exception is printed and turned into a null return. If decoding yields null with a
     * non-zero rotation, rotateBitmap throws on the null and the catch returns null; with zero
     * rotation the null is returned directly.
     */
    public static Bitmap loadScaledBitmap(String path, int width, int height) {
        long currentTimeMillis = System.currentTimeMillis();

        try {
            int rotation = getExifRotation(path);
            Bitmap bitmap = decodeSampledBitmap(path, width, height);

            if (rotation != 0) {
                Bitmap b2 = rotateBitmap(rotation, bitmap);

                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1715155360102L) {
                    System.out.println(elapsed + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                }

                return b2;
            }

            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715155360102L) {
                System.out.println(elapsed + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }

            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360102L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }

        return null;
    }

    /**
     * Returns null for a null input, the same instance when the size already matches, and
     * otherwise a filtered copy from createScaledBitmap. Out-of-memory and other failures, such as
     * a zero or negative target size, are logged and give null. Because the matching-size case
     * returns the input itself, a caller must not recycle both the argument and the result.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        long currentTimeMillis = System.currentTimeMillis();
        Bitmap newBitmap = null;

        if (bitmap == null) {
            Log.i(TAG, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));

            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715155360102L) {
                System.out.println(elapsed + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }

            return null;
        }

        // Check if we have to rescale at all
        if (width == bitmap.getWidth() && height == bitmap.getHeight()) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715155360102L) {
                System.out.println(elapsed + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }

            return bitmap;
        }

        // Filtering is enabled, so downscaled pixels are interpolated rather than picked
        // nearest-neighbour.
        try {
            newBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        } catch (OutOfMemoryError outEx) {
            Log.i(TAG, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        } catch (Exception ex) {
            Log.i(TAG, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360102L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }

        return newBitmap;
    }

    /**
     * Each dimension is multiplied by the factor and truncated toward zero, e.g. 101x50 at 0.5
     * becomes 50x25. A factor of 1 returns the same instance through scaleBitmap's size check. A
     * null input throws here before scaleBitmap's null check is reached.
     */
    public static Bitmap scaleBitmapByFactor(Bitmap inImage, float scaleFactor) {
        long currentTimeMillis = System.currentTimeMillis();

        Bitmap og = scaleBitmap(inImage, (int) (inImage.getWidth() * scaleFactor), (int) (
                inImage.getHeight() * scaleFactor));

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360102L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }

        return og;
    }

    /**
     * On API 19 and up the whole lookup goes through getDocumentPath. Below that, URIs whose text
     * after the first ten characters starts with the constant give null, and any other URI is
     * queried directly for its first row.
     */
    public static String getRealPath(Context context, Uri contentUri) {
        long currentTimeMillis = System.currentTimeMillis();
        String path            = null;

        // This branch returns at once, so the query code below runs only on older platforms.
        if (Build.VERSION.SDK_INT >= 19) {
            path = getDocumentPath(context, contentUri);

            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715155360102L) {
                System.out.println(elapsed + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }

            return path;
        } else {
            if (contentUri != null) {
                String uriString = contentUri.toString();
                // substring(10, length) needs the URI text to have at least ten characters; the
                // prefix test then decides the early null.
                if (uriString
                        .substring(10, uriString.length())
                        .startsWith(StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}))) {

                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1715155360102L) {
                        System.out.println(elapsed + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}));
                    }

                    return null;
                }
            }

            String[] proj = {};
            Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);

            if (cursor != null) {
                cursor.moveToFirst();
                int column_index = cursor.getColumnIndex(proj[0]);
                path = cursor.getString(column_index);
                cursor.close();
            }
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360102L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }

        return path;
    }

    /**
     * Reads the orientation tag, falling back to ORIENTATION_NORMAL when it is absent. Only the
     * three plain rotation values map to 90, 180 or 270 degrees; normal, undefined, flipped and
     * transposed orientations all give 0. An IOException while reading is printed and also gives
     * 0. The result is logged through AppLog.logError on every path before it is returned.
     */
    public static int getExifRotation(String filePath) {
        /* Get EXIF rotation info of an imagefile */
        long currentTimeMillis = System.currentTimeMillis();

        ExifInterface exif = null;
        int           rotateImage;
        int           ret = 0;

        try {
            exif = new ExifInterface(filePath);
            rotateImage = exif.getAttributeInt(StringDecoder.decode(new byte[]{}, new byte[]{}), ExifInterface
                    .ORIENTATION_NORMAL);

            switch (rotateImage) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                ret = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                ret = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                ret = 270;
                break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        AppLog.logError(StringDecoder.decode(
                new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + ret);

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360102L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }

        return ret;
    }

    /**
     * The matrix rotates about the origin, and createBitmap sizes the output to the rotated
     * bounds, so a 400x300 bitmap rotated by 90 comes back 300x400; filtering smooths the
     * resampled pixels.
     */
    public static Bitmap rotateBitmap(int degree, Bitmap bitmapOrg) {
        long currentTimeMillis = System.currentTimeMillis();

        Matrix matrix = new Matrix();
        matrix.postRotate(degree);

        Bitmap bm = Bitmap.createBitmap(bitmapOrg, 0, 0, bitmapOrg.getWidth(), bitmapOrg.getHeight(),
                matrix, true);

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360102L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }

        return bm;
    }

    /**
     * Decode and sample down a bitmap from a file to the requested width and
     * height.
     *
     * @param filename The full path of the file to decode
     * @param reqWidth The requested width of the resulting bitmap
     * @param reqHeight The requested height of the resulting bitmap
     * @return A bitmap sampled down from the original with the same aspect
     * ratio and dimensions that are equal to or greater than the
     * requested width and height
     */
    public static Bitmap decodeSampledBitmap(String filename, int reqWidth, int reqHeight) {
        long currentTimeMillis = System.currentTimeMillis();
        Bitmap bitmap          = null;

        try {
            File f = new File(filename);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The bounds-only pass fills outWidth and outHeight without allocating any pixels.
            options.inJustDecodeBounds = true;

            BitmapFactory.decodeStream(new FileInputStream(f), null, options);

            // Doubling continues while one more halving would still cover both requested sides.
            // Example: a 4000x3000 file with request 1000x700 gives 2000x1500 at scale 1, so scale
            // becomes 2; 1000x750 at scale 2, so scale becomes 4; at scale 4, 500 is below 1000,
            // so the loop stops and the image decodes to 1000x750.
            int scale = 1;

            // Calculate inSampleSize, Raise to the power of 2
            while ((options.outWidth / scale / 2 >= reqWidth) && (options.outHeight / scale / 2 >= reqHeight)) {

                scale *= 2;
            }

            // A fresh Options object leaves inJustDecodeBounds false so this pass returns pixels,
            // and a new stream is opened because the first one was already read.
            BitmapFactory.Options options2 = new BitmapFactory.Options();
            options2.inSampleSize = scale;

            bitmap = BitmapFactory.decodeStream(new FileInputStream(f), null, options2);
        } catch (FileNotFoundException e2) {
            e2.printStackTrace();

            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715155360102L) {
                System.out.println(elapsed + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }

            return null;
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360102L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }

        return bitmap;
    }

    /**
     * Scales uniformly so the image covers the target on both sides, then cuts out the centre. A
     * null source is returned as null and a same-size source as the same instance. Example:
     * 400x200 to 100x100 gives scale 0.5 and a 200x100 intermediate with 100 px of horizontal
     * overshoot, so dx is 50, dy is 0 and the crop is (50, 0, 100, 100).
     */
    public static Bitmap centerCrop(Bitmap source, int newWidth, int newHeight) {
        long currentTimeMillis = System.currentTimeMillis();

        Bitmap tmp = source;

        if (tmp == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715155360102L) {
                System.out.println(elapsed + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }

            return tmp;
        }

        int   sourceWidth      = source.getWidth();
        int   sourceHeight     = source.getHeight();

        if (sourceWidth == newWidth && sourceHeight == newHeight) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715155360102L) {
                System.out.println(elapsed + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }

            return tmp;
        }

        final Matrix matrix = new Matrix();

        // The height ratio is tried first and replaced by the width ratio when the scaled width
        // would fall short, so the chosen scale is the larger of the two and both sides end up at
        // least the target size.
        float scaleX = (float) newHeight / (float) sourceHeight;

        if (sourceWidth * scaleX < newWidth) {
            scaleX = (float) newWidth / (float) sourceWidth;
        }

        matrix.postScale(scaleX, scaleX);

        float width  = (sourceWidth * scaleX) - newWidth;
        float height = (sourceHeight * scaleX) - newHeight;

        // A positive overshoot on either side means cropping is needed; otherwise the scaled image
        // already matches the target and is returned uncropped.
        if (width > 0 || height > 0) {
            float dx = 0;
            float dy = 0;

            Bitmap cropped;

            Bitmap resized = Bitmap.createBitmap(source, 0, 0, sourceWidth, sourceHeight, matrix, true);

            if (width > 0) {
                // The cast binds before the division, so the overshoot is truncated and then
                // integer-halved, e.g. 101.6 becomes 101 and then 50.
                dx = (int) width / 2;
            }

            if (height > 0) {
                dy = (int) height / 2;
            }

            cropped = Bitmap.createBitmap(resized, (int) dx, (int) dy, newWidth, newHeight);

            tmp = cropped;
        } else {
            tmp = Bitmap.createBitmap(source, 0, 0, sourceWidth, sourceHeight, matrix, true);
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360102L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }

        return tmp;
    }

    /**
     * Produces a newWidth x newHeight bitmap with rounded corners showing the centre of the
     * source. Instead of scaling a copy, it picks a centered source rectangle in the source's own
     * pixels and lets drawBitmap scale that rectangle into the output. Example: 400x200 into
     * 100x100 gives scale 0.5, mWidth = 400 - 100 / 0.5 = 200, left = 100, so srcRect is (100, 0,
     * 300, 200), a 200x200 square mapped onto 100x100.
     */
    public static Bitmap getRoundedCroppedBitmap(Bitmap bitmap, float radius, int width,
            int height) {
        long currentTimeMillis = System.currentTimeMillis();

        if (bitmap == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715155360102L) {
                System.out.println(elapsed + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }

            return bitmap;
        }

        int sourceWidth  = bitmap.getWidth();
        int sourceHeight = bitmap.getHeight();
        int newWidth     = width;
        int newHeight    = height;

        Rect srcRect = new Rect(0, 0, sourceWidth, sourceHeight);

        if (sourceWidth != newWidth || sourceHeight != newHeight) {
            // Same cover-scale choice as centerCrop: the height ratio unless it leaves the width
            // short.
            float scale = (float) newHeight / (float) sourceHeight;

            if (sourceWidth * scale < newWidth) {
                scale = (float) newWidth / (float) sourceWidth;
            }

            float width2  = (sourceWidth * scale) - newWidth;
            float height2 = (sourceHeight * scale) - newHeight;

            if (width2 > 0 || height2 > 0) {
                int   left   = 0;
                float mWidth = 0;

                int   top     = 0;
                float mHeight = 0;

                if (width2 > 0.0f) {
                    mWidth = sourceWidth - (newWidth / scale);
                    left = (mWidth > 0) ? (int) mWidth / 2 : 0;
                }

                if (height2 > 0.0f) {
                    mHeight = sourceHeight - (newHeight / scale);
                    top = (mHeight > 0) ? (int) mHeight / 2 : 0;
                }

                // The rectangle is trimmed by the same amount on both sides, which keeps it
                // centered in the source.
                srcRect.set(left, top, sourceWidth - left, sourceHeight - top);
            }
        }

        // The output always has the requested size and ARGB_8888, so the area outside the corners
        // can be transparent.
        Bitmap rounded = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas  = new Canvas(rounded);
        Paint  paint   = new Paint();
        Rect rect  = new Rect(0, 0, rounded.getWidth(), rounded.getHeight());
        RectF  rectF   = new RectF(rect);

        paint.setAntiAlias(true);
        // Clearing to fully transparent leaves the corners empty once the mask is applied.
        canvas.drawARGB(0, 0, 0, 0);

        // The opaque rounded rectangle acts as the mask; only its alpha matters, because the
        // SRC_IN draw below keeps source pixels where the mask is opaque and discards them
        // elsewhere.
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, radius, radius, paint);

        // SRC_IN has to be set after the mask is drawn, or the mask itself would be composited
        // away.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, srcRect, rect, paint);

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360102L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }

        return rounded;
    }

    /**
     * Same rounded-corner masking as getRoundedCroppedBitmap, but at the source's own size with no
     * crop or scale, so each source pixel maps to the same output pixel. A null input returns
     * null.
     */
    public static Bitmap getRoundedBitmap(Bitmap bitmap, float radius) {
        long currentTimeMillis = System.currentTimeMillis();

        if (bitmap == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715155360102L) {
                System.out.println(elapsed + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }

            return null;
        }

        Bitmap rounded = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(rounded);

        int color = 0xff424242;

        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);

        paint.setColor(color);
        canvas.drawRoundRect(rectF, radius, radius, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360102L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }

        return rounded;
    }

    /**
     * Sets m to map a srcWidth x srcHeight image onto the span from (x, y) to (width, height),
     * treating width and height as right and bottom edges, enlarged by 1 percent. preScale after
     * setTranslate applies the scale first and then the offset. Example: srcWidth 100, x 10, width
     * 210 gives sx = 200 * 1.01 / 100 = 2.02, so the image covers 10 to 212 horizontally.
     */
    public static void configureMatrix(Matrix m, int srcWidth, int srcHeight, int x, int y,
            int width, int height) {
        long currentTimeMillis = System.currentTimeMillis();

        float sx = (float) ((width - x) * 1.01 / srcWidth);
        float sy = (float) ((height - y) * 1.01 / srcHeight);

        m.setTranslate(x, y);
        m.preScale(sx, sy);

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360102L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * The canvas takes front's intrinsic size. Front is drawn first and back second at the origin,
     * so back ends up on top and any part of it beyond front's size is cut off. A drawable with no
     * intrinsic size reports -1, which makes createBitmap throw IllegalArgumentException.
     */
    public static Drawable overlayDrawables(Context context, Drawable front, Drawable back) {
        long currentTimeMillis = System.currentTimeMillis();

        int height = front.getIntrinsicHeight();
        int width  = front.getIntrinsicWidth();
        Bitmap toReturn;

        toReturn = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(toReturn);

        int h2 = back.getIntrinsicHeight();
        int w2 = back.getIntrinsicWidth();

        front.setBounds(0, 0, width, height);
        front.draw(canvas);

        back.setBounds(0, 0, w2, h2);
        back.draw(canvas);

        // Setting the target density from the display metrics makes the returned drawable report
        // its intrinsic size for this screen's density rather than the default one.
        BitmapDrawable result = new BitmapDrawable(toReturn);
        result.setTargetDensity(context.getResources().getDisplayMetrics());

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360102L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }

        return result;
    }

    /**
     * Like overlayDrawables, but back is shifted before drawing: its right edge sits
     * DensityUtils.dpToPx(5.0F) pixels, written p, in from front's right edge, and its top sits p
     * pixels down. Example: front 100 px wide and back 20 px wide put back's left edge at 80 - p.
     */
    public static Drawable overlayDrawableBottomRight(Context context, Drawable front, Drawable back) {
        long currentTimeMillis = System.currentTimeMillis();

        int height = front.getIntrinsicHeight();
        int width  = front.getIntrinsicWidth();
        Bitmap toReturn;

        toReturn = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(toReturn);

        int h2 = back.getIntrinsicHeight();
        int w2 = back.getIntrinsicWidth();

        front.setBounds(0, 0, width, height);
        front.draw(canvas);
        // save and restore keep the translation from leaking onto the canvas; the canvas is local
        // here, so only back's placement depends on it.
        canvas.save();

        canvas.translate(width - w2 - DensityUtils.dpToPx(5.0F), DensityUtils.dpToPx(5.0F));

        back.setBounds(0, 0, w2, h2);
        back.draw(canvas);

        canvas.restore();

        BitmapDrawable result = new BitmapDrawable(toReturn);
        result.setTargetDensity(context.getResources().getDisplayMetrics());

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360102L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }

        return result;
    }

    /**
     * Encodes the bitmap as PNG, which is lossless, so the quality value has no effect on the
     * output. Any exception, including a null bitmap, is printed and gives a null result.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        long   currentTimeMillis = System.currentTimeMillis();
        byte[] bytes             = null;

        ByteArrayOutputStream stream = null;

        try {
            stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            bytes = stream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715155360102L) {
                System.out.println(elapsed + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
        }

        return bytes;
    }

    /**
     * Scales each axis separately so the bitmap fills the box exactly, changing the aspect ratio
     * if needed; e.g. 100x50 into a 200x200 box gives sx 2 and sy 4. save and restore return the
     * caller's canvas to its earlier transform.
     */
    public static void drawBitmapStretched(Canvas canvas, Bitmap bitmap, int left, int top,
            int right, int bottom, Paint paint) {
        long currentTimeMillis = System.currentTimeMillis();

        final float sx = (float) (right - left) / bitmap.getWidth();
        final float sy = (float) (bottom - top) / bitmap.getHeight();

        canvas.save();
        canvas.translate(left, top);
        canvas.scale(sx, sy);

        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360102L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Tiles only when the bitmap fits inside the box on both axes; a bitmap larger on either side
     * is stretched instead. Translating before drawRect places the shader's origin, and so the
     * first tile, at the box's top-left corner. Example: a 32x32 bitmap in a 100x80 box shows
     * three full columns plus a 4 px partial one.
     */
    public static void drawBitmapTiled(Canvas canvas, Bitmap bitmap, int left, int top, int right,
            int bottom, Paint paint) {
        long currentTimeMillis = System.currentTimeMillis();
        final int w = bitmap.getWidth();
        final int h = bitmap.getHeight();
        int width  = right - left;
        int height = bottom - top;

        if (w <= width && h <= height) {
            final Rect clip = new Rect(0, 0, width, height);
            BitmapShader shader = new BitmapShader(bitmap,
                    Shader.TileMode.REPEAT,
                    Shader.TileMode.REPEAT);

            // The caller's shader is saved and put back after drawing, so the shared paint comes
            // back as it was passed in.
            final Shader oldShader = paint.getShader();

            paint.setShader(shader);
            canvas.save();
            canvas.translate(left, top);

            canvas.drawRect(clip, paint);

            paint.setShader(oldShader);
            canvas.restore();
        } else {
            drawBitmapStretched(canvas, bitmap, left, top, right, bottom, paint);
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360102L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * A bitmap that fits is drawn unscaled in the middle of the box. Otherwise it is scaled
     * uniformly to fit inside, so the scale is always below 1 there. Comparing boxWidth*h with
     * boxHeight*w compares aspect ratios without dividing. Example: 400x400 into a 200x100 box
     * gives 80000 > 40000, so scale is sy = 0.25 and the 100x100 result is drawn at left + 50,
     * top.
     */
    public static void drawBitmapCenter(Canvas canvas, Bitmap bitmap, int left, int top, int right,
            int bottom, Paint paint) {
        long currentTimeMillis = System.currentTimeMillis();
        final int w          = bitmap.getWidth();
        final int h          = bitmap.getHeight();
        final int boxWidth   = right - left;
        final int boxHeight  = bottom - top;
        final int leftStart  = left + (boxWidth - w) / 2;
        final int topStart   = top + (boxHeight - h) / 2;

        canvas.save();
        if (w <= boxWidth && h <= boxHeight) {
            canvas.translate(leftStart, topStart);
        } else {
            final float sx = (float) boxWidth / w;
            final float sy = (float) boxHeight / h;

            // Fit inside the box: scale by the tighter side
            final float scale = (boxWidth * h > boxHeight * w) ? sy : sx;

            canvas.translate(left + (boxWidth - (int) (w * scale)) / 2,
                    top + (boxHeight - (int) (h * scale)) / 2);
            canvas.scale(scale, scale);
        }

        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360102L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Scales uniformly to cover the box, choosing the larger ratio, then clips to the box so the
     * overhang is hidden. Example: 400x400 into a 200x100 box gives 80000 not less than 40000, so
     * scale is sx = 0.5 and the 200x200 result starts at top - 50. A null bitmap draws nothing. No
     * mode constant leads here from drawDrawableByMode.
     */
    public static void drawBitmapCenterCrop(Canvas canvas, Bitmap bitmap, int left, int top,
            int right, int bottom, Paint paint) {
        long currentTimeMillis = System.currentTimeMillis();

        if (bitmap == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715155360102L) {
                System.out.println(elapsed + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }

            return;
        }

        final int w           = bitmap.getWidth();
        final int h           = bitmap.getHeight();
        final int boxWidth    = right - left;
        final int boxHeight   = bottom - top;

        canvas.save();
        // The clip is applied after save so restore removes it along with the translation and
        // scale.
        canvas.clipRect(left, top, right, bottom);

        final float sx    = (float) boxWidth / w;
        final float sy    = (float) boxHeight / h;
        final float scale = (boxWidth * h < boxHeight * w) ? sy : sx;

        canvas.translate(left + (boxWidth - (int) (w * scale)) / 2,
                top + (boxHeight - (int) (h * scale)) / 2);
        canvas.scale(scale, scale);

        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360102L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Bitmap drawables with a live bitmap go to the routine chosen by mode. Nine-patch drawables
     * are stretched into the bounds, ignoring mode and paint. Any other drawable type, and a
     * bitmap drawable with a null or recycled bitmap, draws nothing.
     */
    public static void drawDrawableByMode(Canvas canvas, Drawable drawable, int mode, int left,
            int top, int right, int bottom, Paint paint) {
        long currentTimeMillis = System.currentTimeMillis();

        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();

            // Skipping recycled bitmaps avoids the exception that drawing one would throw.
            if (bitmap == null || bitmap.isRecycled()) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1715155360102L) {
                    System.out.println(elapsed + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                }

                return;
            }

            switch (mode) {
            case MODE_TILE:
                drawBitmapTiled(canvas, bitmap, left, top, right, bottom, paint);
                break;
            case MODE_STRETCH:
                drawBitmapStretched(canvas, bitmap, left, top, right, bottom, paint);
                break;
            case MODE_CENTER:
                drawBitmapCenter(canvas, bitmap, left, top, right, bottom, paint);
                break;
            }
        } else if (drawable instanceof NinePatchDrawable) {
            // setBounds changes the drawable's own bounds, and they stay changed after this call.
            drawable.setBounds(left, top, right, bottom);
            drawable.draw(canvas);
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360102L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }
}
