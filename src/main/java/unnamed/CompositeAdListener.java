/*
 * Fans each ad callback out to an optional delegate first and then to every non-null element of a
 * list, in list order. The delegate can be replaced at any time through setDelegate, while the
 * list reference is fixed at construction; a null list or a null delegate is simply skipped.
 * onEvent, onBeforeLoad and loadAd reach only targets that are also AdListener instances, while
 * the other callbacks reach every AdListener2. prepare does no fan-out of its own but builds a
 * VersionInfo and hands it to loadAd, which calls loadAd and then prepare on each target.
 */
package unnamed;

import java.util.List;

public class CompositeAdListener implements AdListener {

    /**
     * Null means callbacks go to the list only; when set, it is always called before any list
     * member.
     */
    private AdListener2 delegate;  // Not final to allow setting via a method
    /**
     * Stored as passed, without copying, so changes the caller makes to the list later show up in
     * dispatch; both a null list and null elements are tolerated.
     */
    private final List<AdListener2> listeners;

    /**
     * Starts with no delegate, so only the list receives callbacks until setDelegate is called.
     */
    public CompositeAdListener(List<AdListener2> listeners) {
        this(null, listeners);
    }

    /**
     * A null argument removes the delegate; later callbacks then go only to the list.
     */
    public void setDelegate(AdListener2 adListener) {
        // The same timing wrapper appears in every method: elapsed milliseconds are measured
        // around the body, and output happens only when they exceed the fixed threshold, printing
        // the elapsed count followed by StringDecoder's result.
        long start = System.currentTimeMillis();
        delegate = adListener;
        long end = System.currentTimeMillis();
        long l = end - start;
        if (l > 1715155359984L) {
            byte[] b1 = {};
            byte[] b2 = {};
            String r = StringDecoder.decode(b1, b2);
            System.out.println(l + r);
        }
    }

    @Override
    public void pause() {
        long start = System.currentTimeMillis();
        // The delegate is paused before any list member, so it never observes a list member's
        // pause first.
        if (delegate != null) {
            delegate.pause();
        }
        // Elements are visited in iteration order; a null element is skipped, not treated as the
        // end of the list.
        if (listeners != null) {
            for (AdListener2 listener : listeners) {
                if (listener != null) {
                    listener.pause();
                }
            }
        }
        long end = System.currentTimeMillis();
        long l = end - start;
        if (l > 1715155359984L) {
            byte[] b1 = {};
            byte[] b2 = {};
            String r = StringDecoder.decode(b1, b2);
            System.out.println(l + r);
        }
    }


    @Override
    public void prepare() {
        long start = System.currentTimeMillis();
        // Builds a fixed VersionInfo with version -500 and an empty source, so every prepare call
        // passes the same values to loadAd.
        VersionInfo version = new VersionInfo();
        version.setVersion(-500);
        version.setSource("");
        // Targets get prepare only by way of loadAd, which runs each target's loadAd first and
        // then its prepare.
        loadAd(version);
        long end = System.currentTimeMillis();
        long l = end - start;
        if (l > 1715155359984L) {
            byte[] b1 = {};
            byte[] b2 = {};
            String r = StringDecoder.decode(b1, b2);
            System.out.println(l + r);
        }
    }

    @Override
    public void onEvent(AdError2 error) {
        long start = System.currentTimeMillis();

        // Only a delegate that is also an AdListener receives onEvent; a plain AdListener2
        // delegate gets nothing here.
        if (delegate != null && delegate instanceof AdListener) {
            ((AdListener) delegate).onEvent(error);
        }
        if (listeners != null) {
            for (AdListener2 listener : listeners) {
                // The same filter applies per element, so a mixed list passes the error only to
                // its AdListener members.
                if (listener != null && listener instanceof AdListener) {
                    ((AdListener) listener).onEvent(error);
                }
            }
        }
        long end = System.currentTimeMillis();
        long l = end - start;
        if (l > 1715155359984L) {
            byte[] b1 = {};
            byte[] b2 = {};
            String r = StringDecoder.decode(b1, b2);
            System.out.println(l + r);
        }

    }

    @Override
    public void resume() {
        long start = System.currentTimeMillis();

        // Same order as pause: delegate first, then list members in order.
        if (delegate != null) {
            delegate.resume();
        }
        if (listeners != null) {
            for (AdListener2 listener : listeners) {
                if (listener != null) {
                    listener.resume();
                }
            }
        }
        long end = System.currentTimeMillis();
        long l = end - start;
        if (l > 1715155359984L) {
            byte[] b1 = {};
            byte[] b2 = {};
            String r = StringDecoder.decode(b1, b2);
            System.out.println(l + r);
        }
    }


    @Override
    public void onBeforeLoad(VersionInfo version) {
        long start = System.currentTimeMillis();
        // The VersionInfo is passed on unchanged, so every AdListener target sees the same
        // instance.
        if (delegate != null && delegate instanceof AdListener) {
            ((AdListener) delegate).onBeforeLoad(version);
        }
        if (listeners != null) {
            for (AdListener2 listener : listeners) {
                if (listener != null && listener instanceof AdListener) {
                    ((AdListener) listener).onBeforeLoad(version);
                }
            }
        }
        long end = System.currentTimeMillis();
        long l = end - start;
        if (l > 1715155359984L) {
            byte[] b1 = {};
            byte[] b2 = {};
            String r = StringDecoder.decode(b1, b2);
            System.out.println(l + r);
        }
    }

