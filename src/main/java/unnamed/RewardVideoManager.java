/*
 * Runs a reward flow in which checkAndLoad first checks an eligibility decision that is computed
 * once and cached, then either uses a count already given to onCountReceived or waits up to 5
 * seconds for one. timerPending and pendingValue are shared by checkAndLoad and onCountReceived,
 * so whichever of the two runs second moves the flow on. A usable count, or a debug amount in
 * debug mode, leads to an ad load through the Syh service, and the ad details are then posted with
 * ApiRequester2. Outcomes go out through notifyResult, which posts a sticky AdShowEventSubscriber
 * on EventBus and calls onRewardResult. A timeout instead posts a failed event and calls
 * onTimeout.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType;
import com.syvetor.main.debug.InformationEdit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class RewardVideoManager {

    /**
     * The same -1 appears as a literal in onCountReceived and checkAndLoad, where it ends the flow
     * without loading.
     */
    @SuppressWarnings("unused")
    public static final long NOT_SET = -1L;
    /**
     * How long checkAndLoad waits for onCountReceived before the flow times out.
     */
    private static final long TIMER_INTERVAL_MILLIS = 5000L;

    private static volatile RewardVideoManager instance;

    /**
     * True only while checkAndLoad has started the timer and is waiting for a count;
     * onCountReceived, the timer callback and the failure branches clear it.
     */
    private AtomicBoolean timerPending = new AtomicBoolean(false);
    /**
     * Count kept by onCountReceived when nothing is waiting. 0 means nothing has been received
     * yet, -1 leads to failure, and any other value is used as the load count.
     */
    private final AtomicLong pendingValue = new AtomicLong(0);
    private Disposable timerDisposable;

    /**
     * The loader in flight. The listener reads this field when its callbacks run, so if it is null
     * by then, onAdLoaded reports failure.
     */
    public AdConfig2 currentRequest;
    /**
     * Set only inside isEligible, so the first decision holds for the life of the singleton.
     */
    private Boolean cachedEligible;

    private RewardVideoManager() {}

    public static RewardVideoManager getInstance() {
        if (null == instance) {
            synchronized (RewardVideoManager.class) {
                if (null == instance) {
                    instance = new RewardVideoManager();
                }
            }
        }
        return instance;
    }

    /**
     * Checks in this order: feature disabled gives false; expired by date gives true, even for a
     * signed-in user; a non-empty user id or the stored flag set by onRewardSuccess gives false;
     * otherwise true.
     */
    public boolean isEligible() {
        if (null == cachedEligible) {
            if (!SettingsStore.getInstance().isFeatureEnabled()) {
                StringDecoder.decode(new byte[]{}, new byte[0]);
                StringDecoder.decode(new byte[]{}, new byte[0]);
                cachedEligible = false;
            } else if (SettingsStore.getInstance().isExpiredByDate()) {
                StringDecoder.decode(new byte[]{}, new byte[0]);
                StringDecoder.decode(new byte[]{}, new byte[0]);
                cachedEligible = true;
            } else if (!TextUtils.isEmpty(ComponentManager.Companion.getInstance().getAccountService().getUserId())
                || SettingsStore.getInstance().isEnabledStored()) {
                StringDecoder.decode(new byte[]{}, new byte[0]);
                StringDecoder.decode(new byte[]{}, new byte[0]);
                cachedEligible = false;
            } else {
                cachedEligible = true;
            }
        }
        return cachedEligible;
    }

    /**
     * If checkAndLoad is waiting, this stops the timer and acts on the count at once: -1 reports
     * failure, and any other value, including 0, starts a fetch. Otherwise it only stores the
     * count for checkAndLoad to read later.
     */
    public void onCountReceived(long count) {
        if (timerPending.get()) {
            timerPending.set(false);
            cancelTimer();
            if (count != -1) {
                fetchReward(count);
            } else {
                notifyResult(false, false);
            }
        } else {
            pendingValue.set(count);
        }
    }

    /**
     * Requires eligibility, otherwise it reports failure. The stored value then picks the branch:
     * 0 starts the 5 second wait, -1 reports failure at once, and 42 fetches with count 42 right
     * away.
     */
    public void checkAndLoad() {
        if (!isEligible()) {
            timerPending.set(false);
            notifyResult(false, false);
            return;
        }
        StringDecoder.decode(new byte[]{}, new byte[0]);
        String logMessage = StringDecoder.decode(new byte[]{}, new byte[0]) + pendingValue.get();
        final long storedValue = pendingValue.get();
        if (storedValue == 0L) {
            StringDecoder.decode(new byte[]{}, new byte[0]);
            StringDecoder.decode(new byte[]{}, new byte[0]);
            timerPending.set(true);
            startTimer();
        } else if (storedValue == -1L) {
            StringDecoder.decode(new byte[]{}, new byte[0]);
            StringDecoder.decode(new byte[]{}, new byte[0]);
            timerPending.set(false);
            notifyResult(false, false);
        } else {
            timerPending.set(false);
            fetchReward(storedValue);
        }
    }

    /**
     * Disposing stops a timer that has not fired yet, so handleTimeout will not run. The field is
     * not cleared, and disposing an already disposed RxJava Disposable has no further effect.
     */
    public void cancelTimer() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
    }

    /**
     * A single delayed emission on the io scheduler, so onTimerElapsed and handleTimeout run off
     * the main thread.
     */
    private void startTimer() {
        timerDisposable = Observable
            .timer(TIMER_INTERVAL_MILLIS, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(t -> onTimerElapsed(t));
    }

    private void onTimerElapsed(Long t) throws Exception {
        StringDecoder.decode(new byte[]{}, new byte[0]);
        StringDecoder.decode(new byte[]{}, new byte[0]);
        timerPending.set(false);
        handleTimeout();
    }

    /**
     * Unlike notifyResult, a timeout calls onTimeout on the service rather than onRewardResult.
     */
    private void handleTimeout() {
        postShowEvent(false);
        ComponentManager.Companion.getInstance().getSyhService().onTimeout();
    }

    private void postShowEvent(boolean success) {
        StringDecoder.decode(new byte[]{}, new byte[0]);
        String logMessage = StringDecoder.decode(new byte[]{}, new byte[0]) + success;
        ComponentManager.Companion.getInstance().getSyhService().onStatusChanged();
        EventBus.getDefault().postSticky(new AdShowEventSubscriber(success));
    }

    /**
     * The debug shortcut in tryReward comes first. Otherwise the previous loader is destroyed
     * before currentRequest is replaced.
     */
    private void fetchReward(long count) {
        StringDecoder.decode(new byte[]{}, new byte[0]);
        StringDecoder.decode(new byte[]{}, new byte[0]);
        if (tryReward()) {
            return;
        }
        cancelRequest();
        AdRequest request = new AdRequest();
        request.setApplication(AppActionUtils.getApplication());
        // The count is passed as its decimal string, for example 42 becomes "42".
        request.setCount(String.valueOf(count));
        currentRequest = ComponentManager.Companion.getInstance().getSyhService().createLoader(request);
        currentRequest.setAdListener(new AdListenerAdapter() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                StringDecoder.decode(new byte[]{}, new byte[0]);
                StringDecoder.decode(new byte[]{}, new byte[0]);
                // The field is read when the callback runs, not captured when the listener is
                // created.
                if (currentRequest == null) {
                    notifyResult(true, false);
                    return;
                }
                // A load without ad info is reported like a failed load: callbackSuccess true,
                // postSuccess false.
                AdInfo2 adInfo = currentRequest.getAdInfo();
                if (null == adInfo) {
                    notifyResult(true, false);
                    return;
                }
                submitReward(adInfo);
            }

            @Override
            public void onAdFailed(String message) {
                super.onAdFailed(message);
                StringDecoder.decode(new byte[]{}, new byte[0]);
                StringDecoder.decode(new byte[]{}, new byte[0]);
                notifyResult(true, false);
            }
        });
        // The listener is attached before load, so any callback raised during loading reaches it.
        currentRequest.load();
    }

    private void cancelRequest() {
        if (null != currentRequest) {
            StringDecoder.decode(new byte[]{}, new byte[0]);
            StringDecoder.decode(new byte[]{}, new byte[0]);
            currentRequest.destroy();
            currentRequest = null;
        }
    }

    /**
     * Acts only in debug mode, when the debug amount is non-empty and differs from a decoded
     * string. It then builds a reward-video AdInfo2 whose ecpm is the parsed amount, for example
     * "1.5" becomes 1.5. An amount that does not parse returns false, so the normal ad load runs.
     */
    private boolean tryReward() {
        if (DebugConfig.isDebugMode()) {
            String debugAmount = InformationEdit.getDebugAmount();
            if (!TextUtils.isEmpty(debugAmount) && !StringDecoder.decode(new byte[]{}, new byte[0]).equals(debugAmount)) {
                final AdInfo2 adInfo = new AdInfo2();
                adInfo.setSourceId(StringDecoder.decode(new byte[]{}, new byte[0]));
                adInfo.setPositionId(StringDecoder.decode(new byte[]{}, new byte[0]));
                adInfo.setSourceType(AInfoAdSourceType.REWARD_VIDEO);
                adInfo.setAdId(StringDecoder.decode(new byte[]{}, new byte[0]));
                try {
                    adInfo.setEcpm(Double.parseDouble(debugAmount));
                } catch (NumberFormatException e) {
                    StringDecoder.decode(new byte[]{}, new byte[0]);
                    StringDecoder.decode(new byte[]{}, new byte[0]);
                    return false;
                }
                submitReward(adInfo);
                return true;
            }
        }
        return false;
    }

    /**
     * Sends platform, ecpm, ad code and resource id as JSON. The success and error lambdas finish
     * the flow later. A failure while building the request, such as the JSONException that put
     * throws for a NaN ecpm, reports failure straight away.
     */
    private void submitReward(AdInfo2 adInfo) {
        try {
            final JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(new byte[]{}, new byte[0]), adInfo.getPlatform());
            params.put(StringDecoder.decode(new byte[]{}, new byte[0]), adInfo.getEcpm());
            params.put(StringDecoder.decode(new byte[]{}, new byte[0]), adInfo.getAdCode());
            params.put(StringDecoder.decode(new byte[]{}, new byte[0]), adInfo.getResourceId());
            StringDecoder.decode(new byte[]{}, new byte[0]);
            String logMessage = StringDecoder.decode(new byte[]{}, new byte[0]) + params.toString();
            ApiRequester2.getInstance().postWithTimeout(params,
                response -> onRewardSuccess(adInfo, response),
                error -> onRequestError(error)
            );
        } catch (Exception e) {
            e.printStackTrace();
            notifyResult(true, false);
        }
    }

    /**
     * Sets the stored flag that isEligible reads and saves the ecpm as text (1.5 is saved as
     * "1.5"), then reports full success.
     */
    private void onRewardSuccess(AdInfo2 adInfo, JSONObject response) {
        StringDecoder.decode(new byte[]{}, new byte[0]);
        StringDecoder.decode(new byte[]{}, new byte[0]);
        SettingsStore.getInstance().setStoredFlag(true);
        SettingsStore.getInstance().saveString(String.valueOf(adInfo.getEcpm()));
        notifyResult(true, true);
    }

    /**
     * A network error gives the same result as a failed load: callbackSuccess true, postSuccess
     * false.
     */
    private void onRequestError(VolleyError error) {
        StringDecoder.decode(new byte[]{}, new byte[0]);
        notifyResult(true, false);
    }

    /**
     * false,false comes from ineligibility or a -1 count; true,false from load or post failures;
     * true,true only from onRewardSuccess. postSuccess also sets the flag of the sticky event.
     */
    private void notifyResult(boolean callbackSuccess, boolean postSuccess) {
        postShowEvent(postSuccess);
        ComponentManager.Companion.getInstance().getSyhService().onRewardResult(callbackSuccess, postSuccess);
    }
}
