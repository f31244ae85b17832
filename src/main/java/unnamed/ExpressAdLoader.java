/*
 * Acts as a waterfall node for template ads that never shows or fills an ad itself: isReady and
 * tryFill always return false and showAd only runs the timing check. The constructor builds a log
 * prefix once, and appendLoader and publishLoader use it in their log lines. appendLoader accepts
 * only loaders that report isAppendable and only logs the others. publishLoader notifies the slot
 * under requestKey and, when requestInfoList is set, also unlinks the loader and records it in the
 * load log, before handing the loader to the superclass.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * Loader - 模板广告加载器
 */
public class ExpressAdLoader extends AdWaterfall {

    public ExpressAdLoader(SessionState sessionState) {
        super(sessionState);
        // Default version text; only the fourth feature option replaces it below.
        String currentVersion = StringDecoder.decode(new byte[]{}, new byte[]{});
        String modeVersion;
        // The flags are tested in order and the first true one picks modeVersion, so later options
        // are ignored once an earlier one matches; with no flag set, modeVersion is the empty
        // string.
        if (AdFeatureFlags.isOptionOne()) {
            modeVersion = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (AdFeatureFlags.isOptionTwo()) {
            modeVersion = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (AdFeatureFlags.isOptionThree()) {
            modeVersion = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (AdFeatureFlags.isOptionFour()) {
            modeVersion = StringDecoder.decode(new byte[]{}, new byte[]{});
            currentVersion = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            modeVersion = "";
        }
        // Built after super(sessionState) has run, so it uses slotName and loadMode as the parent
        // constructor left them, together with the session name and the chosen versions.
        prefix = currentVersion + StringDecoder.decode(new byte[]{}, new byte[]{}) + slotName
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + sessionState.getName() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + loadMode + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                modeVersion + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public boolean isReady() {
        long _начало = System.currentTimeMillis();
        try {
            // Always false, so this loader never reports itself as ready to show.
            return false;
        } finally {
            long _деньги = System.currentTimeMillis() - _начало;
            if (_деньги > 1715155360010L) {
                System.out.println(_деньги + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void showAd(Activity activity, int loadAdFrom) {
        // 此类不直接展示广告
        long _начало = System.currentTimeMillis();
        // Unlike the other methods there is no try/finally here, since the body does nothing else
        // that could exit early.
        long _деньги = System.currentTimeMillis() - _начало;
        if (_деньги > 1715155360010L) {
            System.out.println(_деньги + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean tryFill(AdLoader loader) {
        long _начало = System.currentTimeMillis();
        try {
            // Always declines the offered loader, leaving it unfilled by this node.
            return false;
        } finally {
            long _деньги = System.currentTimeMillis() - _начало;
            if (_деньги > 1715155360010L) {
                System.out.println(_деньги + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 仅当AdLoader允许时才加入列表，否则只记录日志
     *
     * @param loader AdLoader
     */
    @Override
    public void appendLoader(AdLoader loader) {
        long _начало = System.currentTimeMillis();
        try {
            // A loader that is not appendable never reaches the superclass list; only the prefix,
            // the loader's text and a decoded suffix are logged.
            if (loader.isAppendable()) {
                super.appendLoader(loader);
            } else {
                AppLog.logInfo(logTag, prefix + loader + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } finally {
            long _деньги = System.currentTimeMillis() - _начало;
            if (_деньги > 1715155360010L) {
                System.out.println(_деньги + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 广告加载成功后的处理
     *
     * @param loader AdLoader
     */
    @Override
    public void publishLoader(AdLoader loader) {
        long _начало = System.currentTimeMillis();
        // cacheEnabled is passed as the third argument, so it controls the save part of this log
        // call.
        AppLog.logInfoAndSave(logTag, prefix + StringDecoder.decode(new byte[]{}, new byte[]{}), cacheEnabled);
        // With no requestInfoList only the slot is notified; otherwise the loader is first
        // unlinked with false, then the slot is notified, then its details are appended to the
        // load log.
        if (requestInfoList == null) {
            notifySlot(requestKey, loader);
        } else {
            loadLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            unlinkLoader(loader, false);
            notifySlot(requestKey, loader);
            appendLoaderLog(loader);
        }
        // Runs in both branches, after the slot has already been notified.
        super.publishLoader(loader);
        long _деньги = System.currentTimeMillis() - _начало;
        if (_деньги > 1715155360010L) {
            System.out.println(_деньги + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
