package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import java.util.UUID

/**
 * App-wide actions and the app's Application. The Application is kept by [AppContextHolder2]
 * (set once by the Application class with AppContextHolder2.setApplication(app)); every
 * accessor here reads it from there.
 */
object AppActionUtils {

    @JvmStatic
    @get:JvmName("getApplicationValue")
    val application: Application
        get() = getApplication()

    @JvmStatic
    fun getApplication(): Application = AppContextHolder2.getContext() as Application

    @JvmStatic
    fun application(): Application = getApplication()

    @JvmStatic
    fun getContext(): Context = AppContextHolder2.getContext()

    /** Whether the app may draw over other apps (the float window). */
    @JvmStatic
    fun hasFloatWindowPermission(context: Context?): Boolean {
        if (context == null) return false
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Settings.canDrawOverlays(context)
        } else {
            RomDetector.canDrawOverlays(context)
        }
    }

    /** Shows [message] in a dialog whose button closes the activity. */
    @JvmStatic
    fun showDialogWithExit(activity: Activity?, message: String?, cancelable: Boolean) {
        if (activity == null || activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setCancelable(cancelable)
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                dialog.dismiss()
                activity.finish()
            }
            .show()
    }

    /** Shares a link with its title through the system share sheet. */
    @JvmStatic
    fun shareContent(url: String?, title: String?) {
        val text = if (title.isNullOrEmpty()) (url ?: "") else title + "\n" + (url ?: "")
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, title)
            .putExtra(Intent.EXTRA_TEXT, text)
        val chooser = Intent.createChooser(intent, title)
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        getApplication().startActivity(chooser)
    }

    /** A random one-time value for signed requests. */
    @JvmStatic
    fun getNonce(): String = UUID.randomUUID().toString().replace("-", "")

    /** Opens a downloaded file (e.g. an APK) with the app that handles its type. */
    @JvmStatic
    fun openFile(uri: String?, context: Context?) {
        if (uri == null || context == null) return
        val fileUri = Uri.parse(uri)
        val intent = Intent(Intent.ACTION_VIEW)
        val type = if (uri.endsWith(".apk")) "application/vnd.android.package-archive"
        else context.contentResolver.getType(fileUri)
        intent.setDataAndType(fileUri, type)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
