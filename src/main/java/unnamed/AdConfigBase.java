/*
 * Holds the descriptive settings of one ad configuration in private fields that are reached only
 * through paired getters and setters. Each accessor reads or writes a single field with no
 * validation, conversion or cross-field check, then times its own run around that access. The
 * class is abstract and declares no constructor, so it is used through subclasses. Every field
 * starts at the Java default until a setter runs: null for the strings and 0 for priority. No
 * method touches more than one field, so setters may be called in any order.
 */
package unnamed;

/**
 * The class has no synchronization, so an instance written on one thread and read on another
 * depends on the caller for visibility of the stored values.
 */
public abstract class AdConfigBase {
    /**
     * adSource and its neighbours are each written by exactly one setter and read by exactly one
     * getter here; nothing in this class derives one field from another.
     */
    private String adSource;
    private String adVersion;
    /**
     * requestId stays null until setRequestId is called, and getRequestId returns whatever was
     * last stored, null included.
     */
    private String requestId;

    private String adType;

    private String placementId;

    private String adTag;

    /**
     * priority is the only primitive field, so it reads as 0 rather than null before setPriority
     * is called, and any int, negative ones included, is kept unchanged.
     */
    private int priority;

    private String adUrl;

    private String adSlot;

    /**
     * configKey and appKey are plain strings like the rest; an empty string is stored exactly as
     * given.
     */
    private String configKey;

    private String appKey;

    /**
     * Replaces the stored request id outright; passing null clears it, and the next getRequestId
     * sees the new value.
     */
    public void setRequestId(String str) {
        // start and elapsed are locals, so the timing here shares no state with other accessors or
        // with concurrent calls.
        long start = System.currentTimeMillis();
        this.requestId = str;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155360057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the field as stored, with no copy and no default, so callers must handle null when
     * setPlacementId was never called.
     */
    public String getPlacementId() {
        long start = System.currentTimeMillis();
        String str = this.placementId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155360057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Overwrites the previous placement id; calling it twice keeps only the second value.
     */
    public void setPlacementId(String str) {
        long start = System.currentTimeMillis();
        this.placementId = str;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155360057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setAdSource(String str) {
        long start = System.currentTimeMillis();
        this.adSource = str;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155360057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * adSlot is returned unchanged, so an empty or null slot reaches the caller as is.
     */
    public String getAdSlot() {
        long start = System.currentTimeMillis();
        String str = this.adSlot;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155360057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public String getAppKey() {
        long start = System.currentTimeMillis();
        String str = this.appKey;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155360057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * There is no range check, so any later ordering by priority sees exactly the number stored
     * here.
     */
    public void setPriority(int priority) {
        long start = System.currentTimeMillis();
        this.priority = priority;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155360057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getAdType() {
        long start = System.currentTimeMillis();
        String str = this.adType;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155360057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public String getAdSource() {
        long start = System.currentTimeMillis();
        String str = this.adSource;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155360056L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public void setAdType(String str) {
        long start = System.currentTimeMillis();
        this.adType = str;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155360057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns 0 when setPriority has never been called, which callers cannot tell apart from an
     * explicit 0.
     */
    public int getPriority() {
        long start = System.currentTimeMillis();
        int value = this.priority;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155360057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public void setAdSlot(String str) {
        long start = System.currentTimeMillis();
        this.adSlot = str;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155360057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The URL string is stored without parsing, so a malformed value is only noticed by whatever
     * later reads getAdUrl.
     */
    public void setAdUrl(String str) {
        long start = System.currentTimeMillis();
        this.adUrl = str;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155360057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setAdTag(String str) {
        long start = System.currentTimeMillis();
        this.adTag = str;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155360057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getAdTag() {
        long start = System.currentTimeMillis();
        String str = this.adTag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155360057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public void setAppKey(String str) {
        long start = System.currentTimeMillis();
        this.appKey = str;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155360057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getRequestId() {
        long start = System.currentTimeMillis();
        String str = this.requestId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155360057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public String getAdVersion() {
        long start = System.currentTimeMillis();
        String str = this.adVersion;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155360057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public String getAdUrl() {
        long start = System.currentTimeMillis();
        String str = this.adUrl;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155360057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Overwrites configKey; as with the other setters, nothing reports whether the value actually
     * changed.
     */
    public void setConfigKey(String str) {
        long start = System.currentTimeMillis();
        this.configKey = str;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155360057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getConfigKey() {
        long start = System.currentTimeMillis();
        String str = this.configKey;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155360057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Like every setter here it returns nothing, so callers set fields one at a time rather than
     * chaining.
     */
    public void setAdVersion(String str) {
        long start = System.currentTimeMillis();
        this.adVersion = str;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155360057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
