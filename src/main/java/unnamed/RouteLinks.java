/*
 * Builds the app's navigation links and opens some pages directly. Most builders take the address
 * from DeviceInfoHelper2.resolveBaseUrl applied to DebugConfig.getBaseUrl(), add a path piece held
 * in a static field or decoded inline, URL-encode that whole address, and put a decoded prefix in
 * front. The static initializer fills every field once when the class loads, so the methods read
 * fixed pieces and share no changing state. A few methods hand the plain address to
 * RouterNavigator.navigateWithArgs or start an ARouter jump with typed extras. Some builders add a
 * second parameter that carries prefix plus target encoded again, and two methods branch on
 * DeviceInfoHelper2.isChannelMatchedSecondary.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 路由/链接常量与 URL 构造集合
 * 用于统一管理 ARouter 路径、参数键以及跳转 URL 组合逻辑
 */
public class RouteLinks {

    /**
     * Each field below is final and is assigned exactly once in the static initializer. The public
     * ones can also be read by other classes, so renaming or removing one can break callers
     * outside this class.
     */
    public static final String routeKey;
    private static final String headerPath;
    private static final String logPath;
    private static final String sessionKey;
    /**
     * baseSegment is appended by both buildBaseUrl and buildRootUrl, so changing it changes both
     * links.
     */
    private static final String baseSegment;
    private static final String cookieKey;
    private static final String searchSegment;
    private static final String accountSegment;
    private static final String rootSegment;
    /**
     * tokenSegment starts the target in both buildIndexedUrl and buildCountedUrl. A decoded joiner
     * and a number follow it there.
     */
    private static final String tokenSegment;
    public static final String groupSegment;
    /**
     * indexSegment is read only through buildHeaderPath, which buildEncodedHeader wraps.
     */
    private static final String indexSegment;
    private static final String modeSegment;
    private static final String queryKey;
    /**
     * flagSeparator goes straight after the base address in buildFlaggedUrl and buildRangeUrl. It
     * comes before any of their decoded joiners.
     */
    private static final String flagSeparator;
    private static final String regionSegment;
    private static final String priceSegment;
    public static final String tokenPathSegment;
    public static final String queryPath;
    public static final String sessionSegment;
    public static final String paramSegment;
    /**
     * defaultSegment is shared by buildLinkUrl, which uses it alone, and buildTitleUrl, which adds
     * a joiner and a title after it.
     */
    public static final String defaultSegment;
    public static final String formatSegment;
    public static final String pairSegment;
    public static final String dualSegment;
    public static final String timeSegment;
    /**
     * pathSegment is shared by buildSessionUrl, which uses it alone, and buildParamUrl, which adds
     * a joiner and a method name.
     */
    public static final String pathSegment;
    public static final String flagSegment;
    public static final String statusSegment;
    public static final String nameSegment;
    public static final String levelSegment;
    public static final String rangeSegment;
    public static final String linkSegment;
    public static final String headerSegment;
    public static final String refSegment;
    /**
     * markerSegment is appended as a path piece in buildAddressUrl and is also the substring
     * tested in containsMarker, so one change affects both.
     */
    public static final String markerSegment;

    private static final String userSegment;
    public static final String sequenceSegment;

    private static final String logSegment;
    private static final String phoneSegment;

    private static final String authSegment;

    /**
     * pathPrefix is joined to the base address in buildPathUrl with no encoding and no outer
     * prefix.
     */
    private static final String pathPrefix;

    /**
     * paramsKey is the second of the five values given to the format pattern in formatTimedUrl.
     */
    private static final String paramsKey;

    static {
        // The initializer runs once, when the class is first used and before any static method
        // body executes. Each field gets its value from StringDecoder.decode over a pair of byte
        // arrays. If decode throws here, class initialization fails, and every later use of
        // RouteLinks fails with it.
        routeKey = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        headerPath = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        logPath = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        sessionKey = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        baseSegment = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        cookieKey = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        searchSegment = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        accountSegment = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        rootSegment = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        tokenSegment = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );

