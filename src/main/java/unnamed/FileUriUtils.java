/*
 * Helpers for handing local files to other apps through Intents. On API 24 (N) and later, files
 * are exposed as FileProvider content URIs with read grant flags, plus write grants when asked. On
 * older versions a plain file URI is used and no flags are added. getOrCreateFile makes sure a
 * file exists on disk before such a URI is built.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileUriUtils {

    private FileUriUtils() {

    }

    public static void setDataAndTypeWithGrant(Intent intent, String mimeType, Uri fileUri, boolean needWrite) {
        // Below N the intent gets no grant flags and fileUri is set exactly as given, so the
        // caller must supply the matching URI form, for example from getFileUri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 开启读的权限
            if (needWrite) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION); // 开启写的权限
            }
        }
        intent.setDataAndType(fileUri, mimeType);
    }

    public static Uri getFileUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return getProviderUri(context, file);
        } else {
            return Uri.fromFile(file);
        }
    }

    public static void addGrantFlags(Intent intent, boolean needWrite) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 开启读的权限
            if (needWrite) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION); // 开启写的权限
            }
        }
    }

    public static void setFileDataAndType(Context context, Intent intent, String mimeType, File file, boolean needWriteAccess) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkFileUri = FileUriUtils.getProviderUri(context, file);
            intent.setDataAndType(apkFileUri, mimeType);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 开启读的权限
            if (needWriteAccess) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION); // 开启写的权限
            }
        } else {
            intent.setDataAndType(Uri.fromFile(file), mimeType);
        }
    }

    /**
     * The authority is the package name plus a decoded suffix and must match the FileProvider
     * declared in the manifest; getUriForFile throws IllegalArgumentException for a file outside
     * that provider's configured paths.
     */
    public static Uri getProviderUri(Context context, File file) {
        String authority = context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{});
        return FileProvider.getUriForFile(context, authority, file);
    }

    /**
     * The path is parent + separator + child, so a child containing separators yields nested
     * directories. Failures are printed and swallowed and the File is still returned, so callers
     * that need it must check exists().
     */
    public static File getOrCreateFile(String parent, String child) {
        File file = new File(parent + File.separator + child);
        if (!file.exists()) { //判断文件是否已存在
            try {
                //没有的话再自己生成
                File parentDir = file.getParentFile();
                if (parentDir != null && !parentDir.exists()) {
                    parentDir.mkdirs();
                }
                file.createNewFile();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        return file;
    }
}
