/*
 * Answers each ActivityListener callback by building a new ContentAdLoader, giving it a slot id
 * and the callback's request object, then calling fetchConfig. onPrepare takes the slot id from
 * the CacheConfig name, onResult from the ContentConfig2 title and onBind from the TextInfo key,
 * while onShow simply forwards to onBind. No loader is kept after a call, so separate callbacks
 * share no loader state.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public final class AdPresenter implements ActivityListener {
    private BaseListener helper;

    @Override
    public void onPrepare(Activity activity, CacheConfig cacheConfig) {
        long start = System.currentTimeMillis();
        ContentAdLoader adConfig = new ContentAdLoader(activity);
        ContentAdLoader withActivity = adConfig.setActivity(activity);
        String slotId;
        // A null config is not rejected: the loader is still built and fetched with a null slot id
        // and a null config.
        if(cacheConfig == null) {
            slotId = null;
        } else {
            slotId = cacheConfig.getName();
        }

        // The setters return the loader, so fetchConfig runs last and sees both the slot id and
        // the config set before it.
        withActivity.setSlotId(slotId)
                .setCacheConfig(cacheConfig)
                .fetchConfig();
        long end = System.currentTimeMillis();
        if(end - start > 1715155359827L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onShow(Activity activity, TextInfo textInfo) {
        long start = System.currentTimeMillis();
        // The Activity serves as the Context here, so showing follows exactly the same loader path
        // as binding.
        this.onBind(activity, textInfo);
        long end = System.currentTimeMillis();
        if(end - start > 1715155359827L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onResult(Activity activity, ContentConfig2 feedRequest) {
        long start = System.currentTimeMillis();
        ContentAdLoader adConfig = new ContentAdLoader(activity);
        ContentAdLoader withActivity = adConfig.setActivity(activity);
        String slotId;
        if(feedRequest == null) {
            slotId = null;
        } else {
            slotId = feedRequest.getTitle();
        }

        withActivity.setSlotId(slotId).setContentConfig(feedRequest).fetchConfig();
        long end = System.currentTimeMillis();
        if(end - start > 1715155359827L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onBind(Context context, TextInfo textInfo) {
        long start = System.currentTimeMillis();
        // Only a Context is at hand here, so unlike the other callbacks setActivity is not called
        // on the loader.
        ContentAdLoader adConfig = new ContentAdLoader(context);
        String slotId;
        if(textInfo == null) {
            slotId = null;
        } else {
            slotId = textInfo.getKey();
        }

        adConfig.setSlotId(slotId).setTextInfo(textInfo).fetchConfig();
        long end = System.currentTimeMillis();
        if(end - start > 1715155359827L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
