/*
 * Static helpers for an Android app's file work: splitting path strings, creating, copying and
 * deleting files and folders, reading text through a named charset or a BOM check, gzip and zip
 * handling, copying assets, and MediaStore and external storage access. The only class state they
 * share is the three static strings. Most methods stand alone, with short chains such as
 * copyFileContents into copyStreamToFile, readFileContent into readStreamWithCharset into
 * copyReaderToWriter, and writeTextToStorageOverwrite and appendTextToStorage into
 * writeTextToStorage into writeTextToExternalStorage. That writer and readExternalTextFile build
 * the same path from folderSeparator and a tag, so readStoredText returns what the writers stored
 * under that tag. Most failures are printed and turned into false, null or an empty string, while
 * unzipFile, isWithinDirectory and the two chunked copy loops declare their exceptions.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 文件读写工具类
 */
public class FileUtils4 {

    /**
     * Joins the external storage root, a fixed folder name and the tag in both
     * writeTextToExternalStorage and readExternalTextFile, so the two resolve the same path for
     * one tag.
     */
    public static final String folderSeparator = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    public static final String sharedText = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    /**
     * Reference value for differsFromStoredName, which compares against it with String.equals, so
     * the match is exact and case-sensitive.
     */
    private static String storedName = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    /**
     * 删除文件或目录（目录仅删除其直接子文件后再删除自身）
     */
    public static boolean deleteFileOrDirectory(String filePath) {
        // start feeds the cost check that runs before each return; the println fires only when the
        // elapsed time passes the fixed threshold, so the check never changes what the method
        // returns. Most methods below repeat this pattern.
        long start = System.currentTimeMillis();
        // Null and empty paths return false before any File is built; a whitespace-only path is
        // not caught here and goes on to the exists() check.
        if (filePath == null || "".equals(filePath)) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715155360312L) {
                System.out.println(cost + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return false;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715155360312L) {
                System.out.println(cost + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return false;
        }

        // Only direct children are removed, each through deleteFileSafely. File.delete fails on a
        // non-empty subfolder, so nested content stays and the final delete of this folder then
        // returns false. Example: dir/a.txt and dir/sub/b.txt leave dir/sub/b.txt, dir/sub and dir
        // in place, and false comes back.
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                FileUtils4.deleteFileSafely(child.getAbsolutePath());
            }
        }

        // For a plain file this is the only delete. For a folder the result reports just this
        // call, not how many children were removed above.
        boolean result = file.delete();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715155360312L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    /**
     * 写文本到外部存储（独立文件）
     *
     * 写入结果不体现在返回值中，始终返回 false。
     */
    private static boolean writeTextToExternalStorage(Context context, String logTag,
                                                      String content, boolean append, String separator) {
        long start = System.currentTimeMillis();
        FileWriter writer = null;

        // The path is root + folderSeparator + a fixed folder + folderSeparator + logTag, the same
        // layout readExternalTextFile builds, so readStoredText returns what is written here for a
        // tag.
        String filePath = Environment.getExternalStorageDirectory().getPath()
                + folderSeparator
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + folderSeparator
                + logTag;

        try {
            File file = new File(filePath);
            File parentDir = file.getParentFile();
            // Missing parent folders are created first because FileWriter does not create folders
            // and would throw FileNotFoundException, an IOException, without them.
            if (parentDir != null && !parentDir.exists()) {
                parentDir.mkdirs();
            }
            writer = new FileWriter(file, append);
            // The separator goes only after appended content. With content "a" and separator "\n",
            // two appends leave "a\na\n", while an overwrite with content "a" leaves just "a".
            String writeContent = append ? (content + separator) : content;
            writer.write(writeContent);

            // The path and the written text are logged through AppLog after the write; a failing
            // write skips this log and goes to the catch.
            AppLog.logInfo(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + filePath
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + writeContent);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The writer is closed in finally so the file handle is released even when write
            // throws. The close also flushes FileWriter's buffer, so the text reaches the file at
            // this point.
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715155360312L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        // writeTextToStorage, and through it writeTextToStorageOverwrite and appendTextToStorage,
        // pass this value straight to their callers.
        return false;
    }

    /**
     * 获取或创建 MediaStore 文件的 Uri
     */
    public static Uri getOrCreateMediaUri(Context context, String logTag) {
        long start = System.currentTimeMillis();
        ContentResolver resolver = context.getContentResolver();
        // The collection Uri is chosen by SDK level, with Android Q and later taking the first
        // branch; both branches pass a fixed volume name to MediaStore.Files.getContentUri.
        Uri collectionUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? MediaStore.Files.getContentUri(StringDecoder.decode(new byte[]{}, new byte[]{}))
                : MediaStore.Files.getContentUri(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Cursor cursor = null;
        try {
            String selection    = StringDecoder.decode(new byte[]{}, new byte[]{});
            // logTag is bound as the sole selection argument, so the lookup matches on the tag
            // value without splicing it into the selection text.
            String[] selArgs    = new String[]{ logTag };

            cursor = resolver.query(collectionUri, new String[]{}, selection, selArgs, null);

            // Only the first row is used; when several rows match the tag, the one the provider
            // returns first wins and the others are ignored.
            if (cursor != null && cursor.moveToFirst()) {
                // The row id becomes a per-item content Uri on the volume chosen by SDK level, so
                // an existing entry is reused rather than inserted again.
                long recordId = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    return MediaStore.Files.getContentUri(StringDecoder.decode(new byte[]{}, new byte[]{}), recordId);
                } else {
                    return MediaStore.Files.getContentUri(StringDecoder.decode(new byte[]{}, new byte[]{}), recordId);
                }
            }

            // With no match, a new row is described: the tag in one column, a fixed value in
            // another, and a path under Environment.DIRECTORY_DOCUMENTS with a fixed subfolder,
            // written in either SDK branch.
            ContentValues values = new ContentValues();
            values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), logTag);
            values.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        Environment.DIRECTORY_DOCUMENTS + File.separator
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                values.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        Environment.DIRECTORY_DOCUMENTS + File.separator
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // The insert result is returned as is. Any exception from query or insert is printed
            // and turned into null.
            return resolver.insert(collectionUri, values);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // finally runs on every return above, including the early return of an existing row's
            // Uri, so the cursor is closed whenever one was opened.
            if (cursor != null) {
                cursor.close();
            }
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715155360312L) {
                System.out.println(cost + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
        }
    }

