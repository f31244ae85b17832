/*
 * Remembers a playback position per drama for the player's ProgressManager hooks. Values live in a
 * 100-entry LruCache keyed by drama id, each holding status and position joined by a separator.
 * The singleton loads the cache from MMKV on a background thread and rewrites it in full after
 * each update. setCurrentDrama must be called first, and both hooks are skipped for users matching
 * the test tag.
 */
package unnamed;

import android.text.TextUtils;

import androidx.collection.LruCache;

import com.alibaba.fastjson.JSON;
import com.syvetor.drama.util.UserGroupTestManager;
import com.tencent.mmkv.MMKV;

import java.util.Map;
import java.util.Set;

import xyz.doikki.videoplayer.player.ProgressManager;

public class PlayProgressManager extends ProgressManager {
    private final static String PROGRESS_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static volatile PlayProgressManager instance;
    private final LruCache<String, String> progressCache;
    private DramaItem currentDrama;

    private PlayProgressManager() {
        progressCache = new LruCache<>(100);
        BackgroundExecutor.getInstance().execute(() -> loadProgress());
    }

    /**
     * Copies each non-null value of the stored JSON map into the cache. A missing or empty entry
     * leaves the cache empty.
     */
    private void loadProgress() {
        MMKV mmkv = MmkvProvider.getInstance().getMmkv(PROGRESS_KEY);
        String string = mmkv.decodeString(PROGRESS_KEY);
        if (TextUtils.isEmpty(string) == false) {
            Map map = JSON.parseObject(string, Map.class);
            if (map != null) {
                Set<String> set = (Set<String>) map.keySet();
                for (String key : set) {
                    String value = (String) map.get(key);
                    if (value != null) {
                        progressCache.put(key, value);
                    }
                }
            }
        }
    }

    /**
     * Saves a snapshot of the whole cache, replacing the stored map rather than merging into it.
     */
    private void persistProgress() {
        MMKV mmkv = MmkvProvider.getInstance().getMmkv(PROGRESS_KEY);
        mmkv.encode(PROGRESS_KEY, JSON.toJSONString(progressCache.snapshot()));
    }

    public static PlayProgressManager getInstance() {
        if (instance == null) {
            synchronized (PlayProgressManager.class) {
                if (instance == null) {
                    instance = new PlayProgressManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void saveProgress(String url, long progress) {

    }

    /**
     * Returns 0 when there is no current drama or no entry, when the stored status differs from
     * the current status, or when the value fails to split or parse.
     */
    @Override
    public long getSavedProgress(String url) {
        if (UserGroupTestManager.Companion.getInstance().matchesTestTag()) {
            return 0L;
        }
        long pos = 0L;
        if (currentDrama != null) {
            String pro = progressCache.get(currentDrama.getDramaId());
            if (pro != null) {
                try {
                    // stored as status, separator, position; only used when the status still matches
                    String[] split = pro.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (split[0].equals(String.valueOf(currentDrama.getStatus()))) {
                        pos = Long.parseLong(split[1]);
                    }
                } catch (Exception e) {
                }
            }
        }

        return pos;
    }

    /**
     * A negative position removes the entry. Otherwise status 2 and position 15000 are stored
     * joined by the separator, ready for getSavedProgress to split.
     */
    public void updateProgress(long position) {
        if (UserGroupTestManager.Companion.getInstance().matchesTestTag()) {
            return;
        }

        if (currentDrama != null) {
            if (position < 0) {
                progressCache.remove(currentDrama.getDramaId());
            } else {
                progressCache.put(currentDrama.getDramaId(), currentDrama.getStatus() + StringDecoder.decode(new byte[]{}, new byte[]{}) + position);
            }
        }
        BackgroundExecutor.getInstance().execute(() -> persistProgress());
    }

    public void setCurrentDrama(DramaItem item) {
        this.currentDrama = item;
    }
}
