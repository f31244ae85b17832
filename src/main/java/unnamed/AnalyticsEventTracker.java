/*
 * Builds a JSON property set for each analytics event and reports it through the Sensors Data SDK
 * under one event name. Every public track method starts from buildEventProperties, which adds
 * price, name and merchant fields when goods are given, plus the device id. The method then adds a
 * numeric event code and a second fixed decoded value, adds the page entry when it is non-empty,
 * and hands the object to sendEvent. A JSONException anywhere in that chain is swallowed, so the
 * event is dropped and the caller never sees a failure.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.drama.datacenter.DataCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 埋点事件处理工具类
 * 用于统一上报各种事件到服务器
 */
public class AnalyticsEventTracker {
    /**
     * Key under which putPageEntry stores the page entry; it is public, so other classes can read
     * the same key.
     */
    public static final String PAGE_ENTRY_KEY = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * 上报页面打开事件
     * @param activityPageEntry 页面入口标识
     */
    public static void trackPageOpen(String activityPageEntry) {
        // Building, filling and sending all sit inside one try, so a JSONException thrown before
        // sendEvent means nothing is reported for this call.
        try {
            JSONObject eventParams = buildEventProperties(null);
            // The integer tells event types apart within the single reported event name: 1 page
            // open, 2 purchase click, 3 collect, 4 supplier return, 51 dialog show, 53 popup
            // exposure, 54 popup button click, 55 page visit.
            eventParams.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    1);
            eventParams.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            
            // The page entry is added only after the base properties and the event code are in
            // place.
            putPageEntry(eventParams, activityPageEntry);
            sendEvent(eventParams);
        } catch (JSONException e) {
            // 静默处理异常
        }
    }
    
    /**
     * 上报会员商品点击购买事件
     * @param activityPageEntry 页面入口标识
     * @param goodConfig 商品信息
     */
    public static void trackGoodsPurchase(String activityPageEntry, PlaybackInfo.MemberInfo.MemberGoods goodConfig) {
        try {
            // Passing the goods makes buildEventProperties add the product fields; a null goods
            // object here would leave only the device id.
            JSONObject eventParams = buildEventProperties(goodConfig);
            eventParams.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    2);
            eventParams.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            
            putPageEntry(eventParams, activityPageEntry);
            sendEvent(eventParams);
        } catch (JSONException e) {
            // 静默处理异常
        }
    }
    
    /**
     * 上报供货商商品点击购买事件
     * @param activityPageEntry 页面入口标识
     * @param goodConfig 商品信息
     * @param supplierReturnDetail 供货商返回的参数详情
     */
    public static void trackSupplierReturn(String activityPageEntry, PlaybackInfo.MemberInfo.MemberGoods goodConfig, String supplierReturnDetail) {
        try {
            // Same product properties as a purchase click, but code 4, plus the supplier detail
            // added below.
            JSONObject eventParams = buildEventProperties(goodConfig);
            eventParams.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    4);
            eventParams.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            
            putPageEntry(eventParams, activityPageEntry);
            // The supplier detail is attached only when it is a non-empty string, after the page
            // entry.
            putSupplierReturnDetail(eventParams, supplierReturnDetail);
            sendEvent(eventParams);
        } catch (JSONException e) {
            // 静默处理异常
        }
    }
    
    /**
     * 上报会员商品点击收藏事件
     * @param activityPageEntry 页面入口标识
     * @param goodConfig 商品信息
     */
    public static void trackGoodsCollect(String activityPageEntry, PlaybackInfo.MemberInfo.MemberGoods goodConfig) {
        try {
            // Collect events carry the same product properties as purchase clicks and differ only
            // by code 3.
            JSONObject eventParams = buildEventProperties(goodConfig);
            eventParams.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    3);
            eventParams.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            
            putPageEntry(eventParams, activityPageEntry);
            sendEvent(eventParams);
        } catch (JSONException e) {
            // 静默处理异常
        }
    }
    
    /**
     * 构建事件属性配置
     * @param goodConfig 商品信息
     * @return 事件属性JSON对象
     * @throws JSONException JSON异常
     */
    public static JSONObject buildEventProperties(PlaybackInfo.MemberInfo.MemberGoods goodConfig) throws JSONException {
        JSONObject properties = new JSONObject();
        
        // With null goods, every product field and the purchase count are skipped, so the result
        // holds only the device id.
        if (goodConfig != null) {
            if (!TextUtils.isEmpty(goodConfig.firstPrice)) {
                try {
                    // Parsing into BigDecimal keeps the decimal text exact, so "19.90" is reported
                    // as 19.90. A malformed string throws NumberFormatException, which is caught
                    // here: only this field is left out and the rest still gets built.
                    BigDecimal firstPrice = new BigDecimal(goodConfig.firstPrice);
                    properties.put(StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                            firstPrice);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            
            // 总价格
            double totalPriceValue;
            // For period type 2, the total is divided by 24 and rounded half-up to two decimals.
            // For example, a total of 100 gives 100/24 = 4.1666…, reported as 4.17. Any other type
            // reports the total unchanged.
            if (goodConfig.firstPeriodType == 2) {
                // firstPeriodType 为 2 时，总价格除以 24，保留两位小数
                try {
                    BigDecimal totalPrice24 = new BigDecimal(goodConfig.totalPrice)
                            .divide(new BigDecimal(24), 2, RoundingMode.HALF_UP);
                    totalPriceValue = totalPrice24.doubleValue();
                } catch (Exception e) {
                    e.printStackTrace();
                    // If the division fails, 0 is reported instead of leaving the total out, so
                    // the total-price key is present for every non-null goods object.
                    totalPriceValue = 0;
                }
            } else {
                totalPriceValue = goodConfig.totalPrice;
            }
            // The total is stored as a double, unlike the other prices, which are stored as
            // BigDecimal.
            properties.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    totalPriceValue);
            
            // 单价
            if (!TextUtils.isEmpty(goodConfig.unitPrice)) {
                try {
                    // The unit price follows the same rule as the first price: it is omitted when
                    // empty or unparseable.
                    BigDecimal unitPrice = new BigDecimal(goodConfig.unitPrice);
                    properties.put(StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                            unitPrice);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            
            if (!TextUtils.isEmpty(goodConfig.timeliness)) {
                try {
                    // Timeliness is parsed as a number too, so non-numeric text drops just this
                    // field.
                    BigDecimal timeliness = new BigDecimal(goodConfig.timeliness);
                    properties.put(StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                            timeliness);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            
            // 用户已购次数
            PlaybackInfo.MemberInfo.UserMemberInfo memberInfo = DataCenter.COMPANION.getInstance().getCarouselDetail();
            if (memberInfo != null) {
                properties.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        memberInfo.payTimes);
            }
            
            // 商品名称
            properties.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    goodConfig.commodityName);
            
            // The merchant id is added only when it is non-empty, and so is the merchant subject
            // name below.
            if (!TextUtils.isEmpty(goodConfig.mchid)) {
                properties.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        goodConfig.mchid);
            }
            
            // 供货商主体名称
            if (!TextUtils.isEmpty(goodConfig.merchantSubjectName)) {
                properties.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        goodConfig.merchantSubjectName);
            }
        }
        
        // The device id is added on every call, including calls with null goods.
        properties.put(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                DeviceIdProvider.getDeviceId());
        
        return properties;
    }
    
    /**
     * 将页面入口标识添加到JSON对象中
     * @param jsonObject 目标JSON对象
     * @param activityPageEntry 页面入口标识
     * @throws JSONException JSON异常
     */
    private static void putPageEntry(JSONObject jsonObject, String activityPageEntry) throws JSONException {
        // A null object or an empty page entry adds nothing, so the key is absent rather than
        // empty.
        if (jsonObject != null && !TextUtils.isEmpty(activityPageEntry)) {
            jsonObject.put(PAGE_ENTRY_KEY, activityPageEntry);
        }
    }
    
    /**
     * 将供货商返回的参数详情添加到JSON对象中
     * @param jsonObject 目标JSON对象
     * @param supplierReturnDetail 供货商返回的参数详情
     * @throws JSONException JSON异常
     */
    private static void putSupplierReturnDetail(JSONObject jsonObject, String supplierReturnDetail) throws JSONException {
        // An empty or null detail adds nothing, so the key appears only with real content.
        if (jsonObject != null && !TextUtils.isEmpty(supplierReturnDetail)) {
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    supplierReturnDetail);
        }
    }
    
    /**
     * 上报弹窗展示事件
     * @param activityPageEntry 页面入口标识
     */
    public static void trackDialogShow(String activityPageEntry) {
        try {
            // Dialog, page-visit and popup events pass null goods, so their base properties are
            // just the device id.
            JSONObject eventParams = buildEventProperties(null);
            eventParams.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    51);
            eventParams.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            
            putPageEntry(eventParams, activityPageEntry);
            sendEvent(eventParams);
        } catch (JSONException e) {
            // 静默处理异常
        }
    }
    
    /**
     * 上报页面访问事件
     * @param activityPageEntry 页面入口标识
     */
    public static void trackPageVisit(String activityPageEntry) {
        try {
            JSONObject eventParams = buildEventProperties(null);
            eventParams.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    55);
            eventParams.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            
            putPageEntry(eventParams, activityPageEntry);
            sendEvent(eventParams);
        } catch (JSONException e) {
            // 静默处理异常
        }
    }
    
    /**
     * 上报弹窗按钮点击事件
     * @param activityPageEntry 页面入口标识
     * @param popName 弹窗名字
     * @param popButton 弹窗按钮
     */
    public static void trackPopupButtonClick(String activityPageEntry, String popName, String popButton) {
        try {
            JSONObject eventParams = buildEventProperties(null);
            eventParams.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    54);
            eventParams.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            // The popup name and button are put directly. A null value leaves its key out, while
            // an empty string is still reported.
            eventParams.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    popName);
            eventParams.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    popButton);
            
            putPageEntry(eventParams, activityPageEntry);
            sendEvent(eventParams);
        } catch (JSONException e) {
            // 静默处理异常
        }
    }
    
    /**
     * 上报弹窗曝光事件
     * @param activityPageEntry 页面入口标识
     * @param popName 弹窗名字
     */
    public static void trackPopupExposure(String activityPageEntry, String popName) {
        try {
            JSONObject eventParams = buildEventProperties(null);
            eventParams.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    53);
            eventParams.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            // Exposure events carry the popup name but no button, unlike the click event with code
            // 54.
            eventParams.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    popName);
            
            putPageEntry(eventParams, activityPageEntry);
            sendEvent(eventParams);
        } catch (JSONException e) {
            // 静默处理异常
        }
    }
    
    /**
     * 发送事件到神策数据分析平台
     * @param eventParams 事件参数
     */
    private static void sendEvent(JSONObject eventParams) {
        // 上报到神策数据平台
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                eventParams);
        
        // 调试模式下生成格式化的日志文本
        if (DebugConfig.isDebug()) {
            // This runs only when DebugConfig reports debug mode; it pretty-prints the same
            // properties with JsonUtils.formatJson after the event has already been tracked.
            String tag = StringDecoder.decode(new byte[]{},
                    new byte[]{});
            String logText = StringDecoder.decode(new byte[]{},
                    new byte[]{}) 
                    + JsonUtils.formatJson(eventParams.toString());
        }
    }
}
