/*
 * Adds reporting, ratio and request helpers to AdLoader. buildReportMap turns another loader's
 * weight and source into a report map. parseRatio turns a percentage string into a fraction held
 * in the ratio field, and describeState later reads that field together with isLoaded to pick a
 * status text. buildRequestParameters copies four entries from an AdMonitor map into a Baidu
 * RequestParameters.Builder as custom extensions. reportFields reads fields by reflection from
 * whatever loadSource returns and pushes them into AdUiHelper. Each method also times its own body
 * and prints the elapsed time if it is over a fixed max.
 */
package unnamed;

import android.content.Context;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.lang.reflect.Field;
import java.util.HashMap;

public abstract class BaseAdLoader extends AdLoader {
    /**
     * Stored when the ratio string is null or empty.
     */
    private static final double NO_VALUE = -1;
    /**
     * Double.MIN_VALUE is the smallest positive double, not a negative number; it marks that
     * parseRatio has not run yet.
     */
    private static final double INITIAL_VALUE = Double.MIN_VALUE;
    /**
     * Stored when the ratio string cannot be parsed as a number.
     */
    private static final double ERROR_VALUE = -2;

    /**
     * Written only by parseRatio and read by describeState, so describeState gives a load-based
     * answer until parseRatio has run.
     */
    private double ratio = INITIAL_VALUE;


    public BaseAdLoader(Context context, BaseAdController config, PositionConfigBean.PositionConfigItem adConfig, AdListener2 listener, AdCallback3 callback, String cacheKey) {
        super(context, config, adConfig, listener, callback, cacheKey);

    }

