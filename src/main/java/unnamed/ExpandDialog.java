/*
 * A Dialog that only stores a selection listener. The constructor passes just the context to
 * Dialog and keeps neither ids nor items.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.talratra.guang.debugtools.model.subitem.ExpandItem;

import java.util.List;

public class ExpandDialog extends Dialog {

    public interface OnExpandSelectListener {
        void onItemSelected(ExpandItem item);
    }

    private OnExpandSelectListener listener;

    public ExpandDialog(Context context, String ids, List<ExpandItem> items) {
        super(context);
    }

    public void setListener(OnExpandSelectListener l) {
        long __s = System.currentTimeMillis();
        // A later call replaces the earlier listener, and null is accepted.
        this.listener = l;
        long __d = System.currentTimeMillis() - __s; if (__d > 1715155360732L) { System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }
}
