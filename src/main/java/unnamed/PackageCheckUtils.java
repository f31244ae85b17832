/*
 * Answers app-level questions used to gate features: whether the install channel is blocked,
 * whether a configured id is allowed, what the app's signing certificate is, and which default
 * keywords to use. The channel check asks the shared service for an override first and only then
 * compares the channel read through the application context against fixed strings. The other
 * methods read the application's package info or constants and keep no state between calls.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.syvetor.basis.componentprovider.ComponentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 渠道检测工具类 用来检测渠道 用来控制功能
 */
public class PackageCheckUtils {

    /**
     * A non-null override from the service decides the result on its own, so an override of false
     * unblocks even a listed channel.
     */
    public static boolean isChannelBlocked() {
        Boolean blocked = ComponentManager.Companion.getInstance().getSyhService().getChannelBlockedOverride();
        if (blocked != null) {
            return blocked;
        }
        Context application = AppActionUtils.getApplication();
        String channel = ChannelUtils.getChannel(application);
        // Each check calls equals on the decoded constant, not on the channel, so a null channel
        // compares false instead of throwing.
        if (StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(channel)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        }
        return false;
    }


    /**
     * An id found in the list makes the result false, and any id not found yields true. The
     * message strings built on the way are not returned.
     */
    public static boolean isAllowedPackage() {


        String miniProgramId = AppConstants2.defaultCursor;

        List<String> miniProgramIds = Arrays.asList(new String[]{});

        for (String allowed : miniProgramIds) {
            if (miniProgramId.equals(allowed)) {
                String message = StringDecoder.decode(new byte[]{}, new byte[]{});
                String statusMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + miniProgramId
                        + StringDecoder.decode(new byte[]{}, new byte[]{});
                return false;
            }
        }
        String disallowMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
        String denyMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + miniProgramId
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        return true;

    }

    /** The app's own package info, or null when the package manager can't give it. */
    public static PackageInfo getPackageInfo() {
        Context application = AppActionUtils.getApplication();
        try {
            // GET_SIGNATURES is what fills the signatures array that getPackageSignature reads.
            return application.getPackageManager().getPackageInfo(application.getPackageName(), PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The app's signing certificate, "" when unsigned. */
    public static String getPackageSignature() {
        PackageInfo info = getPackageInfo();
        // Guards every way the certificate can be absent, so callers get "" rather than an
        // exception.
        if (info == null || info.signatures == null || info.signatures.length == 0) {
            return "";
        }
        // Only the first signature is used. toCharsString renders its encoded bytes as hex text.
        return info.signatures[0].toCharsString();
    }

    /**
     * Builds a new list on every call, so callers may change it without affecting later calls.
     */
    public static List<String> getDefaultKeywords() {
        ArrayList<String> keywords = new ArrayList<>();
        keywords.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        keywords.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        keywords.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        keywords.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return keywords;
    }
}
