/*
 * Builds the app's ProgressDialog as a non-cancelable AlertDialog and returns it without showing
 * it; the caller must show and dismiss it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.talratra.guang.pack.view.ProgressDialog;

public class ProgressDialogFactory {

    public static AlertDialog createProgressDialog(Context context) {
        long methodStartMs = System.currentTimeMillis();
        AlertDialog dialog = new ProgressDialog(context);
        // With cancelable off, Back cannot dismiss the dialog, so the caller must dismiss it in
        // code.
        dialog.setCancelable(false);
        if (System.currentTimeMillis() - methodStartMs > 1715155360273L) {
            System.out.println(System.currentTimeMillis() - methodStartMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dialog;
    }
}
