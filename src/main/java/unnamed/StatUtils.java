/*
 * Helpers for a statistics pipeline: read a list of strings out of a JSON array, start Handlers on
 * their own background threads, create Stat records, and pack a batch of Stats into one upload
 * JSON object. createStat stamps each record with ServerTimeUtil time, and buildUploadJson later
 * subtracts that stamp from the upload-time server clock to give each record's age. Every JSON key
 * comes from StringDecoder.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StatUtils {

    @Nullable
    public static List<String> parseStringList(JSONObject jsonObject) {
        long startTime = System.currentTimeMillis();
        if (jsonObject == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1715155359556L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        JSONArray jsonArray = jsonObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (jsonArray == null || jsonArray.length() == 0) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1715155359556L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        List<String> list = new ArrayList<>(jsonArray.length());
        for (int i = 0; i < jsonArray.length(); i++) {
            // Each array element must be a JSON object; optString gives an empty string when that
            // element lacks the key.
            list.add(jsonArray.optJSONObject(i).optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715155359556L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    @NonNull
    public static Handler createHandler(@NonNull String tag) {
        long startTime = System.currentTimeMillis();
        // No callback, so messages reach only Runnables posted to the handler or handleMessage
        // overrides.
        Handler handler = createHandlerThreadHandler(tag, null);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715155359556L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handler;
    }

    @NonNull
    public static Handler createHandlerThreadHandler(@NonNull String tag, @Nullable Handler.Callback callback) {
        long startTime = System.currentTimeMillis();
        HandlerThread handlerThread = new HandlerThread(tag);
        // The thread must be started before getLooper, which waits until its looper exists; the
        // thread keeps running until its looper is quit, so the caller owns that.
        handlerThread.start();
        Handler handler = new Handler(handlerThread.getLooper(), callback);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715155359556L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handler;
    }

    @Nullable
    public static JSONObject buildUploadJson(List<Stat> stats, long sessionId) {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            // One server time and one unique id are taken for the whole batch, so every entry
            // shares them.
            long serverTime = ServerTimeUtil.getServerTime();
            String uuid = IdGenerator.generateUniqueId();
            for (Stat stat : stats) {
                JSONObject statJson = new JSONObject();
                statJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.eventName);
                statJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.sessionId);
                JSONObject jsonContent;
                if (TextUtils.isEmpty(stat.content)) {
                    jsonContent = new JSONObject();
                } else {
                    // Content is parsed as a JSON object; if it is not valid JSON the
                    // JSONException skips the rest, the array is never attached and the method
                    // returns null, dropping the whole batch.
                    jsonContent = new JSONObject(stat.content);
                }
                jsonContent.put(StringDecoder.decode(new byte[]{}, new byte[]{}), uuid);
                jsonContent.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionId);
                jsonContent.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.sessionId);
                statJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonContent);
                // Age in server-time units, e.g. a stat cached at 9,400 and uploaded at 10,000
                // gives 600.
                statJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), serverTime - stat.statCacheTime);
                jsonArray.put(statJson);
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonArray);
        } catch (JSONException e) {
            logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }
        // The key exists only if the loop completed and the array was attached; an empty stats
        // list still yields an object holding an empty array.
        if (jsonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1715155359556L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return jsonObject;
        } else {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1715155359556L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    public static void logError(String message) {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715155359556L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @NonNull
    public static Stat createStat(String eventName, JSONObject properties) {
        long startTime = System.currentTimeMillis();
        Stat stat = new Stat();
        // The record's own id comes from the same generator used for the batch id in
        // buildUploadJson.
        stat.sessionId = IdGenerator.generateUniqueId();
        stat.eventName = eventName;
        if (properties == null) {
            // Empty content is later turned into an empty JSON object by buildUploadJson's
            // TextUtils.isEmpty check.
            stat.content = "";
        } else {
            stat.content = properties.toString();
        }
        stat.statCacheTime = ServerTimeUtil.getServerTime();
        // New records start not upload-enabled and not uploaded.
        stat.uploadEnable = false;
        stat.uploadSuccess = false;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715155359556L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stat;
    }

}
