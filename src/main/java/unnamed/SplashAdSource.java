/*
 * Wraps the ad SDK's splash ad as a loader within the ad-core framework, reporting itself as the
 * SPLASH source type. loadAd builds screen-sized request parameters, creates the SDK SplashAd with
 * an anonymous interaction listener and starts loading. Its callbacks later forward cache, show,
 * click, dismiss and failure events to the listener field inherited from the superclass, and
 * record eCPM or failure text on this loader. showAd and loadSource both use the splashAd field
 * that loadAd assigns, so loadAd must run first. The static accessors at the end let the anonymous
 * listener reach fields and methods through an explicit instance.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;

public class SplashAdSource extends ReflectiveAdLoader {
    /**
     * Stays null until loadAd runs. destroyAd and reportBiddingFail check for null, but showAd and
     * loadSource use it directly and rely on a prior loadAd.
     */
    private SplashAd splashAd;
    
    /**
     * Runs the superclass teardown first, then releases the SDK ad only if one was created. Called
     * before loadAd, it does just the superclass part.
     */
    @Override
    public void destroyAd() {
        long startTime = System.currentTimeMillis();
        super.destroyAd();
        if (splashAd != null) {
            splashAd.destroy();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359797L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Passes every argument to the superclass unchanged. No SDK object exists yet; that is created
     * in loadAd.
     */
    public SplashAdSource(Context context, BaseAdController controller, PositionConfigBean.PositionConfigItem item, AdListener2 adListener, ViewConfig viewConfig, String extra) {
        super(context, controller, item, adListener, viewConfig, extra);
    }

    /**
     * Adds no splash-specific condition; the answer is exactly the superclass's.
     */
    @Override
    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        boolean result = super.isEnabled();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359797L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Always SPLASH, whatever the configuration item says.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType result = AdSourceType.SPLASH;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359797L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public void loadAd() {
        long startTime = System.currentTimeMillis();
        // Starts from the superclass's buildRequestParameters and sizes the request from the
        // current configuration in dp, not pixels: a screen reported as 800dp tall and 400dp wide
        // yields setHeight(800) and setWidth(400). Three extra key/value pairs are then added to
        // the same builder.
        RequestParameters.Builder builder = buildRequestParameters().setHeight(AppContextHolder.getResources().getConfiguration().screenHeightDp).setWidth(AppContextHolder.getResources().getConfiguration().screenWidthDp).addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The SDK ad is built with the application context rather than an Activity, using the
        // inherited codeId. The listener is an anonymous inner class, so every callback reaches
        // this loader as SplashAdSource.this.
        splashAd = new SplashAd(AppContextHolder.getApplicationContext(), codeId, builder.build(), new SplashInteractionListener() {
            @Override
            public void onAdDismissed() {
                long startTime = System.currentTimeMillis();
                // The null check goes through getDismissListener and the call through
                // getCloseListener. Both return the same listener field, so the check guards the
                // onAdClosed call.
                AppLog.logInfo(getDismissTag(SplashAdSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getDismissListener(SplashAdSource.this) != null) getCloseListener(SplashAdSource.this).onAdClosed();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715155359811L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();
                // Landing-page close is only logged; no listener method is called.
                AppLog.logInfo(getLpClosedTag(SplashAdSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715155359811L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdClick() {
                long startTime = System.currentTimeMillis();
                // Forwards the click to the shared listener's onAdClicked, guarded the same way as
                // the dismiss callback.
                AppLog.logInfo(getClickTag(SplashAdSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getClickListener(SplashAdSource.this) != null) getClickedListener(SplashAdSource.this).onAdClicked();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715155359811L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdFailed(String s) {
                long startTime = System.currentTimeMillis();
                // The SDK's failure text is appended to the log and stored on the loader before
                // failOver calls notifyFail. That order means anything reacting to the failure can
                // already read the message.
                AppLog.logError(getFailTag(SplashAdSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                setFailMessage(SplashAdSource.this, s);
                failOver(SplashAdSource.this);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715155359811L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdPresent() {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(getShowTag(SplashAdSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Shows are announced to the listener first. Then, if the SDK object exists, the
                // view state, code id and eCPM level are logged. The ad's own eCPM level is then
                // passed back to the SDK as the winning bid.
                if (getPresentCheckListener(SplashAdSource.this) != null) getPresentListener(SplashAdSource.this).onAdShow();
                if (getSplashAd(SplashAdSource.this) != null) {
                    AppLog.logDebug(getPresentTag(SplashAdSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + getViewConfig().getState() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getCodeId(SplashAdSource.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getSplashAd(SplashAdSource.this).getECPMLevel());
                    getSplashAd(SplashAdSource.this).biddingSuccess(getSplashAd(SplashAdSource.this).getECPMLevel());
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715155359811L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADLoaded() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715155359811L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdCacheSuccess() {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(getCacheTag(SplashAdSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // eCPM is stored only while the superclass reports isLoaded. parseRatio turns the
                // SDK's string eCPM level into a double, which is boxed to Double for updateEcpm.
                // onAdLoaded below is still sent when isLoaded is false, just without an eCPM
                // update.
                if (isLoaded()) {
                    double ecpm = parseRatio(getSplashAd(SplashAdSource.this).getECPMLevel());
                    updateEcpm(SplashAdSource.this, ecpm);
                }
                if (getCacheCheckListener(SplashAdSource.this) != null) getCacheListener(SplashAdSource.this).onAdLoaded();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715155359811L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdCacheFailed() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715155359811L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        // The SDK app id is set from the app config's getSessionDuration value. This has to happen
        // before load on the next line.
        splashAd.setAppSid(AppBootstrap3.getAppConfig().getSessionDuration());
        // load only starts the request. Success and failure arrive later through the listener
        // callbacks above.
        splashAd.load();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359797L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // The activity argument is not used; the holder's current activity is used instead. When
        // that is null, the failure is logged and reported, and the method returns without
        // touching splashAd.
        if (ActivityHolder.getActivity() == null) {
            AppLog.logError(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            reportFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155359797L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Precondition: loadAd must already have assigned splashAd, since no null check is made
        // here.
        splashAd.show(ActivityHolder.getActivity());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359797L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Any exception raised by the reflection propagates to the caller through the Throwable
     * clause, for example when the SDK object has no field by the requested name.
     */
    @Override
    public Object loadSource() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Reads a field nested inside the SDK's splash ad object via reflection
        Object result = ReflectUtils.reflect((Object) ReflectUtils.reflect(splashAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359797L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public void reportBiddingFail(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        super.reportBiddingFail(loader);
        if (splashAd != null) {
            // The string from describeState is what the SDK receives as the eCPM for the failed
            // bid.
            String ecpm = describeState();
            // The report map is built from the loader passed in. It is a raw HashMap handed
            // straight to the SDK.
            HashMap map = buildReportMap(loader);
            // Logs the view state, code id, the eCPM string and the map's contents before the SDK
            // is told, so the logged values match what is sent.
            AppLog.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getViewConfig().getState() + StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + map.toString());
            splashAd.biddingFail(ecpm, map);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359797L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    
 /**
  * Each static accessor takes the instance explicitly and reads or writes one field or method of
  * x. The anonymous listener in loadAd reaches loader state only through these.
  */
 public static SplashAd getSplashAd(SplashAdSource x){
        long startTime = System.currentTimeMillis();
        SplashAd result = x.splashAd;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359797L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
    
 /**
  * This and the other AdListener2 accessors all return the same listener field. A null check made
  * through one accessor therefore covers a call made through another.
  */
 public static AdListener2 getCloseListener(SplashAdSource x){
        long startTime = System.currentTimeMillis();
        AdListener2 result = x.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359797L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
    
 public static AdListener2 getCacheListener(SplashAdSource x){
        long startTime = System.currentTimeMillis();
        AdListener2 result = x.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359797L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
    
 public static AdListener2 getClickListener(SplashAdSource x){
        long startTime = System.currentTimeMillis();
        AdListener2 result = x.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359797L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
    
 public static AdListener2 getDismissListener(SplashAdSource x){
        long startTime = System.currentTimeMillis();
        AdListener2 result = x.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359797L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
    
 public static AdListener2 getPresentCheckListener(SplashAdSource x){
        long startTime = System.currentTimeMillis();
        AdListener2 result = x.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359797L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
    
 public static AdListener2 getCacheCheckListener(SplashAdSource x){
        long startTime = System.currentTimeMillis();
        AdListener2 result = x.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359797L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
    
 /**
  * Every tag accessor returns the same inherited tag field. Log lines from different callbacks
  * therefore share one tag.
  */
 public static String getDismissTag(SplashAdSource x){
        long startTime = System.currentTimeMillis();
        String result = x.tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359797L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
    
 public static AdListener2 getClickedListener(SplashAdSource x){
        long startTime = System.currentTimeMillis();
        AdListener2 result = x.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359797L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
    
 public static String getPresentTag(SplashAdSource x){
        long startTime = System.currentTimeMillis();
        String result = x.tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359797L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
    
 public static String getLpClosedTag(SplashAdSource x){
        long startTime = System.currentTimeMillis();
        String result = x.tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359797L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
    
 /**
  * Delegates to recordFailMessage on x. onAdFailed calls it before failOver so the message is in
  * place first.
  */
 public static void setFailMessage(SplashAdSource x, String y){
        long startTime = System.currentTimeMillis();
        x.recordFailMessage(y);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359797L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    
 /**
  * Takes a boxed Double and passes it to setEcpm on x. onAdCacheSuccess autoboxes its parsed
  * double here.
  */
 public static void updateEcpm(SplashAdSource x, Double y){
        long startTime = System.currentTimeMillis();
        x.setEcpm(y);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359797L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    
 public static String getCacheTag(SplashAdSource x){
        long startTime = System.currentTimeMillis();
        String result = x.tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359797L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
    
 /**
  * Returns the codeId the SDK ad was created with in loadAd, which the show log prints.
  */
 public static String getCodeId(SplashAdSource x){
        long startTime = System.currentTimeMillis();
        String result = x.codeId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359797L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
    
 /**
  * Delegates to notifyFail on x. It is the only way the failure callback signals the superclass
  * that this source failed.
  */
 public static void failOver(SplashAdSource x){
        long startTime = System.currentTimeMillis();
        x.notifyFail();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359797L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    
 public static AdListener2 getPresentListener(SplashAdSource x){
        long startTime = System.currentTimeMillis();
        AdListener2 result = x.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359797L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
    
 public static String getFailTag(SplashAdSource x){
        long startTime = System.currentTimeMillis();
        String result = x.tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359797L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
    
 public static String getShowTag(SplashAdSource x){
        long startTime = System.currentTimeMillis();
        String result = x.tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359797L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
    
 public static String getClickTag(SplashAdSource x){
        long startTime = System.currentTimeMillis();
        String result = x.tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359797L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
}