    @Override
    public void onStart() {
        long start = System.currentTimeMillis();

        // onStart needs no type filter and reaches every non-null target.
        if (delegate != null) {
            delegate.onStart();
        }
        if (listeners != null) {
            for (AdListener2 listener : listeners) {
                if (listener != null) {
                    listener.onStart();
                }
            }
        }
        long end = System.currentTimeMillis();
        long l = end - start;
        if (l > 1715155359984L) {
            byte[] b1 = {};
            byte[] b2 = {};
            String r = StringDecoder.decode(b1, b2);
            System.out.println(l + r);
        }
    }

    @Override
    public void loadAd(VersionInfo version) {
        long start = System.currentTimeMillis();
       if (delegate != null) {
           // For each target, loadAd (AdListener only) comes before prepare. Example: delegate D
           // is an AdListener and the list holds [A (AdListener2 only), null, B (AdListener)],
           // giving D.loadAd, D.prepare, A.prepare, B.loadAd, B.prepare.
           if (delegate instanceof AdListener) {
               ((AdListener) delegate).loadAd(version);
           }
           if (delegate != null) {
               // prepare runs for the delegate even when it is not an AdListener and so never
               // received loadAd.
               delegate.prepare();
           }
       }
       if (listeners != null) {
           for (AdListener2 listener : listeners) {
               if (listener != null) {
                   if (listener instanceof AdListener) {
                       ((AdListener) listener).loadAd(version);
                   }
                   // Called on every non-null element, whether or not loadAd was delivered to it.
                   listener.prepare();
               }
           }
       }

        long end = System.currentTimeMillis();
        long l = end - start;
        if (l > 1715155359984L) {
            byte[] b1 = {};
            byte[] b2 = {};
            String r = StringDecoder.decode(b1, b2);
            System.out.println(l + r);
        }
    }

    @Override
    public void onStop() {
        long start = System.currentTimeMillis();

        if (delegate != null) {
            // Stop follows the same delegate-then-list order as the other lifecycle callbacks.
            delegate.onStop();
        }
        if (listeners != null) {
            for (AdListener2 listener : listeners) {
                if (listener != null) {
                    listener.onStop();
                }
            }
        }
        long end = System.currentTimeMillis();
        long l = end - start;
        if (l > 1715155359984L) {
            byte[] b1 = {};
            byte[] b2 = {};
            String r = StringDecoder.decode(b1, b2);
            System.out.println(l + r);
        }

    }

    @Override
    public void onAdClicked() {
        long start = System.currentTimeMillis();

        if (delegate != null) {
            // Each click is forwarded once to the delegate and once to each non-null list element.
            delegate.onAdClicked();
        }
        if (listeners != null) {
            for (AdListener2 listener : listeners) {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }
        }
        long end = System.currentTimeMillis();
        long l = end - start;
        if (l > 1715155359984L) {
            byte[] b1 = {};
            byte[] b2 = {};
            String r = StringDecoder.decode(b1, b2);
            System.out.println(l + r);
        }

    }

    @Override
    public void onAdClosed() {
        long start = System.currentTimeMillis();

        if (delegate != null) {
            // A list holding the same listener twice receives onAdClosed twice, since no
            // duplicates are removed.
            delegate.onAdClosed();
        }
        if (listeners != null) {
            for (AdListener2 listener : listeners) {
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        }
        long end = System.currentTimeMillis();
        long l = end - start;
        if (l > 1715155359984L) {
            byte[] b1 = {};
            byte[] b2 = {};
            String r = StringDecoder.decode(b1, b2);
            System.out.println(l + r);
        }

    }


    @Override
    public void onAdFailed(String reason) {
        long start = System.currentTimeMillis();
        if (delegate != null) {
            // The reason string is passed unchanged, including null, to every target.
            delegate.onAdFailed(reason);
        }
        if (listeners != null) {
            for (AdListener2 listener : listeners) {
                if (listener != null) {
                    listener.onAdFailed(reason);
                }
            }
        }
        long end = System.currentTimeMillis();
        long l = end - start;
        if (l > 1715155359984L) {
            byte[] b1 = {};
            byte[] b2 = {};
            String r = StringDecoder.decode(b1, b2);
            System.out.println(l + r);
        }
    }

    @Override
    public void onAdLoaded() {
        long start = System.currentTimeMillis();
        if (delegate != null) {
            // Delivery order matches the other callbacks, so the delegate learns of the load
            // before list members do.
            delegate.onAdLoaded();
        }
        if (listeners != null) {
            for (AdListener2 listener : listeners) {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        }
        long end = System.currentTimeMillis();
        long l = end - start;
        if (l > 1715155359984L) {
            byte[] b1 = {};
            byte[] b2 = {};
            String r = StringDecoder.decode(b1, b2);
            System.out.println(l + r);
        }

    }


    @Override
    public void onSkippedVideo() {
        long start = System.currentTimeMillis();
        if (delegate != null) {
            // The delegate gets the skip notification first, then each non-null list member.
            delegate.onSkippedVideo();
        }
        if (listeners != null) {
            for (AdListener2 listener : listeners) {
                if (listener != null) {
                    listener.onSkippedVideo();
                }
            }
        }
        long end = System.currentTimeMillis();
        long l = end - start;
        if (l > 1715155359984L) {
            byte[] b1 = {};
            byte[] b2 = {};
            String r = StringDecoder.decode(b1, b2);
            System.out.println(l + r);
        }

    }

    /**
     * Stores both arguments as given; either may be null, and all dispatch methods check for that.
     */
    public CompositeAdListener(AdListener2 delegate, List<AdListener2> listeners) {
        this.delegate = delegate;
        this.listeners = listeners;
    }
}
