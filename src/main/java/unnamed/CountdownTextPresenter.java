/*
 * Writes a countdown number into a TextView through a format pattern and hides the view once the
 * value drops below zero.
 */
package unnamed;

import android.widget.TextView;

public class CountdownTextPresenter extends BaseCountdownPresenter {
    public CountdownTextPresenter(TextView view) {
        super(view);
    }

    @Override
    public void setCountdown(int second) {
        TextView textView = getView();
        if (textView != null) {
            textView.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), second));
        }
        // Negative values are still formatted before the view is hidden.
        if (second < 0) {
            ViewUtils2.hide(textView);
        }
    }
}
