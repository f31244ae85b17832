/*
 * Holds six string identifiers — user, device, session, SDK version, package name and app key — as
 * a mutable bean with a getter and a setter for each. equals and hashCode both cover all six
 * values with null-aware comparison, so equal objects always produce equal hashes, and canEqual is
 * the hook equals uses to keep the comparison symmetric with subclasses. Every method wraps its
 * body in an elapsed-time check that prints only when the elapsed milliseconds exceed a fixed
 * threshold; the check never changes a returned or stored value. toString joins the six getter
 * values with separators produced by StringDecoder.
 */
package unnamed;

public class DeviceInfo2 {
    /**
     * Starts as null; null is a legal value that equals and hashCode handle.
     */
    private String userId;

    /**
     * Accepts null. Changing any field after the object has been used as a hash key changes its
     * hashCode, so it can no longer be found by that key.
     */
    public void setUserId(String userId) {
        long start = System.currentTimeMillis();
        this.userId = userId;
        long end = System.currentTimeMillis();
        long l = end - start;
        // The printed line is the elapsed millisecond count followed by the decoded text, and
        // appears only above the threshold.
        if (l > 1715155360064L) {
            byte[] f = {};
            byte[] g = {};
            String h = StringDecoder.decode(f, g);
            System.out.println(l + h);
        }
    }

    /**
     * Field declaration order differs from the order equals and hashCode use: session, device,
     * package, SDK version, user, then app key.
     */
    private String deviceId;

    private String sessionId;

    private String sdkVersion;

    public String getSessionId() {
        long start = System.currentTimeMillis();

        // The value is read into a local first so the timing check can run before returning it.
        String r = sessionId;
        long end = System.currentTimeMillis();
        long l = end - start;
        if (l > 1715155360064L) {
            byte[] f = {};
            byte[] g = {};
            String h = StringDecoder.decode(f, g);
            System.out.println(l + h);
        }

        return r;
    }

    /**
     * Part of equality and of the hash, like the other five fields.
     */
    private String packageName;

    public String getPackageName() {
        long start = System.currentTimeMillis();

        String r = packageName;
        long end = System.currentTimeMillis();
        long l = end - start;
        if (l > 1715155360064L) {
            byte[] f = {};
            byte[] g = {};
            String h = StringDecoder.decode(f, g);
            System.out.println(l + h);
        }

        return r;
    }

    /**
     * Also the last field compared in equals and mixed into hashCode.
     */
    private String appKey;

    public void setSdkVersion(String sdkVersion) {
        long start = System.currentTimeMillis();
        this.sdkVersion = sdkVersion;
        long end = System.currentTimeMillis();
        long l = end - start;
        if (l > 1715155360064L) {
            byte[] f = {};
            byte[] g = {};
            String h = StringDecoder.decode(f, g);
            System.out.println(l + h);
        }

    }

    public void setDeviceId(String deviceId) {
        long start = System.currentTimeMillis();
        this.deviceId = deviceId;
        long end = System.currentTimeMillis();
        long l = end - start;
        if (l > 1715155360064L) {
            byte[] f = {};
            byte[] g = {};
            String h = StringDecoder.decode(f, g);
            System.out.println(l + h);
        }

    }

    public String getDeviceId() {
        long start = System.currentTimeMillis();

        // Returned as stored, with no copying or defaulting.
        String r = deviceId;
        long end = System.currentTimeMillis();
        long l = end - start;
        if (l > 1715155360064L) {
            byte[] f = {};
            byte[] g = {};
            String h = StringDecoder.decode(f, g);
            System.out.println(l + h);
        }

        return r;
    }

    public String getSdkVersion() {
        long start = System.currentTimeMillis();

        String r = sdkVersion;
        long end = System.currentTimeMillis();
        long l = end - start;
        if (l > 1715155360064L) {
            byte[] f = {};
            byte[] g = {};
            String h = StringDecoder.decode(f, g);
            System.out.println(l + h);
        }

        return r;
    }

    public void setPackageName(String packageName) {
        long start = System.currentTimeMillis();
        // Stored as is; no validation or trimming happens here.
        this.packageName = packageName;
        long end = System.currentTimeMillis();
        long l = end - start;
        if (l > 1715155360064L) {
            byte[] f = {};
            byte[] g = {};
            String h = StringDecoder.decode(f, g);
            System.out.println(l + h);
        }

    }

    public void setAppKey(String appKey) {
        long start = System.currentTimeMillis();
        this.appKey = appKey;
        long end = System.currentTimeMillis();
        long l = end - start;
        if (l > 1715155360064L) {
            byte[] f = {};
            byte[] g = {};
            String h = StringDecoder.decode(f, g);
            System.out.println(l + h);
        }

    }


