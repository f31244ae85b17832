/*
 * Finds, creates and deletes MediaStore rows in the external images and downloads collections on
 * Android Q and later, returning content URIs for them. Each lookup queries its collection through
 * the application's ContentResolver, takes the long in the first column of the first row as the
 * row id, and appends it to the collection URI. The insert methods first run that same lookup and
 * return an existing row's URI if there is one; only when no row is found do they insert a new row
 * built from ContentValues. deleteDownload locates its row through findDownload.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.annotation.RequiresApi;

/**
 * 获取MediaStore数据对应的Uri对象
 */
@RequiresApi(api = Build.VERSION_CODES.Q)
public class MediaStoreUris {
    /**
     * External-volume collection URIs; the download methods use the first, the image methods the
     * second.
     */
    private static final Uri DOWNLOADS_URI = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
    private static final Uri IMAGES_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

    /**
     *  插入图片
     * @param name 名称
     * @param mimeType 媒体类型
     * @param relativePath 路径
     */
    public static Uri insertImage(String name, String mimeType, String relativePath) {
        // Looks for an existing image row before inserting, so a second call that matches the same
        // row returns its URI instead of adding another.
        ContentResolver resolver = AppActionUtils.getApplication().getContentResolver();

        String selection = StringDecoder.decode(new byte[]{}, new byte[]{});
        String[] selectionArgs = {};
        String sortOrder = null;
        Uri extrnalStoreUri = IMAGES_URI;
        // The resolver may return a null cursor, which is treated the same as finding no row.
        Cursor cursor = resolver.query(extrnalStoreUri, new String[]{}, selection, selectionArgs, sortOrder);
        Uri retUri = null;
        // Only the first matching row is used; any further matches are ignored.
        if (cursor != null && cursor.moveToFirst()) {
            int idIndex = 0;
            long id = cursor.getLong(idIndex);
            // Example: an id of 42 yields the images collection URI with "/42" appended.
            retUri = ContentUris.withAppendedId(extrnalStoreUri, id);
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String uriLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + retUri;
        }

        // The cursor is closed on every path before returning or inserting, so no query handle
        // stays open.
        if (cursor != null) {
            cursor.close();
        }

        if (retUri != null) {
            return retUri;
        }

        ContentValues contentValues = new ContentValues();
        contentValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), name);
        contentValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mimeType);
        contentValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), relativePath);
        // Unlike the first three values, the fourth value is fixed rather than taken from a
        // parameter.
        contentValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // ContentResolver.insert returns null when the provider creates no row, so callers can
        // receive null here.
        return resolver.insert(extrnalStoreUri, contentValues);
    }

    /**
     * 根据名称查找图片
     */
    public static Uri findImage(String name) {
        ContentResolver resolver = AppActionUtils.getApplication().getContentResolver();

        String selection = StringDecoder.decode(new byte[]{}, new byte[]{});
        String[] selectionArgs = {};
        String sortOrder = null;
        Uri extrnalStoreUri = IMAGES_URI;
        Cursor cursor = resolver.query(extrnalStoreUri, new String[]{}, selection, selectionArgs, sortOrder);
        Uri retUri = null;
        if (cursor != null && cursor.moveToFirst()) {
            int idIndex = 0;
            long id = cursor.getLong(idIndex);
            retUri = ContentUris.withAppendedId(extrnalStoreUri, id);
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String uriLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + retUri;
        }

        if (cursor != null) {
            cursor.close();
        }

        // Null when the cursor is null or the query returned no rows.
        return retUri;
    }

    /**
     *  插入一条下载文件数据
     * @param name 名称
     * @param mimeType 媒体类型
     * @param relativePath 路径
     * @param saveDirName 保存的目录名字
     */
    public static Uri insertDownload(String name, String mimeType, String relativePath, String saveDirName) {
        // Same find-or-insert order as insertImage, but against the downloads collection.
        ContentResolver resolver = AppActionUtils.getApplication().getContentResolver();

        String selection = StringDecoder.decode(new byte[]{}, new byte[]{});
        String[] selectionArgs = {};
        String sortOrder = null;
        Uri extrnalStoreUri = DOWNLOADS_URI;
        Cursor cursor = resolver.query(extrnalStoreUri, new String[]{}, selection, selectionArgs, sortOrder);
        Uri retUri = null;
        if (cursor != null && cursor.moveToFirst()) {
            int idIndex = 0;
            long id = cursor.getLong(idIndex);
            retUri = ContentUris.withAppendedId(extrnalStoreUri, id);
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String uriLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + retUri;
        }

        if (cursor != null) {
            cursor.close();
        }

        if (retUri != null) {
            return retUri;
        }

        ContentValues contentValues = new ContentValues();
        contentValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), name);
        contentValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mimeType);
        contentValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), relativePath);
        // The fourth value comes from saveDirName, where insertImage uses a fixed value.
        contentValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), saveDirName);
        return resolver.insert(extrnalStoreUri, contentValues);
    }

    /**
     * 删除一条下载文件数据
     */
    public static void deleteDownload(String name) {
        ContentResolver resolver = AppActionUtils.getApplication().getContentResolver();

        // When findDownload finds no row, nothing is deleted. Otherwise, the delete is aimed at
        // that single row's URI with no selection, so only that row is affected.
        Uri uri = findDownload(name);
        if (uri != null) {
            String selection = null;
            String[] selectionArgs = null;
            resolver.delete(uri,selection,selectionArgs);
        }
    }

    /**
     * 根据名字查找下载数据
     */
    public static Uri findDownload(String name) {
        ContentResolver resolver = AppActionUtils.getApplication().getContentResolver();

        String selection = StringDecoder.decode(new byte[]{}, new byte[]{});
        String[] selectionArgs = {};
        String sortOrder = null;
        Uri extrnalStoreUri = DOWNLOADS_URI;
        // Same query and first-row logic as findImage, against the downloads collection.
        Cursor cursor = resolver.query(extrnalStoreUri, new String[]{}, selection, selectionArgs, sortOrder);
        Uri retUri = null;
        if (cursor != null && cursor.moveToFirst()) {
            int idIndex = 0;
            long id = cursor.getLong(idIndex);
            retUri = ContentUris.withAppendedId(extrnalStoreUri, id);
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String uriLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + retUri;
        }

        if (cursor != null) {
            cursor.close();
        }

        // Null when the cursor is null or the query returned no rows; deleteDownload relies on
        // this to skip deletion.
        return retUri;
    }
}
