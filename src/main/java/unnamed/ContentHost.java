package unnamed;

import android.view.View;

/** A content fragment that loads its content on request and shows it in its content view. */
public interface ContentHost {
    void requestData();

    View getContentView();
}
