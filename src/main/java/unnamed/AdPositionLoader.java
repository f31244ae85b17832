/*
 * Tracks the load lifecycle of one ad position in a single shared StatusReport and hands that
 * report to EventReporter4 when a load is recorded, when a session starts and when a result comes
 * back. Position config, strategy and placement data fill identity fields. load, preloadAd and
 * onAdResponse add timing and outcome fields. Two atomic flags and startUptime decide when a new
 * key is issued and a load is recorded: completeLoad issues a key and sets loaded, load sets
 * requesting, and handleResult clears both once it dispatches a result. Result codes come from
 * walking an AdChainNode chain, after unwrapNode swaps a mode-0 wrapper for the chain it holds.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.atomic.AtomicBoolean;

public class AdPositionLoader {
    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Both mode constants are used twice: as the event type passed to notifyListener, and as the
     * value the two strategy methods store through setErrors. reset stores 2, which is neither of
     * them.
     */
    public static final int MODE_PRELOAD = 1;
    public static final int MODE_AUTO = 0;
    private final String positionKey;
    /**
     * The one report that every method mutates. EventReporter4 receives this same reference, and
     * getState returns it too, so callers see every later change.
     */
    private final StatusReport state;
    /**
     * Set by completeLoad and cleared by handleResult when it dispatches. load uses compareAndSet
     * on it, so load issues a key only while no key has been issued since the last dispatch.
     */
    private final AtomicBoolean loaded;
    /**
     * Set by load once it passes its key and placement checks. Cleared only on handleResult's
     * dispatch branch. ensureLoaded reads it together with loaded.
     */
    private final AtomicBoolean requesting;
    /**
     * Null means no request has been marked since construction or reset. The first markRequest
     * made while the app config is muted stores the uptime here.
     */
    private Long startUptime;

    public AdPositionLoader(String positionKey) {
        this.positionKey = positionKey;
        this.state = new StatusReport();
        // The message is set to the position key here, and applyPositionConfig sets it again.
        this.state.setMessage(positionKey);
        this.loaded = new AtomicBoolean(false);
        this.requesting = new AtomicBoolean(false);
    }

    public String getAdId(){
        // Every method except the constructor brackets its body with wall-clock reads and prints
        // the elapsed milliseconds only when they exceed the fixed threshold. markRequest,
        // getStartUptime and ensureLoaded compare against a threshold one lower.
        long l = System.currentTimeMillis();
        // The key stays null until completeLoad runs, so the id is null before the first load or
        // session start.
        String result = state.getKey();
        long l_1 = System.currentTimeMillis();
        if (l_1 - l > 1715155360063L) {
            System.out.println((l_1 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setTimeoutMillis(long timeoutMillis) {
        long l = System.currentTimeMillis();
        // reset puts this value back to 0.
        state.setTtl(timeoutMillis);
        long l_1 = System.currentTimeMillis();
        if (l_1 - l > 1715155360063L) {
            System.out.println((l_1 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Records one load attempt. It may first start a session, then fills timing, descriptor, retry
     * and flag fields from the controller, issues a key if loaded is clear, and reports the whole
     * state.
     */
    public void load(AdLoadController2 adLoadController) {
        long l = System.currentTimeMillis();
        AdLoader adLoader = adLoadController.getCurrentLoader();
        ViewConfig adRequest = adLoadController.getAdRequest();
        // A null controller config gives an empty placement key, which the check below rejects.
        String pk = adLoadController.getConfig() != null ? adLoadController.getConfig().getPlacementKey() : "";
        // If the app config exists and is initialized, this mutes it. When the state has no key
        // yet, it also runs onAdIdReady, and that issues a key because the config is now muted. So
        // on a first call with an initialized config, the key check below passes.
        notifyListener(AdPositionLoader.MODE_PRELOAD, extractAdId(adRequest));
        // With no key, for example when the app config was not initialized, the method returns
        // before requesting is set, so ensureLoaded will try again later.
        if (state.getKey() == null) {
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long l_1 = System.currentTimeMillis();
            if (l_1 - l > 1715155360063L) {
                System.out.println((l_1 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (TextUtils.isEmpty(pk)) {
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long l_2 = System.currentTimeMillis();
            if (l_2 - l > 1715155360063L) {
                System.out.println((l_2 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        requesting.set(true);
        // The current uptime becomes the finish time. The deadline is stored only while it is
        // null, so it keeps the first load time after construction or reset.
        long l_3 = SystemClock.uptimeMillis();
        state.setFinishTime(l_3);
        if (state.getDeadline() == null) {
            state.setDeadline(l_3);
        }
        // The start time was set by onAdIdReady. For example, a start of 1000 and a finish of 1450
        // log 450 next to the stored duration.
        long l_4 = state.getFinishTime() - state.getStartTime();
        long l_5 = state.getDuration();
        AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + l_4
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + l_5);
        // Descriptor fields are copied only when the summary is non-empty. Otherwise, a retries
        // value of 1 (from markConfigured) clears weight to -1 and empties label and url. Any
        // other value sets weight to 0 and keeps the previous label and url.
        AdPositionConfig descriptor = adLoadController.getOrCreateSlotState(pk).getDescriptor();
        if (descriptor != null && !TextUtils.isEmpty(descriptor.getSummary())) {
            state.setRatio(descriptor.getProgress());
            state.setScale(descriptor.getRatio2());
            state.setWeight(descriptor.getWeight());
            state.setLabel(descriptor.getSummary());
            state.setUrl(descriptor.getSizeLabel());
        } else if (state.getRetries() == 1) {
            state.setWeight(-1.0D);
            state.setLabel("");
            state.setUrl("");
        } else {
            state.setWeight(0.0D);
        }
        // retryable is cleared first, so it ends up true only when stats are available and a
        // current loader exists. With stats available, retries becomes 4 with a loader or 3
        // without, and flags becomes -2. Without stats, flags comes from walking the config chain
        // in resolveResultCode, and the time that walk took is logged.
        state.setRetryable(false);
        if (new AdLoadController2.StatsReporter(adLoadController).isAvailable()) {
            if (adLoader != null) {
                state.setRetryable(true);
                state.setRetries(4);
            } else {
                state.setRetries(3);
            }
            state.setFlags(-2);
        } else {
            long l_6 = System.currentTimeMillis();
            int result = resolveResultCode(adLoadController.getConfig());
            state.setFlags(result);
            long duration = System.currentTimeMillis() - l_6;
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                    + state.getFlags() + StringDecoder.decode(new byte[]{}, new byte[]{}) + duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // enabled is written only while it is null, so it keeps the retryable value of the first
        // load after construction or reset.
        if (state.getEnabled() == null) {
            state.setEnabled(state.isRetryable());
        }
        // When notifyListener already ran completeLoad through onAdIdReady, loaded is true and no
        // second key is issued here.
        if (loaded.compareAndSet(false, true)) {
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            completeLoad();
        }
        AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The report is sent only after every field above is set.
        EventReporter4.reportEvent(state);
        long l_8 = System.currentTimeMillis();
        if (l_8 - l > 1715155360063L) {
            System.out.println((l_8 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the chain's result code as the priority and sends a detailed event, without touching
     * the flags or the key.
     */
    public void loadChain(AdChainNode adChainNode) {
        long l = System.currentTimeMillis();
        AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        dispatchResult(adChainNode);
        long l_1 = System.currentTimeMillis();
        if (l_1 - l > 1715155360063L) {
            System.out.println((l_1 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public StatusReport getState(){
        long l = System.currentTimeMillis();
        // The live report is returned as is, so later mutations show through it.
        StatusReport result = state;
        long l_1 = System.currentTimeMillis();
        if (l_1 - l > 1715155360063L) {
            System.out.println((l_1 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void reportError(String adId) {
        long l = System.currentTimeMillis();
        // MODE_AUTO can only mute the app config. It never starts a session, because
        // notifyListener calls onAdIdReady only for MODE_PRELOAD.
        notifyListener(AdPositionLoader.MODE_AUTO, adId);
        AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long l_1 = System.currentTimeMillis();
        if (l_1 - l > 1715155360063L) {
            System.out.println((l_1 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success path: it acts only when a key exists and the app config is muted. It marks the state
     * active with level 0, status 200 and an empty source, then passes it to handleResult, which
     * holds back a dispatch only for status 500.
     */
    public void preloadAd(AdLoadController2 adLoadController2, AdLoader adLoader) {
        long l = System.currentTimeMillis();
        if (state.getKey() != null && AppBootstrap3.getAppConfig().isMuted()) {
            // Ratio and scale are copied only when a loader is given. Otherwise the previous
            // values stay.
            if (adLoader != null) {
                state.setRatio(adLoader.getPositionConfig().getProgress());
                state.setScale(adLoader.getPositionConfig().getRatio2());
            }
            state.setActive(true);
            state.setLevel(0);
            state.setHttpStatus(200);
            state.setSource("");
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            handleResult(adLoadController2);
        } else {
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long l_1 = System.currentTimeMillis();
        if (l_1 - l > 1715155360063L) {
            System.out.println((l_1 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Failure path: the same gate as preloadAd applies, but the state is marked inactive and its
     * status and source come from the version info.
     */
    public void onAdResponse(AdLoadController2 adLoadController2, AdLoader adLoader, VersionInfo versionInfo) {
        long l = System.currentTimeMillis();
        // A null version info or version 701 leaves the state untouched.
        if (versionInfo == null || versionInfo.getVersion() == 701) {
            long l_1 = System.currentTimeMillis();
            if (l_1 - l > 1715155360063L) {
                System.out.println((l_1 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (state.getKey() != null && AppBootstrap3.getAppConfig().isMuted()) {
            if (adLoader != null) {
                state.setRatio(adLoader.getPositionConfig().getProgress());
                state.setScale(adLoader.getPositionConfig().getRatio2());
            }
            state.setActive(false);
            state.applyStatusCode(versionInfo.getVersion());
            state.setSource(versionInfo.getSource());
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            handleResult(adLoadController2);
        } else {
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long l_2 = System.currentTimeMillis();
        if (l_2 - l > 1715155360063L) {
            System.out.println((l_2 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markRequest(AdLoadController2 adLoadController2, String requestId, String from) {
        long l = System.currentTimeMillis();
        // An unmuted app config ignores the request completely, so startUptime stays null.
        if (!AppBootstrap3.getAppConfig().isMuted()) {
            long l_3 = System.currentTimeMillis();
            if (l_3 - l > 1715155360062L) {
                System.out.println((l_3 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // ensureLoaded can issue a key and run load before the start time is recorded.
        ensureLoaded(adLoadController2);
        // Only the first marked request stores its uptime. Later ones only log the current uptime
        // next to the stored one.
        if (startUptime == null) {
            long uptime = SystemClock.uptimeMillis();
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + requestId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + from
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + uptime);
            startUptime = uptime;
        } else {
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + requestId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + from
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + SystemClock.uptimeMillis()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + startUptime);
        }
        long l_2 = System.currentTimeMillis();
        if (l_2 - l > 1715155360062L) {
            System.out.println((l_2 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long getStartUptime(String from) {
        long l = System.currentTimeMillis();
        // When no request has been marked, the current uptime is returned but not stored, so two
        // calls return different values.
        long uptimeMillis0 = startUptime != null ? startUptime : SystemClock.uptimeMillis();
        AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + from
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + uptimeMillis0);
        long l_1 = System.currentTimeMillis();
        if (l_1 - l > 1715155360062L) {
            System.out.println((l_1 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return uptimeMillis0;
    }

    /**
     * Clears the per-request fields back to their defaults. The key, the identity fields and both
     * flags stay as they are, so the next load can reuse the existing key.
     */
    public void reset() {
        long l = System.currentTimeMillis();
        state.setTtl(0L);
        startUptime = null;
        state.setErrors(2);
        state.setEnabled(null);
        state.setDeadline(null);
        state.setMaxAttempts(-1);
        state.setRatio(0.0D);
        state.setScale(0.0D);
        state.setWeight(-1D);
        state.setUrl("");
        state.setLabel("");
        state.setRetries(0);
        long l_1 = System.currentTimeMillis();
        if (l_1 - l > 1715155360063L) {
            System.out.println((l_1 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Copies the position's identity fields into the state. adId goes into body, which
     * handleResult later uses as the slot key for its status 500 check.
     */
    public void applyPositionConfig(PositionConfigBean positionConfig, String adId) {
        long l = System.currentTimeMillis();
        state.setMessage(positionKey);
        state.setReason(positionConfig.getAdPosName());
        state.setVersion(positionConfig.getAdPositionType());
        state.setToken(positionConfig.getAdPositionTypeName());
        state.setTitle(positionConfig.getVAdPosId());
        state.setContentType(positionConfig.getVadPosName());
        state.setDescription(positionConfig.getStgId());
        state.setDetail(positionConfig.getStgName());
        state.setTarget(positionConfig.getCrowdId());
        state.setBody(adId);
        // Only the last item of the ad config list is read. For example, with three items the one
        // at index 2 supplies the priority. A null or empty list stores 0 as the code.
        PositionConfigBean.PositionConfigItem adConfig = positionConfig.getAdConfig() != null && positionConfig.getAdConfig().size() > 0 ? (PositionConfigBean.PositionConfigItem) positionConfig.getAdConfig().get(positionConfig.getAdConfig().size() - 1) : null;
        int priority = adConfig != null ? adConfig.getPriorityS() : 0;
        state.setCode(priority);
        long l_1 = System.currentTimeMillis();
        if (l_1 - l > 1715155360063L) {
            System.out.println((l_1 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void applyPlacementEntry(PlacementConfig.Placement placementEntry) {
        long l = System.currentTimeMillis();
        // A null entry or an empty name leaves path unchanged. The path is rewritten only when the
        // name differs, and the strategy methods also write path.
        String name = placementEntry != null ? placementEntry.name : null;
        if (TextUtils.isEmpty(name)) {
            long l_1 = System.currentTimeMillis();
            if (l_1 - l > 1715155360063L) {
                System.out.println((l_1 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        String currentName = state.getPath();
        if (TextUtils.isEmpty(currentName) || !name.equals(currentName)) {
            state.setPath(name);
        }
        long l_2 = System.currentTimeMillis();
        if (l_2 - l > 1715155360063L) {
            System.out.println((l_2 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markConfigured() {
        long l = System.currentTimeMillis();
        // A retries value of 1 tells load to clear weight, label and url when no descriptor
        // summary exists. load overwrites retries with 3 or 4 whenever stats are available.
        state.setRetries(1);
        long l_1 = System.currentTimeMillis();
        if (l_1 - l > 1715155360063L) {
            System.out.println((l_1 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markEmpty() {
        long l = System.currentTimeMillis();
        // A retries value of 2 makes load set weight to 0 without a descriptor summary, instead of
        // clearing label and url.
        state.setRetries(2);
        long l_1 = System.currentTimeMillis();
        if (l_1 - l > 1715155360063L) {
            System.out.println((l_1 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores mode 0 as errors, along with the strategy id as path and its type as count. Then
     * retries becomes 1 for a non-empty ad config list or 2 for a null or empty one.
     */
    public void applyAutoStrategy(PositionConfigBean positionConfig) {
        long l = System.currentTimeMillis();
        state.setErrors(MODE_AUTO);
        state.setPath(positionConfig.getAutoStrategyId());
        state.setCount(positionConfig.getAutoStrategyType());
        boolean hasConfig = positionConfig.getAdConfig() != null && positionConfig.getAdConfig().size() > 0;
        if (hasConfig) {
            markConfigured();
        } else {
            markEmpty();
        }
        long l_1 = System.currentTimeMillis();
        if (l_1 - l > 1715155360063L) {
            System.out.println((l_1 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The same as applyAutoStrategy, except that errors holds MODE_PRELOAD.
     */
    public void applyPreloadStrategy(PositionConfigBean positionConfig) {
        long l = System.currentTimeMillis();
        state.setErrors(MODE_PRELOAD);
        state.setPath(positionConfig.getAutoStrategyId());
        state.setCount(positionConfig.getAutoStrategyType());
        boolean hasConfig = positionConfig.getAdConfig() != null && positionConfig.getAdConfig().size() > 0;
        if (hasConfig) {
            markConfigured();
        } else {
            markEmpty();
        }
        long l_1 = System.currentTimeMillis();
        if (l_1 - l > 1715155360063L) {
            System.out.println((l_1 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void onAdIdReady(String adId) {
        long l = System.currentTimeMillis();
        // The name is recorded whenever adId is non-empty, even when the steps that follow are
        // skipped.
        if (!TextUtils.isEmpty(adId)) {
            state.setName(adId);
        }
        // Without mute, no session starts: no start time, no key, no report.
        if (!AppBootstrap3.getAppConfig().isMuted()) {
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long l_2 = System.currentTimeMillis();
            if (l_2 - l > 1715155360063L) {
                System.out.println((l_2 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // This start time is what load later subtracts from its finish time.
        state.setStartTime(SystemClock.uptimeMillis());
        AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A new key replaces any existing one, and loaded becomes true.
        completeLoad();
        EventReporter4.reportSessionStats(state);
        long l_1 = System.currentTimeMillis();
        if (l_1 - l > 1715155360063L) {
            System.out.println((l_1 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Gives special codes before walking: -1 for a null node, -2 when unwrapping yields null, and
     * -1 for an AdLoaderController. The walk then returns the load mode of the first filled node
     * or of the first node loaded from cache. It returns -1 when it meets an unfilled busy tail or
     * runs off the end. For example, an unfilled A linked to a filled B with mode 3 gives 3.
     */
    public int getChainResult(AdChainNode adChainNode) {
        long l = System.currentTimeMillis();
        AppLog.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        int result = -1;
        if (adChainNode == null) {
            AppLog.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long l_1 = System.currentTimeMillis();
            if (l_1 - l > 1715155360063L) {
                System.out.println((l_1 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
        }
        AdChainNode current = unwrapNode(adChainNode);
        if (current == null) {
            AppLog.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long l_2 = System.currentTimeMillis();
            if (l_2 - l > 1715155360063L) {
                System.out.println((l_2 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -2;
        }
        if (current instanceof AdLoaderController) {
            AppLog.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long l_3 = System.currentTimeMillis();
            if (l_3 - l > 1715155360063L) {
                System.out.println((l_3 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
        }
        do {
            AppLog.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + current.getLoadMode());
            if (current.getFilled()) {
                result = current.getLoadMode();
                AppLog.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
                break;
            }
            // isNext is true when current is the tail of the chain.
            boolean isNext = current.getNext() == null;
            boolean isBusy = current.getBusy();
            if (isNext && isBusy) {
                AppLog.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l_4 = System.currentTimeMillis();
                if (l_4 - l > 1715155360063L) {
                    System.out.println((l_4 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return -1;
            }
            // The busy-tail check comes first, so an unfilled busy tail returns -1 even when it
            // was loaded from cache.
            if (current.getLoadedFromCache()) {
                result = current.getLoadMode();
                AppLog.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
                break;
            }
            current = current.getNext();
        } while (current != null);
        long l_5 = System.currentTimeMillis();
        if (l_5 - l > 1715155360063L) {
            System.out.println((l_5 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private String extractAdId(ViewConfig adRequest) {
        long l = System.currentTimeMillis();
        // A null request gives a null id, which onAdIdReady ignores when naming.
        String token = adRequest != null ? adRequest.getTag() : null;
        long l_1 = System.currentTimeMillis();
        if (l_1 - l > 1715155360063L) {
            System.out.println((l_1 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    private void notifyListener(int eventType,String lograw){
        long l = System.currentTimeMillis();
        AdConfig6 appConfig = AppBootstrap3.getAppConfig();
        // Mute is set for both event types whenever the config exists and bootstrap has finished.
        // Because of that order, onAdIdReady always sees a muted config when called from here.
        if (appConfig != null && AppBootstrap3.isInitialized()) {
            appConfig.setMuted(true);
            if (eventType == AdPositionLoader.MODE_PRELOAD && TextUtils.isEmpty(state.getKey())) {
                onAdIdReady(lograw);
            }
        }
        long l_1 = System.currentTimeMillis();
        if (l_1 - l > 1715155360063L) {
            System.out.println((l_1 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void requestFill(AdLoadController2 adLoadController2){
        long l = System.currentTimeMillis();
        AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Only runs load. Whether a key is issued is left to load's own compareAndSet.
        load(adLoadController2);
        long l_1 = System.currentTimeMillis();
        if (l_1 - l > 1715155360063L) {
            System.out.println((l_1 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void ensureLoaded(AdLoadController2 adLoadController2){
        long l = System.currentTimeMillis();
        boolean loadedFlag = loaded.get();
        boolean requestingFlag = requesting.get();
        // Does nothing when both flags are true. When loaded is false it issues a new key first.
        // When loaded is true but requesting is false it only runs load again. For example, after
        // handleResult clears both flags, the next markRequest issues a fresh key and reloads.
        if (!loadedFlag || !requestingFlag) {
            if (!loadedFlag) {
                AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                completeLoad();
            } else {
                AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            requestFill(adLoadController2);
        }
        long l_1 = System.currentTimeMillis();
        if (l_1 - l > 1715155360062L) {
            System.out.println((l_1 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleResult(AdLoadController2 adLoadController2){
        long l = System.currentTimeMillis();
        int httpStatus = state.getHttpStatus();
        boolean shouldReport = true;
        // Status 500 holds back the dispatch only once per slot. The first time, it marks the slot
        // for body as running. Later 500s, or an empty body, dispatch as usual.
        boolean isUnavailable = httpStatus == 500;
        if (isUnavailable) {
            String adId = state.getBody();
            if (!TextUtils.isEmpty(adId)) {
                StatusRecord slotState = adLoadController2.getOrCreateSlotState(adId);
                if (!slotState.isRunning()) {
                    slotState.setRunning(true);
                    shouldReport = false;
                }
            }
        }
        // maxAttempts is updated on both branches, even when the dispatch is held back.
        int chainResult = resolveResultCode(adLoadController2.getConfig());
        state.setMaxAttempts(chainResult);
        if (shouldReport) {
            // Clearing both flags makes the next ensureLoaded issue a new key and run load again.
            requesting.set(false);
            loaded.set(false);
            dispatchResult(adLoadController2.getConfig());
        } else {
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long l_1 = System.currentTimeMillis();
        if (l_1 - l > 1715155360063L) {
            System.out.println((l_1 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Walks the chain for a load mode. A node loaded from cache ends the walk and keeps the
     * current result. Report-enabled nodes are skipped, and reaching the tail through one ends
     * with -2. An empty node yields 0. An invalid node yields its own mode, or, when it is closed,
     * the mode of its first pending loader. Reaching the tail any other way returns -2.
     */
    private int resolveResultCode(AdChainNode adChainNode){
        long l = System.currentTimeMillis();
        AppLog.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        int fallbackResult = -1;
        if (adChainNode == null) {
            AppLog.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long l_1 = System.currentTimeMillis();
            if (l_1 - l > 1715155360063L) {
                System.out.println((l_1 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
        }
        AdChainNode current = unwrapNode(adChainNode);
        int result = -2;
        if (current == null) {
            AppLog.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long l_2 = System.currentTimeMillis();
            if (l_2 - l > 1715155360063L) {
                System.out.println((l_2 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -2;
        }
        while (true) {
            AppLog.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + current.getLoadMode());
            boolean isReady = current.getLoadedFromCache();
            boolean shouldCache = current.getReportEnabled();
            if (isReady) {
                AppLog.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + current.getLoadMode());
                break;
            }
            if (shouldCache) {
                // a cached node at the end of the chain leaves nothing further to wait for
                if (current.getNext() == null) {
                    AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    fallbackResult = -2;
                }
                current = current.getNext();
            } else {
                boolean chainInvalid = !current.isChainValid();
                // The closed flag checked here belongs to the argument passed in, not to the
                // current node.
                if (current.isEmpty() && (adChainNode.getClosed() || current instanceof BaseAdController2)) {
                    result = 0;
                    AppLog.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + "0");
                    break;
                }
                if (chainInvalid) {
                    if (!current.getClosed()) {
                        result = current.getLoadMode();
                        AppLog.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
                        break;
                    }
                    // A closed invalid node with no pending loader leaves result at -2.
                    AdLoader adLoader = current.getFirstPending();
                    if (adLoader != null) {
                        result = adLoader.getLoadMode();
                    }
                    AppLog.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
                    break;
                }
                if (current.getNext() == null) {
                    AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                }
                current = current.getNext();
            }
            if (current == null) {
                result = fallbackResult;
                break;
            }
        }
        long l_3 = System.currentTimeMillis();
        if (l_3 - l > 1715155360063L) {
            System.out.println((l_3 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private void dispatchResult(AdChainNode adChainNode){
        long l = System.currentTimeMillis();
        // The priority comes from getChainResult, while handleResult's maxAttempts comes from
        // resolveResultCode, so the two fields can differ for the same chain.
        state.setPriority(getChainResult(adChainNode));
        AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        EventReporter4.reportDetailedEvent(state);
        long l_1 = System.currentTimeMillis();
        if (l_1 - l > 1715155360063L) {
            System.out.println((l_1 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void completeLoad() {
        long l = System.currentTimeMillis();
        // Every call replaces the key with a newly generated id, so callers that must keep a key
        // check loaded before calling this.
        state.setKey(IdGenerator.generateUniqueId());
        AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + state.getKey());
        loaded.set(true);
        long l_1 = System.currentTimeMillis();
        if (l_1 - l > 1715155360063L) {
            System.out.println((l_1 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // a wrapping chain with load mode 0 is replaced by the chain it holds
    private AdChainNode unwrapNode(AdChainNode adChainNode) {
        long l = System.currentTimeMillis();
        AdChainNode node = adChainNode;
        // Only one level is unwrapped, and a mode-0 node that is not an AbstractAdChain comes back
        // unchanged. A null inner chain makes both chain walks return -2.
        if (node.getLoadMode() == 0 && node instanceof AbstractAdChain) {
            node = ((AbstractAdChain) node).getNextChain();
        }
        long l_1 = System.currentTimeMillis();
        if (l_1 - l > 1715155360063L) {
            System.out.println((l_1 - l) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return node;
    }
}
