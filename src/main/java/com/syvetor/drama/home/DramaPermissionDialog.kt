package com.syvetor.drama.home

import android.app.AlertDialog
import android.content.Context
import com.blankj.utilcode.util.PermissionUtils
import unnamed.StringDecoder

/** Tells the user a permission the page needs is missing; confirming opens the app's settings. */
class DramaPermissionDialog(private val context: Context?) {

    fun show() {
        val ctx = context ?: return
        AlertDialog.Builder(ctx)
            .setMessage(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                dialog.dismiss()
                PermissionUtils.launchAppDetailsSettings()
            }
            .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
