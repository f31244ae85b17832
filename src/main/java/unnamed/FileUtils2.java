/*
 * Static helpers for Android file work: saving a Bitmap into the shared image collection or to a
 * given path, appending lines and timestamped log entries to text files, reading a text file back,
 * measuring and deleting files and directory trees, and picking a cache directory. The methods
 * keep no state. appendLog builds on appendToFile, getFolderSize and deleteDirectory recurse
 * through the tree, and deleteDirectory calls deleteFile for plain files. Most exceptions are
 * caught and printed or logged, so callers only learn of failure through a return value where one
 * exists.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

/**
 * Only static methods and no fields, so every call stands alone.
 */
public class FileUtils2 {

    /**
     * 根据参数将Bitmap保存到系统相册文件夹中
     * 适配 Android 10.0
     *
     * @param context    上下文对象
     * @param finalBit   要保存的Bitmap
     * @param toaskInfo  是否弹出Toast提示，true为弹出，false不弹出
     * @param fileName   文件名称
     * @param formatType 保存图片的格式
     */
    public static void saveBitmapToAlbum(Context context, Bitmap finalBit, boolean toaskInfo, String fileName, Bitmap.CompressFormat formatType) {
        // Both save branches run only when the permission named by the decoded string is granted.
        // Otherwise a short toast is shown and nothing is written.
        if (PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{})))
        {
            // From API 29 a MediaStore row is inserted and the bytes go through the returned Uri,
            // so no file path is built. Lower levels write a File directly and then register it.
            if (Build.VERSION.SDK_INT >= 29) {
                // Uses the application's ContentResolver from AppActionUtils, not the one from the
                // passed context.
                ContentResolver resolver = AppActionUtils.getApplication().getContentResolver();
                ContentValues values = new ContentValues();
                // PNG picks one decoded suffix and every other format picks the other. The two
                // values put below both end in it, so they follow the chosen format.
                String compressType = formatType == Bitmap.CompressFormat.PNG ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
                values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fileName + StringDecoder.decode(new byte[]{}, new byte[]{}) + compressType);
                values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + compressType);
                values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fileName);
                values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Environment.DIRECTORY_PICTURES);
                //写入
                Uri saveImage = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // insert returns null when the provider rejects the row. The else branch then
                // shows a toast and writes no bytes.
                if (saveImage != null) {
                    // try-with-resources closes the stream on normal exit and on IOException
                    // alike.
                    try (OutputStream os = resolver.openOutputStream(saveImage)) {
                        if (os != null) {
                            // Quality 100 is the maximum, and a lossless format such as PNG
                            // ignores it.
                            finalBit.compress(formatType, 100, os);
                            // On this branch the toast depends only on the stream having opened,
                            // not on toaskInfo or on what compress returned.
                            ToastUtils2.showToastAsync(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    } catch (IOException e) {
                    }
                } else {
                    ToastUtils2.showToastAsync(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            } else {
                //废弃的版本
                String dcimPath = Environment.getExternalStorageDirectory().getPath() + StringDecoder.decode(new byte[]{}, new byte[]{}) + fileName + StringDecoder.decode(new byte[]{}, new byte[]{});

                // Each brand check that matches replaces the default path. If both matched, the
                // later assignment would win.
                if (Build.BRAND.equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    dcimPath = Environment.getExternalStorageDirectory().getPath() + StringDecoder.decode(new byte[]{}, new byte[]{}) + fileName + StringDecoder.decode(new byte[]{}, new byte[]{});
                if (Build.BRAND.equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    dcimPath = Environment.getExternalStorageDirectory().getPath() + StringDecoder.decode(new byte[]{}, new byte[]{}) + fileName + StringDecoder.decode(new byte[]{}, new byte[]{});
                File fileDir = new File(dcimPath);
                try {
                    // The parent folder is made with mkdirs, so any missing intermediate folders
                    // are created too. Errors here are only printed, and the write below is still
                    // tried.
                    File nomedia = fileDir.getParentFile();
                    if (!nomedia.exists())
                        nomedia.mkdirs();
                    if (!fileDir.exists())
                        fileDir.createNewFile();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // If opening the stream throws FileNotFoundException, everything after it is
                // skipped: the toast, the MediaStore insert and the broadcast.
                try {
                    FileOutputStream fos = new FileOutputStream(fileDir);
                    boolean isCompress = finalBit.compress(formatType, 100, fos);
                    try {
                        fos.flush();
                        fos.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The toast appears only when compress reported success and the caller asked
                    // for it.
                    if (isCompress && toaskInfo)
                        ToastUtils2.showToastAsync(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Registers the written path with MediaStore. Any failure is only printed, so
                    // the broadcast below still runs.
                    try {
                        // 插入图库
                        ContentValues values = new ContentValues();
                        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fileDir.getAbsolutePath());
                        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        context.getContentResolver().insert(uri, values);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The broadcast carries a file Uri built from the same path that was just
                    // written.
                    Uri uri = Uri.fromFile(new File(fileDir.getPath()));
                    intent.setData(uri);
                    context.sendBroadcast(intent);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        } else
            ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    /**
     * 将内容添加到文件末尾
     * @param filePath 文件路径
     * @param content 新追加的内容
     */
    public static void appendToFile(String filePath, String content) {
        File file = new File(filePath);
        // 如果文件不存在，创建它
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        BufferedWriter writer = null;
        try {
            // 使用FileOutputStream的构造方法决定是否追加内容
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true)));
            // A null content throws here. The catch below logs it and the file stays as it was.
            writer.write(content, 0, content.length());
            writer.newLine(); // 添加新行，以确保下一次追加的内容不会紧接在上一行的末尾
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            // close also flushes the BufferedWriter, so without it the buffered text could never
            // reach the file.
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    /**
     * 获得整个文件夹内容的总大小(byte)
     *
     * @return 文件夹内容的总大小(byte)
     */
    public static long getFolderSize(File folder) {
        // A null filter makes listFiles return every entry.
        return getFolderSize(folder, null);
    }

    //获取指定文件夹下内容的总大小
    public static long getFolderSize(File folder, FilenameFilter filter) {
        long folderSize = 0;
        if (folder != null && folder.exists()) {
            //file.listFiles()是列出此抽象抽象路径名表示的目录中的文件和目录
            //返回值是一个抽象路径名的数组
            if (folder.isDirectory()) {
                // The filter applies only at this top level, because the recursion below uses the
                // one-argument overload. Example: take a folder with x.log (10 bytes) and a
                // subfolder d holding y.txt (5 bytes). A filter accepting only names ending in
                // .log gives 10. A filter that also accepts d gives 15.
                File[] fileList = folder.listFiles(filter);
                // listFiles returns null on an I/O error, and that directory then counts as 0.
                if (fileList != null) {
                    for (File file : fileList) {
                        folderSize += getFolderSize(file);
                    }
                }
            } else {
                // A plain file passed in directly contributes its own length. A missing or null
                // folder gives 0.
                folderSize = folder.length();
            }
        }
        return folderSize;
    }

    //删除文件
    public static boolean deleteFile(String filePath) {
        // Null, empty or whitespace-only paths return false without touching the disk. So does a
        // path that does not exist.
        if (filePath != null && !"".equals(filePath.trim())) {
            File fileToDelete = new File(filePath);
            if (fileToDelete.exists())
                return fileToDelete.delete();
        }
        return false;
    }

    //日志数据使用时间戳保存
    public static void appendLog(String path, String info) {
        // Each call writes one line: the formatted current time, a space, then info.
        appendToFile(path, DateUtils2.formatCurrentDateTime() + ' ' + info);
    }

    //保存Bitmap类型
    public static void saveBitmapToFile(Bitmap b, String filePath, Bitmap.CompressFormat CompressFormat) {
        FileOutputStream outputStream = null;
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                try {
                    File parent = file.getParentFile();
                    // A bare file name has no parent, so no folders are made for it.
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    file.createNewFile();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // FileOutputStream without the append flag truncates an existing file, so any earlier
            // contents are replaced.
            outputStream = new FileOutputStream(filePath);
            b.compress(CompressFormat, 100, outputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // flush before close pushes out any buffered bytes. The finally block closes the
            // stream even when compress throws.
            if (outputStream != null) {
                try {
                    outputStream.flush();
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取缓存文件目录
     *
     * @return 缓存目录路径，均不可用时返回null
     */
    public static String getDiskCacheDir(Context context) {
        /* 1，优先获取外部缓存目录 */
        String cachPath;
        //根据外部存储状态及其是否可移除判断
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable() ) {
            //获取外接存储目录 即SDCard  getExternalCacheDir()得到目录为:sdcard/Android/data/<package name>/cache
            File file = context.getExternalCacheDir();
            // The external cache is used when the storage state equals the decoded string or the
            // storage is not removable, and only if that directory exists.
            if (file != null && file.exists()) {
                cachPath = file.getPath();
                return cachPath;
            }
        }
        /* 2, 如果没有则获取内部存储缓存路径 */
        File file = context.getCacheDir();
        // Falls back to internal cache. null is returned only when neither directory exists.
        if (file != null && file.exists()) {
            cachPath = file.getPath();
            return cachPath;
        }
        return null;
    }


     //读取文本文件中的内容为String
    public static String readFileToString(String strFilePath) {
        File file = new File(strFilePath);
        // A directory, or a failure before the first line is read, leaves this empty string as the
        // result. A failure mid-file keeps the lines read so far.
        String content = "";
        // 每次读取文件内容追加到content里面
        if (!file.isDirectory()) {
            //检查此路径名的文件是否是一个目录(文件夹)
            InputStream instream = null;
            try {
                instream = new FileInputStream(file);
                // No charset is given, so the platform default decodes the bytes.
                InputStreamReader inputreader = new InputStreamReader(instream);
                BufferedReader buffreader = new BufferedReader(inputreader);
                String line;
                // 分行读取
                while ((line = buffreader.readLine()) != null) {
                    // readLine strips the original line endings and each line gets "\n" added. So
                    // "a\r\nb" becomes "a\nb\n", gaining a trailing newline.
                    content += line + "\n";
                }

            } catch (Exception e) {
                Log.d(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getMessage());
            } finally {
                if (instream != null) {
                    try {
                        instream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return content;
    }
    //Android 递归的删除文件夹及目录下的所有文件
    public static boolean deleteDirectory(String filePath) {
        boolean flag;
        //如果filePath不以文件分隔符结尾，自动添加文件分隔符
        if(!filePath.endsWith(File.separator))
            filePath = filePath + File.separator;
        File dirFile = new File(filePath);
        //如果dir对应的文件不存在，或者不是一个目录，则退出
        if(!dirFile.exists()||!dirFile.isDirectory())
            return false;
        // Starting at true means an empty directory skips the loop and goes straight to its own
        // delete.
        flag = true;
        //删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        // A null listing is treated as empty, so the directory delete is still attempted.
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                //删除子文件
                if(files[i].isFile()){
                    // The loop stops at the first failure. Entries already removed stay removed,
                    // and the directory itself is kept.
                    flag = deleteFile(files[i].getAbsolutePath());
                    if(!flag) break;
                }
                //删除子目录
                else{
                    flag = deleteDirectory(files[i].getAbsolutePath());
                    if(!flag) break;
                }
            }
        }
        if(!flag) return false;
        //删除当前目录
        return dirFile.delete();
    }

    /**
     * String.split takes a regular expression and drops trailing empty pieces. null is returned
     * only when the input is made up solely of separator matches, which makes split return an
     * empty array.
     */
    public static String getLastSegment(String imageUrl) {
        // 拆分字符串
        String[] parts = imageUrl.split(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 获取最后一个部分
        if (parts != null && parts.length > 0) {
            return parts[parts.length - 1]; // 返回最后一个部分
        }
        return null;
    }

    //创建目录，并在其中创建一个空文件
    public static void createDirAndMarkerFile(String file) {
        File voiceFile = new File(file);
        // mkdirs also creates any missing parent folders.
        if (!voiceFile.exists()) voiceFile.mkdirs();
        // The marker file is named by the decoded string and placed inside the directory.
        File markerFile = new File(file,StringDecoder.decode(new byte[]{}, new byte[]{}));
        // An existing marker is left alone, so repeated calls change nothing.
        if (!markerFile.exists()) {
            try {
                markerFile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
