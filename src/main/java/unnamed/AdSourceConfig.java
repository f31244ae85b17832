/*
 * Holds the settings of one ad source: its type, app, ad unit, placement, name and SDK version,
 * its priority and weight, its flags, and the keys under which its loaders are cached and grouped.
 * Three keys fall back to values derived from other fields when they are not set: the cache key,
 * group id and slot key. So the result they return depends on what placementId and adUnitId hold
 * at the moment they are read. reserve records source ids, and isReserved matches a loader's
 * source id against them.
 */
package unnamed;

import com.talratra.guang.adcore.global.AdSourceType;

/**
 * 广告源配置，描述单个广告源的配置信息
 */
public class AdSourceConfig {
    private AdSourceType sourceType;    // 广告源类型
    private String appId;                // 应用ID
    private String adUnitId;            // 广告单元ID
    private int priority;                // 优先级
    /**
     * Boxed, so it stays null until setEnabled is called; a caller that unboxes getEnabled()
     * before then gets a NullPointerException.
     */
    private Boolean enabled;            // 是否启用
    private double weight;                // 权重

    private int retryCount = 0;

    /**
     * Starts true, unlike enabled, which starts null, and the other flags, which start false.
     */
    private boolean active = true;    // 是否激活
    private String name;              // 广告名
    private String placementId;       // 广告位ID
    private String sdkVersion;        // SDK 版本


    // 状态取值常量
    public interface Status {
        /**
         * Fields of an interface are implicitly public static final, so these three are
         * compile-time constants shared by every user of Status.
         */
        int readyState = 1; // 准备就绪状态
        int errorState = -1;    // 错误状态
        int idleState = 0;  // 待初始化状态
    }


