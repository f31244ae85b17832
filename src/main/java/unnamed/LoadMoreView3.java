/*
 * A load-more footer for a BaseViewHolder list adapter. It names its own layout and the view ids
 * for the loading, failed and end states, and fills in the state texts. It then lets the base
 * convert do the rest.
 */
package unnamed;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvetor.basis.R;

public class LoadMoreView3 extends SimpleLoadMoreView{
    private String failPrompt3;
    private String noMoreText2;

    @Override
    public void convert(BaseViewHolder holder){
        // 设置无更多数据文本
        int tv_no_more_data = R.id.tv_no_more_data;
        // The default text is written every time, before the override check. A reused holder
        // therefore never keeps an older text, and a null or empty override falls back to the
        // default.
        holder.setText(tv_no_more_data,StringDecoder.decode(new byte[]{},new byte[]{}));
        if (!TextUtils.isEmpty(noMoreText2)) holder.setText(tv_no_more_data,noMoreText2);

        //设置加载失败文本
        int tv_fail_prompt = R.id.tv_fail_prompt;
        holder.setText(tv_fail_prompt,StringDecoder.decode(new byte[]{},new byte[]{}));
        if (!TextUtils.isEmpty(failPrompt3)) holder.setText(tv_fail_prompt,failPrompt3 + StringDecoder.decode(new byte[]{},new byte[]{}));

        //设置加载中文本
        holder.setText(R.id.loading_text,StringDecoder.decode(new byte[]{},new byte[]{}));

        super.convert(holder);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_simple_load_more2;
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

    @Override
    public void setNoMoreText(String noMoreText) {
        noMoreText2 = noMoreText;
    }

    @Override
    public void setFailPrompt(String failPrompt) {
        failPrompt3 = failPrompt;
    }
}
