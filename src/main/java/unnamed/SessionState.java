/*
 * Holds one session's settings and references as a mutable bean, with getters and setters
 * generated by Lombok, and compares instances by value over all sixteen fields. equals, hashCode
 * and toString read the fields through those getters, each in its own fixed order. copy builds a
 * new instance that shares every reference-typed field with the source. The nested Entry keeps a
 * level, a timestamp, a payload and a reference counter that only increment raises, and exposes
 * these again under other method names.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

/**
 * Because of these class-level annotations, each field below gets a public getter and setter, with
 * isVisible and isEnabled for the booleans, and equals, hashCode and toString reach the fields
 * only through those accessors.
 */
@Getter
@Setter
public class SessionState {

    private int             offset;
    private int             priority;
    private int             pageSize;
    private int             count;
    private String          owner;
    private String          description;
    private String          name;
    private String          path;
    private String          title;
    private boolean         visible;
    private boolean         enabled;
    private Context         context;
    /**
     * May be null; equals treats two null badges as equal, and hashCode uses 43 in place of a null
     * badge's hash.
     */
    private @Nullable AdListener badge;
    private ViewConfig      config;
    private Entry           entry;
    private AdLoadController2 listener;

    /**
     * Part of the two-way check in equals: a subclass that overrides this to reject plain
     * SessionState instances cannot be equal to one, whichever side equals is called on.
     */
    public boolean canEqual(Object o) {
        return o instanceof SessionState;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SessionState)) {
            return false;
        }
        SessionState other = (SessionState) o;
        if (!other.canEqual(this)) {
            return false;
        }
        // The primitive fields are compared first because they are cheap, and the reference fields
        // follow with null-safe checks. Because count is included, a copy of a state whose count
        // is not 0 is not equal to its source.
        if (getOffset() != other.getOffset()) {
            return false;
        }
        if (getPriority() != other.getPriority()) {
            return false;
        }
        if (isVisible() != other.isVisible()) {
            return false;
        }
        if (getCount() != other.getCount()) {
            return false;
        }
        if (isEnabled() != other.isEnabled()) {
            return false;
        }
        if (getPageSize() != other.getPageSize()) {
            return false;
        }
        // Each reference field counts as equal when both values are null, or when the first is
        // non-null and its own equals accepts the second.
        AdLoadController2 thisListener = getListener();
        AdLoadController2 otherListener = other.getListener();
        if (thisListener == null ? otherListener != null : !thisListener.equals(otherListener)) {
            return false;
        }
        String thisOwner = getOwner();
        String otherOwner = other.getOwner();
        if (thisOwner == null ? otherOwner != null : !thisOwner.equals(otherOwner)) {
            return false;
        }
        String thisDescription = getDescription();
        String otherDescription = other.getDescription();
        if (thisDescription == null ? otherDescription != null : !thisDescription.equals(otherDescription)) {
            return false;
        }
        AdListener thisBadge = getBadge();
        AdListener otherBadge = other.getBadge();
        if (thisBadge == null ? otherBadge != null : !thisBadge.equals(otherBadge)) {
            return false;
        }
        Context thisContext = getContext();
        Context otherContext = other.getContext();
        if (thisContext == null ? otherContext != null : !thisContext.equals(otherContext)) {
            return false;
        }
        ViewConfig thisConfig = getConfig();
        ViewConfig otherConfig = other.getConfig();
        if (thisConfig == null ? otherConfig != null : !thisConfig.equals(otherConfig)) {
            return false;
        }
        String thisName = getName();
        String otherName = other.getName();
        if (thisName == null ? otherName != null : !thisName.equals(otherName)) {
            return false;
        }
        String thisPath = getPath();
        String otherPath = other.getPath();
        if (thisPath == null ? otherPath != null : !thisPath.equals(otherPath)) {
            return false;
        }
        String thisTitle = getTitle();
        String otherTitle = other.getTitle();
        if (thisTitle == null ? otherTitle != null : !thisTitle.equals(otherTitle)) {
            return false;
        }
        Entry thisEntry = getEntry();
        Entry otherEntry = other.getEntry();
        if (thisEntry == null ? otherEntry != null : !thisEntry.equals(otherEntry)) {
            return false;
        }
        return true;
    }

    /**
     * Combines the same sixteen fields as equals, so equal instances always hash alike. Changing
     * any field after the object is placed in a hash-based collection changes its hash, and
     * lookups for it can then fail.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = result * 59 + getOffset();
        result = result * 59 + getPriority();
        // Booleans add 79 for true and 97 for false, and null references add 43. For a fresh
        // instance, the first three steps give 1*59+0 = 59, then 59*59+0 = 3481, then 3481*59+97 =
        // 205476.
        result = result * 59 + (isVisible() ? 79 : 97);
        result = result * 59 + getCount();
        result = result * 59 + (isEnabled() ? 79 : 97);
        result = result * 59 + getPageSize();
        AdLoadController2 listener = getListener();
        result = result * 59 + (listener == null ? 43 : listener.hashCode());
        String owner = getOwner();
        result = result * 59 + (owner == null ? 43 : owner.hashCode());
        String description = getDescription();
        result = result * 59 + (description == null ? 43 : description.hashCode());
        AdListener badge = getBadge();
        result = result * 59 + (badge == null ? 43 : badge.hashCode());
        Context context = getContext();
        result = result * 59 + (context == null ? 43 : context.hashCode());
        ViewConfig config = getConfig();
        result = result * 59 + (config == null ? 43 : config.hashCode());
        String name = getName();
        result = result * 59 + (name == null ? 43 : name.hashCode());
        String path = getPath();
        result = result * 59 + (path == null ? 43 : path.hashCode());
        String title = getTitle();
        result = result * 59 + (title == null ? 43 : title.hashCode());
        Entry entry = getEntry();
        result = result * 59 + (entry == null ? 43 : entry.hashCode());
        return result;
    }

    /**
     * Builds the text by alternating decoded label strings with field values in a fixed order that
     * differs from the order used by equals. Null references appear as "null" through string
     * concatenation.
     */
    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + getListener()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getOffset()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getOwner()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getDescription()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getBadge()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getContext()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getConfig()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getName()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPriority()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPath()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + isVisible()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getTitle()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getCount()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + isEnabled()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPageSize()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getEntry()
                + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Entry is reached through the entry field, and copy shares it by reference, so a count raised
     * on one state's Entry is visible to every copy that holds the same Entry.
     */
    @Getter
    @Setter
    public static class Entry {

        private int             level;
        /**
         * The private setter leaves increment as the only public way to change refs. Because the
         * field is volatile, readers such as getLoadedCount see the latest value without locking.
         */
        @Setter(AccessLevel.PRIVATE)
        private volatile int    refs = 0;
        private long            timestamp;
        private StringHolder     payload;

        /**
         * The method is synchronized because ++ is a separate read and write. Without the lock,
         * two threads calling increment together could both read 5 and both store 6.
         */
        public synchronized void increment() {
            ++this.refs;
        }

        // the names the chains read these values under
        public int getLoadedCount() {
            return refs;
        }

        public int getRequestCount() {
            return refs;
        }

        /**
         * Delegates to increment, so calls through this name are serialized in the same way.
         */
        public void increaseLoadedCount() {
            increment();
        }

        public int getLimit() {
            return level;
        }

        /**
         * Writes level, which getLimit and getLevel both read back.
         */
        public void updateLimit(int limit) {
            this.level = limit;
        }

        public StringHolder getEnvironment() {
            return payload;
        }

        public long getTimeoutMs() {
            return timestamp;
        }

        /**
         * Plays the same role for Entry that canEqual plays for SessionState, so subclasses can
         * refuse equality with a base Entry.
         */
        public boolean canEqual(Object o) {
            return o instanceof Entry;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof Entry)) {
                return false;
            }
            Entry other = (Entry) o;
            if (!other.canEqual(this)) {
                return false;
            }
            // refs is read through its volatile field on both sides, so the result reflects each
            // counter's value at the moment it is read and can differ on the next call.
            if (getRefs() != other.getRefs()) {
                return false;
            }
            if (getLevel() != other.getLevel()) {
                return false;
            }
            if (getTimestamp() != other.getTimestamp()) {
                return false;
            }
            StringHolder thisPayload = getPayload();
            StringHolder otherPayload = other.getPayload();
            if (thisPayload == null ? otherPayload != null : !thisPayload.equals(otherPayload)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = result * 59 + getRefs();
            result = result * 59 + getLevel();
            long timestamp = getTimestamp();
            // Folds the 64-bit timestamp into 32 bits by XOR-ing its high half into its low half.
            // For example, a timestamp of 1L<<32 becomes (int)(0x100000000 ^ 0x1), which is 1.
            result = result * 59 + (int) (timestamp ^ timestamp >>> 32);
            StringHolder payload = getPayload();
            result = result * 59 + (payload == null ? 43 : payload.hashCode());
            return result;
        }

        @Override
        public String toString() {
            // Labels and values alternate in the same pattern as the outer toString, starting with
            // refs.
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + getRefs()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + getLevel()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPayload()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + getTimestamp()
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    // The count is not carried over; the copy starts with 0.
    public SessionState copy() {

        // A new instance starts with every field at its default, so the fields that are not
        // assigned below keep 0, false or null.
        SessionState state = new SessionState();
        state.context   = this.context;
        state.name      = this.name;
        state.badge     = this.badge;
        state.description = this.description;
        state.enabled   = this.enabled;
        state.listener  = this.listener;
        state.owner     = this.owner;
        state.pageSize  = this.pageSize;
        state.priority  = this.priority;
        state.path      = this.path;
        state.title     = this.title;
        state.visible   = this.visible;
        state.config    = this.config;
        // Assigns the reference itself, so the copy and the source share one Entry, along with its
        // counter and level.
        state.entry     = this.entry;
        state.offset    = this.offset;

        return state;

    }

}
