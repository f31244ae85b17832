/*
 * Customizes the base load-more footer by pointing it at its own layout and view ids. The two
 * setters only store text, and convert writes any stored no-more-data and failure texts into that
 * layout on each bind.
 */
package unnamed;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvetor.syhsdk.R;

public class LoadMoreView2 extends SimpleLoadMoreView {
    /**
     * Text shown when the list has no more data; it stays null until setNoMoreText is called, and
     * while null or empty the layout's own text is kept.
     */
    private String noMoreDataText;
    /**
     * Failure text that convert writes into the failure view on bind.
     */
    private String failPrompt2;

    @Override 
    public void setNoMoreText(String noMoreText) {
        noMoreDataText = noMoreText;
    }

    @Override 
    public void setFailPrompt(String failPrompt) {
        failPrompt2 = failPrompt;
    }

    @Override 
    public int getLayoutId() {
        return R.layout.syh_content_cpu_view_simple_load_more2;
    }

    @Override 
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override 
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override 
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }

    /**
     * Null or empty custom texts are skipped so the layout's default text stays. The base convert
     * runs last, so state switching and click handling still come from the superclass.
     */
    @Override public void convert(BaseViewHolder holder) {
        //定制
        if (!TextUtils.isEmpty(noMoreDataText)) {
            holder.setText(R.id.tv_no_more_data, noMoreDataText);
        }
        if (!TextUtils.isEmpty(failPrompt2)) {
            holder.setText(R.id.tv_fail_prompt, failPrompt2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        super.convert(holder);
    }
}