    /**
     * Used by equals and hashCode through this getter, so an override in a subclass would change
     * both consistently.
     */
    public String getAppKey() {
        long start = System.currentTimeMillis();

        String r = appKey;
        long end = System.currentTimeMillis();
        long l = end - start;
        if (l > 1715155360064L) {
            byte[] f = {};
            byte[] g = {};
            String h = StringDecoder.decode(f, g);
            System.out.println(l + h);
        }

        return r;
    }

    public void setSessionId(String sessionId) {
        long start = System.currentTimeMillis();
        this.sessionId = sessionId;
        long end = System.currentTimeMillis();
        long l = end - start;
        if (l > 1715155360064L) {
            byte[] f = {};
            byte[] g = {};
            String h = StringDecoder.decode(f, g);
            System.out.println(l + h);
        }

    }

    public String getUserId() {
        long start = System.currentTimeMillis();

        String r = userId;
        long end = System.currentTimeMillis();
        long l = end - start;
        if (l > 1715155360064L) {
            byte[] f = {};
            byte[] g = {};
            String h = StringDecoder.decode(f, g);
            System.out.println(l + h);
        }

        return r;
    }

    @Override
    public boolean equals(Object o) {
        long start = System.currentTimeMillis();

        // Identity returns true at once, without reading any field.
        if (o == this) {
            long end = System.currentTimeMillis();
            long l = end - start;
            if (l > 1715155360064L) {
                byte[] f = {};
                byte[] g = {};
                String h = StringDecoder.decode(f, g);
                System.out.println(l + h);
            }

            return true;
        }
        // instanceof is false for null, so equals(null) returns false here.
        if (!(o instanceof DeviceInfo2)) {
            long end = System.currentTimeMillis();
            long l = end - start;
            if (l > 1715155360064L) {
                byte[] f = {};
                byte[] g = {};
                String h = StringDecoder.decode(f, g);
                System.out.println(l + h);
            }

            return false;
        }
        final unnamed.DeviceInfo2 other = (unnamed.DeviceInfo2) o;
        // Asks the other object whether it accepts this one; a subclass that narrows canEqual
        // makes both directions of equals return false.
        if (!other.canEqual((Object) this)) {
            long end = System.currentTimeMillis();
            long l = end - start;
            if (l > 1715155360064L) {
                byte[] f = {};
                byte[] g = {};
                String h = StringDecoder.decode(f, g);
                System.out.println(l + h);
            }

            return false;
        }
        final Object this$sessionId = this.getSessionId();
        final Object other$sessionId = other.getSessionId();
        // Null-aware test: both null counts as equal, exactly one null differs, and otherwise
        // String.equals decides. Example: this is "a" and the other is null, so !"a".equals(null)
        // is true and equals returns false.
        if (this$sessionId == null ? other$sessionId != null : !this$sessionId.equals(other$sessionId)) {
            long end = System.currentTimeMillis();
            long l = end - start;
            if (l > 1715155360064L) {
                byte[] f = {};
                byte[] g = {};
                String h = StringDecoder.decode(f, g);
                System.out.println(l + h);
            }

            return false;
        }
        final Object this$deviceId = this.getDeviceId();
        final Object other$deviceId = other.getDeviceId();
        // Comparison stops at the first differing field, so later fields are not read.
        if (this$deviceId == null ? other$deviceId != null : !this$deviceId.equals(other$deviceId)) {
            long end = System.currentTimeMillis();
            long l = end - start;
            if (l > 1715155360064L) {
                byte[] f = {};
                byte[] g = {};
                String h = StringDecoder.decode(f, g);
                System.out.println(l + h);
            }

            return false;
        }
        final Object this$packageName = this.getPackageName();
        final Object other$packageName = other.getPackageName();
        if (this$packageName == null ? other$packageName != null : !this$packageName.equals(other$packageName)) {
            long end = System.currentTimeMillis();
            long l = end - start;
            if (l > 1715155360064L) {
                byte[] f = {};
                byte[] g = {};
                String h = StringDecoder.decode(f, g);
                System.out.println(l + h);
            }

            return false;
        }
        final Object this$sdkVersion = this.getSdkVersion();
        final Object other$sdkVersion = other.getSdkVersion();
        if (this$sdkVersion == null ? other$sdkVersion != null : !this$sdkVersion.equals(other$sdkVersion)) {
            long end = System.currentTimeMillis();
            long l = end - start;
            if (l > 1715155360064L) {
                byte[] f = {};
                byte[] g = {};
                String h = StringDecoder.decode(f, g);
                System.out.println(l + h);
            }

            return false;
        }
        final Object this$userId = this.getUserId();
        final Object other$userId = other.getUserId();
        // Same null-aware rule as the earlier fields, applied to the user id.
        if (this$userId == null ? other$userId != null : !this$userId.equals(other$userId)) {
            long end = System.currentTimeMillis();
            long l = end - start;
            if (l > 1715155360064L) {
                byte[] f = {};
                byte[] g = {};
                String h = StringDecoder.decode(f, g);
                System.out.println(l + h);
            }

            return false;
        }
        final Object this$appKey = this.getAppKey();
        final Object other$appKey = other.getAppKey();
        if (this$appKey == null ? other$appKey != null : !this$appKey.equals(other$appKey)) {
            long end = System.currentTimeMillis();
            long l = end - start;
            if (l > 1715155360064L) {
                byte[] f = {};
                byte[] g = {};
                String h = StringDecoder.decode(f, g);
                System.out.println(l + h);
            }

            return false;
        }
        // Reached only when all six fields matched.
        long end0 = System.currentTimeMillis();
        long l0 = end0 - start;
        if (l0 > 1715155360064L) {
            byte[] f0 = {};
            byte[] g0 = {};
            String h0 = StringDecoder.decode(f0, g0);
            System.out.println(l0 + h0);
        }

        return true;
    }

