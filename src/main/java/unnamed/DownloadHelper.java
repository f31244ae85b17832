/*
 * Enqueues file downloads through the system DownloadManager and follows each one until its file
 * is opened and, when requested, the matching app is launched. One lazily created instance
 * registers two broadcast receivers at construction. The download receiver opens a finished file
 * and drops its package from pendingPackages, while the package receiver launches a package held
 * in silentPackages and drops it from there. startDownload, usually run on a worker thread through
 * downloadInBackground, fills both lists and the id-to-package map. Once both lists are empty, the
 * instance unregisters its receivers, clears its state and resets the singleton, so the next
 * getInstance builds a fresh one.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadHelper {

    /**
     * Volatile so the double-checked creation in getInstance publishes a fully constructed helper
     * to other threads.
     */
    private static volatile DownloadHelper instance;
    private DownloadManager downloadManager;
    /**
     * Packages whose download was enqueued and whose completion broadcast has not yet been
     * handled.
     */
    private List<String> pendingPackages;
    /**
     * Maps the id returned by enqueue to its package, because the completion broadcast carries
     * only the id.
     */
    private ConcurrentHashMap<Long, String> pendingDownloads;
    private Context appContext;
    private BroadcastReceiver downloadReceiver;
    private BroadcastReceiver packageReceiver;
    /**
     * Relative path under the app's external files directory where every download is placed.
     */
    private static final String downloadDir = Environment.DIRECTORY_DOWNLOADS
                    + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Packages to launch when the package broadcast names them; filled only when syncLaunch is
     * true.
     */
    private List<String> silentPackages;

    private DownloadHelper(Context c){
        // Keeps the application context so the long-lived singleton does not hold on to an
        // Activity, and so the receivers registered here are not tied to one screen.
        this.appContext = c.getApplicationContext();
        this.pendingPackages = Collections.synchronizedList(new ArrayList<String>());
        this.silentPackages = Collections.synchronizedList(new ArrayList<String>());
        this.pendingDownloads = new ConcurrentHashMap<>();
        // Receivers are registered before any download can start, so no completion broadcast is
        // missed.
        registerReceivers();
    }

    public static DownloadHelper getInstance(Context context){
        if(instance == null){
            synchronized(DownloadHelper.class){
                if(instance == null){
                    return instance = new DownloadHelper(context);
                }
            }
        }
        return instance;
    }

    private void registerReceivers(){
        packageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                // Reacts only to the decoded action. The package name is the scheme-specific part
                // of the intent's data URI.
                if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                    String pkg = intent.getData().getSchemeSpecificPart();
                    // Only packages requested with syncLaunch are launched, and removing them
                    // afterwards makes a later broadcast for the same package do nothing.
                    if (getSilentPackages(DownloadHelper.this).contains(pkg)) {
                        AppUtils3.launchApp(context, pkg);
                        getSilentPackages(DownloadHelper.this).remove(pkg);
                        releaseIfIdle(DownloadHelper.this);
                    }
                }
            }
        };

        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        packageFilter.addDataScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
        appContext.registerReceiver(packageReceiver, packageFilter);

        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                    // Reads the download id from the intent, -1 if absent, and queries
                    // DownloadManager for that single row.
                    long id = intent.getLongExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), -1L);
                    DownloadManager.Query q = new DownloadManager.Query();
                    q.setFilterById(id);
                    Cursor cursor = null;
                    String uri = null;
                    try {
                        cursor = getDownloadManager(DownloadHelper.this).query(q);
                        if (cursor.moveToFirst()) {
                            // The file is opened only if the row exists and the column value is
                            // non-null.
                            uri = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }finally {
                        // Closed in finally so the cursor is released even when the query or
                        // column read throws.
                        if (cursor != null){
                            cursor.close();
                        }
                    }
                    if (uri != null){
                        AppActionUtils.openFile(uri, DownloadHelper.getContext(DownloadHelper.this));
                    }
                    // The package leaves pendingPackages whether or not the file could be opened,
                    // so a download that produced no file still lets the helper release.
                    String pkg = (String) getPendingDownloads(DownloadHelper.this).get(id);
                    getPendingPackages(DownloadHelper.this).remove(pkg);
                    releaseIfIdle(DownloadHelper.this);
                }
            }
        };

        IntentFilter downloadFilter = new IntentFilter(StringDecoder.decode(new byte[]{}, new byte[]{}));
        appContext.registerReceiver(downloadReceiver, downloadFilter);
}

    /**
     * These static accessors give the anonymous receivers and runnables the helper's private state
     * through an explicit helper argument.
     */
    public static Context getContext(DownloadHelper helper) {
        return helper.appContext;
    }

    public static DownloadManager getDownloadManager(DownloadHelper helper) {
        return helper.downloadManager;
    }

    public static ConcurrentHashMap getPendingDownloads(DownloadHelper helper) {
        return helper.pendingDownloads;
    }

    public static List getPendingPackages(DownloadHelper helper) {
        return helper.pendingPackages;
    }

    public static List getSilentPackages(DownloadHelper helper) {
        return helper.silentPackages;
    }

    public static void releaseIfIdle(DownloadHelper helper) {
        helper.tryRelease();
    }

    /**
     * Unregisters both receivers and empties all collections, then clears the singleton so
     * getInstance will build and register a new helper.
     */
    private void release(){
        appContext.unregisterReceiver(packageReceiver);
        appContext.unregisterReceiver(downloadReceiver);
        pendingPackages.clear();
        silentPackages.clear();
        pendingDownloads.clear();
        instance = null;
    }

    /**
     * Tears down the helper regardless of outstanding downloads or launches.
     */
    public static void releaseInstance(){
        if (instance != null){
            instance.release();
        }
    }

    /**
     * Releases only when no package is waiting for either download completion or launch; entries
     * in pendingDownloads are not checked.
     */
    private void tryRelease(){
        if (pendingPackages.isEmpty() && silentPackages.isEmpty()){
            release();
        }
    }

    /**
     * Each call starts a new thread for startDownload, keeping the enqueue work off the caller's
     * thread.
     */
    public void downloadInBackground(final String title, final String url, final String pkg, final boolean syncLaunch){
        new Thread(new Runnable() {
            @Override
            public void run() {
                startDownloadFor(DownloadHelper.this, title, url, pkg, syncLaunch);
            }
        }).start();
    }

    public static void startDownloadFor(DownloadHelper helper, String title, String url, String pkg, boolean syncLaunch) {
        helper.startDownload(title, url, pkg, syncLaunch);
    }

    private void startDownload(final String title, String url, String pkg, boolean syncLaunch){
        // DownloadManager is fetched on the first download and kept; the download receiver reads
        // it through getDownloadManager.
        if(downloadManager == null){

            downloadManager = (DownloadManager) appContext.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        try {

            Uri uri = Uri.parse(url);

            DownloadManager.Request request = new DownloadManager.Request(uri);

            String fileName = title;

            // A null title falls back to a name built from the current time in milliseconds, and
            // the decoded suffix is appended when the name lacks it.
            if (title == null){
                fileName = String.valueOf(System.currentTimeMillis());
            }

            if (! fileName.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                fileName += StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            // Looks up the target path and deletes what already exists there before the request is
            // enqueued.
            File targetDir = appContext.getExternalFilesDir(downloadDir + File.separator + fileName);

            if(targetDir.exists()){
                targetDir.delete();
            }

            request.setDestinationInExternalFilesDir(appContext, downloadDir, fileName);
            request.setDescription((title != null ? title : "") + StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setMimeType(StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);
            // The id from enqueue is the one the completion broadcast will carry. Bookkeeping is
            // recorded only for non-empty package names, so downloads without one never keep the
            // helper registered.
            long id = downloadManager.enqueue(request);
            if (!TextUtils.isEmpty(pkg)){
                pendingDownloads.put(id, pkg);
                pendingPackages.add(pkg);
                if (syncLaunch){
                    silentPackages.add(pkg);
                }
            }
        }catch (Exception e){
            // Failures are reported on the main looper because a toast needs a thread with a
            // Looper, and this method usually runs on the worker thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils2.makeToast(getContext(DownloadHelper.this), title + StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
                }
            });
        }
    }
}
