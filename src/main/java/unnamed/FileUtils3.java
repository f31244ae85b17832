/*
 * Static helpers that write text, raw bytes or a compressed Bitmap to a path, read a text asset or
 * file into one string, delete a directory tree, and inflate a possibly gzipped byte array into
 * text. Each writer first calls createFileWithParents so missing directories exist, and every
 * stream is released through closeQuietly in a finally block. Errors are caught and printed rather
 * than thrown, so callers get false, null, or a partial or empty string. deleteDirectoryContents
 * and deleteFile call each other to remove nested folders depth first.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

public class FileUtils3 {

    /**
     * 通过 CLOSEABLE 接口关闭 IO 流
     *
     * @param closeable 直接放置
     */
    private static void closeQuietly(Closeable closeable) {
        // A null stream is skipped, so a finally block can pass a variable whose constructor never
        // ran.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 创建文件及文件夹
     *
     * @param filePath 文件路径
     * @return File 文件, 创建失败则返回 null
     */
    public static File createFileWithParents(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        try {
            File file = new File(filePath);
            // A bare file name with no directory part has a null parent. The exception from
            // dereferencing it is caught below, and the method then returns null.
            File parent = file.getParentFile();
            if (!parent.exists()) {
                parent.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 将文字写入文件
     *
     * @param filePath 文件路径
     * @param content  文字内容
     * @param append   是否在文件末尾追加
     * @return true 成功, false 失败
     */
    public static boolean writeText(String filePath, String content, boolean append) {
        // Empty content counts as failure, so this method never truncates a file to zero length.
        // writeBytes, by contrast, accepts an empty array.
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(content)) {
            return false;
        }
        boolean isSucceed = false;
        FileWriter writer = null;
        try {
            // The returned File is ignored here. FileWriter creates the file itself once the
            // parent directories exist.
            createFileWithParents(filePath);
            writer = new FileWriter(filePath, append);
            writer.write(content);
            isSucceed = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(writer);
        }
        return isSucceed;
    }

    /**
     * 将二进制文件写入文件, 如音频, 视频
     *
     * @param bytes    字节流
     * @param filePath 文件路径
     * @param append   是否在文件末尾追加
     * @return true 成功, false 失败
     */
    public static boolean writeBytes(byte[] bytes, String filePath, boolean append) {
        if (bytes == null || TextUtils.isEmpty(filePath)) {
            return false;
        }
        boolean isSucceed = false;
        FileOutputStream stream = null;
        try {
            File file = createFileWithParents(filePath);
            // If createFileWithParents returned null, this constructor throws and the catch turns
            // that into false. With append false and an empty array, an existing file is truncated
            // to zero length.
            stream = new FileOutputStream(file, append);
            stream.write(bytes);
            stream.flush();
            isSucceed = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(stream);
        }
        return isSucceed;
    }

    /**
     * 将 Bitmap 写入本地
     *
     * @param bitmap         bitmap
     * @param filePath       文件路径
     * @param compressFormat bitmap 的格式
     * @return true 成功, false 失败
     */
    public static boolean saveBitmap(Bitmap bitmap, String filePath, Bitmap.CompressFormat compressFormat) {
        if (bitmap == null || bitmap.isRecycled() || TextUtils.isEmpty(filePath) || compressFormat == null) {
            return false;
        }
        boolean result = false;
        FileOutputStream stream = null;
        try {
            createFileWithParents(filePath);
            stream = new FileOutputStream(filePath);
            // Quality 100 asks for the least lossy output; lossless formats such as PNG ignore it.
            // The stream is opened without append, so an existing file is overwritten. The result
            // is compress's own success flag.
            result = bitmap.compress(compressFormat, 100, stream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(stream);
        }
        return result;
    }


    /**
     * 读取 Assets 下的文件内容
     */
    public static String readAssetText(Context context, String fileName) {
        if (context == null || TextUtils.isEmpty(fileName)) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = null;
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(context.getResources().getAssets().open(fileName));
            reader = new BufferedReader(inputStreamReader);
            String line;
            // readLine strips line terminators, so lines are joined with no separator, and "a\nb"
            // becomes "ab". On a read error the text gathered so far is returned, not null.
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(inputStreamReader);
            closeQuietly(reader);
        }
        return builder.toString();
    }

    /**
     * 读取本地文件内容
     */
    public static String readFileText(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        File file = new File(filePath);
        // A missing file yields null, but a failure after the file is opened yields whatever text
        // was read.
        if (!file.exists()) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = null;
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(new FileInputStream(file));
            reader = new BufferedReader(inputStreamReader);
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(inputStreamReader);
            closeQuietly(reader);
        }
        return builder.toString();
    }

    /**
     * 删除文件夹下所有文件
     */
    public static boolean deleteDirectoryContents(String path) {
        // success becomes true only when at least one subdirectory is met. A folder holding only
        // files returns false even after its files are deleted.
        boolean success = false;
        File dir = new File(path);
        if (!dir.exists()) {
            return false;
        }
        if (!dir.isDirectory()) {
            return false;
        }
        String[] tempList = dir.list();
        for (String s : tempList) {
            File temp;
            // This avoids a doubled separator: for child "x", both "/a/" and "/a" give "/a/x".
            if (path.endsWith(File.separator)) {
                temp = new File(path + s);
            } else {
                temp = new File(path + File.separator + s);
            }
            if (temp.isFile()) {
                temp.delete();
            }
            if (temp.isDirectory()) {
                // Recursion goes depth first. The subfolder is emptied, then deleteFile removes
                // it, emptying it once more before deleting the now-empty directory.
                deleteDirectoryContents(path + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                deleteFile(path + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                success = true;
            }
        }
        return success;
    }

    /**
     * 删除文件
     */
    public static void deleteFile(String filePath) {
        try {
            // File.delete cannot remove a non-empty directory, so the contents go first. For a
            // plain file this call returns false at once, and only the delete below acts.
            deleteDirectoryContents(filePath);
            File myDelFile = new File(filePath);
            myDelFile.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解压 gzip 数据包
     *
     * @param data 源数据
     * @return 返回string类型的数据
     */
    public static String gunzipToString(byte[] data) {
        // data must hold at least two bytes. Null or shorter input throws here, before the try
        // block.
        byte[] b = new byte[]{data[0], data[1]};
        // For header bytes 0x1f and 0x8b, 0x1f << 8 is 0x1f00 and 0x8b & 0xff is 0x8b, giving
        // 0x1f8b, which is 8075 in decimal. The mask stops the second byte from sign-extending
        // into the high bits.
        int magic = (b[0] << 8) | (b[1] & 0xff);
        // GZIP 数据以魔数 0x1f8b 开头
        boolean isGZIP = magic == 8075;
        InputStream in = null;
        StringBuilder sb = new StringBuilder();
        try {
            in = new ByteArrayInputStream(data);
            // Data without the header is read as plain text straight from the same bytes.
            if (isGZIP) {
                in = new GZIPInputStream(in);
            }
            // 1000 is the reader's buffer size in chars. As in readFileText, lines are joined
            // without their terminators.
            BufferedReader bf = new BufferedReader(new InputStreamReader(in, StringDecoder.decode(new byte[]{}, new byte[]{})), 1000);
            String line;
            while ((line = bf.readLine()) != null) {
                sb.append(line);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(in);
        }
        return sb.toString();
    }
}
