/*
 * Wraps an ad loader with a cache timestamp so that loaders can be sorted and checked for expiry.
 * Instances come from create or createNow, and construction writes the timestamp back into the
 * loader, so isLoaderExpired can later rebuild a wrapper from the loader alone. compareTo and
 * comparePriority put the preferred loader first. Within a shared bidding kind they order by eCPM
 * and then age; among loaders whose priority is not zero, by priority and then weight; otherwise
 * by eCPM. isExpired compares elapsed time with an expiry window in minutes and, when an expired
 * loader has priority zero, offers it back to a load task, which can extend its life to the
 * loader's own window.
 */
package unnamed;

import android.os.SystemClock;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.TimeUnit;

// Each method times itself and prints the elapsed time when it exceeds a fixed threshold.
public class PrioritizedAdLoader implements Comparable {
   /**
    * Wrapped loader, exposed directly; its priority, weight, eCPM and bidding kind drive the
    * ordering.
    */
   public final AdLoader loader;
   /**
    * Cache time in whatever clock base the caller passed. createNow uses
    * SystemClock.elapsedRealtime, which isExpired and getRemainingTime subtract it from, so a
    * value from another clock would give wrong elapsed times.
    */
   private final long timestamp;
   /**
    * Log tag ends with the loader's position id, fixed at construction.
    */
   private final String logTag;
   /**
    * Plain flag with no other effect in this class; false until setLoading changes it.
    */
   private boolean loading;

   private PrioritizedAdLoader(AdLoader loader, long timestamp) {
      this.loader = loader;
      this.timestamp = timestamp;
      // Writing the timestamp into the loader lets isLoaderExpired rebuild the wrapper later;
      // every construction overwrites the loader's previous cache timestamp.
      loader.setCacheTimestamp(timestamp);
      this.loading = false;
      this.logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId();
   }

