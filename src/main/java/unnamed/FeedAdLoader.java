/*
 * Loads a single feed ad through KsAdSDK once bidding finishes, and forwards its events to the
 * shared ad listener. It can then place the ad's view into the configured container. onBidFinished
 * builds a scene for one ad, sized to the container width when that is known, and defers
 * requestFeedAd through runWhenReady. The load callback stores the first returned ad and its
 * interaction listener in fields, then signals onAdLoaded. showAd and getAdInfo read that stored
 * ad, so both depend on a load having succeeded first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.List;

public class FeedAdLoader extends BidLoader {
   /**
    * Holds the first ad of the most recent successful load and stays null until then; showAd
    * checks for null, but getAdInfo does not.
    */
   private KsFeedAd feedAd;
   /**
    * Created on each successful load and attached again in showAd, so the view added to the
    * container reports to this same listener.
    */
   private KsFeedAd.AdInteractionListener interactionListener;

   public FeedAdLoader(Context context, BaseAdController baseAdController, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener2, ViewConfig viewConfig, String str) {
      super(context, baseAdController, positionConfigItem, adListener2, viewConfig, str);
   }

   /**
    * Timing starts here, but the load result arrives later through the callback, not when this
    * method returns.
    */
   private void requestFeedAd(KsScene.Builder builder) {
      long currentTimeMillis = System.currentTimeMillis();
      KsAdSDK.getLoadManager().loadConfigFeedAd(builder.build(), new KsLoadManager.FeedAdListener() {
         @Override
         public void onError(int i, String str) {
            long currentTimeMillis = System.currentTimeMillis();
            AppLog.logError(FeedAdLoader.this.tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
            // A load error runs the same failure handling as an empty result, but the report here
            // carries the SDK error code and message.
            FeedAdLoader.this.handleLoadFailure();
            FeedAdLoader.this.reportLoadFailure(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1715155359690L) {
               System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
         }

         @Override
         public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
            long currentTimeMillis1 = System.currentTimeMillis();
            AppLog.logError(FeedAdLoader.this.tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Only the first ad is used, since the scene requests one; a null list, an empty list
            // or a null first element all take the failure branch below.
            if (list != null && list.size() > 0 && list.get(0) != null) {
               FeedAdLoader.this.feedAd = list.get(0);
               FeedAdLoader feedAdLoader = FeedAdLoader.this;
               // Media extra info is handed to the base class before any listener is notified, so
               // it is already processed when onAdLoaded fires.
               feedAdLoader.handleExtraMap(feedAdLoader.feedAd.getMediaExtraInfo());
               // Video sound is switched off on each newly loaded ad before it can be shown.
               FeedAdLoader.this.feedAd.setVideoSoundEnable(false);
               // Clicks, shows and dislikes are forwarded to adListener as onAdClicked, onAdShowed
               // and onAdClosed; the two download-tips callbacks forward nothing.
               FeedAdLoader.this.interactionListener = new KsFeedAd.AdInteractionListener() {
                  @Override
                  public void onAdClicked() {
                     long currentTimeMillis = System.currentTimeMillis();
                     AppLog.logInfo(FeedAdLoader.this.tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                     if (FeedAdLoader.this.adListener != null) {
                        FeedAdLoader.this.adListener.onAdClicked();
                     }
                     long l = System.currentTimeMillis() - currentTimeMillis;
                     if (l > 1715155359690L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                     }
                  }

                  @Override
                  public void onAdShow() {
                     long currentTimeMillis = System.currentTimeMillis();
                     AppLog.logInfo(FeedAdLoader.this.tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                     if (FeedAdLoader.this.adListener != null) {
                        FeedAdLoader.this.adListener.onAdShowed();
                     }
                     long l = System.currentTimeMillis() - currentTimeMillis;
                     if (l > 1715155359690L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                     }
                  }

                  @Override
                  public void onDislikeClicked() {
                     long currentTimeMillis = System.currentTimeMillis();
                     AppLog.logInfo(FeedAdLoader.this.tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                     if (FeedAdLoader.this.adListener != null) {
                        // A dislike is reported as a close, because the listener has no separate
                        // dislike event.
                        FeedAdLoader.this.adListener.onAdClosed();
                     }
                     long l = System.currentTimeMillis() - currentTimeMillis;
                     if (l > 1715155359690L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                     }
                  }

                  @Override
                  public void onDownloadTipsDialogDismiss() {
                     long currentTimeMillis = System.currentTimeMillis();
                     long l = System.currentTimeMillis() - currentTimeMillis;
                     if (l > 1715155359690L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                     }
                  }

                  @Override
                  public void onDownloadTipsDialogShow() {
                     long currentTimeMillis = System.currentTimeMillis();
                     long l = System.currentTimeMillis() - currentTimeMillis;
                     if (l > 1715155359690L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                     }
                  }
               };
               // The listener is attached before onAdLoaded, so a show that follows straight away
               // already has its events forwarded.
               FeedAdLoader.this.feedAd.setAdInteractionListener(FeedAdLoader.this.interactionListener);
               if (FeedAdLoader.this.adListener != null) {
                  FeedAdLoader.this.adListener.onAdLoaded();
               }
            } else {
               FeedAdLoader.this.handleLoadFailure();
               // Unlike onError, this failure report carries no SDK code, because the SDK gave
               // none.
               FeedAdLoader.this.reportLoadFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long l1 = System.currentTimeMillis() - currentTimeMillis1;
            if (l1 > 1715155359690L) {
               System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
         }
      });
      long l = System.currentTimeMillis() - currentTimeMillis;
      if (l > 1715155359690L) {
         System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   @Override
   public Object getAdInfo() throws Throwable {
      long currentTimeMillis = System.currentTimeMillis();
      // The SDK keeps the ad info in a private field of the feed ad, read via reflection
      Field field = this.feedAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
      field.setAccessible(true);
      // Without setAccessible this get would throw IllegalAccessException on a non-public field;
      // the cast throws if the field holds some other type.
      AdInfo info = (AdInfo) field.get(this.feedAd);
      long l = System.currentTimeMillis() - currentTimeMillis;
      if (l > 1715155359690L) {
         System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return info;
   }

   @Override
   public boolean isFeedAd() {
      long currentTimeMillis = System.currentTimeMillis();
      long l = System.currentTimeMillis() - currentTimeMillis;
      if (l > 1715155359690L) {
         System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      // Returns true on every call, with no dependence on the load state.
      return true;
   }

   @Override
   public void showAd(Activity activity) {
      long currentTimeMillis = System.currentTimeMillis();
      KsFeedAd ksFeedAd = this.feedAd;
      // The view is added only when it has no parent yet, because Android throws
      // IllegalStateException when a view that already has a parent is added again; a second
      // showAd call therefore adds nothing.
      if (ksFeedAd != null && activity != null && ksFeedAd.getFeedView(activity).getParent() == null) {
         ViewConfig viewConfig = this.adContainer;
         if (viewConfig != null && viewConfig.getContainer() != null) {
            // The interaction listener is attached again before the view goes into the container,
            // so events keep reaching adListener.
            this.feedAd.setAdInteractionListener(this.interactionListener);
            this.adContainer.getContainer().addView(this.feedAd.getFeedView(activity));
         }
      }
      long l = System.currentTimeMillis() - currentTimeMillis;
      if (l > 1715155359690L) {
         System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   @Override
   public void onBidFinished() {
      long currentTimeMillis = System.currentTimeMillis();
      KsScene.Builder buildScene = buildScene();
      // Exactly one ad is requested, which matches the load callback using only the first list
      // element.
      buildScene.adNum(1);
      ViewConfig viewConfig = this.adContainer;
      if (viewConfig != null && viewConfig.getContainer() != null) {
         int width = this.adContainer.getContainer().getWidth();
         // A width of zero usually means the container has not been laid out yet; the scene then
         // keeps whatever width buildScene gave it.
         if (width != 0) {
            buildScene.width(width);
         }
      }
      // The request runs through runWhenReady instead of being called directly, and the lambda
      // captures the fully configured builder.
      runWhenReady(() -> requestFeedAd(buildScene));
      long l = System.currentTimeMillis() - currentTimeMillis;
      if (l > 1715155359690L) {
         System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }
}
