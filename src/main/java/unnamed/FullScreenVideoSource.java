/*
 * Wraps the SDK's full-screen video ad as a loader of type FULL_VIDEO, built on
 * ReflectiveAdLoader. loadAd creates the SDK ad object with an anonymous callback listener, sets
 * request parameters and starts the load. Each SDK callback logs under the inherited tag and
 * forwards to the shared AdListener2, reading the tag, listener, positionId and videoAd fields
 * through the static accessors below. Download success applies the parsed price and reports the
 * load, and either failure marks the loader failed and then runs the failure handling. showAd,
 * loadSource and reportBiddingFail all work on the videoAd that loadAd stores, so loadAd must run
 * first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * Several static accessors read the same field under different names, one per callback and
 * purpose, so a callback's null check and the call after it both see the same listener field.
 */
public class FullScreenVideoSource extends ReflectiveAdLoader {

    /**
     * Set only by loadAd. showAd and loadSource dereference it without a null check, while
     * getVideoAd's callers and reportBiddingFail test it for null first.
     */
    private FullScreenVideoAd videoAd;

    /**
     * Passes every argument unchanged to ReflectiveAdLoader, and no SDK object exists yet. The
     * positionId given here is later used as the SDK placement id in loadAd and written into the
     * show log.
     */
    public FullScreenVideoSource(Context context, BaseAdController controller, PositionConfigBean.PositionConfigItem positionConfig,
                                AdListener2 listener, ViewConfig viewConfig, String positionId) {
        super(context, controller, positionConfig, listener, viewConfig, positionId);
    }

   /**
    * Returns the inherited tag, which onVideoDownloadSuccess uses as its log tag. The other tag
    * accessors read that same field too.
    */
   public static String getDownloadSuccessTag(FullScreenVideoSource videoSource) {
        long startTime = System.currentTimeMillis();
        String tag = videoSource.tag;
       long endTime = System.currentTimeMillis() - startTime;
       if (endTime > 1715155359802L) {
         System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
       }
       return tag;
   }

