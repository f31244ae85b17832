/*
 * Classifies the running build and device by comparing three values against fixed strings from
 * StringDecoder.decode: the channel from ChannelUtils.getChannel, AppConstants2.defaultCursor and
 * Build.MANUFACTURER. Single-name checks compare the channel with one of three public constants,
 * and each group check tests it against eight candidates. isInKnownList chains the twelve-entry
 * knownPackages list with all five groups. isRiskyDevice requires the brand check, a flag from
 * SettingsStore, group four and the manufacturer match to hold together. No method caches the
 * channel, so every check reads it again through ChannelUtils; the only state is static constants
 * filled at class load.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.syvetor.basis.componentprovider.ComponentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * @function 渠道与设备校验
 * @description 根据渠道、品牌标识与设备厂商进行判断
 */
public class WhitelistChecker {

    /**
     * Decoded once during class initialization; isMainPackage and getKnownPackages both read this
     * value, so changing it changes both results.
     */
    public static final String mainPackageName = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Compared with the channel by isAltPackage, with this constant as the receiver of equals, so
     * a null channel yields false instead of an exception.
     */
    public static final String altPackageName = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Compared with the channel by isThirdPackage in the same constant-first way, so a null
     * channel gives false there too.
     */
    public static final String thirdPackageName = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Private and filled only by the static block below, so all twelve entries are present before
     * any static method of the class can run; isInKnownList is its only reader.
     */
    private static final List<String> knownPackages = new ArrayList<>();

    static {
        // Entries go in one after another, but their order does not matter because the list is
        // only searched with contains; a repeated entry would just be a second match for the same
        // channel.
        knownPackages.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownPackages.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownPackages.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownPackages.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownPackages.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownPackages.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownPackages.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownPackages.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownPackages.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownPackages.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownPackages.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownPackages.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * @function 综合判断
     * @description 品牌标识、开关、渠道组D与设备厂商同时满足时返回 true
     * @param context 应用上下文
     * @return 是否全部满足
     */
    public static boolean isRiskyDevice(Context context) {
        // The flag is read once and the same value feeds both the message text and the final
        // conjunction, so the two cannot disagree even if the store changes during the call.
        boolean isFlagSet = SettingsStore.getInstance().isFlagSet();
        StringDecoder.decode(new byte[]{}, new byte[]{});
        // Building this string calls isSpecialBrand, isInstalledGroupFour and isManufacturerMatch
        // unconditionally, so each of them runs at least once per call whatever the result below
        // turns out to be.
        final String message = StringDecoder.decode(new byte[]{},
                new byte[]{}) + isSpecialBrand() + StringDecoder.decode(new byte[]{},
                new byte[]{}) + isFlagSet + StringDecoder.decode(new byte[]{},
                new byte[]{}) + isInstalledGroupFour(context)
                + StringDecoder.decode(new byte[]{},
                new byte[]{}) + isManufacturerMatch();

        final boolean isSpecialBrand = isSpecialBrand();
        // The && chain short-circuits left to right. For example, with brand true and flag false
        // the result is false without running the group-four or manufacturer checks a second time.
        // All four must be true for a true result.
        final boolean risky = isSpecialBrand && isFlagSet && isInstalledGroupFour(context) && isManufacturerMatch();

        return risky;
    }

    /**
     * @function 检查渠道
     * @description 检测当前渠道是否等于指定值
     * @param context 应用上下文
     * @return 是否匹配
     */
    public static boolean matchesFirstPackage(Context context) {
        String channel = ChannelUtils.getChannel(context);
        // The channel is the receiver of equals here, so a null from getChannel would throw
        // NullPointerException rather than return false.
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            final String message = StringDecoder.decode(new byte[]{},
                    new byte[]{}) + channel;
            return true;
        }
        return false;
    }

