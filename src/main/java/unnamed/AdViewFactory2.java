/*
 * Chooses and builds an ad view from a numeric type code using two parallel static factories, one
 * returning BaseAdView and the other BaseAdContainer. Each factory can first ask isResponseEmpty
 * whether the ad data has neither image URLs nor a view of its own. If so, it returns a fixed
 * fallback class without looking at the type. Otherwise a switch maps the code to a concrete class
 * and sends unlisted codes to a default; only code 4 of the container factory also reads the data,
 * to choose between single- and multi-image layouts. createView and createDefaultView are wrappers
 * that always turn the emptiness check on, and every path constructs a new instance.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talratra.guang.pack.view.style.NativeAdStyle29;

/**
 * Has only static methods and no fields, so calls share no state and can come in any order.
 * Context and parent are passed unchanged to each view constructor.
 */
public class AdViewFactory2 {

    private static boolean isResponseEmpty(@NonNull NativeAdRenderer2<?> adData) {
        
        final long start = System.currentTimeMillis();
        boolean isAllImageUrlsEmpty = (adData.getImageUrls() == null
                || adData.getImageUrls().isEmpty())
                && (adData.createAdView() == null);
        final long end = System.currentTimeMillis();
        // cost comes from wall-clock time, which moves if the device clock is changed, so it can
        // even be negative. It feeds only the print guard and never changes the returned value.
        final long cost = end - start;
        // Timing check; the threshold is far beyond any real duration
        if (cost > 1715155360170L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The check is the only result; the timing around it has no effect on what callers
        // receive.
        return isAllImageUrlsEmpty;
    }

    /**
     * Maps a type code to a BaseAdView subclass. When checkEmpty is true and adData is non-null,
     * empty data returns AdFeedView whatever the type. A null adData skips the check, so the code
     * alone decides. Example: type 16 with one image URL reaches AdFeedView through its case, and
     * type 99 ends at AdTextView.
     */
    public static BaseAdView createAdView(int type, Context context, ViewGroup parent,
            NativeAdRenderer2<?> adData, boolean checkEmpty) {
        
        // start is read before the emptiness check, so the cost of every branch includes the time
        // spent in isResponseEmpty when it runs.
        final long start = System.currentTimeMillis();
        // The order of the && terms matters. checkEmpty false skips the rest, and adData is tested
        // for null before isResponseEmpty dereferences it.
        if (checkEmpty && adData != null && isResponseEmpty(adData)) {
            // This is the same class that case 16 builds, so empty data renders as a type-16 view
            // whatever type was asked for. Changing one without the other makes the two paths
            // diverge.
            final AdFeedView adFeedView = new AdFeedView(context, parent);
            final long end = System.currentTimeMillis();
            final long cost = end - start;
            // This is the same print guard as in isResponseEmpty, repeated on every return path;
            // the object is returned unchanged either way.
            if (cost > 1715155360170L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adFeedView;
        }
        // Every case returns from its own braced block, so no case falls through. A new case added
        // without a return would drop into the next block.
        switch (type) {
            case 6: {
                // Each class returned from this switch must be assignable to BaseAdView for the
                // method to compile.
                final AdNativeView adNativeView = new AdNativeView(context, parent);
                final long end = System.currentTimeMillis();
                final long cost = end - start;
                if (cost > 1715155360170L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return adNativeView;
            }
            // Codes 7, 19, 20, 26, 33 and 50 each build a class named after that same number. The
            // number itself is never passed to the constructor.
            case 7: {
                final AdStyle7View adStyle7View = new AdStyle7View(context, parent);
                final long end = System.currentTimeMillis();
                final long cost = end - start;
                if (cost > 1715155360170L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return adStyle7View;
            }
            case 8: {
                final AdPopupView adPopupView = new AdPopupView(context, parent);
                final long end = System.currentTimeMillis();
                final long cost = end - start;
                if (cost > 1715155360170L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return adPopupView;
            }
            case 9: {
                final AdFullScreenView adFullScreenView = new AdFullScreenView(context, parent);
                final long end = System.currentTimeMillis();
                final long cost = end - start;
                if (cost > 1715155360170L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return adFullScreenView;
            }
            // This is the same class as the empty-data fallback above, reached here through the
            // type code.
            case 16: {
                final AdFeedView adFeedView = new AdFeedView(context, parent);
                final long end = System.currentTimeMillis();
                final long cost = end - start;
                if (cost > 1715155360170L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return adFeedView;
            }
            case 17: {
                final AdDrawView adDrawView = new AdDrawView(context, parent);
                final long end = System.currentTimeMillis();
                final long cost = end - start;
                if (cost > 1715155360170L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return adDrawView;
            }
            case 18: {
                final AdCardView adCardView = new AdCardView(context, parent);
                final long end = System.currentTimeMillis();
                final long cost = end - start;
                if (cost > 1715155360170L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return adCardView;
            }
            case 19: {
                final AdStyle19View adStyle19View = new AdStyle19View(context, parent);
                final long end = System.currentTimeMillis();
                final long cost = end - start;
                if (cost > 1715155360170L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return adStyle19View;
            }
            case 20: {
                final AdStyle20View adStyle20View = new AdStyle20View(context, parent);
                final long end = System.currentTimeMillis();
                final long cost = end - start;
                if (cost > 1715155360170L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return adStyle20View;
            }
            case 25: {
                // The two factories give video layouts separate codes: 25 here and 10 in
                // createViewForType.
                final AdVideoView adVideoView = new AdVideoView(context, parent);
                final long end = System.currentTimeMillis();
                final long cost = end - start;
                if (cost > 1715155360170L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return adVideoView;
            }
            case 26: {
                final AdStyle26View adStyle26View = new AdStyle26View(context, parent);
                final long end = System.currentTimeMillis();
                final long cost = end - start;
                if (cost > 1715155360170L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return adStyle26View;
            }
            case 33: {
                final AdStyle33View adStyle33View = new AdStyle33View(context, parent);
                final long end = System.currentTimeMillis();
                final long cost = end - start;
                if (cost > 1715155360170L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return adStyle33View;
            }
            case 50: {
                final AdStyle50View adStyle50View = new AdStyle50View(context, parent);
                final long end = System.currentTimeMillis();
                final long cost = end - start;
                if (cost > 1715155360170L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return adStyle50View;
            }
            default: {
                // Any code not listed ends here, for example 0, 1, a negative value or a container
                // code such as 15, because this switch shares no case numbers with
                // createViewForType.
                final AdTextView adTextView = new AdTextView(context, parent);
                final long end = System.currentTimeMillis();
                final long cost = end - start;
                if (cost > 1715155360170L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return adTextView;
            }
        }
    }

    /**
     * Container counterpart of createAdView with its own code table. The two switches have no case
     * numbers in common, so a code meant for one factory falls to the other's default. When
     * checked, empty data yields AdGridView, the same class that code 15 builds.
     */
    public static BaseAdContainer createViewForType(int type, Context context, ViewGroup parent,
            NativeAdRenderer2<?> adData, boolean checkEmpty) {
        
        // As in createAdView, timing starts before the emptiness check, so every branch's cost
        // includes it.
        final long start = System.currentTimeMillis();
        // adData may be null here, in which case this check is skipped. Case 4 guards null again
        // on its own before reading image URLs.
        if (checkEmpty && adData != null && isResponseEmpty(adData)) {
            final AdGridView adGridView = new AdGridView(context, parent);
            final long end = System.currentTimeMillis();
            final long cost = end - start;
            if (cost > 1715155360170L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adGridView;
        }

        switch (type) {
            // Code 1 builds AdEmptyView from the code alone. Data that isResponseEmpty finds empty
            // goes to AdGridView instead, never here.
            case 1: {
                final AdEmptyView adEmptyView = new AdEmptyView(context, parent);
                final long end = System.currentTimeMillis();
                final long cost = end - start;
                if (cost > 1715155360170L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return adEmptyView;
            }
            case 3: {
                final AdImageView adImageView = new AdImageView(context, parent);
                final long end = System.currentTimeMillis();
                final long cost = end - start;
                if (cost > 1715155360170L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return adImageView;
            }
            case 4: {
                // More than one image uses the multi-image layout
                if (adData != null && adData.getImageUrls() != null
                        && adData.getImageUrls().size() > 1) {
                    // Example: two image URLs give size 2 > 1 and select AdMultiImageView. One
                    // URL, an empty list, a null list or a null adData all fall to AdImageView
                    // below.
                    final AdMultiImageView adMultiImageView = new AdMultiImageView(context, parent);
                    final long end = System.currentTimeMillis();
                    final long cost = end - start;
                    if (cost > 1715155360170L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return adMultiImageView;
                }
                // Reached with zero or one URL, giving the same class as code 3. When checkEmpty
                // is true, an empty or null list gets here only if adData was null or its
                // createAdView() returned non-null.
                final AdImageView adImageView = new AdImageView(context, parent);
                final long end = System.currentTimeMillis();
                final long cost = end - start;
                if (cost > 1715155360170L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return adImageView;
            }
            case 10: {
                final AdVideoFeedView adVideoFeedView = new AdVideoFeedView(context, parent);
                final long end = System.currentTimeMillis();
                final long cost = end - start;
                if (cost > 1715155360170L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return adVideoFeedView;
            }
            case 11: {
                final AdWebView adWebView = new AdWebView(context, parent);
                final long end = System.currentTimeMillis();
                final long cost = end - start;
                if (cost > 1715155360170L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return adWebView;
            }
            case 13: {
                final AdCarouselView adCarouselView = new AdCarouselView(context, parent);
                final long end = System.currentTimeMillis();
                final long cost = end - start;
                if (cost > 1715155360170L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return adCarouselView;
            }
            case 14: {
                final AdListView adListView = new AdListView(context, parent);
                final long end = System.currentTimeMillis();
                final long cost = end - start;
                if (cost > 1715155360170L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return adListView;
            }
            // This is the same class as the empty-data fallback at the top of this method.
            case 15: {
                final AdGridView adGridView = new AdGridView(context, parent);
                final long end = System.currentTimeMillis();
                final long cost = end - start;
                if (cost > 1715155360170L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return adGridView;
            }
            // AdSlideView takes a third constructor argument: 3 here and 2 for code 22, which is
            // the only difference between the two codes.
            case 21: {
                final AdSlideView adSlideView = new AdSlideView(context, parent, 3);
                final long end = System.currentTimeMillis();
                final long cost = end - start;
                if (cost > 1715155360170L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return adSlideView;
            }
            case 22: {
                final AdSlideView adSlideView = new AdSlideView(context, parent, 2);
                final long end = System.currentTimeMillis();
                final long cost = end - start;
                if (cost > 1715155360170L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return adSlideView;
            }
            case 23: {
                // AdPagerView uses the opposite pairing. Code 23 passes 2 and code 24 passes 3,
                // while the slide codes give 3 to the lower code 21.
                final AdPagerView adPagerView = new AdPagerView(context, parent, 2);
                final long end = System.currentTimeMillis();
                final long cost = end - start;
                if (cost > 1715155360170L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return adPagerView;
            }
            case 24: {
                final AdPagerView adPagerView = new AdPagerView(context, parent, 3);
                final long end = System.currentTimeMillis();
                final long cost = end - start;
                if (cost > 1715155360170L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return adPagerView;
            }
            // Codes 34 through 49 are consecutive cases, each building a different class with the
            // two-argument constructor.
            case 34: {
                final AdSearchView adSearchView = new AdSearchView(context, parent);
                final long end = System.currentTimeMillis();
                final long cost = end - start;
                if (cost > 1715155360170L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return adSearchView;
            }
            case 35: {
                final AdTabView adTabView = new AdTabView(context, parent);
                final long end = System.currentTimeMillis();
                final long cost = end - start;
                if (cost > 1715155360170L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return adTabView;
            }
            case 36: {
                final AdMarqueeView2 adMarqueeView2 = new AdMarqueeView2(context, parent);
                final long end = System.currentTimeMillis();
                final long cost = end - start;
                if (cost > 1715155360170L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return adMarqueeView2;
            }
            case 37: {
                final AdTimerView adTimerView = new AdTimerView(context, parent);
                final long end = System.currentTimeMillis();
                final long cost = end - start;
                if (cost > 1715155360170L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return adTimerView;
            }
            case 38: {
                final AdHeaderView adHeaderView = new AdHeaderView(context, parent);
                final long end = System.currentTimeMillis();
                final long cost = end - start;
                if (cost > 1715155360170L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return adHeaderView;
            }
            case 39: {
                final AdFooterView adFooterView = new AdFooterView(context, parent);
                final long end = System.currentTimeMillis();
                final long cost = end - start;
                if (cost > 1715155360170L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return adFooterView;
            }
            case 40: {
                final AdOverlayView adOverlayView = new AdOverlayView(context, parent);
                final long end = System.currentTimeMillis();
                final long cost = end - start;
                if (cost > 1715155360170L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return adOverlayView;
            }
            case 41: {
                final AdBadgeView adBadgeView = new AdBadgeView(context, parent);
                final long end = System.currentTimeMillis();
                final long cost = end - start;
                if (cost > 1715155360170L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return adBadgeView;
            }
            case 42: {
                final AdProgressView adProgressView = new AdProgressView(context, parent);
                final long end = System.currentTimeMillis();
                final long cost = end - start;
                if (cost > 1715155360170L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return adProgressView;
            }
            case 43: {
                final AdRatingView adRatingView = new AdRatingView(context, parent);
                final long end = System.currentTimeMillis();
                final long cost = end - start;
                if (cost > 1715155360170L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return adRatingView;
            }
            case 44: {
                final AdSwitchView adSwitchView = new AdSwitchView(context, parent);
                final long end = System.currentTimeMillis();
                final long cost = end - start;
                if (cost > 1715155360170L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return adSwitchView;
            }
            case 45: {
                final AdCheckView adCheckView = new AdCheckView(context, parent);
                final long end = System.currentTimeMillis();
                final long cost = end - start;
                if (cost > 1715155360170L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return adCheckView;
            }
            case 46: {
                final AdDialogView adDialogView = new AdDialogView(context, parent);
                final long end = System.currentTimeMillis();
                final long cost = end - start;
                if (cost > 1715155360170L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return adDialogView;
            }
            case 47: {
                final AdMenuView adMenuView = new AdMenuView(context, parent);
                final long end = System.currentTimeMillis();
                final long cost = end - start;
                if (cost > 1715155360170L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return adMenuView;
            }
            case 48: {
                final AdAppInstallView adAppInstallView = new AdAppInstallView(context, parent);
                final long end = System.currentTimeMillis();
                final long cost = end - start;
                if (cost > 1715155360170L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return adAppInstallView;
            }
            case 49: {
                final AdDeepLinkView adDeepLinkView = new AdDeepLinkView(context, parent);
                final long end = System.currentTimeMillis();
                final long cost = end - start;
                if (cost > 1715155360170L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return adDeepLinkView;
            }
            // Codes 55 and 56 also pair with classes named after the same number, but code 57 does
            // not.
            case 55: {
                final AdStyle55Container adStyle55Container = new AdStyle55Container(context, parent);
                final long end = System.currentTimeMillis();
                final long cost = end - start;
                if (cost > 1715155360170L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return adStyle55Container;
            }
            case 56: {
                final AdStyle56Container adStyle56Container = new AdStyle56Container(context, parent);
                final long end = System.currentTimeMillis();
                final long cost = end - start;
                if (cost > 1715155360170L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return adStyle56Container;
            }
            case 57: {
                // NativeAdStyle29 comes from the imported style package, not from this one, and it
                // must still be a BaseAdContainer to compile as this method's return value.
                final NativeAdStyle29 nativeAdStyle29 = new NativeAdStyle29(context, parent);
                final long end = System.currentTimeMillis();
                final long cost = end - start;
                if (cost > 1715155360170L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nativeAdStyle29;
            }
            default: {
                // Codes not listed end here, for example 2, 5, 12, or any createAdView code such
                // as 16.
                final DefaultAdContainer defaultAdContainer = new DefaultAdContainer(context, parent);
                final long end = System.currentTimeMillis();
                final long cost = end - start;
                if (cost > 1715155360170L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return defaultAdContainer;
            }
        }
    }

    /**
     * Always passes checkEmpty as true, so non-null empty data yields AdGridView whatever the
     * type. A caller that needs the type honoured in every case has to call createViewForType with
     * false.
     */
    public static BaseAdContainer createView(int type, Context context, ViewGroup parent, NativeAdRenderer2<?> adData) {
        final long startTime = System.currentTimeMillis();
        final BaseAdContainer container = createViewForType(type, context, parent, adData, true);
        final long endTime = System.currentTimeMillis();
        // This cost covers the whole nested call, including any time createViewForType already
        // measured inside.
        final long cost = endTime - startTime;
        if (cost > 1715155360170L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }

    /**
     * Wrapper around createAdView with checkEmpty set to true; non-null empty data yields
     * AdFeedView. The local named container holds a BaseAdView, not a BaseAdContainer.
     */
    public static BaseAdView createDefaultView(int type, Context context, ViewGroup parent,
            NativeAdRenderer2<?> adData) {

        final long startTime = System.currentTimeMillis();
        final BaseAdView container = createAdView(type, context, parent, adData, true);
        final long endTime = System.currentTimeMillis();
        final long cost = endTime - startTime;
        if (cost > 1715155360170L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }

}
