/*
 * Keeps an ordered list of channel names, saves it as one joined string through PrefsHelper, and
 * picks the first channel whose package is installed on the device. getInstance lazily builds one
 * shared instance, and its constructor reloads the saved list. updateChannels replaces the list
 * and rewrites storage only when the contents differ. findAvailableChannel reads whatever list was
 * set last.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class ChannelManager {

    private PrefsHelper storage;
    private List<String> channels;

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile ChannelManager instance;

    public static ChannelManager getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        if (instance == null) {
            synchronized (ChannelManager.class) {
                try {
                    if (instance == null) {
                        instance = new ChannelManager();
                    }
                } catch (Throwable th) {
                    long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis4 > 1715155360110L) {
                        System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw th;
                }
            }
        }
        long currentTimeMillis5 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis5 > 1715155360110L) {
            System.out.println(currentTimeMillis5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    public ChannelManager() {
        this.storage = new PrefsHelper(AppBootstrap3.getAppContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        String string = this.storage.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // An empty or missing stored value leaves channels null. A non-empty one becomes a
        // fixed-size Arrays.asList view of the split parts.
        if (!TextUtils.isEmpty(string)) {
            this.channels = Arrays.asList(string.split(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    public boolean updateChannels(List<String> newChannels) {
        long currentTimeMillis = System.currentTimeMillis();
        List<String> list = this.channels;
        int size = list != null ? list.size() : 0;
        // true when the sizes match and every stored channel is also in the new list
        boolean unchanged = true;
        // A null list on either side counts as size 0, so null and an empty list compare as equal
        // and nothing is written.
        if (size != (newChannels != null ? newChannels.size() : 0)) {
            unchanged = false;
        } else if (size <= 0) {
            unchanged = true;
        } else {
            // Each stored channel is searched for from the start of the new list. The check is
            // membership only, so order is ignored and duplicates are not counted: stored [a, a,
            // b] against new [a, b, b] is judged unchanged.
            for (String channel : this.channels) {
                Iterator<String> iterator = newChannels.iterator();
                while (true) {
                    boolean found = true;
                    if (iterator.hasNext()) {
                        if (!iterator.next().equals(channel)) {
                            found = false;
                        }
                        if (found) {
                            break;
                        }
                    } else {
                        unchanged = false;
                        break;
                    }
                }
                if (!unchanged) {
                    break;
                }
            }
        }
        // The caller's list object itself is kept, not a copy, so later edits the caller makes to
        // it change what findAvailableChannel sees. This replacement happens even when the result
        // is unchanged.
        this.channels = newChannels;
        if (!unchanged) {
            StringBuffer stringBuffer = new StringBuffer();
            if (newChannels != null) {
                for (String channel : newChannels) {
                    if (stringBuffer.length() > 0) {
                        stringBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    stringBuffer.append(channel);
                }
            }
            // Storage is rewritten only on a change. A null new list after a non-empty one stores
            // an empty string, which the constructor later reads back as no channels.
            this.storage.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), stringBuffer.toString());
        }
        boolean changed = !unchanged;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360110L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return changed;
    }

    /**
     * Returns the first channel, in list order, that FileCleaner.isPackageInstalled reports as
     * installed. Returns null when the list is null, empty or has no installed entry. Each call
     * checks the packages again.
     */
    public String findAvailableChannel() {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.channels != null && this.channels.size() > 0) {
            for (String channel : this.channels) {
                if (FileCleaner.isPackageInstalled(AppBootstrap3.getAppContext(), channel)) {
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1715155360110L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return channel;
                }
            }
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1715155360110L) {
                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis4 > 1715155360110L) {
            System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

}
