/*
 * Runs one bid for an ad position on top of AdLoader. setupBidding stores the request id, price
 * and two tracking URLs, stamps the shared timer and starts loading. The base class then calls
 * back onFirstLoaderReady or onSecondLoaderReady; each one runs only while isValidState() holds.
 * Each records the loader, turns its price into hundredths, calls the subclass report hook, and
 * reports the outcome through EventReporter4 when the matching tracking URL is set. Subclasses
 * supply the two report hooks and onBidFinished, which preload runs last.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;

public abstract class BiddingAdLoader extends AdLoader {
    /**
     * Passes every argument to AdLoader unchanged; the bidding fields below stay null or zero
     * until setupBidding or a ready callback fills them.
     */
    public BiddingAdLoader(Context context, BaseAdController controller, PositionConfigBean.PositionConfigItem position, AdListener2 listener, AdCallback3 viewConfig, String srcId) {
        super(context, controller, position, listener, viewConfig, srcId);
    }

    /**
     * Called from onFirstLoaderReady after firstLoader and firstPrice are assigned, so an
     * implementation can read both.
     */
    public abstract void reportFirstWin();

    /**
     * Called from onSecondLoaderReady after secondLoader and secondPrice are assigned, and before
     * the preload check and the outcome report.
     */
    public abstract void reportSecondWin();

    public AdLoader firstLoader;

    /**
     * Price in hundredths as returned by calculateFirstPrice; it stays 0 until the first-loader
     * path runs.
     */
    public int firstPrice;

    public AdLoader secondLoader;

    /**
     * Price in hundredths as returned by calculateSecondPrice; it is always a multiple of 100.
     */
    public int secondPrice;

    /**
     * Filled from confirmUrl in setupBidding; the first-loader outcome is reported only when it is
     * non-empty.
     */
    public String firstTrackUrl;

    /**
     * Filled from failUrl in setupBidding; the second-loader outcome is reported only when it is
     * non-empty.
     */
    public String secondTrackUrl;

    @Deprecated
    public boolean firstWon;

    public String requestId;

    public Double price;

    public AdLoader pendingLoader;

    /**
     * Runs reportFirstWinPlaceholder first, then onBidFinished, so the subclass's finishing step
     * comes last.
     */
    public void preload() {
        long spawnEntry = System.currentTimeMillis();
        AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getController().getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));

        reportFirstWinPlaceholder();

        onBidFinished();

        long PI = System.currentTimeMillis()-spawnEntry;
        if (PI>1715155359985L) System.out.println(PI+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Computes the first price from the competing loader's price, scaled by 100.
     */
    public int calculateFirstPrice() {
        long spawnEntry = System.currentTimeMillis();
        BigDecimal ratio = AdConfigManager.getInstance().getPriceRatio();
        // Math.random() is in [0,1), so this is a whole number from 1 to 5, taken off the loader's
        // own price as that many hundredths.
        double randomCents = Math.floor(Math.random() * 5.0 + 1.0);
        // The local named secondLoader reads firstLoader, so the price compared is that of the
        // loader stored by onFirstLoaderReady; with none stored, the loader's own price is used.
        AdLoader secondLoader = this.firstLoader;
        double secondPrice;
        if (secondLoader != null) {
            secondPrice = secondLoader.getPrice();
        } else {
            secondPrice = getPrice();
        }
        // Takes the lower of own price minus the random cents and the other price plus the
        // configured ratio; for example, own 3.0, other 2.0, ratio 0.5 and 2 cents gives min(2.98,
        // 2.5) = 2.5, which becomes 250.
        double firstPrice = Math.min(getPrice() - randomCents * 0.01, secondPrice + ratio.doubleValue());
        // intValue drops any fraction after scaling, so 2.509 gives 250.9 and then 250.
        int first = BigDecimal.valueOf(firstPrice)
                .multiply(BigDecimal.valueOf(100))
                .intValue();
        // A negative result, such as when own price is below the random cents, is clamped to 0.
        int result = Math.max(0, first);
        long PI = System.currentTimeMillis()-spawnEntry;
        if (PI>1715155359985L) System.out.println(PI+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public boolean isReady() {
        long spawnEntry = System.currentTimeMillis();
        long PI = System.currentTimeMillis()-spawnEntry;
        if (PI>1715155359985L) System.out.println(PI+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    @Override
    public void onFirstLoaderReady(AdLoader adLoader) {
        long spawnEntry = System.currentTimeMillis();
        super.onFirstLoaderReady(adLoader);

        if (isValidState()) {
            firstWon = true;
            setStage(4);
            setStatus(8);
            this.firstLoader = adLoader;

            // firstLoader is assigned just above, so calculateFirstPrice compares against this
            // winning loader's price and not the loader's own.
            firstPrice = calculateFirstPrice();
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getController().getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + firstPrice + StringDecoder.decode(new byte[]{}, new byte[]{}));
            reportFirstWin();

            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getController().getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + firstPrice);
            // The outcome is reported as a win (true) with the price in hundredths, using the
            // timer that setupBidding started.
            if (!TextUtils.isEmpty(firstTrackUrl)) {
                EventReporter4.reportOutcome(timer, true, firstPrice);
            }
        }

        long PI = System.currentTimeMillis()-spawnEntry;
        if (PI>1715155359985L) System.out.println(PI+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public boolean isBiddable() {
        long spawnEntry = System.currentTimeMillis();
        long PI = System.currentTimeMillis()-spawnEntry;
        if (PI>1715155359985L) System.out.println(PI+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    // build and load
    public void setupBidding(String requestId, Double price, String confirmUrl, String failUrl) {
        // The fields are stored before loading starts, and the timer is stamped with uptime right
        // before startLoad, so the later outcome report measures from the load request.
        long spawnEntry = System.currentTimeMillis();
        this.requestId = requestId;
        this.price = price;
        this.firstTrackUrl = confirmUrl;
        this.secondTrackUrl = failUrl;
        applyPrice(price);
        prepareRequest();
        timer.setStartTime(SystemClock.uptimeMillis());
        AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getController().getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);

        startLoad();

        long PI = System.currentTimeMillis()-spawnEntry;
        if (PI>1715155359985L) System.out.println(PI+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public abstract void onBidFinished();

    /**
     * Computes the second price from the given price plus the configured floor, truncated and scaled by 100.
     */
    public int calculateSecondPrice(double price) {
        long spawnEntry = System.currentTimeMillis();
        final BigDecimal defaultPrice = AdConfigManager.getInstance().getPriceFloor();
        // Whole units are truncated before scaling by 100, so price 2.75 with floor 0.5 gives
        // 3.25, then 3, then 300; RoundingMode.DOWN truncates toward zero, and the result is not
        // clamped.
        int result=BigDecimal.valueOf(price).add(defaultPrice).setScale(0, RoundingMode.DOWN)
                .multiply(BigDecimal.valueOf(100)).intValue();
        long PI = System.currentTimeMillis()-spawnEntry;
        if (PI>1715155359985L) System.out.println(PI+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public void onSecondLoaderReady(AdLoader adLoader) {
        long spawnEntry = System.currentTimeMillis();
        super.onSecondLoaderReady(adLoader);
        if (isValidState()) {
            firstWon = false;
            setStage(8);
            setStatus(4);

            this.secondLoader = adLoader;
            // The price comes from the loader passed in, not from the stored bid price.
            secondPrice = calculateSecondPrice(adLoader.getPrice());
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + secondLoader.getPrice() + StringDecoder.decode(new byte[]{}, new byte[]{}) + secondPrice + StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getController().getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + secondPrice + StringDecoder.decode(new byte[]{}, new byte[]{}));
            reportSecondWin();

            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getController().getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + secondPrice);
            // When preloading is turned off in AdConfigManager, an error is reported even though
            // the second-loader result was recorded.
            if (!AdConfigManager.getInstance().isPreloadEnabled()) {
                reportError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (!TextUtils.isEmpty(secondTrackUrl)) {
                // The outcome is reported as not won (false) with the truncated second price.
                EventReporter4.reportOutcome(timer, false, secondPrice);
            }
        }

        long PI = System.currentTimeMillis()-spawnEntry;
        if (PI>1715155359985L) System.out.println(PI+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