    /**
     * 构建上报Map
     *
     * @param adLoader
     */
    public HashMap<String, Object> buildReportMap(AdLoader adLoader) {
        long time = System.currentTimeMillis();

        HashMap<String, Object> extendedParams = new HashMap<>();
        // A null adLoader gives back an empty map.
        if (adLoader != null) {
            // The weight is scaled to a percentage and truncated, not rounded: 0.5 gives 50 and
            // 0.375 gives 37.
            Integer ratioInt = (int) (adLoader.getWeight() * 100);

            extendedParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ratioInt);

            // getParams() must not return null. The source can be null, because it is only ever
            // the argument to equals.
            String source = adLoader.getParams().getSource();
            // The first matching source string picks code 1, 2, 3, 4, 5 or 9. Any other source,
            // including null, gets 10, so a non-null adLoader always produces a source code.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(source)) {
                Integer xName = 1;
                extendedParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), xName);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(source)) {
                Integer xName = 2;
                extendedParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), xName);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(source)) {
                Integer xName = 3;
                extendedParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), xName);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(source)) {
                Integer xName = 4;
                extendedParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), xName);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(source)) {
                Integer xName = 5;
                extendedParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), xName);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(source)) {
                Integer xName = 9;
                extendedParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), xName);
            } else {
                Integer xName = 10;
                extendedParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), xName);
            }
        }

        long endTime = System.currentTimeMillis();
        long execTime = endTime - time;
        // The elapsed time is printed only when it is greater than this constant. Every method
        // below repeats the same check with the same value.
        long max = 1715155359804L;
        if (execTime > max) {
            System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extendedParams;
    }

    /**
     * 是否加载成功
     */
    public final boolean isLoaded() {
        long time = System.currentTimeMillis();
        // Only state 5 counts as loaded; every other state gives false.
        boolean equal = this.state == 5;

        long endTime = System.currentTimeMillis();
        long execTime = endTime - time;
        long max = 1715155359804L;
        if (execTime > max) {
            System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return equal;
    }

    /**
     * 解析获取比例数
     *
     * @param ratioStr
     */
    public final double parseRatio(@Nullable String ratioStr) {
        long time = System.currentTimeMillis();
        // Null or empty input stores NO_VALUE and returns early without parsing.
        if (ratioStr == null || ratioStr.isEmpty()) {
            this.ratio = NO_VALUE;

            long endTime = System.currentTimeMillis();
            long execTime = endTime - time;
            long max = 1715155359804L;
            if (execTime > max) {
                System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return NO_VALUE;
        }

        try {
            // The input is read as a percentage and divided by 100, so "50" becomes 0.5 and "12.5"
            // becomes 0.125.
            this.ratio = Double.parseDouble(ratioStr);
            this.ratio = this.ratio / 100;
        } catch (Exception e) {
            // Any parse failure stores ERROR_VALUE (-2). describeState then takes its final
            // branch.
            this.ratio = ERROR_VALUE;
        }

        // The field is copied to a local so the value returned is the one just stored.
        double ratio = this.ratio;

        long endTime = System.currentTimeMillis();
        long execTime = endTime - time;
        long max = 1715155359804L;
        if (execTime > max) {
            System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ratio;
    }

    /**
     * 获取广告加载状态描述
     */
    public final String describeState() {
        long time = System.currentTimeMillis();

        String value = "";
        // Exact double comparison works here because ratio only ever holds a constant assigned
        // above or a parsed value.
        if (this.ratio == NO_VALUE) {
            value = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (this.ratio == INITIAL_VALUE) {
            // Load state matters only while parseRatio has not run; after that the ratio alone
            // picks the text.
            if (isLoaded()) {
                value = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                value = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } else {
            // Any parsed ratio, including ERROR_VALUE, falls through to this same text.
            value = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        long endTime = System.currentTimeMillis();
        long execTime = endTime - time;
        long max = 1715155359804L;
        if (execTime > max) {
            System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * 构建百度请求参数
     * 加载上报参数列表
     */
    public RequestParameters.Builder buildRequestParameters() {
        long time = System.currentTimeMillis();
        RequestParameters.Builder builder = new RequestParameters.Builder();

        // AdMonitor builds the map from this loader's cacheKey and current load status, and the
        // map may be null.
        ArrayMap<String, String> extendedParams = AdMonitor.getInstance().buildReportMap(this.cacheKey, this.isLoaded());
        // The verbose log records the cacheKey, load status, extraInfo and the map, and prints an
        // empty string when there is no map.
        AppLog.logVerbose(this.tag, new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(this.cacheKey).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(this.isLoaded()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(this.extraInfo).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(extendedParams != null ? extendedParams.toString() : "").toString());

        // With no map, the builder is returned without any custom extensions.
        if (extendedParams != null) {
            // Each of the four values is looked up by one key and added under another. A missing
            // key passes null to addCustExt.
            String productionSupplier = extendedParams.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder = builder.addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), productionSupplier);

            String customer = extendedParams.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder = builder.addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), customer);

            String distributor = extendedParams.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder = builder.addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), distributor);

            String reporter = extendedParams.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder = builder.addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), reporter);

            // The map's string form is saved through AdUiHelper only when a map exists.
            AdUiHelper.saveMap(extendedParams.toString());
        }

        long endTime = System.currentTimeMillis();
        long execTime = endTime - time;
        long max = 1715155359804L;
        if (execTime > max) {
            System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    /**
     * 通知失败
     *
     * @param code
     * @param message
     */
    public void notifyFailure(int code, String message) {
        long time = System.currentTimeMillis();

        // With a null listener nothing is notified.
        if (this.listener != null) {
            // Only a BaseCallback listener receives the code and message, wrapped in a
            // VersionInfo. Any other listener just gets notifyClosed.
            if (this.listener instanceof BaseCallback) {
                BaseCallback baseCallback = (BaseCallback) this.listener;
                baseCallback.onError(new VersionInfo(code, message));
            } else {
                this.listener.notifyClosed();
            }
        }

        long endTime = System.currentTimeMillis();
        long execTime = endTime - time;
        long max = 1715155359804L;
        if (execTime > max) {
            System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 打印类字段
     */
    @Override
    public void reportFields() {
        long time = System.currentTimeMillis();
        String sourceProduct = null;
        String sourcePlatform = null;
        String sourceChannel = null;
        String distributor = null;
        String gatherPlatform = null;
        Object source = null;
        // Any Throwable from loadSource is logged and leaves source null. This class's own
        // loadSource always returns null, so the reflection block runs only when a subclass
        // supplies an object.
        try {
            source = loadSource();
        } catch (Throwable e) {
            AppLog.logDebug(this.tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (source != null) {
            // Six fields are read by name from the source object.
            ReflectUtils da = ReflectUtils.reflect(source);
            Object productObj = da.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object productionPlatformObj = da.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object channelObj = da.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object sourcePlatformObj = da.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object gatherOrgObj = da.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            // specialObj is only logged and never passed to AdUiHelper.
            Object specialObj = da.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();

            // A field whose value is not a String is treated as null.
            sourceProduct = (productObj instanceof String) ? (String) productObj : null;

            sourcePlatform = (productionPlatformObj instanceof String) ? (String) productionPlatformObj : null;

            sourceChannel = (channelObj instanceof String) ? (String) channelObj : null;

            distributor = (sourcePlatformObj instanceof String) ? (String) sourcePlatformObj : null;

            if (gatherOrgObj instanceof String) {
                gatherPlatform = (String) gatherOrgObj;
            }

            AppLog.logDebug(this.tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceProduct + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourcePlatform + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceChannel + StringDecoder.decode(new byte[]{}, new byte[]{}) + distributor + StringDecoder.decode(new byte[]{}, new byte[]{}) + gatherPlatform + StringDecoder.decode(new byte[]{}, new byte[]{}) + specialObj);
        }

        // The setters run even when source is null, so AdUiHelper then receives nulls in place of
        // earlier values.
        AdUiHelper.setTag(sourceChannel);
        AdUiHelper.setDescription(gatherPlatform);
        AdUiHelper.setTitle(distributor);
        AdUiHelper.setLabel(sourcePlatform);
        AdUiHelper.setSubtitle(sourceProduct);

        long endTime = System.currentTimeMillis();
        long execTime = endTime - time;
        long max = 1715155359804L;
        if (execTime > max) {
            System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 转换类内字段为键值对字符串
     *
     * @param obj
     * @return 字段以及键值对组成的字符串
     */
    public String dumpFields(Object obj) {
        long time = System.currentTimeMillis();
        // obj must not be null, because getClass is called on it directly.
        Class clazz = obj.getClass();

        StringBuilder sb = new StringBuilder();
        // The value of a system property is used as the line break after the header and after each
        // field.
        String n = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(clazz.getName());
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(n);
        // Only fields declared on obj's own class are listed, static ones included; inherited
        // fields are skipped.
        for (Field field : clazz.getDeclaredFields()) {
            field.setAccessible(true);//获取实例对象非public修饰的实例属性值时，需要取消Java语言访问检查
            sb.append("  ").append(field.getName()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object value = null;
            try {
                // If access is refused the value stays null and is written as the text null.
                value = field.get(obj);
            } catch (IllegalAccessException e) {
            }
            sb.append(value).append(n);
        }
        // The output is the class name, a decoded marker, a line break, one indented
        // name-and-value line per field, and a closing decoded marker.
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

        String str = sb.toString();
        long endTime = System.currentTimeMillis();
        long execTime = endTime - time;
        long max = 1715155359804L;
        if (execTime > max) {
            System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    @Override
    public boolean isEnabled() {
        long time = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        long execTime = endTime - time;
        long max = 1715155359804L;
        if (execTime > max) {
            System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always reports enabled.
        return true;
    }

    /**
     * 获取要上报的数据源
     */
    public Object loadSource() throws Throwable {
        long time = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        long execTime = endTime - time;
        long max = 1715155359804L;
        if (execTime > max) {
            System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns null here; a subclass overrides this to give reportFields an object to read.
        return null;
    }
}
