/*
 * Measures, formats and deletes one folder under the app's cache directory, and clears Glide's
 * image caches. getCacheSize sums file lengths through getDirSize and formats the total with
 * formatSize. clearAppCache builds the same path and deletes it through deleteFileOrDir. The two
 * Glide methods depend on the calling thread: disk clearing is moved off the main thread, while
 * memory clearing runs only on it.
 */
package unnamed;

import android.app.Application;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;

public class CacheCleaner {

    /**
     * 获取目录总大小，单位字节
     *
     * @param dir 目录地址
     * @return 目录总大小
     */
    private long getDirSize(final File dir) throws Exception {
        long size = 0;
        try {
            File[] files = dir.listFiles();
            if (null != files) {
                for (File f : files) {
                    // Recurses into subdirectories and adds only the lengths of plain files. A
                    // null listing adds nothing. An exception ends this level's loop, and the sum
                    // gathered so far is still returned.
                    size += (f.isDirectory()) ? getDirSize(f) : f.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 删除文件或目录
     *
     * @param filePath 文件路径
     * @param deleteThisPath 是否删除当前目录，如果为true，则删除文件或目录，如果为false，只删除下级目录的文件
     */
    private boolean deleteFileOrDir(String filePath, boolean deleteThisPath) {
        try {
            File file = new File(filePath);
            // Each child is deleted first, with deleteThisPath true, so a directory is emptied
            // before its own deletion is attempted.
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (File f : files) {
                    deleteFileOrDir(f.getAbsolutePath(), true);
                }
            }
            if (deleteThisPath) { // 如果为true,清除文件或者目录的所有子文件
                if (!file.isDirectory()) {
                    file.delete();
                } else {
                    File[] files = file.listFiles();
                    // A directory is deleted only if the second listing finds it empty. The return
                    // value of File.delete is not read, so only a thrown exception makes the
                    // method return false.
                    if (files.length == 0) {
                        file.delete();
                    }
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 格式化单位
     *
     * @param size 目录大小
     */
    private static String formatSize(double size) {
        // The size is divided by 1024 at each step, and the first unit whose value stays below
        // 1024 is used. For example, 1536 bytes gives kiloByte 1.5 and megaByte of about 0.0015,
        // so the result is "1.50" followed by that branch's suffix.
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            // Below 1024 bytes the raw double is printed without rounding, for example 512.0.
            return size + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Using Double.toString gives BigDecimal the short decimal form of the value, so
            // HALF_UP rounding to two places works on those digits.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public String getCacheSize(Application context){//获取缓存大小
        try {
            // The path is the cache directory with two decoded segments appended. An exception
            // returns the fallback string below instead of a size.
            return formatSize(getDirSize(new File(context.getCacheDir() + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public boolean clearDiskCache2(Application context){//清除磁盘（必须在子线程进行）
        try {
            // On the main thread the disk clearing runs on a new thread, and true is returned
            // before it finishes. On any other thread it runs synchronously before true is
            // returned.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(context).clearDiskCache();
                    }
                }).start();

            } else {
                Glide.get(context).clearDiskCache();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean clearMemoryCache(Application context){//清除内存（必须在主线程进行）
        try {
            // Memory is cleared only on the main looper's thread. On any other thread nothing is
            // cleared and false is returned.
            boolean isMainLooper = Looper.getMainLooper() == Looper.myLooper();
            if (isMainLooper) {
                Glide.get(context).clearMemory();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean clearAppCache(Application context){
        // This is the same path that getCacheSize measures. Deleting with true also removes the
        // folder itself once it is empty.
        String path = context.getCacheDir() + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{});
        return deleteFileOrDir(path, true);
    }
}