        // groupSegment is public and is used here in buildSequenceUrl, before a decoded joiner and
        // the sequence number.
        groupSegment = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );

        indexSegment = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        modeSegment = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        queryKey = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        flagSeparator = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        regionSegment = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        priceSegment = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        tokenPathSegment = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        queryPath = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        sessionSegment = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        paramSegment = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        defaultSegment = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        formatSegment = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        pairSegment = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        dualSegment = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        timeSegment = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        pathSegment = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        flagSegment = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        statusSegment = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        nameSegment = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        levelSegment = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        rangeSegment = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        linkSegment = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        headerSegment = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        refSegment = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        markerSegment = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        userSegment = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        sequenceSegment = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );

        logSegment = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        phoneSegment = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );

        authSegment = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );

        pathPrefix = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );

        paramsKey = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
    }

    // =========================== URL 构造方法 ===========================
    public static String buildSignedUrl() {
        // The result is a decoded prefix followed by the encoded full address. Encoding lets the
        // address travel as one component, so its own slashes, question marks and ampersands do
        // not split the outer link.
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        // The inline decoded suffix is joined to the base address before encoding, so both are
        // encoded together. The one-argument URLEncoder.encode uses the platform default charset
        // and turns spaces into plus signs.
        sb.append(URLEncoder.encode(DeviceInfoHelper2.resolveBaseUrl(DebugConfig.getBaseUrl())
                + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        )));
        return sb.toString();
    }

    public static void launchPage() {
        // Unlike the builders, this passes the address unencoded and without a prefix. null goes
        // as the second argument of RouterNavigator.navigateWithArgs.
        RouterNavigator.navigateWithArgs(DeviceInfoHelper2.resolveBaseUrl(DebugConfig.getBaseUrl()) + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), null);
    }

    public static String buildEncodedUrl() {
        // This builder has the same prefix-plus-encoded-address shape, but it uses the
        // two-argument encode with an explicit charset.
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        String enc = null;
        // The charset name is itself a decoded string. If the platform does not support that name,
        // UnsupportedEncodingException is caught and its stack trace is printed.
        try {
            enc = URLEncoder.encode(DeviceInfoHelper2.resolveBaseUrl(DebugConfig.getBaseUrl())
                    + modeSegment, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // After a caught exception enc is still null. StringBuilder.append(String) then appends
        // the four characters null after the prefix.
        sb.append(enc);
        return sb.toString();
    }

    public static String buildTokenUrl() {
        // This has the same shape as the StringBuilder builders, written as one concatenation,
        // with searchSegment as the path piece.
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + URLEncoder.encode(DeviceInfoHelper2
                .resolveBaseUrl(DebugConfig.getBaseUrl()) + searchSegment);
    }

    public static String buildPathUrl(String mode) {
        // No encoding and no prefix here, so the result is a raw address with mode added as given.
        // For example, mode "2" yields base + pathPrefix + "2", and a null mode becomes the text
        // null through string concatenation.
        String baseUrl = DeviceInfoHelper2.resolveBaseUrl(DebugConfig.getBaseUrl());
        return baseUrl + pathPrefix + mode;
    }

    /**
     * 描述：通过 ARouter 跳转（带 int 参数）
     */
    public static void navigateWithInts(int total, int fee) {
        // Both ints are stored in the navigation extras under two different decoded keys. The
        // receiving page must read the same keys to get total and fee. navigation() starts the
        // jump only after both extras are set.
        ARouter.getInstance().build(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ))
                .withInt(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ), total)
                .withInt(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ), fee)
                .navigation();
    }

    public static String buildHeaderUrl() {
        // userSegment is private and is used only in this builder. The address plus userSegment is
        // encoded as one component after the decoded prefix.
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        sb.append(URLEncoder.encode(DeviceInfoHelper2.resolveBaseUrl(DebugConfig.getBaseUrl()) + userSegment));
        return sb.toString();
    }

    /**
     * 描述：通过 ARouter 跳转（带 boolean 与 string 参数）
     */
    public static void navigateWithBooleans(String value) {
        // The three boolean extras are fixed at true, false and true whatever the input. Only the
        // string extra carries the caller's value, and a null value is passed on as given.
        ARouter.getInstance().build(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ))
                .withBoolean(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ), true)
                .withBoolean(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ), false)
                .withBoolean(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ), true)
                .withString(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ), value)
                .navigation();
    }

    public static String buildParamUrl(String method) {
        // method is joined after pathSegment and a decoded joiner before encoding. Reserved
        // characters in method therefore stay inside the single encoded component; for example,
        // "a&b" appears as a%26b.
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        sb.append(URLEncoder.encode(DeviceInfoHelper2.resolveBaseUrl(DebugConfig.getBaseUrl()) + pathSegment
                + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + method));
        return sb.toString();
    }

    public static String resolveEnvironmentName() {
        // The resolved base address is compared exactly, and case-sensitively, with one decoded
        // address. A match returns the first decoded name. Any other address returns the second,
        // including one that differs only by a trailing slash.
        String baseUrl = DeviceInfoHelper2.resolveBaseUrl(DebugConfig.getBaseUrl());
        if (baseUrl.equals(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ))) {
            return StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            );
        } else {
            return StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            );
        }
    }

    public static String buildRouteUrl(String level) {
        // level is appended raw after rangeSegment, and only then is the whole address encoded. A
        // null level becomes the text null inside the encoded part.
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ))
                .append(URLEncoder.encode(DeviceInfoHelper2.resolveBaseUrl(DebugConfig.getBaseUrl())
                                + rangeSegment + level));
        return sb.toString();
    }

    /**
     * 描述：前缀 + 编码后的目标地址 + 附带完整地址（已编码）的参数
     */
    public static String buildDualUrl() {
        // The target appears twice in the result. It appears once encoded right after the prefix,
        // and once inside a trailing parameter as prefix plus target encoded together. With prefix
        // P, target T and decoded joiner J, the output is P + enc(T) + J + enc(P + T).
        String prefix = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String target = DeviceInfoHelper2.resolveBaseUrl(DebugConfig.getBaseUrl()) + sequenceSegment;
        // redirect is built from the unencoded target joined to the prefix. Encoding target first
        // and reusing that here would encode the target twice inside the parameter.
        String redirect = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + URLEncoder.encode(prefix + target);
        return prefix + URLEncoder.encode(target) + redirect;
    }

    public static String logAndBuildUrl() {
        // The string written to the error log is exactly the link that is returned, preceded by a
        // decoded label. The log therefore shows what the caller receives.
        String prefix = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String target = DeviceInfoHelper2.resolveBaseUrl(DebugConfig.getBaseUrl()) + logPath;
        // Log.e runs on every call, under a decoded tag, at error priority.
        Log.e(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + prefix + URLEncoder.encode(target));
        return prefix + URLEncoder.encode(target);
    }

    public static boolean containsMarker(String test) {
        // This is a plain substring test against the same markerSegment that buildAddressUrl
        // appends. A null test throws NullPointerException from contains.
        return test.contains(markerSegment);
    }

    public static String buildIndexedUrl(int idx) {
        // This uses the same three-part shape as buildDualUrl, and the target ends with
        // tokenSegment, a decoded joiner and idx. For example, idx 7 puts the digit 7 at the end
        // of the target. It then shows up once in enc(target) and once inside enc(prefix +
        // target).
        String prefix = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String target = DeviceInfoHelper2.resolveBaseUrl(DebugConfig.getBaseUrl()) + tokenSegment
                + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + idx;
        String redirect = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + URLEncoder.encode(prefix + target);
        return prefix + URLEncoder.encode(target) + redirect;
    }

    public static String buildAuthUrl() {
        // This builds the prefix plus the address encoded with formatSegment, and it takes no
        // arguments.
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        sb.append(URLEncoder.encode(DeviceInfoHelper2.resolveBaseUrl(DebugConfig.getBaseUrl())
                + formatSegment));
        return sb.toString();
    }

    public static String buildUserUrl() {
        // This is a single concatenation of the decoded prefix and the encoded address ending in
        // rootSegment.
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + URLEncoder.encode(DeviceInfoHelper2
                .resolveBaseUrl(DebugConfig.getBaseUrl()) + rootSegment);
    }

    public static String buildCookieUrl() {
        // cookieKey is used here as a path piece appended to the base address, not as a parameter
        // key.
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        sb.append(URLEncoder.encode(DeviceInfoHelper2.resolveBaseUrl(DebugConfig.getBaseUrl())
                + cookieKey));
        return sb.toString();
    }

    public static String buildNamedUrl(String name) {
        // name is joined directly after linkSegment; this method adds no separator of its own. A
        // null name becomes the text null before encoding.
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        sb.append(URLEncoder.encode(DeviceInfoHelper2.resolveBaseUrl(DebugConfig.getBaseUrl()) + linkSegment + name));
        return sb.toString();
    }

    public static String buildConditionalUrl() {
        // Both branches encode a fixed decoded string and never call resolveBaseUrl, so
        // DebugConfig's base address has no effect on this link.
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        // The same channel check also decides resolveMode. The two methods agree only if the check
        // returns the same answer on both calls.
        if (DeviceInfoHelper2.isChannelMatchedSecondary()) {
            sb.append(URLEncoder.encode(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            )));
        } else {
            sb.append(URLEncoder.encode(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            )));
        }
        return sb.toString();
    }

    public static String buildBaseUrl() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        sb.append(URLEncoder.encode(DeviceInfoHelper2.resolveBaseUrl(DebugConfig.getBaseUrl()) + baseSegment));
        return sb.toString();
    }

    public static String resolveMode() {
        // This returns one of two decoded values, chosen by the channel check, and it does not
        // read the base address.
        if (DeviceInfoHelper2.isChannelMatchedSecondary()) {
            return StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            );
        } else {
            return StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            );
        }
    }

    public static String buildCountedUrl(int limit) {
        // This is built the same way as buildIndexedUrl, with limit in place of idx. A negative
        // limit such as -1 keeps its minus sign, because URLEncoder leaves '-' unchanged.
        String prefix = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String target = DeviceInfoHelper2.resolveBaseUrl(DebugConfig.getBaseUrl()) + tokenSegment
                + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + limit;
        String redirect = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + URLEncoder.encode(prefix + target);
        return prefix + URLEncoder.encode(target) + redirect;
    }

    public static String buildLinkUrl() {
        // This uses defaultSegment alone. buildTitleUrl extends the same piece with a joiner and a
        // title.
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        sb.append(URLEncoder.encode(DeviceInfoHelper2.resolveBaseUrl(DebugConfig.getBaseUrl()) + defaultSegment));
        return sb.toString();
    }

    public static String buildAddressUrl() {
        // This appends markerSegment, the same piece that containsMarker looks for.
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        sb.append(URLEncoder.encode(DeviceInfoHelper2.resolveBaseUrl(DebugConfig.getBaseUrl()) + markerSegment));
        return sb.toString();
    }

    public static String buildPhoneUrl() {
        // tokenPathSegment is public, and this builder is its only use in the class.
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        sb.append(URLEncoder.encode(DeviceInfoHelper2.resolveBaseUrl(DebugConfig.getBaseUrl())
                + tokenPathSegment));
        return sb.toString();
    }

    public static String buildNameUrl() {
        // This builds the prefix plus the encoded address ending in timeSegment.
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        sb.append(URLEncoder.encode(DeviceInfoHelper2.resolveBaseUrl(DebugConfig.getBaseUrl())
                + timeSegment));
        return sb.toString();

    }

    public static String formatTimedUrl(String start, String end, long time) {
        // The decoded pattern receives five arguments in this order: base address, paramsKey,
        // start, end and time. Reordering them changes which value fills each placeholder.
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));

        // This uses Uri.encode rather than URLEncoder, so spaces become %20 instead of plus signs.
        // String.format also uses the default locale when it formats the values.
        sb.append(Uri.encode(String.format(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), DeviceInfoHelper2.resolveBaseUrl(DebugConfig.getBaseUrl()),
                paramsKey, start, end, time)));
        return sb.toString();
    }

    public static String buildPairUrl(String key, String phone) {
        // key is the first argument, but phone is placed before key in the built address. Each
        // value follows its own decoded joiner, and both are joined raw before the single encode.
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        sb.append(URLEncoder.encode(DeviceInfoHelper2.resolveBaseUrl(DebugConfig.getBaseUrl()) + phoneSegment +
                StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + phone + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + key));
        return sb.toString();
    }

    public static String buildFormattedUrl(String type) {
        String tag2;
        // TextUtils.isEmpty treats null and "" alike, so both give the address with refSegment and
        // no suffix. Otherwise a decoded joiner and type follow refSegment. In both branches the
        // address is encoded once here.
        if (TextUtils.isEmpty(type))
            tag2 = URLEncoder.encode(DeviceInfoHelper2.resolveBaseUrl(DebugConfig.getBaseUrl()) + refSegment);
        else
            tag2 = URLEncoder.encode(DeviceInfoHelper2.resolveBaseUrl(DebugConfig.getBaseUrl())
                    + refSegment + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ) + type);

        // The already encoded tag2 is placed into a decoded format pattern. tag1 is also the first
        // part of the returned link.
        String tag1 = String.format(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), tag2);
        StringBuilder sb = new StringBuilder(tag1);
        sb.append(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        // tag1 is encoded again as a whole after a decoded joiner, so the address inside it is
        // encoded twice. A '/' that is %2F in tag1 becomes %252F here.
        sb.append(URLEncoder.encode(tag1));

        return sb.toString();
    }

    public static String buildPriceUrl(double price) {
        // price is added through Java's double-to-string conversion. For example, 12.5 gives 12.5,
        // 10 gives 10.0, and very small or very large values switch to exponent form such as
        // 1.0E-4.
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        sb.append(URLEncoder.encode(DeviceInfoHelper2.resolveBaseUrl(DebugConfig.getBaseUrl()) + priceSegment + price));
        return sb.toString();
    }

    public static String buildTitleUrl(String title) {
        // title follows defaultSegment and a decoded joiner, and is encoded with them as one
        // component.
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        sb.append(URLEncoder.encode(DeviceInfoHelper2.resolveBaseUrl(DebugConfig.getBaseUrl())
                + defaultSegment + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + title));
        return sb.toString();
    }

    public static String buildEncodedHeader() {
        // The encoded part comes from buildHeaderPath, so this link and that raw path always share
        // one address.
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        sb.append(URLEncoder.encode(buildHeaderPath()));
        return sb.toString();
    }

    public static String buildSearchPlaceholder() {
        // This builds the prefix plus the encoded address ending in pairSegment.
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        sb.append(URLEncoder.encode(DeviceInfoHelper2.resolveBaseUrl(DebugConfig.getBaseUrl()) + pairSegment));
        return sb.toString();
    }

    public static String buildHeaderPath() {
        // This returns the raw address with no prefix and no encoding. Callers that put it into
        // another link must encode it themselves, as buildEncodedHeader does.
        return DeviceInfoHelper2.resolveBaseUrl(DebugConfig.getBaseUrl()) + indexSegment;
    }

    public static String buildLevelUrl(int level) {
        // level is an int, added in decimal right after levelSegment; for example, 3 gives ...3
        // before encoding.
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        sb.append(URLEncoder.encode(DeviceInfoHelper2.resolveBaseUrl(DebugConfig.getBaseUrl()) + levelSegment  + level));
        return sb.toString();
    }

    public static String buildGroupUrl() {
        // authSegment is private and is used only in this builder.
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        sb.append(URLEncoder.encode(DeviceInfoHelper2.resolveBaseUrl(DebugConfig.getBaseUrl()) + authSegment));
        return sb.toString();
    }

    public static String buildModeUrl() {
        // This builds the prefix plus the encoded address ending in regionSegment.
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        sb.append(URLEncoder.encode(DeviceInfoHelper2.resolveBaseUrl(DebugConfig.getBaseUrl()) + regionSegment));
        return sb.toString();
    }

    public static void launchLogin() {
        // This works like launchPage: a raw address with a decoded suffix and a null second
        // argument to RouterNavigator.navigateWithArgs.
        RouterNavigator.navigateWithArgs(DeviceInfoHelper2.resolveBaseUrl(DebugConfig.getBaseUrl()) + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), null);
    }

    public static String buildVersionUrl() {
        // This builder does not use the base address.
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        // AppConstants2.defaultCursor sits between two decoded pieces, and the three are encoded
        // together after the prefix.
        sb.append(URLEncoder.encode(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + AppConstants2.defaultCursor
                + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        )));
        return sb.toString();
    }

    public static String buildFlaggedUrl(String url, int id, int status, boolean editable) {
        // The inner StringBuffer builds the base address, then flagSeparator, then four decoded
        // joiner and value pairs in the order url, id, status, editable.
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        // editable is appended as true or false. For example, id 5, status 2 and editable false
        // give ...5...2...false before the single outer encode. url is inserted raw, so that
        // encode is the only one applied to it.
        sb.append(URLEncoder.encode(new StringBuffer(DeviceInfoHelper2.resolveBaseUrl(DebugConfig.getBaseUrl()))
                .append(flagSeparator)
                .append(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        )).append(url)
                .append(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        )).append(id)
                .append(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        )).append(status)
                .append(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        )).append(editable)
                .toString()));
        return sb.toString();
    }

    public static String buildRangeUrl(String url, double lng, double lat, boolean editable) {
        // This has the same structure as buildFlaggedUrl, but coordinates replace id and status.
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        // lng and lat go through StringBuffer.append(double), which writes the same text as
        // Double.toString. For example, 116.4 stays 116.4 and 120 becomes 120.0.
        sb.append(URLEncoder.encode(new StringBuffer(DeviceInfoHelper2.resolveBaseUrl(DebugConfig.getBaseUrl()))
                .append(flagSeparator)
                .append(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        )).append(url)
                .append(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        )).append(lng).append(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        )).append(lat)
                .append(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        )).append(editable)
                .toString()));
        return sb.toString();
    }

    public static String buildDefaultUrl() {
        // Passing null sends buildFormattedUrl into its isEmpty branch, so the address carries
        // refSegment with no type suffix.
        return buildFormattedUrl(null);
    }


    public static String buildIndexedPath(String name, int idx) {
        // The prefix, name and two decoded pieces are not encoded, so name must already be valid
        // where it lands, and a null name appends null. Only the address with accountSegment and
        // idx is encoded.
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        sb.append(name);
        sb.append(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        sb.append(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        sb.append(URLEncoder.encode(DeviceInfoHelper2.resolveBaseUrl(DebugConfig.getBaseUrl())
                + accountSegment  + idx));
        return sb.toString();
    }

    public static String buildSessionUrl() {
        // This uses pathSegment alone, without the joiner and method name that buildParamUrl adds.
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        sb.append(URLEncoder.encode(DeviceInfoHelper2.resolveBaseUrl(DebugConfig.getBaseUrl()) + pathSegment));
        return sb.toString();
    }

    public static String buildRootUrl() {
        // This appends the same baseSegment as buildBaseUrl, after its own inline decoded prefix.
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        sb.append(URLEncoder.encode(DeviceInfoHelper2.resolveBaseUrl(DebugConfig.getBaseUrl()) + baseSegment));
        return sb.toString();
    }

    public static String buildRegionUrl() {
        // queryKey and AppConstants2.defaultCursor are joined to the base address and encoded as
        // one component.
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        sb.append(URLEncoder.encode(DeviceInfoHelper2.resolveBaseUrl(DebugConfig.getBaseUrl()) + queryKey + AppConstants2.defaultCursor));
        return sb.toString();
    }

    public static String buildLogUrl() {
        // This builds the prefix plus the encoded address ending in dualSegment.
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        sb.append(URLEncoder.encode(DeviceInfoHelper2.resolveBaseUrl(DebugConfig.getBaseUrl()) + dualSegment));
        return sb.toString();
    }

    public static String buildSequenceUrl(int sequenceNumber) {
        // sequenceNumber is added in decimal after groupSegment and a decoded joiner, and is
        // encoded with them.
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        sb.append(URLEncoder.encode(DeviceInfoHelper2.resolveBaseUrl(DebugConfig.getBaseUrl() )
                + groupSegment + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + sequenceNumber));
        return sb.toString();
    }

    public static void launchHome() {
        // This works like launchPage and launchLogin, with its own decoded suffix and a null
        // second argument.
        RouterNavigator.navigateWithArgs(DeviceInfoHelper2.resolveBaseUrl(DebugConfig.getBaseUrl()) + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), null);
    }

    public static String buildAccountUrl() {
        // This builds the prefix plus the encoded address ending in statusSegment.
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        sb.append(URLEncoder.encode(DeviceInfoHelper2.resolveBaseUrl(DebugConfig.getBaseUrl() ) + statusSegment));
        return sb.toString();
    }

    public static String buildFlagUrl(int id, boolean status) {
        // id is added in decimal, and the boolean becomes a digit. For example, id 42 with status
        // true gives ...42...1, and with false gives ...42...0.
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        sb.append(URLEncoder.encode(DeviceInfoHelper2.resolveBaseUrl(DebugConfig.getBaseUrl()) + flagSegment
                + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + id + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + (status ? 1 : 0)));
        return sb.toString();
    }

    public static String buildParamsUrl() {
        // This builds the prefix plus the encoded address ending in nameSegment.
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        sb.append(URLEncoder.encode(DeviceInfoHelper2.resolveBaseUrl(DebugConfig.getBaseUrl() ) + nameSegment));
        return sb.toString();
    }

    /**
     * 描述：前缀 + 编码后的目标地址 + 附带完整地址（已编码）的参数
     */
    public static String buildTokenPath() {
        // This has the same P + enc(T) + J + enc(P + T) shape as buildDualUrl, with logSegment
        // ending the target.
        String prefix = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String target = DeviceInfoHelper2.resolveBaseUrl(DebugConfig.getBaseUrl()) + logSegment;
        String redirect = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + URLEncoder.encode(prefix + target);
        return prefix + URLEncoder.encode(target) + redirect;
    }

    public static String buildRefUrl() {
        // This builds the prefix plus the encoded address ending in sessionSegment.
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        sb.append(URLEncoder.encode(DeviceInfoHelper2.resolveBaseUrl(DebugConfig.getBaseUrl() )
                + sessionSegment));
        return sb.toString();
    }

    public static String buildSearchUrl() {
        // queryPath is public, and here it ends the encoded address after the decoded prefix.
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        sb.append(URLEncoder.encode(DeviceInfoHelper2.resolveBaseUrl(DebugConfig.getBaseUrl() )
                + queryPath));
        return sb.toString();
    }

    public static String buildQueryUrl() {
        // This builds the prefix plus the encoded address ending in paramSegment.
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        sb.append(URLEncoder.encode(DeviceInfoHelper2.resolveBaseUrl(DebugConfig.getBaseUrl()) + paramSegment));
        return sb.toString();
    }
}