    @Override
    public int hashCode() {
        long start = System.currentTimeMillis();
        // Each field folds in as result * 59 + fieldHash, with 43 used for null. Example: all
        // fields null gives 1*59+43 = 102 after the first step and 102*59+43 = 6061 after the
        // second; int overflow wraps silently, which is harmless because only consistency matters.
        final int PRIME = 59;
        int result = 1;
        // Same six fields as equals, so objects that are equal always hash equal.
        final Object $sessionId = this.getSessionId();
        result = result * PRIME + ($sessionId == null ? 43 : $sessionId.hashCode());
        final Object $deviceId = this.getDeviceId();
        result = result * PRIME + ($deviceId == null ? 43 : $deviceId.hashCode());
        final Object $packageName = this.getPackageName();
        result = result * PRIME + ($packageName == null ? 43 : $packageName.hashCode());
        final Object $sdkVersion = this.getSdkVersion();
        result = result * PRIME + ($sdkVersion == null ? 43 : $sdkVersion.hashCode());
        final Object $userId = this.getUserId();
        result = result * PRIME + ($userId == null ? 43 : $userId.hashCode());
        final Object $appKey = this.getAppKey();
        result = result * PRIME + ($appKey == null ? 43 : $appKey.hashCode());
        long end = System.currentTimeMillis();
        long l = end - start;
        if (l > 1715155360064L) {
            byte[] f = {};
            byte[] g = {};
            String h = StringDecoder.decode(f, g);
            System.out.println(l + h);
        }

        return result;
    }

    public boolean canEqual(final Object other) {
        long start = System.currentTimeMillis();

        // Also false for null. Subclasses may override this to accept only their own type.
        boolean r = other instanceof unnamed.DeviceInfo2;
        long end = System.currentTimeMillis();
        long l = end - start;
        if (l > 1715155360064L) {
            byte[] f = {};
            byte[] g = {};
            String h = StringDecoder.decode(f, g);
            System.out.println(l + h);
        }

        return r;
    }

    @Override
    public String toString() {
        long start = System.currentTimeMillis();

        // String concatenation renders a null field as "null"; the separators come from
        // StringDecoder and are not built here.
        String r = StringDecoder.decode(new byte[] {}, new byte[] {}) + this.getSessionId()
                + StringDecoder.decode(new byte[] {}, new byte[] {}) + this.getDeviceId()
                + StringDecoder.decode(new byte[] {}, new byte[] {}) + this.getPackageName()
                + StringDecoder.decode(new byte[] {}, new byte[] {}) + this.getSdkVersion()
                + StringDecoder.decode(new byte[] {}, new byte[] {}) + this.getUserId()
                + StringDecoder.decode(new byte[] {}, new byte[] {}) + this.getAppKey()
                + StringDecoder.decode(new byte[] {}, new byte[] {});
        // The timing check runs after the string is built, so the elapsed time includes every
        // decode call.
        long end = System.currentTimeMillis();
        long l = end - start;
        if (l > 1715155360064L) {
            byte[] f = {};
            byte[] g = {};
            String h = StringDecoder.decode(f, g);
            System.out.println(l + h);
        }

        // Returned unchanged by the timing check, as in every other method.
        return r;
    }
}