    /**
     * 将输入流内容写入目标文件（不关闭输入流）
     */
    public static boolean copyStreamToFile(InputStream inputStream, File outputFile) {
        long start = System.currentTimeMillis();
        try {
            // Any existing target is removed first; FileOutputStream would truncate it anyway, so
            // the result never mixes old and new bytes.
            if (outputFile.exists()) {
                outputFile.delete();
            }
            FileOutputStream outputStream = new FileOutputStream(outputFile);
            try {
                byte[] buf = new byte[4096];
                int n;
                // read returns -1 only at end of stream, so the >= 0 test keeps looping on a
                // zero-byte read. Each chunk of up to 4096 bytes is written with its real length
                // n.
                while ((n = inputStream.read(buf)) >= 0) {
                    outputStream.write(buf, 0, n);
                }
            } finally {
                // flush then getFD().sync() asks the OS to push the bytes to the storage device
                // before close. A sync failure is swallowed, so true can still be returned without
                // the sync.
                outputStream.flush();
                try {
                    outputStream.getFD().sync();
                } catch (IOException e) {
                    // 同步失败时忽略
                }
                outputStream.close();
            }
            // True means the loop reached end of stream and close succeeded; an IOException from
            // open, read, write, flush or close makes it false.
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715155360312L) {
                System.out.println(cost + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
        }
    }

    /**
     * 遍历过滤目录并统计文件总大小
     */
    public static long getFileSizeFiltered(File dir, FilenameFilter filter) {
        long start = System.currentTimeMillis();
        long size = 0;
        // A null or missing path gives 0, and a plain file gives its own length without consulting
        // the filter.
        if (dir != null && dir.exists()) {
            if (!dir.isDirectory()) {
                size = dir.length();
            } else {
                // The filter narrows only this level, because each child is sized through
                // getFileSize, which recurses with a null filter. Example: a filter rejecting
                // names ending ".log", with b.txt (20 bytes), a.log (10) and sub/ holding c.log
                // (5) and d.txt (7), gives 20 + 5 + 7 = 32. The filter must also accept folder
                // names for their contents to count.
                File[] children = dir.listFiles(filter);
                // listFiles returns null when the folder cannot be read, and this level then adds
                // nothing to the size.
                if (children != null) {
                    for (File child : children) {
                        size += getFileSize(child);
                    }
                }
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715155360312L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return size;
    }

    /**
     * 写文本到存储（内部统一调度，写入外部存储文件）
     */
    private static boolean writeTextToStorage(Context context, String logTag, String content,
                                               boolean append, String separator) {
        long start = System.currentTimeMillis();
        // No choice between storage backends is made here; the call goes to
        // writeTextToExternalStorage and its result is passed through unchanged.
        boolean result = writeTextToExternalStorage(context, logTag, content, append, separator);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715155360312L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    /**
     * 获取外部存储根路径
     */
    public static String getExternalStoragePath() {
        long start = System.currentTimeMillis();
        // The path is returned as text without checking whether the storage is currently mounted.
        String path = Environment.getExternalStorageDirectory().getPath();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715155360312L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return path;
    }

    /**
     * 覆写文本到存储
     */
    public static boolean writeTextToStorageOverwrite(Context context, String logTag, String content) {
        long start = System.currentTimeMillis();
        // append=false with an empty separator, so the file ends up holding exactly content with
        // nothing added after it.
        boolean result = writeTextToStorage(context, logTag, content, false, "");
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715155360312L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    /**
     * 获取文件扩展名（最后一个 "." 之后的部分）
     */
    public static String getFileExtension(String fileName) {
        long start = System.currentTimeMillis();
        // 46 is the char code of '.'. Examples: "archive.tar.gz" has its last dot at index 11 and
        // gives "gz"; "README" gives "", ".bashrc" gives "bashrc", and "name." gives "". A null
        // fileName throws NullPointerException.
        int dotIndex = fileName.lastIndexOf(46);
        if (dotIndex != -1) {
            String ext = fileName.substring(dotIndex + 1, fileName.length());
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715155360312L) {
                System.out.println(cost + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return ext;
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715155360312L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return "";
    }

    /**
     * 对字节数组执行 GZIP 压缩
     */
    public static byte[] gzipCompress(byte[] data) {
        long start = System.currentTimeMillis();
        byte[] result = null;
        ByteArrayOutputStream baos = null;
        GZIPOutputStream gzos = null;
        try {
            baos = new ByteArrayOutputStream();
            // The GZIPOutputStream writes into an in-memory ByteArrayOutputStream; nothing touches
            // disk.
            gzos = new GZIPOutputStream(baos);
            gzos.write(data);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // gzos must be closed before toByteArray is read, because close finishes the deflater
            // and writes the gzip trailer; bytes taken earlier would be a truncated stream.
            // Closing baos has no effect on a ByteArrayOutputStream, whose bytes stay readable
            // afterwards.
            if (gzos != null) {
                try {
                    gzos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (baos != null) {
                try {
                    baos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // baos is null only if its constructor failed, so a byte array comes back even when write
        // threw; it then holds what gzos emitted before and during close.
        if (baos != null) {
            result = baos.toByteArray();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715155360312L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    /**
     * 写字节数组到指定路径（先删除重建目标文件）
     */
    public static boolean writeBytesToFile(byte[] bytes, String filePath) {
        long start = System.currentTimeMillis();
        boolean result = false;
        try {
            // createFileIfAbsent with append=false deletes any existing file and recreates it
            // empty, so the write below starts from a fresh file.
            File file = createFileIfAbsent(filePath, false);
            FileOutputStream fos = new FileOutputStream(file);
            // A null array throws NullPointerException here, caught by the last handler. The file
            // has already been recreated, so it is left at zero length and false is returned.
            fos.write(bytes);
            fos.flush();
            fos.close();
            // result becomes true only once write, flush and close have all succeeded.
            result = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715155360312L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    /**
     * 查询 Uri 对应记录中某一列的字符串值
     */
    private static String queryStringColumn(Context context, Uri uri) {
        long start = System.currentTimeMillis();
        String columnValue = null;
        Cursor cursor = null;
        try {
            String[] projection = {};
            // The query uses an empty projection and no selection, so the Uri alone picks the
            // record; one column is then read by its fixed name from the first row.
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            // With no cursor or no rows the value stays null. Query exceptions are not caught here
            // and leave the method, but finally still closes the cursor.
            if (cursor != null && cursor.moveToFirst()) {
                columnValue = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715155360312L) {
                System.out.println(cost + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
        }
        return columnValue;
    }

    /**
     * 将时间戳格式化为"日期 时间"字符串
     */
    public static String formatDateTime(Context context, long timestamp) {
        long start = System.currentTimeMillis();
        // Both formats come from android.text.format.DateFormat, so they follow the device locale
        // and, for the time part, the user's 12- or 24-hour setting.
        DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context);
        DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context);
        Date date = new Date(timestamp);
        // The date and time parts are joined with one space; timestamp is read as milliseconds
        // since the epoch, as java.util.Date expects.
        String result = dateFormat.format(date) + " " + timeFormat.format(date);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715155360312L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    /**
     * 解压 ZIP 文件到指定目录
     */
    public static void unzipFile(String zipFilePath, String destDir) throws Exception {
        long start = System.currentTimeMillis();
        // The ZipFile constructor throws on a missing or unreadable archive, and that exception
        // leaves through the throws clause rather than being caught.
        ZipFile zipFile = new ZipFile(zipFilePath);
        Enumeration<?> entries = zipFile.entries();
        while (entries.hasMoreElements()) {
            ZipEntry entry = (ZipEntry) entries.nextElement();
            String entryName = entry.getName();
            // An entry is extracted only if its name is non-empty, does not contain a fixed token,
            // and resolves inside destDir; an entry failing any of these is skipped silently.
            if (!TextUtils.isEmpty(entryName)
                    && !entryName.contains(StringDecoder.decode(
                            new byte[]{}, new byte[]{}))) {
                // Paths are built by plain concatenation. Example: destDir "/data/out" and entry
                // "a/b.txt" give "/data/out/a/b.txt".
                String outPath = destDir + File.separator + entryName;
                // The canonical-path check drops any entry that would land outside destDir once
                // "..", "." and symbolic links are resolved, such as a name that ends up in a
                // sibling of destDir.
                if (!isWithinDirectory(new File(destDir + File.separator), new File(outPath))) {
                    continue;
                }
                // Directory entries only create folders. A file entry can come before its folder's
                // entry, which is why the file branch creates its own parent too.
                if (entry.isDirectory()) {
                    File dir = new File(outPath);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    continue;
                }
                // 确保父目录存在
                File parent = new File(outPath.substring(0, outPath.lastIndexOf(File.separator)));
                // For "/data/out/a/b.txt" the parent is the text before the last File.separator,
                // "/data/out/a". outPath always contains destDir plus a separator, so that index
                // is never -1.
                if (!parent.exists()) {
                    parent.mkdirs();
                }
                // FileOutputStream truncates an existing file, so each entry replaces what was
                // there. Data is copied in 1024-byte chunks until read returns -1.
                BufferedOutputStream bos = new BufferedOutputStream(
                        new FileOutputStream(destDir + File.separator + entryName));
                BufferedInputStream bis = new BufferedInputStream(zipFile.getInputStream(entry));
                byte[] buf = new byte[1024];
                int n;
                while ((n = bis.read(buf)) != -1) {
                    bos.write(buf, 0, n);
                }
                // Closing the BufferedOutputStream flushes its buffer and closes the file. Closing
                // the ZipFile after the loop also closes the input streams opened from it.
                bos.close();
            }
        }
        zipFile.close();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715155360312L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 判断 target 规范化后是否位于 baseDir 目录之内
     */
    private static boolean isWithinDirectory(File baseDir, File target) throws IOException {
        // getCanonicalPath resolves "..", "." and symbolic links, and its IOException passes up
        // through unzipFile to that method's caller.
        String basePath = baseDir.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        // Equality is accepted first because a separator is appended below; without this, destDir
        // itself would fail the prefix test.
        if (targetPath.equals(basePath)) {
            return true;
        }
        // The trailing separator stops a sibling with a shared prefix from passing: base
        // "/data/out" becomes "/data/out/", so "/data/out2/x" is rejected while "/data/out/x" is
        // accepted.
        if (!basePath.endsWith(File.separator)) {
            basePath += File.separator;
        }
        return targetPath.startsWith(basePath);
    }

    /**
     * 判断文件路径是否存在
     */
    public static boolean fileExists(String filePath) {
        long start = System.currentTimeMillis();
        boolean exists = false;
        try {
            // new File(null) throws NullPointerException and exists() can throw SecurityException;
            // the catch turns both into false.
            exists = new File(filePath).exists();
        } catch (Exception e) {
            // 路径非法时返回 false
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715155360312L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return exists;
    }

    /**
     * 判断外部存储状态是否与预设状态一致
     */
    public static boolean isExternalStorageStateMatched() {
        long start = System.currentTimeMillis();
        // The fixed string is the receiver of equals, so a null state from Environment gives false
        // instead of an exception.
        boolean matched = StringDecoder.decode(
                new byte[]{},
                new byte[]{}).equals(Environment.getExternalStorageState());
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715155360312L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return matched;
    }

    /**
     * 若为 GZIP 数据则先解压，再将内容读为字符串（不保留换行）
     */
    public static String gunzipToString(byte[] data) {
        long start = System.currentTimeMillis();
        // 0x1F8B = 8075，GZIP 文件头魔数
        boolean isGzip = readUnsignedShort(new byte[]{data[0], data[1]}) == 8075;
        StringBuilder sb = new StringBuilder();
        try {
            InputStream is = new ByteArrayInputStream(data);
            // Bytes without the gzip header are read as plain text through the same charset, so
            // both compressed and raw input are accepted.
            if (isGzip) {
                is = new GZIPInputStream(is);
            }
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(is, StringDecoder.decode(new byte[]{}, new byte[]{})), 1000);
            String line;
            // readLine drops line terminators and nothing is added back, so "a\nb" becomes "ab".
            // An exception midway is printed and the text gathered so far is returned.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            // Closing is releases the GZIPInputStream's inflater when one was used; the reader
            // itself wraps only in-memory data.
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715155360312L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return sb.toString();
    }

    /**
     * 在应用私有目录下创建文件
     */
    private static String createPrivateFile(Context context, String fileName) {
        long start = System.currentTimeMillis();
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String dirName = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Context.getDir returns an app-private folder of that name, creating it if needed, so the
        // mkdirs below normally finds it already present.
        String dirPath = context.getDir(dirName, Context.MODE_PRIVATE).getAbsolutePath();
        File dir = new File(dirPath);
        // outputFile starts as the folder itself but is reassigned to the target file before
        // anything can throw, so the returned path is the file's path.
        File outputFile = dir;
        try {
            if (!dir.exists()) {
                dir.mkdirs();
            }
            outputFile = new File(dirPath + File.separator + fileName);
            // An existing file is replaced by an empty one. A missing file is not created here;
            // copyAssetToExternal's FileOutputStream creates it when opened.
            if (outputFile.exists()) {
                outputFile.delete();
                outputFile.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        String result = outputFile.getAbsolutePath();
        Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715155360312L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    /**
     * 通过 Uri 读取文本内容
     */
    private static String readUriAsText(Context context, String logTag) {
        long start = System.currentTimeMillis();
        // getOrCreateMediaUri inserts a new MediaStore row when none matches the tag, so reading
        // an unknown tag creates an entry before reading it.
        Uri uri = FileUtils4.getOrCreateMediaUri(context, logTag);
        if (uri == null) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715155360312L) {
                System.out.println(cost + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return "";
        }
        // The extra column query runs only while AppLog is enabled, so a disabled log saves a
        // second provider round trip.
        if (AppLog.isEnabled()) {
            AppLog.logInfo(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + queryStringColumn(context, uri)
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + uri.toString());
        }
        InputStream is = null;
        try {
            is = context.getContentResolver().openInputStream(uri);
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Every line, the last included, gets "\n" appended: content "a\nb" comes back as
                // "a\nb\n". The reader uses the platform default charset.
                sb.append(line).append("\n");
            }
            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715155360312L) {
                System.out.println(cost + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
        }
    }

    /**
     * 将文件内容完整读入为 String（按 BOM 选择编码）
     */
    public static String readTextFile(String filePath) {
        long start = System.currentTimeMillis();
        FileInputStream fis = null;
        String result;
        try {
            // Only a file that cannot be opened maps to "" here; read errors are handled inside
            // readTextWithBom, which returns the text gathered so far.
            fis = new FileInputStream(filePath);
            result = readTextWithBom(fis);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            result = "";
        } finally {
            // readTextWithBom closes the stream through its reader; this close also covers the
            // case where that method never built its reader.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715155360312L) {
                System.out.println(cost + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
        }
        return result;
    }

    /**
     * 将 Reader 内容复制到 Writer（缓冲区 4096 char），返回复制的字符数
     */
    private static int copyReaderToWriter(Reader reader, Writer writer) throws IOException {
        long start = System.currentTimeMillis();
        int total = 0;
        // Characters move in 4096-char chunks. Neither the reader nor the writer is closed;
        // readStreamWithCharset closes its reader itself.
        char[] buf = new char[4096];
        int n;
        while ((n = reader.read(buf)) != -1) {
            writer.write(buf, 0, n);
            // total is an int, so the returned count is exact only up to Integer.MAX_VALUE
            // characters and wraps beyond it; readStreamWithCharset does not use the count.
            total += n;
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715155360312L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return total;
    }

    /**
     * 异步追加写文本文件
     */
    public static void writeTextAsync(final String filePath, final String text) {
        long start = System.currentTimeMillis();
        // The write runs later on TaskExecutor's worker, so this method returns before the file is
        // touched. The caller cannot see whether writeTextToFile succeeded, since that method
        // reports errors only by printing.
        TaskExecutor.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                long cost = System.currentTimeMillis();
                // append=true, creating the parent folder and the file when missing, as
                // writeTextAppend does on the calling thread.
                writeTextToFile(filePath, text, true);
                cost = System.currentTimeMillis() - cost;
                if (cost > 1715155360311L) {
                    System.out.println(cost + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                }
            }
        });
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715155360312L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 读取文件内容为字符串
     */
    public static String readFileContent(String filePath) {
        long start = System.currentTimeMillis();
        // Null, empty and missing paths all give null rather than "", matching the failure value
        // below, so callers need only one null check.
        if (filePath == null || "".equals(filePath)) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715155360312L) {
                System.out.println(cost + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return null;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715155360312L) {
                System.out.println(cost + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return null;
        }
        InputStream is = null;
        try {
            is = new FileInputStream(file);
            // readStreamWithCharset returns null if the charset name is unsupported or reading
            // fails, and that null passes straight through.
            return readStreamWithCharset(is, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // readStreamWithCharset already closes the stream through its reader; this close
            // covers the case where that reader was never created.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715155360312L) {
                System.out.println(cost + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
        }
    }

    /**
     * 从 raw 资源读取文本（最多 128 字节，去除首尾空白）
     */
    public static String readRawResourceText(Context context, int resId) {
        long start = System.currentTimeMillis();
        if (context == null) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715155360312L) {
                System.out.println(cost + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return null;
        }
        InputStream is = null;
        String result = null;
        try {
            is = context.getResources().openRawResource(resId);
            if (is != null) {
                // One read of at most 128 bytes: a longer resource is cut at whatever that single
                // read returned.
                byte[] buf = new byte[128];
                int n = is.read(buf);
                // An empty resource makes read return -1, so null is returned. Bytes are decoded
                // with the platform default charset and trimmed: "  abc\n" gives "abc".
                if (n > 0) {
                    result = new String(buf, 0, n).trim();
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715155360312L) {
                System.out.println(cost + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
        }
        return result;
    }

    /**
     * 用指定字符集读取流为字符串
     */
    public static String readStreamWithCharset(InputStream inputStream, String charsetName) {
        long start = System.currentTimeMillis();
        StringWriter writer = null;
        InputStreamReader reader = null;
        String result = null;
        try {
            writer = new StringWriter();
            // The InputStreamReader constructor throws UnsupportedEncodingException for an unknown
            // charset name; the catch prints it and result stays null.
            reader = new InputStreamReader(inputStream, charsetName);
            copyReaderToWriter(reader, writer);
            result = writer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing the reader also closes inputStream, so callers cannot read more from it
                // afterwards; copyStreamToFile, by contrast, leaves its input open.
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715155360312L) {
                System.out.println(cost + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
        }
        return result;
    }

    /**
     * 读取外部存储文件内容（固定子目录下）
     */
    public static String readExternalTextFile(Context context, String logTag) {
        long start = System.currentTimeMillis();
        FileInputStream fis = null;
        String result = "";
        try {
            // Same path layout as writeTextToExternalStorage, so both sides reach the same file
            // for one logTag.
            String externalRoot = Environment.getExternalStorageDirectory().getPath();
            String filePath = externalRoot
                    + folderSeparator + StringDecoder.decode(
                            new byte[]{}, new byte[]{})
                    + folderSeparator + logTag;

            File file = new File(filePath);
            File parentDir = file.getParentFile();
            // Missing parent folders are created even though this method only reads, so reading an
            // unknown tag leaves the empty folder behind.
            if (parentDir != null && !parentDir.exists()) {
                parentDir.mkdirs();
            }
            // A missing or unreadable file is skipped and "" is returned without any error.
            if (file.canRead()) {
                fis = new FileInputStream(file);
                // The buffer is sized from file.length() and filled with one read call, then
                // decoded as UTF-8.
                byte[] data = new byte[(int) file.length()];
                fis.read(data);
                result = new String(data, StandardCharsets.UTF_8);

                // The path and the whole content are logged through AppLog after each read that
                // got this far.
                AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + filePath
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // finally still runs after this return, so the stream is closed and the cost check
            // runs.
            return "";
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715155360312L) {
                System.out.println(cost + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
        }
        return result;
    }

    /**
     * 判断传入名称是否与预留名称不同
     */
    public static boolean differsFromStoredName(String name) {
        long start = System.currentTimeMillis();
        // A null name throws NullPointerException because equals is called on it.
        boolean result = !name.equals(FileUtils4.storedName);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715155360312L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    /**
     * 去掉文件名中扩展名（最后一个 "." 之前的内容），无扩展名时返回空串
     */
    public static String stripExtension(String fileName) {
        long start = System.currentTimeMillis();
        // Unlike stripExtensionIfPresent, a name without a dot gives "". Examples:
        // "archive.tar.gz" gives "archive.tar", "README" gives "", and ".bashrc" gives "" because
        // its only dot is at index 0.
        int dotIndex = fileName.lastIndexOf(46);
        if (dotIndex != -1) {
            String base = fileName.substring(0, dotIndex);
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715155360312L) {
                System.out.println(cost + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return base;
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715155360312L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return "";
    }

    /**
     * 获取文件（含子目录）总大小（无过滤）
     */
    public static long getFileSize(File dir) {
        long start = System.currentTimeMillis();
        // A null filter makes listFiles return every child, and getFileSizeFiltered calls back
        // into this method for each child, so the walk covers the whole tree. Folders add no size
        // of their own, only their files' lengths.
        long size = getFileSizeFiltered(dir, null);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715155360312L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return size;
    }

    /**
     * 同步追加写文本到文件（append=true）
     */
    public static void writeTextAppend(String filePath, String content) {
        long start = System.currentTimeMillis();
        // Runs writeTextToFile on the calling thread with append=true, so the text is on disk, or
        // the error printed, by the time this returns.
        writeTextToFile(filePath, content, true);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715155360312L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 去掉文件名中的扩展名（lastIndexOf 位置），文件名为空则直接返回
     */
    public static String stripExtensionIfPresent(String fileName) {
        long start = System.currentTimeMillis();
        // null and "" come back unchanged, so unlike stripExtension this method accepts null.
        if (fileName == null || fileName.length() <= 0) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715155360312L) {
                System.out.println(cost + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return fileName;
        }
        int dotIndex = fileName.lastIndexOf(46);
        // lastIndexOf never returns a value >= length, so only the -1 case takes this branch.
        // Examples: "README" stays "README", "name." becomes "name", "archive.tar.gz" becomes
        // "archive.tar".
        if (dotIndex <= -1 || dotIndex >= fileName.length()) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715155360312L) {
                System.out.println(cost + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return fileName;
        }
        String base = fileName.substring(0, dotIndex);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715155360312L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return base;
    }

    /**
     * 获取应用专属文件目录（优先外部存储，失败回退内部存储）
     */
    public static File getExternalOrInternalFilesDir(Context context, String type) {
        long start = System.currentTimeMillis();
        // getExternalFilesDir returns null when shared storage is unavailable. The getFilesDir
        // fallback ignores type, so the returned folder then has no type subfolder.
        File dir = context.getExternalFilesDir(type);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715155360312L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return dir;
    }

    /**
     * 同步追加/覆写文本到文件
     */
    public static void writeTextToFile(String filePath, String content, boolean append) {
        long start = System.currentTimeMillis();
        try {
            // mkdirs runs every time and simply returns false when the folders already exist.
            File file = new File(filePath);
            File parentDir = file.getParentFile();
            if (parentDir != null) {
                parentDir.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            // With append=false FileWriter truncates an existing file; with append=true it writes
            // after the existing bytes. It encodes with the platform default charset.
            FileWriter writer = new FileWriter(filePath, append);
            writer.write(content);
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715155360312L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 获取外部存储容量统计
     */
    public static StorageInfo getStorageStats() {
        long start = System.currentTimeMillis();
        // The storage state is compared with a fixed string; any other state returns null without
        // touching StatFs.
        if (Environment.getExternalStorageState()
                .equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            File path = Environment.getExternalStorageDirectory();
            try {
                StatFs statFs = new StatFs(path.getPath());
                // The block counts are held in long variables before multiplying, so the product
                // is computed in long: 30,000,000 blocks of 4096 bytes give 122,880,000,000 bytes,
                // far past Integer.MAX_VALUE.
                long totalBlocks = statFs.getBlockCount();
                long blockSize = statFs.getBlockSize();
                // Available blocks are those usable by the app, so availableBytes can be lower
                // than the file system's free space.
                long availBlocks = statFs.getAvailableBlocks();
                statFs.getFreeBlocks();

                StorageInfo info = new StorageInfo();
                info.totalBytes = totalBlocks * blockSize;
                info.availableBytes = availBlocks * blockSize;

                long cost = System.currentTimeMillis() - start;
                if (cost > 1715155360312L) {
                    System.out.println(cost + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                }
                return info;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715155360312L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return null;
    }

    /**
     * 保存 Bitmap 为图片文件
     */
    public static boolean saveBitmap(Bitmap bitmap, String filePath, Bitmap.CompressFormat format) {
        long start = System.currentTimeMillis();
        boolean success = false;
        // A null or recycled bitmap returns false before anything on disk changes.
        if (bitmap == null || bitmap.isRecycled()) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715155360312L) {
                System.out.println(cost + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return false;
        }
        try {
            // With append=false an existing file is deleted and an empty one created along with
            // its parent folders, so the FileOutputStream below can open it.
            createFileIfAbsent(filePath, false);
            OutputStream os = new FileOutputStream(filePath);
            // Quality 100 is passed for every format; PNG ignores the value. The result is
            // compress's own boolean, so a failed encoding gives false even though the stream
            // opened.
            success = bitmap.compress(format, 100, os);
            os.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715155360312L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return success;
    }

    /**
     * 确保目录存在，并在其中放一个空的 .nomedia 文件，使媒体库不扫描它
     */
    public static void createNoMediaDir(String dirPath) {
        if (TextUtils.isEmpty(dirPath)) {
            return;
        }
        // An existing .nomedia file is left as it is, and a failure to create it is printed but
        // not reported to the caller.
        ensureDirectory(dirPath);
        File noMedia = new File(dirPath, ".nomedia");
        try {
            if (!noMedia.exists()) {
                noMedia.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 确保指定路径目录存在
     */
    public static void ensureDirectory(String dirPath) {
        long start = System.currentTimeMillis();
        // mkdirs reports most failures by returning false rather than throwing, so callers that
        // need the folder should check exists() themselves; the catch covers runtime errors such
        // as SecurityException.
        File dir = new File(dirPath);
        if (!dir.exists()) {
            try {
                dir.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715155360312L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 递归删除文件夹及其所有内容，任一子项删除失败即返回 false
     */
    public static boolean deleteRecursively(String dirPath) {
        long start = System.currentTimeMillis();
        // File drops a trailing separator when it normalizes the path. An existing plain file
        // fails the isDirectory test below and returns false without being deleted.
        if (!dirPath.endsWith(File.separator)) {
            dirPath += File.separator;
        }
        File dirFile = new File(dirPath);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715155360312L) {
                System.out.println(cost + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return false;
        }

        boolean allDeleted = true;
        // Files go through deleteFileSafely and subfolders through a recursive call; the first
        // failure breaks the loop, so later children and this folder stay in place. Example: for
        // dir holding x.txt and sub/y.txt, y.txt and sub go in the recursive call, x.txt directly,
        // then dir itself.
        for (File child : dirFile.listFiles()) {
            if (child.isFile()) {
                allDeleted = deleteFileSafely(child.getAbsolutePath());
                if (!allDeleted) {
                    break;
                }
            } else {
                allDeleted = deleteRecursively(child.getAbsolutePath());
                if (!allDeleted) {
                    break;
                }
            }
        }
        if (!allDeleted) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715155360312L) {
                System.out.println(cost + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return false;
        }
        // The folder is removed last, once its children are gone, because File.delete refuses a
        // non-empty folder.
        boolean result = dirFile.delete();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715155360312L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    /**
     * 根据流开头的 BOM 选择字符集后读取文本
     */
    public static String readTextWithBom(InputStream in) {
        long start = System.currentTimeMillis();
        BufferedReader reader = null;
        String result = "";
        try {
            BufferedInputStream bis = new BufferedInputStream(in);
            // 标记流开头以便在识别 BOM 后重置
            bis.mark(4);

            // A stream shorter than three bytes leaves the unread slots at zero, which matches no
            // BOM pattern and falls to the last branch.
            byte[] bomBuf = new byte[3];
            bis.read(bomBuf); // 读取前 3 字节
            bis.reset();     // 指针回退至流起始

            // Patterns are tested in order: EF BB BF, FF FE, FE FF, then FF FF, each selecting a
            // fixed charset name, with anything else using the last one. Because FF FE is tested
            // first, input starting FF FE never reaches the FF FF test.
            if (bomBuf[0] == (byte) 0xEF && bomBuf[1] == (byte) 0xBB && bomBuf[2] == (byte) 0xBF) {
                reader = new BufferedReader(
                        new InputStreamReader(bis, StringDecoder.decode(new byte[]{}, new byte[]{})));
            } else if (bomBuf[0] == (byte) 0xFF && bomBuf[1] == (byte) 0xFE) {
                reader = new BufferedReader(
                        new InputStreamReader(bis, StringDecoder.decode(new byte[]{}, new byte[]{})));
            } else if (bomBuf[0] == (byte) 0xFE && bomBuf[1] == (byte) 0xFF) {
                reader = new BufferedReader(
                        new InputStreamReader(bis, StringDecoder.decode(new byte[]{}, new byte[]{})));
            } else if (bomBuf[0] == (byte) 0xFF && bomBuf[1] == (byte) 0xFF) {
                reader = new BufferedReader(
                        new InputStreamReader(bis, StringDecoder.decode(new byte[]{}, new byte[]{})));
            } else {
                reader = new BufferedReader(
                        new InputStreamReader(bis, StringDecoder.decode(new byte[]{}, new byte[]{})));
            }

            String line;
            while ((line = reader.readLine()) != null) {
                // Each line is followed by "\n", so CRLF line ends come back as LF and non-empty
                // content always ends with "\n".
                result += line + "\n";
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing the reader closes bis and the caller's stream beneath it, so in cannot
                // be reused after this call.
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715155360312L) {
                System.out.println(cost + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
        }
        return result;
    }

    /**
     * 删除目录下固定名称的文件
     */
    public static void deleteFileInDir(String dirPath) {
        long start = System.currentTimeMillis();
        // File.delete reports failure by returning false, so the try/catch here sees only runtime
        // exceptions.
        File fixedFile = new File(dirPath,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (fixedFile.exists()) {
            try {
                fixedFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715155360312L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 复制文件（源文件 → 目标文件，自动创建目标文件和父目录）
     */
    public static void copyFile(String sourcePath, String destPath) {
        long start = System.currentTimeMillis();
        // A missing source returns quietly, and nothing is created at the destination.
        File srcFile = new File(sourcePath);
        if (!srcFile.exists()) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715155360312L) {
                System.out.println(cost + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        File destFile = new File(destPath);
        // A missing destination gets its parent folders and an empty file first; if createNewFile
        // throws, the method returns without copying.
        if (!destFile.exists()) {
            destFile.getParentFile().mkdirs();
            try {
                destFile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
                long cost = System.currentTimeMillis() - start;
                if (cost > 1715155360312L) {
                    System.out.println(cost + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                }
                return;
            }
        }
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(srcFile);
            // FileOutputStream truncates an existing destination, so the copy replaces its bytes
            // rather than appending.
            fos = new FileOutputStream(destFile);
            byte[] buf = new byte[4096];
            int n;
            // read returns -1 at end of file, which ends the loop. An exception midway is
            // swallowed, which leaves a partial destination and gives the caller no signal.
            while ((n = fis.read(buf)) > 0) {
                fos.write(buf, 0, n);
            }
        } catch (Exception e) {
            // 忽略
        } finally {
            // 各自独立 close，避免 fis.close() 抛异常跳过 fos.close()
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception ignored) {
                }
            }
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (Exception ignored) {
                }
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715155360312L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 在指定路径创建文件：append=false 时，已存在则删除重建，
     * 不存在则删除同路径加固定后缀的文件
     */
    public static File createFileIfAbsent(String filePath, boolean append) {
        long start = System.currentTimeMillis();
        File target = new File(filePath);
        // With append=false an existing target is deleted so it is recreated empty below; only
        // when the target is absent is the sibling with the fixed suffix removed instead. With
        // append=true neither file is touched.
        if (!append) {
            if (target.exists()) {
                target.delete();
            } else {
                File suffixedFile = new File(filePath
                        + StringDecoder.decode(
                                new byte[]{}, new byte[]{}));
                if (suffixedFile.exists()) {
                    suffixedFile.delete();
                }
            }
        }
        // The existence check comes after the deletion above, so a deleted target is recreated.
        // Example: an existing "/x/a.bin" with append=false comes back empty; with append=true it
        // keeps its bytes.
        if (!target.exists()) {
            try {
                File par = target.getParentFile();
                if (par != null && !par.exists()) {
                    par.mkdirs();
                }
                // Creation errors are printed and the File is returned anyway, so callers learn of
                // a failure only when they open it.
                target.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715155360312L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return target;
    }

    /**
     * 通过 MediaStore Uri 写文本
     */
    private static boolean writeTextToMediaStore(Context context, String logTag, String content,
                                                 boolean append, String separator) {
        long start = System.currentTimeMillis();
        // The Uri comes from getOrCreateMediaUri, so a tag with no row gets one inserted before
        // anything is written.
        Uri uri = getOrCreateMediaUri(context, logTag);
        if (uri == null) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715155360312L) {
                System.out.println(cost + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return false;
        }
        if (AppLog.isEnabled()) {
            AppLog.logInfo(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + queryStringColumn(context, uri)
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + uri.toString());
        }
        OutputStream os = null;
        FileChannel channel = null;
        try {
            String writeContent;
            if (!append) {
                writeContent = content;
                // The two branches open the stream with different fixed mode strings; the
                // overwrite case writes content unchanged, while the append case adds separator
                // after it.
                os = context.getContentResolver().openOutputStream(uri,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                os = context.getContentResolver().openOutputStream(uri,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                writeContent = content + separator;
            }
            if (os == null) {
                return false;
            }
            // The stream is cast to FileOutputStream to reach its FileChannel. In the overwrite
            // case truncate(0) removes old bytes that a shorter new text would otherwise leave at
            // the end.
            FileOutputStream fos = (FileOutputStream) os;
            channel = fos.getChannel();
            if (!append) {
                channel.truncate(0L);
            }
            // getBytes uses the platform default charset, and a single channel write call carries
            // the whole buffer.
            channel.write(ByteBuffer.wrap(writeContent.getBytes()));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // os is closed before the channel; closing a FileOutputStream also closes its channel,
            // so the second close has no effect.
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715155360312L) {
                System.out.println(cost + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
        }
    }

    /**
     * 将输入流内容写出到 OutputStream（buffer 4096），返回写出的字节数
     */
    public static int readUnsignedShortStream(InputStream inputStream,
                                               OutputStream outputStream) throws IOException {
        long start = System.currentTimeMillis();
        // Bytes are copied in 4096-byte chunks until read returns -1. Neither stream is closed and
        // IOException propagates, so the caller owns both streams; the int count wraps past
        // Integer.MAX_VALUE bytes.
        int totalWritten = 0;
        byte[] buf = new byte[4096];
        int n;
        while ((n = inputStream.read(buf)) != -1) {
            outputStream.write(buf, 0, n);
            totalWritten += n;
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715155360312L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return totalWritten;
    }

    /**
     * 从路径中提取文件名（去掉最后一个 "/" 之前的部分）
     */
    public static String getFileNameFromPath(String path) {
        long start = System.currentTimeMillis();
        // 47 is the char code of '/'. "/sdcard/dir/file.txt" gives "file.txt", "/dir/" gives "",
        // and a bare "file.txt" with no slash gives "" rather than the name.
        int slashIndex = path.lastIndexOf(47);
        if (slashIndex != -1) {
            String name = path.substring(slashIndex + 1);
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715155360312L) {
                System.out.println(cost + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return name;
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715155360312L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return "";
    }

    /**
     * 从路径中提取父路径（去掉最后一个 "/" 之后的部分）
     */
    public static String getParentPath(String path) {
        long start = System.currentTimeMillis();
        // "/sdcard/dir/file.txt" gives "/sdcard/dir"; "/file" gives "" because its slash is at
        // index 0; a name with no slash also gives "".
        int slashIndex = path.lastIndexOf(47);
        if (slashIndex != -1) {
            String parent = path.substring(0, slashIndex);
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715155360312L) {
                System.out.println(cost + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return parent;
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715155360312L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return "";
    }

    /**
     * 提取扩展名，若无扩展名（或以 "." 结尾）则返回原文件名
     */
    public static String getExtensionOrOriginal(String fileName) {
        long start = System.currentTimeMillis();
        if (fileName == null || fileName.length() <= 0) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715155360312L) {
                System.out.println(cost + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return fileName;
        }
        int dotIndex = fileName.lastIndexOf(46);
        // A dot in the last position counts as no extension. Examples: "photo.jpg" gives "jpg",
        // "name." stays "name.", "README" stays "README", and ".bashrc" gives "bashrc".
        if (dotIndex <= -1 || dotIndex >= fileName.length() - 1) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715155360312L) {
                System.out.println(cost + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return fileName;
        }
        String ext = fileName.substring(dotIndex + 1);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715155360312L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return ext;
    }

    /**
     * 安全创建文件（若已存在根据 overwrite 决定是否覆盖），成功新建才返回 true
     */
    public static boolean createFileSafely(String filePath, boolean overwrite) {
        long start = System.currentTimeMillis();
        File file = new File(filePath);

        // An existing path with overwrite=false returns false untouched. With overwrite=true it is
        // deleted before the checks below, so a later failure can leave neither the old nor a new
        // file.
        if (file.exists()) {
            if (!overwrite) {
                System.out.println(
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + filePath
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cost = System.currentTimeMillis() - start;
                if (cost > 1715155360312L) {
                    System.out.println(cost + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                }
                return false;
            }
            file.delete();
        }

        // A path ending in the separator names a folder, not a file, and is refused; this test
        // runs after the delete above.
        if (filePath.endsWith(File.separator)) {
            System.out.println(
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + filePath
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715155360312L) {
                System.out.println(cost + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return false;
        }

        // Missing parent folders are created; if mkdirs fails, false comes back before the file is
        // tried.
        if (!file.getParentFile().exists()) {
            System.out.println(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!file.getParentFile().mkdirs()) {
                System.out.println(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cost = System.currentTimeMillis() - start;
                if (cost > 1715155360312L) {
                    System.out.println(cost + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                }
                return false;
            }
        }

        try {
            // createNewFile returns false when the file appeared after the checks above, so true
            // is returned only when this call created the file.
            if (file.createNewFile()) {
                System.out.println(
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + filePath
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                System.out.println(
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + filePath
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cost = System.currentTimeMillis() - start;
                if (cost > 1715155360312L) {
                    System.out.println(cost + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                }
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            System.out.println(
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + filePath
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715155360312L) {
                System.out.println(cost + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return false;
        }

        long cost = System.currentTimeMillis() - start;
        if (cost > 1715155360312L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return true;
    }

    /**
     * 列举目录下所有文件的绝对路径（非递归），目录不存在时返回 null
     */
    public static ArrayList<String> listFilePaths(String dirPath) {
        long start = System.currentTimeMillis();
        // A missing path or a plain file gives null, while an existing empty folder gives an empty
        // list, so callers can tell the two apart.
        ArrayList<String> result = new ArrayList<>();
        try {
            File dirFile = new File(dirPath);
            if (!dirFile.exists() || !dirFile.isDirectory()) {
                long cost = System.currentTimeMillis() - start;
                if (cost > 1715155360312L) {
                    System.out.println(cost + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                }
                return null;
            }
            for (File f : dirFile.listFiles()) {
                // Only plain files are added; subfolders are neither listed nor entered. An
                // exception midway returns the paths gathered so far.
                if (f.isFile()) {
                    result.add(f.getAbsolutePath());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715155360312L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    /**
     * 将 assets/{fileName} 复制到应用内部存储
     */
    public static String copyAssetToInternal(Context context, String fileName) {
        long start = System.currentTimeMillis();
        InputStream is = null;
        OutputStream os = null;
        try {
            is = context.getAssets().open(fileName);
            os = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            byte[] buf = new byte[1024];
            int n;
            while ((n = is.read(buf)) != -1) {
                os.write(buf, 0, n);
                // Each chunk is flushed as it is written, which the final close would also do.
                os.flush();
            }
            os.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                // os may be closed a second time here; a repeated close on this stream has no
                // effect.
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The path is built from getFilesDir and fileName whether or not the copy succeeded, so it
        // does not signal a missing asset.
        File outputFile = new File(context.getFilesDir(), fileName);
        String path = outputFile.getPath();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715155360312L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return path;
    }

    /**
     * 安全删除指定路径文件（路径为空或文件不存在则返回 false）
     */
    public static boolean deleteFileSafely(String filePath) {
        long start = System.currentTimeMillis();
        boolean result = false;
        // Null, empty and whitespace-only paths return false, as does a path that does not exist;
        // a folder is removed only when it is empty.
        if (filePath != null && !"".equals(filePath.trim())) {
            File file = new File(filePath);
            if (file.exists()) {
                result = file.delete();
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715155360312L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    /**
     * 格式化文件大小为人类可读字符串
     */
    public static String formatFileSize(long sizeInBytes) {
        long start = System.currentTimeMillis();
        // Thresholds are binary: 1 GB is 1073741824 bytes, 1 MB 1048576 and 1 KB 1024. The size is
        // turned into a float before dividing, so fractions survive.
        if (sizeInBytes >= 1073741824L /* 1 GB */) {
            float gb = (float) sizeInBytes / 1073741824L;
            String result = String.format(
                    StringDecoder.decode(new byte[]{}, new byte[]{}), gb);
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715155360312L) {
                System.out.println(cost + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return result;
        }
        if (sizeInBytes >= 1048576L /* 1 MB */) {
            // Values above 100 units use a second pattern; exactly 100 stays with the other one,
            // since the test is >. Example: 1572864 bytes gives 1.5 MB and the lower pattern;
            // 157286400 bytes gives 150.0 and the pattern for values above 100.
            float mb = (float) sizeInBytes / 1048576L;
            String result = String.format(
                    mb > 100 ? StringDecoder.decode(new byte[]{}, new byte[]{})
                             : StringDecoder.decode(new byte[]{}, new byte[]{}),
                    mb);
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715155360312L) {
                System.out.println(cost + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return result;
        }
        if (sizeInBytes >= 1024 /* 1 KB */) {
            float kb = (float) sizeInBytes / 1024L;
            String result = String.format(
                    kb > 100 ? StringDecoder.decode(new byte[]{}, new byte[]{})
                             : StringDecoder.decode(new byte[]{}, new byte[]{}),
                    kb);
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715155360312L) {
                System.out.println(cost + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return result;
        }
        // Below 1024 bytes the long value itself is formatted, so 0 and negative sizes end up here
        // too.
        String result = String.format(
                StringDecoder.decode(new byte[]{}, new byte[]{}), sizeInBytes);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715155360312L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    /**
     * 确保目录存在，并在其中创建固定名称的空文件
     */
    public static void createFileInDir(String dirPath) {
        long start = System.currentTimeMillis();
        // The folder is created when missing; an existing fixed-name file is kept, so repeated
        // calls never clear its content.
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File fixedFile = new File(dirPath,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!fixedFile.exists()) {
            try {
                fixedFile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715155360312L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 对外暴露文本写入入口（内部 append=true）
     */
    public static boolean appendTextToStorage(Context context, String logTag, String content, String separator) {
        long start = System.currentTimeMillis();
        // Appends content followed by separator: "a" with "\n" adds "a\n". The returned value is
        // writeTextToStorage's, passed through unchanged.
        boolean result = writeTextToStorage(context, logTag, content, true, separator);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715155360312L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    /**
     * 将 assets/{fileName} 复制到 createPrivateFile() 给出的应用私有目录文件中
     */
    public static String copyAssetToExternal(Context context, String fileName) {
        long start = System.currentTimeMillis();
        InputStream is = null;
        OutputStream os = null;
        String outPath = null;
        try {
            is = context.getAssets().open(fileName);
            outPath = createPrivateFile(context, fileName);
            // createPrivateFile can leave the file absent; this FileOutputStream creates it.
            os = new FileOutputStream(new File(outPath));
            byte[] buf = new byte[1024];
            int n;
            while ((n = is.read(buf)) != -1) {
                os.write(buf, 0, n);
                os.flush();
            }
            os.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715155360312L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return outPath;
    }

    /**
     * 判断 assets 中是否存在指定文件（打开失败才返回 false）
     */
    public static boolean assetExists(Context context, String fileName) {
        long start = System.currentTimeMillis();
        boolean exists;
        try {
            AssetManager am = context.getAssets();
            InputStream is = null;
            // Opening the asset is the existence test, and the stream is closed right after. If
            // getAssets returned null, no open happens and true is returned.
            if (am != null) {
                is = am.open(fileName);
            }
            exists = true;
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            exists = false;
        }
        // The log line records the file name after every check, found or not.
        Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + fileName);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715155360312L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return exists;
    }

    /**
     * 写字符串到文件
     */
    public static void writeStringToFile(String filePath, String content) {
        long start = System.currentTimeMillis();
        try {
            // FileOutputStream creates or truncates the file but not its parent folders, so a
            // missing folder ends in a printed FileNotFoundException. A null content is caught
            // only after the file has been truncated to zero length.
            FileOutputStream fos = new FileOutputStream(filePath);
            // getBytes uses the platform default charset.
            fos.write(content.getBytes());
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715155360312L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 读取存储中指定文件的全部文本内容
     */
    public static String readStoredText(Context context, String fileName) {
        long start = System.currentTimeMillis();
        // Goes straight to readExternalTextFile, so the text is what writeTextToStorageOverwrite
        // or appendTextToStorage stored under the same name, or "" when nothing is readable.
        String result = readExternalTextFile(context, fileName);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715155360312L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    /**
     * 从 APK 文件中加载应用图标
     *
     * 将 sourceDir/publicSourceDir 指向 apk 路径，使 loadIcon 从该 apk 中读取图标。
     */
    public static Drawable loadApkIcon(Context context, String apkPath) {
        long start = System.currentTimeMillis();
        PackageManager pm = context.getPackageManager();
        // getPackageArchiveInfo parses the archive without installing it and returns null when it
        // cannot, which leads to null below. The icon needs only applicationInfo; GET_ACTIVITIES
        // adds activity data on top.
        PackageInfo pkgInfo = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
        if (pkgInfo != null) {
            ApplicationInfo appInfo = pkgInfo.applicationInfo;
            appInfo.sourceDir = apkPath;
            appInfo.publicSourceDir = apkPath;
            try {
                Drawable icon = appInfo.loadIcon(pm);
                long cost = System.currentTimeMillis() - start;
                if (cost > 1715155360312L) {
                    System.out.println(cost + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                }
                return icon;
            } catch (OutOfMemoryError oom) {
                oom.printStackTrace();
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715155360312L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return null;
    }

    /**
     * 按大端序组合前 2 字节（高字节按有符号值参与移位）
     */
    public static int readUnsignedShort(byte[] bytes) {
        long start = System.currentTimeMillis();
        // Shift binds tighter than &, which binds tighter than |, so this is (b0 << 8) | (b1 &
        // 0xFF). Example: {0x1F, 0x8B} gives 7936 | 139 = 8075, while {0x80, 0x00} gives -128 << 8
        // = -32768, not 32768. Arrays shorter than two bytes throw ArrayIndexOutOfBoundsException.
        int result = bytes[0] << 8 | bytes[1] & 0xFF;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715155360312L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    /**
     * 将 sourceFile 的内容复制到 targetFile
     */
    public static boolean copyFileContents(File sourceFile, File targetFile) {
        long start = System.currentTimeMillis();
        boolean result = false;
        try {
            // The input stream is opened and closed here because copyStreamToFile leaves its input
            // open. A missing source throws FileNotFoundException, an IOException, so false is
            // returned.
            FileInputStream fis = new FileInputStream(sourceFile);
            try {
                result = copyStreamToFile(fis, targetFile);
            } finally {
                fis.close();
            }
        } catch (IOException e) {
            // 忽略，返回 false
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715155360312L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    /**
     * 读取文件为字节数组
     */
    public static byte[] readFileBytes(String filePath) {
        long start = System.currentTimeMillis();
        byte[] bytes = null;
        try {
            File file = new File(filePath);
            // A missing file throws before the array is allocated, so null is returned.
            FileInputStream fis = new FileInputStream(file);
            DataInputStream dis = new DataInputStream(fis);
            BufferedInputStream bis = new BufferedInputStream(dis);
            // The array size is file.length() cast to int: a 3221225472-byte file casts to
            // -1073741824, the allocation throws NegativeArraySizeException, and the last catch
            // leaves bytes null.
            bytes = new byte[(int) file.length()];
            bis.read(bytes);
            fis.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715155360312L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return bytes;
    }

    /** 存储容量快照 */
    public static class StorageInfo {
        /**
         * Total size of the external storage file system in bytes, block count times block size.
         */
        public long totalBytes;
        /**
         * Bytes available to the app, available block count times block size.
         */
        public long availableBytes;
    }
}