    /**
     * Stores the type as given, with no check; null is accepted and getSourceType then returns
     * null.
     */
    public void setSourceType(AdSourceType sourceType) {
        long __s = System.currentTimeMillis();
        this.sourceType = sourceType;
        long elapsed = System.currentTimeMillis() - __s;
        if (elapsed > 1715155359878L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public Boolean getEnabled() {
        long __s = System.currentTimeMillis();
        Boolean result = enabled;
        long elapsed = System.currentTimeMillis() - __s;
        if (elapsed > 1715155359878L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setActive(boolean active) {
        long __s = System.currentTimeMillis();
        this.active = active;
        long elapsed = System.currentTimeMillis() - __s;
        if (elapsed > 1715155359878L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setAdUnitId(String adUnitId) {
        long __s = System.currentTimeMillis();
        this.adUnitId = adUnitId;
        long elapsed = System.currentTimeMillis() - __s;
        if (elapsed > 1715155359878L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public double getWeight() {
        long __s = System.currentTimeMillis();
        double result = weight;
        long elapsed = System.currentTimeMillis() - __s;
        if (elapsed > 1715155359878L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Any double is stored as given, including zero, negative values or NaN; nothing here
     * normalises weights across sources.
     */
    public void setWeight(double weight) {
        long __s = System.currentTimeMillis();
        this.weight = weight;
        long elapsed = System.currentTimeMillis() - __s;
        if (elapsed > 1715155359878L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getName() {
        long __s = System.currentTimeMillis();
        String result = name;
        long elapsed = System.currentTimeMillis() - __s;
        if (elapsed > 1715155359878L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getPlacementId() {
        long __s = System.currentTimeMillis();
        String result = placementId;
        long elapsed = System.currentTimeMillis() - __s;
        if (elapsed > 1715155359878L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * No range check: negative and zero priorities are stored unchanged.
     */
    public void setPriority(int priority) {
        long __s = System.currentTimeMillis();
        this.priority = priority;
        long elapsed = System.currentTimeMillis() - __s;
        if (elapsed > 1715155359878L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public AdSourceType getSourceType() {
        long __s = System.currentTimeMillis();
        AdSourceType result = sourceType;
        long elapsed = System.currentTimeMillis() - __s;
        if (elapsed > 1715155359878L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setName(String name) {
        long __s = System.currentTimeMillis();
        this.name = name;
        long elapsed = System.currentTimeMillis() - __s;
        if (elapsed > 1715155359878L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setAppId(String appId) {
        long __s = System.currentTimeMillis();
        this.appId = appId;
        long elapsed = System.currentTimeMillis() - __s;
        if (elapsed > 1715155359878L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isActive() {
        long __s = System.currentTimeMillis();
        boolean result = active;
        long elapsed = System.currentTimeMillis() - __s;
        if (elapsed > 1715155359878L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setEnabled(Boolean enabled) {
        long __s = System.currentTimeMillis();
        this.enabled = enabled;
        long elapsed = System.currentTimeMillis() - __s;
        if (elapsed > 1715155359878L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public int getPriority() {
        long __s = System.currentTimeMillis();
        int result = priority;
        long elapsed = System.currentTimeMillis() - __s;
        if (elapsed > 1715155359878L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getAppId() {
        long __s = System.currentTimeMillis();
        String result = appId;
        long elapsed = System.currentTimeMillis() - __s;
        if (elapsed > 1715155359878L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getAdUnitId() {
        long __s = System.currentTimeMillis();
        String result = adUnitId;
        long elapsed = System.currentTimeMillis() - __s;
        if (elapsed > 1715155359878L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setPlacementId(String placementId) {
        long __s = System.currentTimeMillis();
        this.placementId = placementId;
        long elapsed = System.currentTimeMillis() - __s;
        if (elapsed > 1715155359878L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getSdkVersion() {
        long __s = System.currentTimeMillis();
        String result = sdkVersion;
        long elapsed = System.currentTimeMillis() - __s;
        if (elapsed > 1715155359878L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setSdkVersion(String sdkVersion) {
        long __s = System.currentTimeMillis();
        this.sdkVersion = sdkVersion;
        long elapsed = System.currentTimeMillis() - __s;
        if (elapsed > 1715155359878L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // ---- how loaders of this source are cached and shared (read by the loader caches)
    private String cacheKey;
    private String groupId;
    private String subGroupId;
    private String slotKey;
    /**
     * The five flags below default to false and are plain per-instance values with no dependency
     * on one another in this class.
     */
    private boolean bidding;
    private boolean serverBidding;
    private boolean fixedPrice;
    private boolean shared;
    private boolean priorityOffset;
    /**
     * Per-instance and final: reserve only adds to it and nothing in this class removes entries,
     * so reservations last as long as this config object.
     */
    private final java.util.Set<String> reservedSources = new java.util.HashSet<>();

    /** The key loaders of this source are cached under (set, or the placement and ad unit). */
    public String getCacheKey() {
        // An explicit key wins; otherwise placementId and adUnitId are joined with an underscore,
        // e.g. "p1" and "u9" give "p1_u9". String concatenation turns a null field into the text
        // "null", so an unset ad unit gives "p1_null", never a null key.
        return cacheKey != null ? cacheKey : placementId + "_" + adUnitId;
    }

    public void setCacheKey(String cacheKey) {
        // Setting null brings back the derived placement-and-ad-unit key on the next getCacheKey
        // call.
        this.cacheKey = cacheKey;
    }

    public String getGroupId() {
        // Falls back to placementId, so sources sharing a placement share a group unless one is
        // set; the result is null when neither is set.
        return groupId != null ? groupId : placementId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getSubGroupId() {
        // Unlike the other keys it has no fallback and returns null until set.
        return subGroupId;
    }

    public void setSubGroupId(String subGroupId) {
        this.subGroupId = subGroupId;
    }

    public String getSlotKey() {
        // Resolution order is explicit slot key, then explicit cache key, then
        // placementId_adUnitId. For example, with only placementId "p1" and adUnitId "u9" set it
        // returns "p1_u9", and after setCacheKey("c") it returns "c".
        return slotKey != null ? slotKey : getCacheKey();
    }

    public void setSlotKey(String slotKey) {
        this.slotKey = slotKey;
    }

    public boolean isBidding() {
        return bidding;
    }

    public void setBidding(boolean bidding) {
        this.bidding = bidding;
    }

    public boolean isServerBidding() {
        return serverBidding;
    }

    public void setServerBidding(boolean serverBidding) {
        this.serverBidding = serverBidding;
    }

    public boolean isFixedPrice() {
        return fixedPrice;
    }

    public void setFixedPrice(boolean fixedPrice) {
        this.fixedPrice = fixedPrice;
    }

    public boolean isShared() {
        return shared;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public boolean hasPriorityOffset() {
        return priorityOffset;
    }

    public void setPriorityOffset(boolean priorityOffset) {
        this.priorityOffset = priorityOffset;
    }

    /** Keeps the loaders of a source for this one (they are not handed to other placements). */
    public void reserve(String sourceId) {
        // Null ids are dropped, so the set never holds null. Adding an id already present leaves
        // the set unchanged.
        if (sourceId != null) {
            reservedSources.add(sourceId);
        }
    }

    public boolean isReserved(com.talratra.guang.adcore.ad.loader.AdLoader loader) {
        // A null loader gives false. Otherwise the loader's source id is looked up by equals; a
        // null source id also gives false, because null is never stored.
        return loader != null && reservedSources.contains(loader.getSourceId());
    }
}