   /**
    * Returns the shared listener, which onVideoDownloadSuccess tests for null before it calls
    * getLoadedListener on that same field.
    */
   public static AdListener2 getDownloadSuccessListener(FullScreenVideoSource videoSource) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = videoSource.listener;
       long endTime = System.currentTimeMillis() - startTime;
       if (endTime > 1715155359802L) {
         System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
       }
       return listener;
   }

   /**
    * Forwards the parsed price to the inherited applyPrice. It is called only from
    * onVideoDownloadSuccess, and only when isLoaded() is true.
    */
   public static void reportPrice(FullScreenVideoSource videoSource, Double d) {
        long startTime = System.currentTimeMillis();
       videoSource.applyPrice(d);
       long endTime = System.currentTimeMillis() - startTime;
       if (endTime > 1715155359802L) {
         System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
       }
   }

   /**
    * Reads the same listener field as getDownloadSuccessListener, so it is non-null whenever that
    * null check passed just before it.
    */
   public static AdListener2 getLoadedListener(FullScreenVideoSource videoSource) {
        long startTime = System.currentTimeMillis();
       AdListener2 listener2 = videoSource.listener;
       long endTime = System.currentTimeMillis() - startTime;
       if (endTime > 1715155359802L) {
         System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
       }
       return listener2;
   }

   /**
    * Gives the log tag for the play-completion callback.
    */
   public static String getCompletionTag(FullScreenVideoSource videoSource) {
        long startTime = System.currentTimeMillis();
       String str = videoSource.tag;
       long endTime = System.currentTimeMillis() - startTime;
       if (endTime > 1715155359802L) {
         System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
       }
       return str;
   }

   /**
    * The null guard for playCompletion, reading the same field that getCompletionListener returns
    * next.
    */
   public static AdListener2 getCompletionCheckListener(FullScreenVideoSource videoSource) {
       long startTime = System.currentTimeMillis();
       AdListener2 listener2 = videoSource.listener;
       long endTime = System.currentTimeMillis() - startTime;
       if (endTime > 1715155359802L) {
         System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
       }
       return listener2;
   }

   public static AdListener2 getCompletionListener(FullScreenVideoSource videoSource) {
       long startTime = System.currentTimeMillis();
       AdListener2 listener2 = videoSource.listener;
       long endTime = System.currentTimeMillis() - startTime;
       if (endTime > 1715155359802L) {
         System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
       }
       return listener2;
   }

   /**
    * Gives the log tag for onAdClose.
    */
   public static String getCloseTag(FullScreenVideoSource videoSource) {
        long startTime = System.currentTimeMillis();
       String str = videoSource.tag;
       long endTime = System.currentTimeMillis() - startTime;
       if (endTime > 1715155359802L) {
         System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
       }
       return str;
   }

   /**
    * Acts as the null check that onAdClose runs before it calls
    * getCloseListener(...).onAdClosed().
    */
   public static AdListener2 getCloseCheckListener(FullScreenVideoSource videoSource) {
       long startTime = System.currentTimeMillis();
       AdListener2 listener2 = videoSource.listener;
       long endTime = System.currentTimeMillis() - startTime;
       if (endTime > 1715155359802L) {
         System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
       }
       return listener2;
   }

   public static AdListener2 getCloseListener(FullScreenVideoSource videoSource) {
       long startTime = System.currentTimeMillis();
       AdListener2 listener2 = videoSource.listener;
       long endTime = System.currentTimeMillis() - startTime;
       if (endTime > 1715155359802L) {
         System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
       }
       return listener2;
   }

    /**
     * Returns the placement id passed to the constructor, which onAdShow uses only in its debug
     * log line.
     */
    public static String getPositionId(FullScreenVideoSource videoSource) {
        long startTime = System.currentTimeMillis();
        String positionId = videoSource.positionId;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1715155359802L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionId;
    }

   /**
    * Used by onAdClick to test the listener for null before getClickListener fetches it again to
    * deliver the click.
    */
   public static AdListener2 getClickCheckListener(FullScreenVideoSource videoSource) {
      long startTime = System.currentTimeMillis();
      AdListener2 listener2 = videoSource.listener;
      long endTime = System.currentTimeMillis() - startTime;
      if (endTime > 1715155359802L) {
        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return listener2;
   }

   public static String getClickTag(FullScreenVideoSource videoSource) {
      long startTime = System.currentTimeMillis();
      String str = videoSource.tag;
      long endTime = System.currentTimeMillis() - startTime;
      if (endTime > 1715155359802L) {
        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return str;
   }

   public static AdListener2 getClickListener(FullScreenVideoSource videoSource) {
      long startTime = System.currentTimeMillis();
      AdListener2 listener2 = videoSource.listener;
      long endTime = System.currentTimeMillis() - startTime;
      if (endTime > 1715155359802L) {
        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return listener2;
   }

   /**
    * Gives the error-log tag used when the SDK reports a load failure.
    */
   public static String getFailTag(FullScreenVideoSource videoSource) {
      long startTime = System.currentTimeMillis();
      String str = videoSource.tag;
      long endTime = System.currentTimeMillis() - startTime;
      if (endTime > 1715155359802L) {
        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return str;
   }

   /**
    * Records the failure reason through markFailed and is called by onAdFailed with the SDK's
    * reason string. For example, onAdFailed("x") calls markFailed("x"), and handleLoadFailure runs
    * right after it.
    */
   public static void reportLoadFailure(FullScreenVideoSource videoSource, String str) {
        long startTime = System.currentTimeMillis();
       videoSource.markFailed(str);
       long endTime = System.currentTimeMillis() - startTime;
       if (endTime > 1715155359802L) {
         System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
       }
   }

   /**
    * Runs the inherited handleFailure. Both failure callbacks call it only after markFailed, so
    * the reason is already recorded when the handling starts.
    */
   public static void handleLoadFailure(FullScreenVideoSource videoSource) {
        long startTime = System.currentTimeMillis();
       videoSource.handleFailure();
       long endTime = System.currentTimeMillis() - startTime;
       if (endTime > 1715155359802L) {
         System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
       }
   }

   public static String getLoadedTag(FullScreenVideoSource videoSource) {
        long startTime = System.currentTimeMillis();
       String str = videoSource.tag;
       long endTime = System.currentTimeMillis() - startTime;
       if (endTime > 1715155359802L) {
         System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
       }
       return str;
   }

   /**
    * Gives the error-log tag used when the video download fails.
    */
   public static String getDownloadFailTag(FullScreenVideoSource videoSource) {
        long startTime = System.currentTimeMillis();
       String str = videoSource.tag;
       long endTime = System.currentTimeMillis() - startTime;
       if (endTime > 1715155359802L) {
         System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
       }
       return str;
   }

   /**
    * Used by onVideoDownloadFailed in the same way as reportLoadFailure, except that the reason
    * string it passes comes from StringDecoder and not from the SDK.
    */
   public static void reportFailure(FullScreenVideoSource videoSource, String str) {
        long startTime = System.currentTimeMillis();
       videoSource.markFailed(str);
       long endTime = System.currentTimeMillis() - startTime;
       if (endTime > 1715155359802L) {
         System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
       }
   }

   /**
    * Runs the same handleFailure as handleLoadFailure and keeps the same order, coming after the
    * markFailed call.
    */
   public static void handleDownloadFailure(FullScreenVideoSource videoSource) {
        long startTime = System.currentTimeMillis();
       videoSource.handleFailure();
       long endTime = System.currentTimeMillis() - startTime;
       if (endTime > 1715155359802L) {
         System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
       }
   }

   /**
    * Returns the superclass result unchanged, so it adds no extra enabling condition of its own.
    */
   @Override
   public boolean isEnabled() {
       long startTime = System.currentTimeMillis();
       boolean enabled = super.isEnabled();
       long endTime = System.currentTimeMillis() - startTime;
       if (endTime > 1715155359802L) {
         System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
       }
       return enabled;
   }

    /**
     * Gives onAdShow the listener that receives onAdShow().
     */
    public static AdListener2 getShowListener(FullScreenVideoSource videoSource) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = videoSource.listener;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1715155359802L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getShowTag(FullScreenVideoSource videoSource) {
        long startTime = System.currentTimeMillis();
        String str = videoSource.tag;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1715155359802L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * The null guard for onAdShow, reading the same field that getShowListener returns.
     */
    public static AdListener2 getShowCheckListener(FullScreenVideoSource videoSource) {
        long startTime = System.currentTimeMillis();
        AdListener2 adListener2 = videoSource.listener;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1715155359802L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    /**
     * Returns the SDK object that loadAd stored, or null if loadAd has not run, so callers test it
     * for null before they use it.
     */
    public static FullScreenVideoAd getVideoAd(FullScreenVideoSource adSource) {
        long startTime = System.currentTimeMillis();
        FullScreenVideoAd fullScreenVideoAd = adSource.videoAd;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1715155359802L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fullScreenVideoAd;
    }

    /**
     * Gives the log tag for the price line that onAdShow writes before it reports the bidding win.
     */
    public static String getShowPriceTag(FullScreenVideoSource videoSource) {
        long startTime = System.currentTimeMillis();
        String str = videoSource.tag;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1715155359802L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Always returns FULL_VIDEO, so this loader is always typed as a full-screen video source.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.FULL_VIDEO;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1715155359802L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    /**
     * Gives onAdSkip the listener that receives onSkippedVideo().
     */
    public static AdListener2 getSkipListener(FullScreenVideoSource videoSource) {
        long startTime = System.currentTimeMillis();
        AdListener2 adListener2 = videoSource.listener;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1715155359802L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    public static String getSkipTag(FullScreenVideoSource videoSource) {
        long startTime = System.currentTimeMillis();
        String str = videoSource.tag;
       long endTime = System.currentTimeMillis() - startTime;
       if (endTime > 1715155359802L) {
         System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
       }
       return str;
   }

   /**
    * The null guard for onAdSkip, reading the same field that getSkipListener returns.
    */
   public static AdListener2 getSkipCheckListener(FullScreenVideoSource videoSource) {
      long startTime = System.currentTimeMillis();
      AdListener2 listener2 = videoSource.listener;
      long endTime = System.currentTimeMillis() - startTime;
      if (endTime > 1715155359802L) {
        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return listener2;
   }

   /**
    * Builds a new SDK ad on every call and replaces any earlier videoAd, then configures the
    * request and starts loading. The result arrives only through the callbacks below and not
    * through a return value.
    */
   @Override
   public void loadAd() {
        long startTime = System.currentTimeMillis();
        // The anonymous listener reaches this loader's fields only through the static accessors,
        // and each is passed FullScreenVideoSource.this.
        videoAd = new FullScreenVideoAd(context,
                positionId, new FullScreenVideoAd.FullScreenVideoAdListener() {

            // The playScale argument is not read here, and only the closed event is forwarded.
            @Override
            public void onAdClose(float playScale) {
                long localTime = System.currentTimeMillis();
               AppLog.logInfo(getCloseTag(FullScreenVideoSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
               // If no listener is set, the close is only logged.
               if (getCloseCheckListener(FullScreenVideoSource.this) != null) {
                 AdListener2 adListener = getCloseListener(FullScreenVideoSource.this);
                 adListener.onAdClosed();
               }
               long sTime = System.currentTimeMillis() - localTime;
               if (sTime > 1715155359809L) {
                 System.out.println(sTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
               }
           }

           // Logs the click and forwards onAdClicked only when a listener is present.
           @Override
            public void onAdClick() {
                long localTime = System.currentTimeMillis();
                AppLog.logInfo(getClickTag(FullScreenVideoSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getClickCheckListener(FullScreenVideoSource.this) != null) {
                    getClickListener(FullScreenVideoSource.this).onAdClicked();

                }
                long sTime = System.currentTimeMillis() - localTime;
                if (sTime > 1715155359809L) {
                    System.out.println(sTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Logs the reason and then fails the loader in two steps, in a set order: the reason
            // is recorded first and the failure handling runs second.
            @Override
            public void onAdFailed(String reason) {
                long localTime = System.currentTimeMillis();
                AppLog.logError(getFailTag(FullScreenVideoSource.this), StringDecoder.decode(new byte[]{},
                        new byte[]{}) + reason);

                // These two calls stay in this order so that handleFailure runs with the reason
                // already stored by markFailed.
                reportLoadFailure(FullScreenVideoSource.this, reason);
                handleLoadFailure(FullScreenVideoSource.this);
                long sTime = System.currentTimeMillis() - localTime;
                if (sTime > 1715155359809L) {
                    System.out.println(sTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Notifies the listener of the show, and then reports a bidding win to the SDK at the
            // ad's own ECPM level.
            @Override
            public void onAdShow() {
                long localTime = System.currentTimeMillis();
                AppLog.logInfo(getShowTag(FullScreenVideoSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (getShowCheckListener(FullScreenVideoSource.this) != null) {
                        getShowListener(FullScreenVideoSource.this).onAdShow();
                    }
                    // Needs videoAd to be present, because both the log line and the
                    // biddingSuccess call read its ECPM level.
                    if (getVideoAd(FullScreenVideoSource.this) != null) {
                        AppLog.logDebug(getShowPriceTag(FullScreenVideoSource.this),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + getViewConfig().getState()
                                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + getPositionId(FullScreenVideoSource.this)
                                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + getVideoAd(FullScreenVideoSource.this).getECPMLevel());
                        // Passes to biddingSuccess the same value that getECPMLevel returns, so
                        // the win is reported at the SDK's own level and not at a price worked out
                        // here.
                        getVideoAd(FullScreenVideoSource.this).biddingSuccess(getVideoAd(FullScreenVideoSource.this).getECPMLevel());
                    }
                long sTime = System.currentTimeMillis() - localTime;
                if (sTime > 1715155359809L) {
                    System.out.println(sTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Logs the completion and sends onVideoCompletion to the listener when one is set.
            @Override
            public void playCompletion() {
                long localTime = System.currentTimeMillis();
                AppLog.logInfo(getCompletionTag(FullScreenVideoSource.this), StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                if (getCompletionCheckListener(FullScreenVideoSource.this) != null) {
                    getCompletionListener(FullScreenVideoSource.this).onVideoCompletion();
                }
                long sTime = System.currentTimeMillis() - localTime;
                if (sTime > 1715155359809L) {
                    System.out.println(sTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Where load success reaches the listener: the price is applied first, and onAdLoaded
            // comes after it.
            @Override
            public void onVideoDownloadSuccess() {
                long localTime = System.currentTimeMillis();
                AppLog.logInfo(getDownloadSuccessTag(FullScreenVideoSource.this),
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                // The price is applied only when the inherited isLoaded() is true. parseRatio
                // turns the ECPM level into the double given to reportPrice and then applyPrice.
                if (isLoaded()) {
                    double price = parseRatio(getVideoAd
                            (FullScreenVideoSource.this)
                            .getECPMLevel());

                    reportPrice(FullScreenVideoSource.this, price);
                }
                // onAdLoaded fires whether or not a price was applied, so long as the listener is
                // not null.
                if (getDownloadSuccessListener
                        (FullScreenVideoSource.this) != null) {
                    getLoadedListener(FullScreenVideoSource.this).onAdLoaded();
                }
                long sTime = System.currentTimeMillis() - localTime;
                if (sTime > 1715155359809L) {
                    System.out.println(sTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Treats a failed video download as a load failure, taking the same markFailed and
            // then handleFailure path as onAdFailed.
            @Override
            public void onVideoDownloadFailed() {
                long localTime = System.currentTimeMillis();
                AppLog.logError(getDownloadFailTag(FullScreenVideoSource.this),
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}));

                // The SDK gives no reason for a failed download, so a fixed reason from
                // StringDecoder is recorded in its place.
                reportFailure(FullScreenVideoSource.this, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                handleDownloadFailure(FullScreenVideoSource.this);
                long sTime = System.currentTimeMillis() - localTime;
                if (sTime > 1715155359809L) {
                    System.out.println(sTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // As in onAdClose, playScale is ignored, and only the skip event goes to the listener.
            @Override
            public void onAdSkip(float playScale) {
                long localTime = System.currentTimeMillis();
               AppLog.logInfo(getSkipTag(FullScreenVideoSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
               if (getSkipCheckListener(FullScreenVideoSource.this) != null) {
                 AdListener2 adListener = getSkipListener(FullScreenVideoSource.this);
                 adListener.onSkippedVideo();
               }
               long sTime = System.currentTimeMillis() - localTime;
               if (sTime > 1715155359809L) {
                 System.out.println(sTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
               }
           }

            // Only logs. The listener learns of the load in onVideoDownloadSuccess and not here.
            @Override
            public void onAdLoaded() {
                long localTime = System.currentTimeMillis();
                AppLog.logInfo(getLoadedTag(FullScreenVideoSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long sTime = System.currentTimeMillis() - localTime;
                if (sTime > 1715155359809L) {
                    System.out.println(sTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

        }, false);
        // The parameters must be set before load() is called on the next lines, because load
        // starts the request.
        videoAd.setRequestParameters(buildRequestParameters().build());
        // Sets the app sid to the getSessionDuration value taken from AppBootstrap3's app config.
        videoAd.setAppSid(AppBootstrap3.getAppConfig().getSessionDuration());
        // Starts the request, and the outcome arrives later through the listener above.
        videoAd.load();
        long sTime = System.currentTimeMillis() - startTime;
        if (sTime > 1715155359802L) {
            System.out.println(sTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The activity argument is not used. showAd relies on loadAd having set videoAd, and calling
     * it first throws NullPointerException.
     */
    @Override
    public void showAd(Activity activity) {
        long localTime = System.currentTimeMillis();
        // Shows the ad that the SDK object already holds, and the show result comes back through
        // onAdShow and the other callbacks.
        videoAd.show();
        long sTime = System.currentTimeMillis() - localTime;
        if (sTime > 1715155359802L) {
            System.out.println(sTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reflection errors are not caught here, so a missing field makes loadSource throw to its
     * caller, as its throws Throwable clause allows.
     */
    @Override
    public Object loadSource() throws Throwable {
        long localTime = System.currentTimeMillis();
        // Reads a field nested two levels deep inside the SDK ad object.
        Object fieldValue = ReflectUtils.reflect(videoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        // Reads the second level from the object the first read returned, and that value is what
        // loadSource returns.
        Object nestedValue = ReflectUtils.reflect(fieldValue).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long sTime = System.currentTimeMillis() - localTime;
        if (sTime > 1715155359802L) {
            System.out.println(sTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nestedValue;
    }

    /**
     * The superclass handling runs first. The SDK is told of the loss only when an ad object
     * exists.
     */
    @Override
    public void reportBiddingFail(AdLoader currentReason) {
        long localTime = System.currentTimeMillis();
        // This runs even when videoAd is null, so the superclass always handles the loss.
        super.reportBiddingFail(currentReason);
        // With no SDK object, only the superclass call runs.
        if (videoAd != null) {
            // The failure code and the argument map both come from inherited helpers, and the map
            // is built from the AdLoader passed in.
            String reasonCode = makePlatFormFailCode();
            HashMap loserArgs = buildReportMap(currentReason);
            AppLog.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getViewConfig().getState() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + reasonCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + loserArgs.toString());
            // Sends the same code and map that the debug line above logs.
            videoAd.biddingFail(reasonCode, loserArgs);
        }
        long sTime = System.currentTimeMillis() - localTime;
        if (sTime > 1715155359802L) {
            System.out.println(sTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