    /**
     * @function 检查渠道组A
     * @description 检测当前渠道是否属于渠道组A
     * @param context 应用上下文
     * @return 是否属于该组
     */
    public static boolean isInstalledGroupOne(Context context) {
        String channel = ChannelUtils.getChannel(context);
        // The condition is true only when the channel differs from all eight candidates, which
        // returns false. A match with any one candidate stops the && chain early, skips the return
        // and reports membership. Groups two to five repeat this shape with their own decode
        // calls.
        if (!channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return false;
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        final String message = StringDecoder.decode(new byte[]{}, new byte[]{})
                + channel;
        return true;
    }

    /**
     * @function 检查第三方包名
     * @description 检测是否为预定义第三方包名
     * @param context 应用上下文
     * @return 是否为第三方包名
     */
    public static boolean isThirdPackage(Context context) {
        String channel = ChannelUtils.getChannel(context);
        // 校验第三渠道包名
        return thirdPackageName.equals(channel);
    }

    /**
     * @function 检查渠道组B
     * @description 检测当前渠道是否属于渠道组B
     * @param context 应用上下文
     * @return 是否属于该组
     */
    public static boolean isInstalledGroupTwo(Context context) {
        String channel = ChannelUtils.getChannel(context);
        // As in group one, the channel is the receiver of every equals, so a null channel throws.
        // Up to eight candidates are decoded per call, stopping at the first match.
        if (!channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return false;
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        final String message = StringDecoder.decode(new byte[]{}, new byte[]{})
                + channel;
        return true;
    }

    /**
     * @function 检查渠道组C
     * @description 检测当前渠道是否属于渠道组C
     * @param context 应用上下文
     * @return 是否属于该组
     */
    public static boolean isInstalledGroupThree(Context context) {
        String channel = ChannelUtils.getChannel(context);
        if (!channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return false;
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        final String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + channel;
        return true;
    }

    /**
     * @function 获取渠道名称
     * @description 根据 AppConstants2.defaultCursor 映射渠道名称
     * @param context 应用上下文
     */
    public static String getChannelName(Context context) {
        // Only AppConstants2.defaultCursor decides the result. The seven branches are tested top
        // to bottom, and the first candidate equal to it wins. The final else is the fallback when
        // nothing matches, including a null field, since each decoded string is the receiver of
        // equals.
        String channelName = AppConstants2.defaultCursor;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelName)) {
            // Example: if defaultCursor equals the second candidate, the first test fails and the
            // method returns the second branch's value without testing any later candidates.
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelName)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelName)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelName)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelName)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelName)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelName)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    /**
     * @function 检查已知包名列表
     * @description 检测是否为预缓存的已知包名或属于任一渠道组
     * @param context 应用上下文
     * @return 是否为已知包
     */
    public static boolean isInKnownList(Context context) {
        // The lookup first does a contains over the twelve cached entries. It then tries groups
        // two, four, three, five and one in that order, returning at the first hit. A channel
        // found in no set makes ChannelUtils be read six times before the method returns false.
        String channel = ChannelUtils.getChannel(context);
        // 校验已知包名
        if (knownPackages.contains(channel)) {
            return true;
        }

        if (isInstalledGroupTwo(context)) {
            return true;
        }
        if (isInstalledGroupFour(context)) {
            return true;
        }

        if (isInstalledGroupThree(context)) {
            return true;
        }

        if (isInstalledGroupFive(context)) {
            return true;
        }

        if (isInstalledGroupOne(context)) {
            return true;
        }

        return false;
    }

    /**
     * @function 查询组件状态
     * @description 读取组件提供者的状态
     * @return 组件状态
     */
    public static boolean isComponentReady() {
        // Each call goes through the ComponentManager singleton and its service object anew, so
        // the answer reflects the service state at the moment of the call; nothing is stored here.
        return ComponentManager.Companion.getInstance().getSyhService().isReady();
    }

    /**
     * @function 检查备用包名
     * @description 检测是否为预定义备用包名
     * @param context 应用上下文
     * @return 是否为备用包名
     */
    public static boolean isAltPackage(Context context) {
        String channel = ChannelUtils.getChannel(context);
        // 校验备用包名
        return altPackageName.equals(channel);
    }

    /**
     * @function 检查主包名
     * @description 检测是否为预定义主包名
     * @param context 应用上下文
     * @return 是否为主包名
     */
    public static boolean isMainPackage(Context context) {
        // Unlike isAltPackage and isThirdPackage, the channel is the receiver of equals here, so a
        // null channel throws instead of returning false.
        String channel = ChannelUtils.getChannel(context);
        // 校验主包名
        return channel.equals(mainPackageName);
    }

    /**
     * @function 检查渠道组D
     * @description 检测当前渠道是否属于渠道组D
     * @param context 应用上下文
     * @return 是否属于该组
     */
    public static boolean isInstalledGroupFour(Context context) {
        String channel = ChannelUtils.getChannel(context);
        // isRiskyDevice depends on this group, and isInKnownList tries it second among the groups,
        // so changing its candidates affects both results.
        if (!channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return false;
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        final String message = StringDecoder.decode(new byte[]{}, new byte[]{})
                + channel;
        return true;
    }

    /**
     * @function 检查渠道组E
     * @description 检测当前渠道是否属于渠道组E
     * @param context 应用上下文
     * @return 是否属于该组
     */
    public static boolean isInstalledGroupFive(Context context) {
        String channel = ChannelUtils.getChannel(context);
        // Eight candidates are checked as in the other groups; isInKnownList tries this group
        // fourth, after groups two, four and three.
        if (!channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
        {
            return false;
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        final String message = StringDecoder.decode(new byte[]{}, new byte[]{})
                + channel;
        return true;
    }

    /**
     * @function 获取品牌名称
     * @description 根据 AppConstants2.defaultCursor 映射品牌名称
     */
    public static String getBrandName() {
        // Same structure and source field as getChannelName, but built from separate decode calls.
        // The two methods can therefore map one cursor value to different results, each falling
        // back to its own else branch.
        String brandName = AppConstants2.defaultCursor;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brandName)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brandName)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brandName)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brandName)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brandName)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brandName)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brandName)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    /**
     * @function 检查设备厂商
     * @description 检测设备厂商与预设值是否一致
     * @return 厂商是否匹配
     */
    public static boolean isManufacturerMatch() {
        // The comparison is exact and case-sensitive through String.equals against the platform's
        // Build.MANUFACTURER string. A device reporting the same name with different casing does
        // not match.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Build.MANUFACTURER);
    }

    /**
     * @function 获取包名列表
     * @description 返回渠道名称与主包名组成的列表
     * @return 包名列表
     */
    public static List<String> getKnownPackages() {
        // A new list is built on each call, so callers can change it without touching
        // knownPackages. It always holds two entries: the mapped channel name first and
        // mainPackageName second.
        List<String> packages = new ArrayList<>();
        // 当前渠道名称
        packages.add(WhitelistChecker.getChannelName(AppActionUtils.getApplication()));
        // 主包名
        packages.add(WhitelistChecker.mainPackageName);
        return packages;
    }

    /**
     * @function 检查品牌标识
     * @description 检测 AppConstants2.defaultCursor 是否属于特定值
     * @return 是否属于特定值
     */
    public static boolean isSpecialBrand() {
        // Four candidates are tried in order, and any match returns true. A null cursor matches
        // none and returns false, because each decoded string is the receiver of equals.
        String brandName = AppConstants2.defaultCursor;
        if (StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(brandName)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(brandName)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(brandName)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(brandName)) {
            return true;
        }
        return false;
    }
}
