/*
 * Abstract base for one node in a chain of ad-loading nodes. Each node keeps a doubly linked list
 * of AdLoader objects from firstLoader to tailLoader, and nodes of the same concrete class are
 * linked forward through next. The constructor copies its settings from a SessionState and its
 * AdLoadController2 (adSlot), which later builds loaders, answers cache queries, receives pricing
 * results and is told about loader outcomes. Subclasses supply the load, show and selection steps
 * (requestNewLoad, doLoad, onAdLoaded, peekLoader), while this class maintains the loader list,
 * orders loaders, takes over cached loaders and spreads bid prices across placements. startLoad
 * and loadAsync hand loaders to ThreadUtils2, and a loader whose started flag is already set is
 * skipped, so loadOne and fillOne together start it at most once.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.Set;

public abstract class AdChainNode {

    /**
     * Controller for this node's slot. The constructor reads it for requestKey and logTag, so it
     * must be non-null when the node is built; it is also the target of loader building, cache
     * lookups, show counts and loader notifications.
     */
    public final AdLoadController2 adSlot;
    public final ViewConfig sourceHelper;
    public final Context context;
    /**
     * Only when this is 0 does applyPrices push the computed placements into every loader of the
     * chain.
     */
    public final int loadMode;
    public int level;
    public final String groupId;
    public final String adSourceType;
    public final String requestKey;
    @Nullable
    public final String subKey;
    /**
     * Passed with subKey and priority to SlotResolver.findEntry when applyPrices resolves a
     * placement for each price key.
     */
    public final int rank;
    /**
     * Private and read only through getPriority and applyPrices; it comes from the SessionState
     * page size.
     */
    private final int priority;
    /**
     * Set by destroy, which also sets it on every following node.
     */
    public boolean destroyed;
    /**
     * Null means the loader list is empty; isEmpty, indexOf, clearChain and appendLoader all
     * decide emptiness from this field alone.
     */
    public AdLoader firstLoader;//头指针
    /**
     * setNext only accepts a node of the same concrete class; destroy and applyPrices walk forward
     * through this link.
     */
    public AdChainNode next;//指向下一个
    public String placementKey;
    public boolean busy;
    public String logTag;
    public SessionState.Entry strategy;
    /**
     * Collects notes about list changes and cycle repairs; isChainValid sends its whole content
     * through EventReporter4 when it cuts a cycle. StringBuffer is synchronized, so appends from
     * different threads do not interleave within one call.
     */
    public StringBuffer log;//日志
    public boolean filled;
    public String adUnitId;
    /**
     * appendLoader links new loaders after this one, so it must point at the last loader whenever
     * firstLoader is non-null.
     */
    public AdLoader tailLoader;//尾指针
    /**
     * Created empty by the constructor; the list operations in this class work on the linked chain
     * rather than on this list.
     */
    public List<AdLoader> loaderList;
    public boolean bidding;
    public boolean cacheEnabled;
    public boolean closed;
    /**
     * Price key to placement map written by applyPrices on this node and on every node reached
     * from the chainNode argument; null when applyPrices received no prices.
     */
    public Map<String, SlotResolver.Placement> resultMap;

    /**
     * May be null; dispatchEvent does nothing while it is null, and destroy sets it to null.
     */
    @Nullable
    public AdListener adListener;
    /** The chain's listener under the name the chain kinds read it (the same listener as adListener). */
    public AdListener listener;

    public boolean autoLoad;

    /**
     * Stored and returned as given; no unit or check is applied here.
     */
    public long expireTime;

    /**
     * Set to true by tryFill when it installs a loader taken from the loader cache or the bottom
     * pool as the new head; the branch that swaps out a weaker current loader leaves it unchanged.
     */
    public boolean loadedFromCache;

    /**
     * Read once from AdConfigManager at construction, so later changes to that setting do not
     * reach an existing node.
     */
    public boolean useCustomSort;

    /**
     * Defaults to false; when true, loadOne records a bid entry through PrefRecordStore for each
     * loader it starts.
     */
    public boolean reportEnabled;

    /**
     * Copies all settings out of the SessionState. adSlot is assigned first because requestKey and
     * logTag are read from it; listener is made the same reference as adListener, and busy and
     * closed start false.
     */
    public AdChainNode(SessionState param) {
        this.adSlot = param.getListener();
        this.placementKey = param.getTitle();
        this.loadMode = param.getOffset();
        this.groupId = param.getPath();
        this.adSourceType = param.getDescription();
        this.requestKey = adSlot.getRequestKey();
        this.adListener = param.getBadge();
        this.listener = this.adListener;
        this.sourceHelper = param.getConfig();
        this.context = param.getContext();
        this.priority = param.getPageSize();
        this.strategy = param.getEntry();
        this.level = param.getCount();
        this.busy = false;
        // The log tag is the slot name followed by a fixed suffix produced by StringDecoder.
        logTag = adSlot.getName() + StringDecoder.decode(new byte[]{}, new byte[]{});
        loaderList = new ArrayList<>();

        this.useCustomSort = AdConfigManager.getInstance().isCustomSortEnabled();
        this.log = new StringBuffer();
        this.autoLoad = param.isVisible();
        this.bidding = param.isEnabled();
        this.subKey = param.getOwner();
        this.rank = param.getPriority();
        this.closed = false;
    }

    public abstract void onClose();

    public abstract void showAd(Activity activity, int requestCode);

    public abstract void initialize();

    /**
     * Called by loadAd and by refreshIfEmpty to begin a new load round.
     */
    public abstract void requestNewLoad();

    /** Starts this node's load; true when it was started. */
    public boolean loadAd() {
        // The base version always reports true, whatever requestNewLoad does; subclasses that can
        // refuse a load must override it.
        requestNewLoad();
        return true;
    }

    public abstract boolean isReady();

    /**
     * Invoked by loadOne after the loader has been marked started, so a subclass may call
     * startLoad again on the same loader without it being started twice.
     */
    public abstract void onAdLoaded(AdLoader loader);

    /**
     * isHead passes false and pickLoader passes true; the subclass decides which loader each value
     * yields.
     */
    public abstract AdLoader peekLoader(boolean bidding);

    /**
     * Invoked by fillOne once per loader, after the started flag is set.
     */
    public abstract void doLoad(AdLoader loader);


    /**
     * Runs on the task posted by startLoad. A loader whose started flag is set returns straight
     * away; otherwise the flag is set before onAdLoaded runs, and only then is the optional bid
     * record written.
     */
    private void loadOne(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (loader.started) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1715155359991L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }
        // markStarted and the started field are both set here, and the field is the one checked on
        // entry, so a second call for the same loader returns early.
        loader.markStarted();
        loader.started = true;
        onAdLoaded(loader);
        if (reportEnabled) {
            // The record carries the loader's position id, source type, position type, source id,
            // priority, eCPM and config id, with both boolean arguments false and the current time
            // in milliseconds.
            PrefRecordStore.getInstance().recordBid(false, loader.getPositionConfig().getPositionId(),
                    String.valueOf(loader.getSourceType()),
                    loader.getPositionConfig().getPositionType(),
                    loader.getSourceId(),
                    loader.getPriority(),
                    loader.getEcpm(),
                    loader.getPositionConfig().getConfigId(),
                    false, System.currentTimeMillis());
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359991L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return;
    }

    /**
     * Detaches a loader from the list of the node that owns it. If another node owns it, the call
     * is forwarded so that node's head and tail are updated; if no node owns it, only a note is
     * logged when it still has links. Destruction happens only in the branch where this node is
     * the owner.
     */
    private void removeChain(AdLoader loader, boolean destroy) {
        long startTime = System.currentTimeMillis();
        if (loader == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1715155359991L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }
        AdChainNode owner = loader.getChainNode();
        if (owner == this) {
            AdLoader found = this.firstLoader;
            // For a loader other than the head, the list is walked from firstLoader; if the loader
            // is not in this list the walk ends at null, found stays null and no links are
            // changed.
            if (loader != found) {
                AdLoader cur;
                for (cur = this.firstLoader; cur != null && cur != loader; cur = cur.getNext()) {
                }
                if (cur == this.firstLoader) {
                    cur = null;
                }

                found = cur;
            }

            // Three cases: a head loader is removed by moving firstLoader to its successor; the
            // tail by moving tailLoader back and cutting the previous loader's next link; a middle
            // loader by joining its neighbours, so for A, B, C removing B leaves A.next = C and
            // C.previous = A.
            if (found != null) {
                if (found == this.firstLoader) {
                    this.firstLoader = found.getNext();
                } else if (found == tailLoader) {
                    tailLoader = found.getPrevious();
                    if (found.getPrevious() != null) {
                        found.getPrevious().setNext(null);
                    }

                } else {
                    if (found.getPrevious() != null) {
                        found.getPrevious().setNext(found.getNext());
                    }

                    if (found.getNext() != null) {
                        found.getNext().setPrevious(found.getPrevious());
                    }

                }
                // Clearing both links of the removed loader keeps a later walk from that loader
                // from reaching the old chain.
                found.setPrevious(null);
                found.setNext(null);
            }
            // destroy is applied even when the loader was not found in this node's list, as long
            // as this node is its owner.
            if (destroy) {
                loader.destroy();
            }
        } else if (owner != null) {
            owner.removeChain(loader, destroy);
        } else {
            if (loader.getPrevious() != null || loader.getNext() != null) {
                this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359991L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs on the task posted by loadAsync. It shares the started flag with loadOne, so a loader
     * already started by either path is not passed to doLoad.
     */
    private void fillOne(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (loader.started) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1715155359991L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }
        loader.markStarted();
        loader.started = true;
        doLoad(loader);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359991L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return;
    }

    /**
     * Orders loaders by tier, then score, then priority, a higher value ranking higher. A non-null
     * loader ranks above null and two nulls give 0. Two non-null loaders never give 0: if tier,
     * score and priority are all equal the result is -1. Example: tiers 2 and 1 give 1; equal
     * tiers with scores 5 and 5 and priorities 3 and 4 give -1.
     */
    public int compareLoaders(AdLoader first, AdLoader second) {
        long startTime = System.currentTimeMillis();
        if (first != null && second != null) {
            if (first.getTier() == second.getTier()) {
                if (first.getScore() == second.getScore()) {
                    int result;
                    if (first.getPriority() > second.getPriority()) {
                        result = 1;
                    } else {
                        result = -1;
                    }

                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1715155359991L) {
                        System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return result;
                } else {
                    int result2;
                    if (first.getScore() > second.getScore()) {
                        result2 = 1;
                    } else {
                        result2 = -1;
                    }

                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1715155359991L) {
                        System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return result2;
                }
            } else {
                int result3;
                if (first.getTier() > second.getTier()) {
                    result3 = 1;
                } else {
                    result3 = -1;
                }

                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1715155359991L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return result3;
            }
        } else if (first != null && second == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1715155359991L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return 1;
        } else if (first == null && second != null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1715155359991L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return -1;
        } else {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1715155359991L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return 0;
        }
    }

    /**
     * adListener is read once into a local variable, so the null check and the call use the same
     * reference even if destroy clears the field in between.
     */
    public void dispatchEvent(VersionInfo event) {
        long startTime = System.currentTimeMillis();
        AdListener listener = this.adListener;
        if (listener == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1715155359991L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }
        listener.onEvent(event);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359991L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Walks from the head and returns the first loader whose finished flag is false; an empty list
     * or one where every loader has finished gives null.
     */
    public AdLoader getFirstPending() {
        long startTime = System.currentTimeMillis();
        AdLoader cur = this.firstLoader;
        AdLoader pending;
        while (true) {
            if (cur == null) {
                pending = null;
                break;
            }

            if (!cur.finished) {
                pending = cur;
                break;
            }

            cur = cur.getNext();
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359991L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return pending;
    }

    /**
     * The listener event is dispatched before the null check, so listeners hear about it even when
     * loader is null; only the report sent through EventReporter4 needs a loader.
     */
    public void reportLoaded(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        VersionInfo event = new VersionInfo();
        // Event code 515 is the same code passed to EventReporter4.sendReport below.
        event.setVersion(515);
        event.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.dispatchEvent(event);
        if (loader == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1715155359991L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }
        AdPositionConfig config = loader.getPositionConfig();
        AdLoadController2 task = this.adSlot;
        // The session id is taken from adSlot when it is present and is null otherwise.
        EventReporter4.sendReport(config, task != null ? task.getSessionId() : null, 515,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359991L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only builds the loader through adSlot with this node's placementKey; the caller must add it
     * to the chain, for example with appendLoader.
     */
    public AdLoader createLoader(String source, int index) {
        long startTime = System.currentTimeMillis();
        AdLoader loader = this.adSlot.buildLoader(source, this.placementKey, index);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359991L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return loader;
    }

    /**
     * Turns a map of source key to bid price into placements. Negative prices are left out of the
     * statistics; the rest give the maximum, its key and the average. Each key is then resolved
     * through SlotResolver, the winning placement is handed to adSlot, and the resulting map is
     * shared along the node chain. With an empty map, every statistic stays at its initial value
     * and a fallback placement is built from them.
     */
    public void applyPrices(Map<String, Double> prices, AdChainNode chainNode) {
        long startTime = System.currentTimeMillis();
        Map<String, SlotResolver.Placement> resultPlacements = null;
        double avgPrice = 0d;
        double maxPrice = 0d;
        String bestKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        AdLoadController2.StatsReporter reporter = new AdLoadController2.StatsReporter(adSlot);
        SlotResolver.Placement placementOrder;
        if (prices.size() > 0) {

            Map<String, SlotResolver.Placement> placements = new HashMap<>();
            double sum = 0d;
            int count = 0;
            // Example: {a: 2.0, b: -1.0, c: 4.0} gives count 2, sum 6.0, maxPrice 4.0 with bestKey
            // c, and avgPrice 3.0. Only a strictly greater price replaces the maximum, so among
            // equal top prices the first one met keeps bestKey.
            for (Map.Entry<String, Double> entry : prices.entrySet()) {
                double price = entry.getValue().doubleValue();
                String key = entry.getKey();
                if (price < 0) {
                    continue;
                }

                count++;
                if (maxPrice < price) {
                    bestKey = key;
                    maxPrice = price;//最大值
                }

                sum += price;//累计值
            }
            // A positive sum implies at least one counted price, so this division never divides by
            // zero; an all-zero input leaves avgPrice at 0.
            if (sum > 0) {
                avgPrice = sum / count;
            }

            // The caller's map gains an extra entry holding the average under a fixed key, so it
            // must accept puts, and that entry goes through the placement loop like any source
            // key.
            prices.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Double.valueOf(avgPrice));
            placementOrder = null;
            for (Map.Entry<String, Double> entry : prices.entrySet()) {
                String key = entry.getKey();
                String displayKey;
                // The fixed average key is given a separate display name for the log lines; every
                // other key is logged as it stands.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key)) {
                    displayKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    displayKey = key;
                }

                SlotResolver.Placement placement;
                if (chainNode != null) {
                    double price = entry.getValue().doubleValue();
                    boolean usedMax = false;
                    // A negative price is looked up at maxPrice instead. In the example, b is
                    // resolved at 4.0 and, once a placement is found, its title is set to c.
                    if (price < 0) {
                        price = maxPrice;
                        usedMax = true;
                    }

                    AppLog.logInfo(logTag, adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + subKey
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + displayKey
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + price
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    placement = SlotResolver.findEntry(rank, subKey, this.priority, price, key);
                    // Once placementOrder is non-null it changes only at the bestKey entry, so the
                    // highest-priced key's placement takes precedence over the first one met; it
                    // may become null again there, in which case a later entry or the fallback
                    // below replaces it.
                    if (placementOrder == null || key.equals(bestKey)) {
                        placementOrder = placement;
                    }
                    // With no matching placement, a warning is logged and a new ad load is
                    // requested for the chainNode's group.
                    if (placement == null) {
                        AppLog.logWarn(logTag, adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + subKey
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + displayKey
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + price
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        AdConfigManager.getInstance().requestAdLoad(chainNode.getGroupId());
                    } else {
                        // Every resolved placement gets maxPrice in minValue, avgPrice in maxValue
                        // and bestKey in subtitle.
                        placement.minValue = maxPrice;
                        placement.maxValue = avgPrice;
                        placement.subtitle = bestKey;
                        if (usedMax) {
                            placement.title = bestKey;
                        }

                        AppLog.logInfo(logTag, adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + subKey
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + displayKey
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + price
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + placement.describe());
                        reporter.addCallback(placement);
                    }
                } else {
                    // Without a chainNode no lookups happen and every key maps to null.
                    placement = null;
                }
                placements.put(key, placement);
            }
            // Each loader looks up the placement for its own source key; loaders with no entry, or
            // whose entry is null, get a fresh placement built from the statistics.
            if (this.loadMode == 0) {
                for (AdLoader loader = this.firstLoader; loader != null; loader = loader.getNext()) {
                    String sourceKey = loader.getAdSource().getSourceKey();
                    SlotResolver.Placement placement = placements.get(sourceKey);
                    if (placement == null) {
                        placement = SlotResolver.Placement.create(subKey, maxPrice, avgPrice, bestKey);
                    }
                    loader.applyPlacement(placement, null);
                }
            }

            resultPlacements = placements;
        } else {
            placementOrder = null;
        }

        // Set even when prices were empty, in which case the stored map is null.
        this.resultMap = resultPlacements;
        // Fallback when no key produced a placement, built from subKey and the statistics; with
        // empty prices this gives zero maximum and average.
        if (placementOrder == null) {
            placementOrder = SlotResolver.Placement.create(subKey, maxPrice, avgPrice, bestKey);
        }
        if (getAdSlot() != null) {
            getAdSlot().applyRequestConfig(placementKey, placementOrder);
        }
        // Walks from chainNode along next, writing the shared map into each node. The instanceof
        // test runs after stepping forward, so only the nodes after chainNode can receive
        // pendingResult.
        AdChainNode node = chainNode;
        while (node != null) {
            node.resultMap = resultPlacements;
            node = node.next;
            if (node instanceof BasePositionAdLoader) {
                ((BasePositionAdLoader) node).pendingResult = placementOrder;
            }
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359991L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return;
    }

    /**
     * Delegates to AdLoaderSelector with this node's group id and slot.
     */
    public AdLoader findNextLoader(AdLoader loader, boolean flag) {
        long startTime = System.currentTimeMillis();
        AdLoader result = AdLoaderSelector.chooseLoaderSimple(this.groupId, this.adSlot, loader, flag);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359991L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public int getPriority() {
        long startTime = System.currentTimeMillis();
        int result = this.priority;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359991L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Besides logging, this moves the loader to the front of the list. A loader already at the
     * head is only logged. Otherwise it is unlinked without being destroyed, which through
     * removeChain also detaches it from another owning node, and is then linked in before the
     * current head.
     */
    public void appendLoaderLog(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getSourceId())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getPriority())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (loader == this.firstLoader) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1715155359991L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // move the loader to the head of the chain
        this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        unlinkLoader(loader, false);
        if (this.firstLoader != null) {
            this.firstLoader.setPrevious(loader);
            loader.setNext(this.firstLoader);
            // The old head's next link is unchanged at this point, so if the old head had no
            // successor it was the only loader and becomes the tail; for chain [A], moving B gives
            // B, A with A as tail.
            if (this.firstLoader.getNext() == null) {
                tailLoader = this.firstLoader;
            }
        } else {
            // An empty list makes the loader both head and tail.
            loader.setPrevious(null);
            loader.setNext(null);
            tailLoader = loader;
        }

        this.firstLoader = loader;
        loader.setChainNode(this);
        // The loader is now the head, so indexOf returns 0 here.
        loader.setIndex(indexOf(loader));
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359991L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return;
    }

    /**
     * Delegates to the loader's own isValid; isChainValid uses it for every loader it visits.
     */
    public boolean isLoaded(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        boolean result = loader.isValid();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359991L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public boolean hasCachedResult() {
        long startTime = System.currentTimeMillis();
        // False when there is no slot; otherwise asks adSlot whether it holds a cache entry for
        // placementKey.
        boolean result = getAdSlot() != null && getAdSlot().hasCache(placementKey);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359991L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public void refreshIfEmpty() {
        long startTime = System.currentTimeMillis();
        // Only the last node of the node chain starts a new load, and only when isChainValid
        // passes; that check may also cut a cycle in the loader list as a side effect.
        if (this.next == null && this.isChainValid()) {
            AppLog.logDebug(logTag, adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.requestNewLoad();
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359991L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return;
    }

    public boolean getClosed() {
        long startTime = System.currentTimeMillis();
        boolean result = closed;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359991L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public boolean isHead(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // The head is whatever peekLoader(false) yields in the subclass, not necessarily
        // firstLoader; a null head gives false even when loader is null.
        AdLoader head = this.peekLoader(false);
        boolean result = head != null && head == loader;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359991L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * True only when every loader has finished and none succeeded; an empty list gives true.
     */
    public boolean isAllFinished() {
        long startTime = System.currentTimeMillis();
        for (AdLoader cur = this.firstLoader; cur != null; cur = cur.getNext()) {
            if (!cur.finished) {
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1715155359991L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return false;
            }

            if (cur.succeeded) {
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1715155359991L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return false;
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359991L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return true;
    }

    public void setExpireTime(long expireTime) {
        long startTime = System.currentTimeMillis();
        this.expireTime = expireTime;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359991L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Delegates to AdLoaderSelector with this node's group and slot, passing false as the final
     * argument.
     */
    public AdLoader[] getLoaders(AdLoader loader, boolean flag) {
        long startTime = System.currentTimeMillis();
        AdLoader[] result = AdLoaderSelector.chooseLoaders(this.groupId, this.adSlot, loader, flag, false);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359991L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public boolean getLoadedFromCache() {
        long startTime = System.currentTimeMillis();
        boolean result = loadedFromCache;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359991L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Makes the loader the sole entry by pointing both head and tail at it; the loaders previously
     * in the list are not unlinked or destroyed here.
     */
    public void setHead(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.firstLoader = loader;
        tailLoader = loader;
        // A loader with no owner goes through releaseLoader. With the base releaseLoader,
        // removeChain finds no owner and only logs stray links, so the loader is not destroyed;
        // head and tail are set again and the loader is then claimed by this node.
        if (loader.getChainNode() == null) {
            this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            releaseLoader(loader);
            this.firstLoader = loader;
            tailLoader = loader;
            loader.setChainNode(this);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359991L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public AdChainNode getNext() {
        long startTime = System.currentTimeMillis();
        AdChainNode result = next;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359991L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public long getExpireTime() {
        long startTime = System.currentTimeMillis();
        long result = expireTime;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359991L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Decides whether loader may go ahead: every loader before it must have finished, and any that
     * succeeded must already be consumed. The walk stops early, returning true, at the end of the
     * list or at a loader whose priority exceeds loader's. Example: A (finished, failed) then B
     * (unfinished, priority 2) with loader C of priority 2 reaches B and returns false. A non-null
     * loader needs a non-empty list.
     */
    public boolean canReach(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdLoader cur = this.firstLoader;
        while (cur != loader) {
            if (!cur.finished) {
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1715155359991L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return false;
            }

            if (cur.succeeded && !cur.consumed) {
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1715155359991L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return false;
            }

            cur = cur.getNext();
            // The step checks the next loader's priority before comparing it to loader, so a
            // loader of higher priority ends the walk even when it is loader itself.
            if (cur == null || cur.getPriority() > loader.getPriority()) {
                break;
            }

        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359991L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return true;
    }

    public String getGroupId() {
        long startTime = System.currentTimeMillis();
        String result = this.groupId;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359991L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


        return result;
    }

    /**
     * Counts by following next links from the head, so it relies on the list having no cycle,
     * which isChainValid restores.
     */
    public int countLoaders() {
        long startTime = System.currentTimeMillis();
        AdLoader cur = this.firstLoader;
        int count;
        for (count = 0; cur != null; count++) {
            cur = cur.getNext();
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359991L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return count;
    }


    /**
     * Logs source ids from from up to and including to; if to is never reached, logging continues
     * to the end of the list.
     */
    public void appendChainLog(AdLoader from, AdLoader to) {
        long startTime = System.currentTimeMillis();
        AdLoader cur = from;
        while (cur != null) {
            this.log.append(cur.getSourceId());
            this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (cur != to) {
                cur = cur.getNext();
            } else {
                cur = null;
            }

        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359991L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Selection is left to the subclass through peekLoader(true).
     */
    public AdLoader pickLoader() {
        long startTime = System.currentTimeMillis();
        AdLoader loader = peekLoader(true);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359991L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return loader;
    }

    public boolean getBusy() {
        long startTime = System.currentTimeMillis();
        boolean result = busy;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359991L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Unlinks with destruction requested; the destroy only happens when this node owns the loader.
     */
    public void releaseLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        unlinkLoader(loader, true);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359991L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The loader argument is not used; the show count for this node's placementKey is incremented,
     * so adSlot must be non-null.
     */
    public void reportSlotFilled(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        getAdSlot().incrementShowCount(placementKey);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359991L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return;
    }

    /**
     * Returns false at the first loader that fails isLoaded. Visited loaders are kept in a set;
     * meeting one again means the list loops, so the chain up to it is logged, the link into it
     * from its previous neighbour is cut and the log is reported. For A, B, C looping back to A,
     * reaching A again cuts C.next when A.previous is C.
     */
    public boolean isChainValid() {
        long startTime = System.currentTimeMillis();
        AdLoader adLoader = this.firstLoader;
        Set set = new HashSet();
        while (adLoader != null) {
            // Validity is checked before the repeat test, so a revisited loader that is no longer
            // valid makes the result false instead of triggering the repair.
            if (!isLoaded(adLoader)) {
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1715155359991L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return false;
            }

            if (set.contains(adLoader)) {
                // a loader seen twice means the chain is a cycle: cut it
                this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                appendChainLog(this.firstLoader, adLoader);
                this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                AdLoader previous = adLoader.getPrevious();
                if (previous != null) {
                    previous.setNext(null);
                }

                EventReporter4.reportIntEvent(1, this.log.toString());
                // Ending the walk right after the cut means the method returns true for a repaired
                // list.
                adLoader = null;
            } else {
                set.add(adLoader);
                adLoader = adLoader.getNext();
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359991L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return true;
    }

    /**
     * With destroy set, the head's destroyChain handles the loaders; only firstLoader is reset.
     * appendLoader decides emptiness from firstLoader alone, so a leftover tailLoader is
     * overwritten on the next append.
     */
    public void clearChain(boolean destroy) {
        long startTime = System.currentTimeMillis();
        if (this.firstLoader == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1715155359991L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }
        if (destroy) {
            this.firstLoader.destroyChain();
        }
        this.firstLoader = null;
        long endTime =  System.currentTimeMillis();
        if (endTime - startTime > 1715155359991L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The started check happens inside fillOne when the task runs, not when it is posted, so
     * repeated calls before it runs still pass the loader to doLoad once.
     */
    public void loadAsync(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        ThreadUtils2.runOrPostOnMain(() -> fillOne(loader), false);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359991L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void addObserver(Observer observer) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359991L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public int getLoadMode() {
        long startTime = System.currentTimeMillis();
        int result = loadMode;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359991L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public String getPlacementKey() {
        long startTime = System.currentTimeMillis();
        String result = placementKey;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359991L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }


    /**
     * Counts next steps from the head until loader is met. An empty list gives -1, but a loader
     * missing from a non-empty list gives the list length: for A, B, indexOf(B) is 1 and
     * indexOf(X) is 2.
     */
    public int indexOf(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        int index;
        if (this.firstLoader == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1715155359991L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
        }
        AdLoader cur = this.firstLoader;
        for (index = 0; cur != null && cur != loader; index++) {
            cur = cur.getNext();
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359991L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return index;
    }

    /**
     * Tries to fill this node from outside its own loads. With no slot or auto fill off it gives
     * false. If the loader cache holds a loader of another task, it is taken when there is no
     * current loader, or swapped in when the current one has a lower tier. If the cache holds
     * nothing, a loader may instead come from the pool. It returns true only when a loader was
     * installed as head.
     */
    public boolean tryFill(AdLoader current) {
        long startTime = System.currentTimeMillis();
        if (this.adSlot == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1715155359991L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
        } else if (!this.adSlot.isAutoFillEnabled()) {
            AppLog.logInfo(logTag, adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1715155359991L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
        } else {
            AdLoadController2 task = this.adSlot;
            // The lookup uses the slot's ad type, position id and style type; a cached loader of
            // this same task is left where it is and only logged.
            AdLoader cachedLoader = LoaderCache.getCacheFactory()
                    .findLoader(task.getAdType(), task.getPositionId(), task.getStyleType(), false);
            if (cachedLoader != null) {
                if (cachedLoader.getLoadTask() != task) {
                    AppLog.logInfo(logTag, adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (current == null) {
                        AdLoader takenLoader = LoaderCache.getCacheFactory()
                                .takeLoader(task.getAdType(), task.getPositionId(), task.getStyleType());
                        // takeLoader can still return null after findLoader found something; the
                        // method then falls through and returns false.
                        if (takenLoader != null) {
                            AppLog.logInfo(logTag, adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            setHead(takenLoader);
                            loadedFromCache = true;
                            long endTime = System.currentTimeMillis();
                            if (endTime - startTime > 1715155359991L) {
                                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            return true;
                        }
                    } else if (current.getTier() < cachedLoader.getTier()) {
                        AppLog.logInfo(logTag, adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        AdLoader takenLoader = LoaderCache.getCacheFactory()
                                .takeLoader(task.getAdType(), task.getPositionId(), task.getStyleType());
                        if (takenLoader != null) {
                            this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // The displaced loader is unlinked without being destroyed, reported
                            // to the slot under requestKey and put back into its own task's cache
                            // under its cache key.
                            this.unlinkLoader(current, false);
                            this.notifySlot(requestKey, current);
                            if (current.getLoadTask() != null) {
                                current.getLoadTask().cacheLoader(current.getCacheKey(), current);
                            }
                            this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            setHead(takenLoader);
                            long endTime = System.currentTimeMillis();
                            if (endTime - startTime > 1715155359991L) {
                                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            return true;
                        }
                    }
                } else {
                    AppLog.logInfo(logTag, adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                AppLog.logInfo(logTag, adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // A cached loader that was not used still blocks the pool path, so the result is
            // false.
            if (cachedLoader != null) {
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1715155359991L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return false;
            } else {
                // The pool is consulted only when the cache had nothing, and the permission check
                // runs even when a current loader exists; that case only logs when permission is
                // denied.
                boolean allowed = BottomAdPoolManager.getInstance()
                        .isAdAllowed(task.getPositionId(), AdCacheManager.getPositionConfig(task.getPositionId()));
                if (current == null && allowed) {
                    AppLog.logInfo(logTag, adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The pool is asked with the slot's pool key; a loader found there becomes
                    // head and is marked as coming from the cache.
                    AdLoader poolLoader = LoaderCache.getLoaderFactory().obtainLoader(task.getPoolKey());
                    if (poolLoader != null) {
                        AppLog.logInfo(logTag, adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + poolLoader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + poolLoader.getRequestId());
                        this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        setHead(poolLoader);
                        loadedFromCache = true;
                        long endTime = System.currentTimeMillis();
                        if (endTime - startTime > 1715155359991L) {
                            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        return true;
                    }
                } else if (!allowed) {
                    AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getPositionId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359991L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return false;
    }


    /**
     * Among loaders that succeeded, picks the highest by tier, then score, then priority, the same
     * order as compareLoaders. Only a strictly better candidate replaces the current best, so ties
     * keep the one earlier in the list. A null or empty list, or one with no success, gives null.
     */
    public AdLoader pickBest(List<AdLoader> loaders) {
        long startTime = System.currentTimeMillis();
        if (loaders != null && loaders.size() != 0) {
            AdLoader best = null;
            for (AdLoader candidate : loaders) {
                if (!candidate.succeeded) {
                    continue;
                }

                if (best == null || best.getTier() < candidate.getTier() || best.getTier() == candidate.getTier() && (best.getScore() < candidate.getScore() || best.getScore() == candidate.getScore() && best.getPriority() < candidate.getPriority())) {
                    best = candidate;
                }

            }

            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1715155359991L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return best;
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359991L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }


    public void notifySlot(String key, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // Passes the result straight to adSlot; tryFill uses this to hand back a loader it swapped
        // out.
        this.adSlot.notifyLoaderResult(key, loader);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359991L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * The loader's source id and priority are logged before removeChain's null check, so loader
     * must be non-null here.
     */
    public void unlinkLoader(AdLoader loader, boolean destroy) {
        long startTime = System.currentTimeMillis();
        this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getSourceId())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getPriority())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        removeChain(loader, destroy);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359991L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Appends at the tail. The loader's previous link is set to the old tail while its own next
     * link is left as it is, and its index comes from indexOf, which walks the whole list each
     * time.
     */
    public void appendLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getSourceId())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getPriority())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // When the list is empty the loader becomes head, and below it also becomes tail.
        if (this.firstLoader == null) {
            this.firstLoader = loader;
        } else {
            tailLoader.setNext(loader);
            loader.setPrevious(tailLoader);
        }

        tailLoader = loader;
        loader.setChainNode(this);
        loader.setIndex(indexOf(loader));
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359991L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean getFilled() {
        long startTime = System.currentTimeMillis();
        boolean result = filled;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359991L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public AdLoader pollLoader(boolean first, boolean second) {
        long startTime = System.currentTimeMillis();
        // Selection of the best loader is done by adSlot, not by this node's list.
        AdLoader loader = this.adSlot.selectBestLoader(first, second);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359991L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return loader;
    }

    public boolean isEmpty() {
        long startTime = System.currentTimeMillis();
        boolean result = this.firstLoader == null;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359991L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public void setNext(AdChainNode nextNode) {
        long startTime = System.currentTimeMillis();
        // Keeps a node chain to one concrete class by throwing IllegalArgumentException for a node
        // of a different class; a null argument throws NullPointerException from getClass.
        if (nextNode.getClass() != getClass()) {
            IllegalArgumentException e = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1715155359991L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw e;
        } else {
            this.next = nextNode;
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359991L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    public void startLoad(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // Like loadAsync, but the posted task runs loadOne, so the subclass receives the loader
        // through onAdLoaded rather than doLoad.
        ThreadUtils2.runOrPostOnMain(() -> loadOne(loader), false);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359991L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public boolean getReportEnabled() {
        long startTime = System.currentTimeMillis();
        boolean result = reportEnabled;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359991L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Marks this node destroyed, drops its listener and then recurses along next, so every
     * following node is destroyed too and recursion depth grows with the chain length. Loaders are
     * not touched; clearChain handles them.
     */
    public void destroy() {
        long startTime = System.currentTimeMillis();
        destroyed = true;
        adListener = null;
        if (next != null) {
            next.destroy();
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359991L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public AdLoadController2 getAdSlot() {
        long startTime = System.currentTimeMillis();
        AdLoadController2 result = adSlot;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359991L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public AdLoader findLoaderOrNull(boolean flag) {
        long startTime = System.currentTimeMillis();
        // The second flag passed to the slot's selection is always false here.
        AdLoader loader = pollLoader(flag, false);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359991L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return loader;
    }

    public AdSelection getStats() {
        long startTime = System.currentTimeMillis();
        AdSelection result = null;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359991L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }


}
