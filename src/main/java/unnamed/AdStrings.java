/*
 * Holds string constants for ad handling, each produced by passing two byte arrays to
 * StringDecoder.decode. Interface fields are implicitly public static final, so each decode runs
 * once, when its interface is first initialized, and every reader shares that one value. The
 * constants are split across the outer interface and two nested ones, and each of these is
 * initialized on its own.
 */
package unnamed;

public interface AdStrings {

    /**
     * Both top-level constants are decoded when AdStrings itself is first initialized; this does
     * not initialize the nested interfaces below.
     */
    String adTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    String adName = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * A nested interface is initialized separately from its outer one, so this constant is decoded
     * only when LabelStrings is first used.
     */
    interface LabelStrings {

        String label = StringDecoder.decode(new byte[]{}, new byte[]{});

    }

    /**
     * Every constant here is decoded together the first time any one of them is read, because
     * reading a non-constant static field initializes the whole interface.
     */
    interface AdFieldStrings {

        String adType = StringDecoder.decode(new byte[]{}, new byte[]{});

        String adPosition = StringDecoder.decode(new byte[]{}, new byte[]{});

        String adId = StringDecoder.decode(new byte[]{}, new byte[]{});

        String listener = StringDecoder.decode(new byte[]{}, new byte[]{});

        String placeholderRes = StringDecoder.decode(new byte[]{}, new byte[]{});

        String advertiserName = StringDecoder.decode(new byte[]{}, new byte[]{});

        String adInfo = StringDecoder.decode(new byte[]{}, new byte[]{});
        String adView = StringDecoder.decode(new byte[]{}, new byte[]{});
        String adBody = StringDecoder.decode(new byte[]{}, new byte[]{});
        String adTitle = StringDecoder.decode(new byte[]{}, new byte[]{});
        String iconUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        String imageUrls = StringDecoder.decode(new byte[]{}, new byte[]{});
        String adUnitId = StringDecoder.decode(new byte[]{}, new byte[]{});
        String adSource = StringDecoder.decode(new byte[]{}, new byte[]{});
        String buttonText = StringDecoder.decode(new byte[]{}, new byte[]{});
        String callToAction = StringDecoder.decode(new byte[]{}, new byte[]{});
        String adHeadline = StringDecoder.decode(new byte[]{}, new byte[]{});
        String adValid = StringDecoder.decode(new byte[]{}, new byte[]{});
        String clickedAction = StringDecoder.decode(new byte[]{}, new byte[]{});
        String adShown = StringDecoder.decode(new byte[]{}, new byte[]{});
        String closedAction = StringDecoder.decode(new byte[]{}, new byte[]{});
        String adLoaded = StringDecoder.decode(new byte[]{}, new byte[]{});
        String refreshAction = StringDecoder.decode(new byte[]{}, new byte[]{});
        String adError = StringDecoder.decode(new byte[]{}, new byte[]{});
        String dispatchAction = StringDecoder.decode(new byte[]{}, new byte[]{});
        String adStatus = StringDecoder.decode(new byte[]{}, new byte[]{});
        String adSourceInfoExtend = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

}