   /**
    * Despite its name, the result is true only for a non-null loader whose priority is exactly
    * zero; comparePriority and isExpired use it to pick their branch.
    */
   private boolean isAvailable(AdLoader adLoader) {
      // This wall-clock reading only feeds the self-timing check; the expiry arithmetic elsewhere
      // uses SystemClock.elapsedRealtime instead.
      long timestamp = System.currentTimeMillis();
      boolean available = adLoader != null && adLoader.getPriority() == 0;

      long duration = System.currentTimeMillis() - timestamp;
      if (duration > 1715155360037L) {
         System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return available;
   }

   /**
    * Goes through the private constructor, so the loader's cache timestamp becomes cacheTimestamp
    * as a side effect.
    */
   public static PrioritizedAdLoader create(AdLoader adLoader, long cacheTimestamp) {
      long timestamp = System.currentTimeMillis();
      PrioritizedAdLoader created = new PrioritizedAdLoader(adLoader, cacheTimestamp);

      long duration = System.currentTimeMillis() - timestamp;
      if (duration > 1715155360037L) {
         System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return created;
   }

   public static PrioritizedAdLoader createNow(AdLoader adLoader) {
      long timestamp = System.currentTimeMillis();
      // Stamps with time since boot rather than wall-clock time, so expiry is not affected by
      // changes to the device clock.
      PrioritizedAdLoader created = create(adLoader, SystemClock.elapsedRealtime());

      long duration = System.currentTimeMillis() - timestamp;
      if (duration > 1715155360037L) {
         System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return created;
   }

   public static boolean isLoaderExpired(AdLoader adLoader) {
      long timestamp = System.currentTimeMillis();
      // A zero cache timestamp is treated as never stamped, and that case or a null loader counts
      // as not expired.
      if (adLoader != null && adLoader.getCacheTimestamp() != 0L) {
         // Rewrites the same timestamp into the loader and runs the full isExpired check,
         // including its possible offer of the loader to a load task.
         boolean expired = create(adLoader, adLoader.getCacheTimestamp()).isExpired();

         long duration = System.currentTimeMillis() - timestamp;
         if (duration > 1715155360037L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
         return expired;
      } else {
         long duration = System.currentTimeMillis() - timestamp;
         if (duration > 1715155360037L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
         return false;
      }
   }

   public void setLoading(boolean loading) {
      long timestamp = System.currentTimeMillis();
      this.loading = loading;

      long duration = System.currentTimeMillis() - timestamp;
      if (duration > 1715155360037L) {
         System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   @Override
   public int compareTo(Object other) {
      long timestamp = System.currentTimeMillis();
      // Throws ClassCastException when other is not a PrioritizedAdLoader; a negative result means
      // this loader sorts first.
      int d = this.comparePriority((PrioritizedAdLoader) other);
      long duration = System.currentTimeMillis() - timestamp;
      if (duration > 1715155360037L) {
         System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return d;
   }

   public int comparePriority(PrioritizedAdLoader that) {
      long timestamp = System.currentTimeMillis();
      AdLoader mine = this.loader;
      AdLoader theirs = that.loader;
      // Identity, not equals, decides the zero result.
      if (mine == theirs) {
         long duration = System.currentTimeMillis() - timestamp;
         if (duration > 1715155360037L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
         return 0;
      } else if ((mine.isBiddingAd() && theirs.isBiddingAd()) || (mine.isServerBiddingAd() && theirs.isServerBiddingAd()) || mine.isClientBiddingAd() && theirs.isClientBiddingAd()) {
         // Higher eCPM sorts first: eCPM 5 against 3 gives -1.
         if (mine.getEcpm() > theirs.getEcpm()) {
            long duration = System.currentTimeMillis() - timestamp;
            if (duration > 1715155360037L) {
               System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
         }
         if (mine.getEcpm() < theirs.getEcpm()) {
            long duration = System.currentTimeMillis() - timestamp;
            if (duration > 1715155360037L) {
               System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 1;
         }
         // Equal eCPM falls back to the older stamp first, then to identity hash codes so that
         // distinct loaders with the same stamp still get an order.
         int d = this.timestamp < that.getTimestamp() ? -1 : this.timestamp > that.getTimestamp() ? 1 : Integer.compare(mine.hashCode(), theirs.hashCode());
         long duration = System.currentTimeMillis() - timestamp;
         if (duration > 1715155360037L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
         return d;
      } else if (!this.isAvailable(mine) && !this.isAvailable(theirs)) {
         int d;
         // Lower priority number sorts first, then lower weight. Priorities 1 and 2 give -1; with
         // both priorities at 2 and weights 10 and 20, the weight-10 loader comes first.
         if (mine.getPriority() < theirs.getPriority()) {
            d = -1;
            long duration = System.currentTimeMillis() - timestamp;
            if (duration > 1715155360037L) {
               System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return d;
         } else if (mine.getPriority() > theirs.getPriority()) {
            d = 1;
            long duration = System.currentTimeMillis() - timestamp;
            if (duration > 1715155360037L) {
               System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return d;
         } else if (mine.getWeight() < theirs.getWeight()) {
            d = -1;
            long duration = System.currentTimeMillis() - timestamp;
            if (duration > 1715155360037L) {
               System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return d;
         } else if (mine.getWeight() > theirs.getWeight()) {
            d = 1;
            long duration = System.currentTimeMillis() - timestamp;
            if (duration > 1715155360037L) {
               System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return d;
         } else {
            // Hash-code tiebreak; equal hash codes on distinct loaders give 0.
            d = Integer.compare(mine.hashCode(), theirs.hashCode());
            long duration = System.currentTimeMillis() - timestamp;
            if (duration > 1715155360037L) {
               System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return d;
         }
      } else {
         // At least one loader has priority zero and they share no bidding kind, so only eCPM and
         // hash codes decide; priority, weight and timestamp are ignored here.
         int d = mine.getEcpm() > theirs.getEcpm() ? -1 : mine.getEcpm() < theirs.getEcpm() ? 1 : Integer.compare(mine.hashCode(), theirs.hashCode());
         long duration = System.currentTimeMillis() - timestamp;
         if (duration > 1715155360037L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
         return d;
      }
   }

   public boolean isExpired() {
      long timestamp = System.currentTimeMillis();
      // Only a loader with priority zero can use the global window or be offered back to a task
      // below.
      boolean available = this.isAvailable(this.loader);
      int expireMinutes;
      // The global window needs both the switch and a current config; otherwise the loader's own
      // minutes apply.
      if (available && AdSwitchManager.getInstance().isGlobalExpireEnabled()) {
         if (GlobalExpireConfig.getCurrent() != null) {
            expireMinutes = GlobalExpireConfig.getCurrent().expireMinutes;
         } else {
            expireMinutes = this.loader.getExpireMinutes();
         }
      } else {
         expireMinutes = this.loader.getExpireMinutes();
      }

      long now = SystemClock.elapsedRealtime();
      long elapsed = now - this.timestamp;
      // The boundary counts as expired: with 30 minutes the limit is 1,800,000 ms, and a stamp of
      // 1,000,000 checked at 2,800,000 is expired.
      boolean expired = elapsed >= TimeUnit.MINUTES.toMillis((long)expireMinutes);
      AppLog.logDebug(
              this.logTag,
              StringDecoder.decode(new byte[]{}, new byte[]{})
                      + this.loader.getPositionId()
                      + StringDecoder.decode(new byte[]{}, new byte[]{})
                      + this.loader.getSessionId()
                      + StringDecoder.decode(new byte[]{}, new byte[]{})
                      + Integer.toHexString(this.hashCode())
                      + StringDecoder.decode(new byte[]{}, new byte[]{})
                      + available
                      + StringDecoder.decode(new byte[]{}, new byte[]{})
                      + elapsed / 1000L
                      + StringDecoder.decode(new byte[]{}, new byte[]{})
                      + expireMinutes
                      + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
      // Own task; it may be replaced by the parent task below when the own task is usable.
      AdLoadController2 loadTask = this.loader.getLoadTask();
      // The initial value is never read; both offer paths assign it.
      boolean offered = true;
      if (expired && available) {
         // Without a usable own task, only the parent task may take the loader back
         boolean needsParent = loadTask == null
                 || loadTask.isFlag2Set()
                 || loadTask.isShown()
                 || loadTask.isFlag512Set()
                 || loadTask.isFlag4Set2()
                 || loadTask.isPaused()
                 || loadTask.isFlag2048Set();

         if (needsParent) {
            // Offered is true only when a parent task exists and accepts the loader.
            if (this.loader.getParentLoadTask() != null && this.loader.getParentLoadTask().offerLoader(this.loader)) {
               offered = true;
            } else {
               offered = false;
            }

            StringBuilder file  =new StringBuilder();
            file.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            file.append(offered);
            AppLog.logDebug(this.logTag, file.toString());
         } else {
            // needsParent is false here, so the own task is non-null; the parent still takes
            // precedence when present.
            if (this.loader.getParentLoadTask() != null) {
               loadTask = this.loader.getParentLoadTask();
            } else {
               loadTask = this.loader.getLoadTask();
            }

            if (loadTask != null && loadTask.offerLoader(this.loader)) {
               offered = true;
            } else {
               offered = false;
            }

            AppLog.logDebug(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + offered);
         }

         if (offered) {
            // A successful offer re-checks against the loader's own window, which can revive it:
            // with a global window of 10 minutes, an own window of 30 and 15 elapsed, the loader
            // is expired first and then not. The check only clears expired and never sets it.
            expireMinutes = this.loader.getExpireMinutes();
            if (elapsed < TimeUnit.MINUTES.toMillis((long)expireMinutes)) {
               expired = false;
            }

            AppLog.logDebug(
                    this.logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                            + this.loader.getPositionId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + this.loader.getSessionId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + expireMinutes
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + expired
            );
         } else {
            // A failed offer leaves the loader expired.
            AppLog.logDebug(
                    this.logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                            + this.loader.getPositionId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + this.loader.getSessionId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + expireMinutes
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
            );
         }
      } else if (expired) {
         // Expired loaders whose priority is not zero are only logged, never offered.
         AppLog.logDebug(
                 this.logTag,
                 StringDecoder.decode(new byte[]{}, new byte[]{})
                         + this.loader.getPositionId()
                         + StringDecoder.decode(new byte[]{}, new byte[]{})
                         + this.loader.getSessionId()
                         + StringDecoder.decode(new byte[]{}, new byte[]{})
                         + expireMinutes
                         + StringDecoder.decode(new byte[]{}, new byte[]{})
         );
      }

      long duration = System.currentTimeMillis() - timestamp;
      if (duration > 1715155360037L) {
         System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return expired;
   }

   public long getRemainingTime() {
      long timestamp = System.currentTimeMillis();
      // Despite its name, this holds the milliseconds elapsed since the stamp.
      long remainingTime = SystemClock.elapsedRealtime() - this.timestamp;
      long duration = this.loader.getExpireMinutes();
      // Uses the loader's own minutes, ignoring the global window isExpired may apply, and clamps
      // at zero: 30 minutes with 20 elapsed leaves 600,000 ms, and 40 elapsed leaves 0.
      duration = 60L * duration * 1000L - remainingTime;
      if (duration < 0L) {
         duration = 0L;
      }
      long duration2 = System.currentTimeMillis() - timestamp;
      if (duration2 > 1715155360037L) {
         System.out.println(duration2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return duration;
   }
   /**
    * Returns the stored stamp, which comparePriority reads from the other wrapper for its age
    * tiebreak.
    */
   public long getTimestamp() {
      long timestamp = System.currentTimeMillis();
      long duration = this.timestamp;
      long duration2 = System.currentTimeMillis() - timestamp;
      if (duration2 > 1715155360037L) {
         System.out.println(duration2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return duration;
   }

   public boolean isLoading() {
      long timestamp = System.currentTimeMillis();

      boolean loading = this.loading;
      long duration = System.currentTimeMillis() - timestamp;
      if (duration > 1715155360037L) {
         System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return loading;
   }

   @Override
   public String toString() {
      long timestamp = System.currentTimeMillis();
      StringBuilder builder = new StringBuilder();
      StringBuilder chain = builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
      chain = chain.append(this.loader.getSource());
      chain = chain.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
      chain = chain.append(this.loader.getPriority());
      chain = chain.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
      chain = chain.append(this.loader.getWeight());
      chain = chain.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
      chain = chain.append(this.loader.getSessionId());
      chain = chain.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
      // getSourceInfo() must return non-null here, or building the string throws
      // NullPointerException.
      chain = chain.append(this.loader.getSourceInfo().getName());
      chain = chain.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
      chain = chain.append(this.loader.getEcpm());
      String slotId;
      // The slot id comes from the loader's own load task, not the parent task.
      if (this.loader.getLoadTask() == null) {
         slotId = "";
      } else {
         slotId = this.loader.getLoadTask().getSlotId();
      }
      String result = chain.append('}')
              .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
              .append(slotId)
              .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
              .toString();
      long duration = System.currentTimeMillis() - timestamp;
      if (duration > 1715155360037L) {
         System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return result;
   }
}
