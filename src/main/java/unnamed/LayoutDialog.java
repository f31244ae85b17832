/*
 * A Dialog whose content view is inflated from a layout resource at construction and installed in
 * onCreate, so callers can find and fill its views before show. show and dismiss catch exceptions
 * thrown by the framework, and onStop sets a flag that isStopped reports.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.syvetor.basis.R;

public class LayoutDialog extends Dialog {

    private boolean stopped;
    private int layoutRes;
    public View contentView;

    /**
     * Applies the library's customDialog style.
     */
    public LayoutDialog(Activity context, int layoutRes) {
        this(context, R.style.customDialog, layoutRes);
    }

    public LayoutDialog(Activity context, int styleRes, int layoutRes2) {
        super(context, styleRes);
        // Must be assigned before the inflate below, which reads this field.
        this.layoutRes = layoutRes2;
        // Inflated with a null parent, so the root's layout parameters from XML are not applied.
        this.contentView = LayoutInflater.from(getContext()).inflate(layoutRes, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(this.contentView);
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            // Exceptions from super.show() are logged only in debug builds and are otherwise
            // dropped.
            if (DebugConfig.isDebug()) {
                AppLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getMessage());
            }
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
        }
    }

    @Override
    public void onStop() {
        // Set before super.onStop and never cleared in this class, so it stays true after a later
        // show.
        this.stopped = true;
        super.onStop();
    }

    public boolean isStopped() {
        return this.stopped;
    }

    public View getContentView() {
        return this.contentView;
    }
}
