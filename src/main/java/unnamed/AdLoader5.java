package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class AdLoader5 {

    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final AtomicBoolean loading = new AtomicBoolean(false);
    private final AtomicBoolean finished = new AtomicBoolean(false);
    private final List<OnSelectedListener> listeners = new CopyOnWriteArrayList<>();
    private String selectedId = null;

    private final Set<String> validIds = new CopyOnWriteArraySet<>();

    private AdLoader5() {
    }

    public static final class Holder {
        private static final AdLoader5 INSTANCE = new AdLoader5();

        private Holder() {
        }

        public static AdLoader5 getInstance() {
            final long start = System.currentTimeMillis();
            final AdLoader5 result = INSTANCE;
            final long duration = System.currentTimeMillis() - start;
            if (duration > 1715155360110L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    public static AdLoader5 getInstance() {
        final long start = System.currentTimeMillis();
        final AdLoader5 result = Holder.getInstance();
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1715155360111L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public interface OnSelectedListener {
        void onSelected(String id);
    }

    public void load(Context context, OnSelectedListener listener) {
        final long start = System.currentTimeMillis();
        AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (finished.get()) {
            AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + selectedId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            listener.onSelected(selectedId);
            final long duration = System.currentTimeMillis() - start;
            if (duration > 1715155360111L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        listeners.add(listener);
        if (loading.get()) {
            final long duration = System.currentTimeMillis() - start;
            if (duration > 1715155360111L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (!AppBootstrap3.isAdEnabled()) {
            loading.set(true);
        }
        final RootConfig cachedConfig = readCache(MmkvStore.getText());
        if (cachedConfig != null) {
            if (AppBootstrap3.isDebugMode()) {
                AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + MmkvStore.getText());
            }
            if (cachedConfig.primaryIds == null && cachedConfig.fallbackIds == null
                    && cachedConfig.secondaryIds == null) {
                finished.set(true);
                notifyListeners(null);
            } else {
                chooseAndLoad(context, cachedConfig, null);
            }
        } else {
            AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            FunApi funApi = new FunApi(context);
            funApi.postForString(
                    (response) -> onConfigLoaded(context, funApi, response),
                    this::onConfigError
            );
        }
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1715155360111L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private RootConfig readCache(String configStr) {
        final long start = System.currentTimeMillis();
        final RootConfig result = ConfigParser.parseRootInfo(configStr);
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1715155360111L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private void onConfigLoaded(Context context, FunApi funApi, String response) {
        final long start = System.currentTimeMillis();
        final RootConfig config = readCache(response);
        if (config == null ||
                (config.primaryIds == null && config.fallbackIds == null && config.secondaryIds == null)) {
            finished.set(true);
            notifyListeners(null);
            MmkvStore.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            chooseAndLoad(context, config, funApi);
            MmkvStore.setText(response);
        }
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1715155360111L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onConfigError(VolleyError error) {
        final long start = System.currentTimeMillis();
        finished.set(true);
        notifyListeners(null);
        MmkvStore.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1715155360111L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void chooseAndLoad(Context context, RootConfig config, FunApi funApi) {
        final long start = System.currentTimeMillis();
        AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        selectedId = null;
        if (config.primaryIds != null && config.primaryIds.size() > 0) {
            for (String id : config.primaryIds) {
                if (FileCleaner.isPackageInstalled(AppBootstrap3.getAppContext(), id)) {
                    selectedId = id;
                    break;
                }
            }
        }
        AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + selectedId);
        updateValidIds(config);
        if (AppBootstrap3.isAdEnabled()) {
            notifyListeners(selectedId);
            final long duration = System.currentTimeMillis() - start;
            if (duration > 1715155360111L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (TextUtils.isEmpty(selectedId)) {
            startLoad(null, context, config, funApi);
        } else {
            fetchAds(context, null, funApi, StringDecoder.decode(new byte[]{}, new byte[]{}),
                    (response) -> onRemoteLoaded(context, config, funApi, response),
                    (error) -> onRequestFailed(context, config, funApi, error));
        }
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1715155360111L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onRemoteLoaded(Context context, RootConfig config, FunApi funApi, JSONObject response) {
        final long start = System.currentTimeMillis();
        AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + selectedId);
        startLoad(selectedId, context, config, funApi);
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1715155360111L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onRequestFailed(Context context, RootConfig config, FunApi funApi, VolleyError error) {
        final long start = System.currentTimeMillis();
        AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + selectedId);
        startLoad(selectedId, context, config, funApi);
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1715155360111L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void startLoad(String contextId, Context context, RootConfig config, FunApi funApi) {
        final long start = System.currentTimeMillis();
        finished.set(true);
        notifyListeners(contextId);
        loadAsync(context, config, funApi);
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1715155360111L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void loadAsync(Context context, RootConfig config, FunApi funApi) {
        final long start = System.currentTimeMillis();
        ThreadUtils2.execute(() -> loadFilteredAds(config, context, funApi));
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1715155360111L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void loadFilteredAds(RootConfig config, Context context, FunApi funApi) {
        final long start = System.currentTimeMillis();
        List<String> filteredIds = filterIds(config);
        if (AppBootstrap3.isDebugMode()) {
            AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(filteredIds));
        }
        if (filteredIds != null && filteredIds.size() > 0) {
            fetchAds(context, filteredIds, funApi, StringDecoder.decode(new byte[]{}, new byte[]{}),
                    null, null);
        }
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1715155360111L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private List<String> filterIds(RootConfig config) {
        final long start = System.currentTimeMillis();
        List<String> filteredIds = null;
        if (config.fallbackIds != null && config.fallbackIds.size() > 0) {
            filteredIds = new ArrayList<>();
            for (String id : config.fallbackIds) {
                if (FileCleaner.isPackageInstalled(AppBootstrap3.getAppContext(), id)) {
                    filteredIds.add(id);
                }
            }
        }
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1715155360111L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return filteredIds;
    }

    private void fetchAds(Context context, List<String> filteredIds, FunApi funApi, String tag,
                          Callbacks.ResponseListener<JSONObject> listener,
                          Callbacks.ErrorListener error) {
        final long start = System.currentTimeMillis();
        if (funApi == null) {
            funApi = new FunApi(context);
        }
        funApi.postWithIds(selectedId, filteredIds, listener, error);
        if (AppBootstrap3.isDebugMode()) {
            AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + tag
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + selectedId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(filteredIds));
        }
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1715155360111L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void updateValidIds(RootConfig config) {
        final long start = System.currentTimeMillis();
        validIds.clear();
        if (config.secondaryIds != null && config.secondaryIds.size() > 0) {
            for (String id : config.secondaryIds) {
                if (FileCleaner.isPackageInstalled(AppBootstrap3.getAppContext(), id)) {
                    validIds.add(id);
                }
            }
        }
        if (AppBootstrap3.isDebugMode()) {
            AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(validIds));
        }
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1715155360111L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void notifyListeners(String id) {
        final long start = System.currentTimeMillis();
        for (OnSelectedListener listener : listeners) {
            listener.onSelected(id);
        }
        listeners.clear();
        AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + id);
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1715155360111L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public Set<String> getValidIds() {
        final long start = System.currentTimeMillis();
        final Set<String> result = validIds;
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1715155360111L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getSelectedId() {
        final long start = System.currentTimeMillis();
        final String result = selectedId;
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1715155360111L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

}
