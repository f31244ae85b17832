/*
 * Supplies INFO_BAIDU content to a ContentProvider caller. loadContent starts a new CpuAdLoader
 * for a non-empty source and sends a report event. createFragment builds an info fragment whose
 * arguments carry the config and the source. The context, host and config given at construction
 * are shared by both paths. onDestroy drops the context and any loaders map, so calls made after
 * it pass a null context.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.baidu.mobads.sdk.api.AppActivity;
import com.talratra.guang.content.baidu.BaiduInfoFragment;
import com.talratra.guang.content.base.ContentType;
import com.talratra.guang.content.base.model.ContentConfig;

import java.util.Map;

public final class BaiduInfoContentProvider implements ContentProvider {

    private final ContentConfig config;
    private Context context;
    private final TextInfo host;
    /**
     * Never assigned in this class; onDestroy clears it only if it is non-null.
     */
    private Map<String, CpuAdLoader> loaders;

    public BaiduInfoContentProvider(Context context, TextInfo host, ContentConfig config) {
        this.context = context;
        this.config = config;
        this.host = host;
    }

    @Override
    public ContentType getType() {
        long currentTimeMillis = System.currentTimeMillis();
        ContentType type = ContentType.INFO_BAIDU;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155365224L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    public void loadContent(String source, final ContentListener listener) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtil.logDebugMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + source);
        // A null or empty source logs an error and returns early: nothing is loaded, no event is
        // sent and the listener is not called from here.
        if (TextUtils.isEmpty(source)) {
            LogUtil.logErrorWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715155365224L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Each call creates a new loader that is not kept in loaders. Loading starts before the
        // report event is sent.
        CpuAdLoader loader = new CpuAdLoader(context, new CpuRequestBuilder(host, config, source), listener);
        loader.load();
        EventReporter3.create(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withContent(config)
                .send();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155365224L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Fragment createFragment(String source) {
        long currentTimeMillis = System.currentTimeMillis();
        BaiduInfoFragment fragment = new BaiduInfoFragment();
        Bundle args = new Bundle();
        // Passing the config (Serializable) and the source through the arguments Bundle lets the
        // fragment read them back after it is recreated.
        args.putSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}), config);
        args.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        fragment.setArguments(args);
        // host is handed to the fragment before the fragment is returned or attached.
        fragment.loadInfo(host);
        EventReporter3.create(StringDecoder.decode(new byte[]{}, new byte[]{})).withContent(config).send();
        // When host.isBold() is true, a static flag is set to true on AppActivity. Nothing here
        // resets it, so it stays set for later fragments too.
        if (host.isBold()) {
            AppActivity.canLpShowWhenLocked(true);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155365224L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fragment;
    }

    @Override
    public void onDestroy() {
        long currentTimeMillis = System.currentTimeMillis();
        if (loaders != null) {
            loaders.clear();
            loaders = null;
        }
        // After this, any loadContent call would construct its loader with a null context.
        context = null;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155365224L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
