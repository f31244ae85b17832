/*
 * Adapts the inherited BaseAdController2 for one session and one position config. It builds a
 * display name from the session's name, reports itself as always ready and never expired, refuses
 * every retry, and drops invalid loaders before handing the rest to the base class. When a load
 * completes, it dispatches the state under stateKey before the base class finishes. If a fallback
 * is set, it first detaches the loader, then dispatches, then applies the fallback. Each method
 * times its own body and prints the elapsed milliseconds only when they pass a fixed threshold.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class BaseAdStrategySubclass extends BaseAdController2 {

  public BaseAdStrategySubclass(SessionState state,
      PositionConfigBean positionConfigBean) {
    super(state, positionConfigBean);
    // The state must be non-null because its name is read here. fullName joins decoded strings
    // around prefix, the session name and suffix, and the log messages in handleLoader and
    // onLoadComplete start with it.
    fullName = StringDecoder.decode(new byte[]{}, new byte[]{}) + prefix + StringDecoder.decode(
        new byte[]{}, new byte[]{}) + state.getName() + StringDecoder.decode(
        new byte[]{}, new byte[]{}) + suffix
        + StringDecoder.decode(new byte[]{}, new byte[]{});
  }

@Override   public boolean isReady() {
long minLine = System.currentTimeMillis();
try {

return true;
} finally {
    // This runs in finally, so the elapsed time is still taken when the body returns a constant or
    // exits early.
    long var = System.currentTimeMillis() - minLine;
    if (var > 1715155360005L) {
        System.out.println(var + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
  }

@Override   public boolean isExpired() {
long minLine = System.currentTimeMillis();
try {

return false;
} finally {
    long var = System.currentTimeMillis() - minLine;
    if (var > 1715155360005L) {
        System.out.println(var + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
  }

/**
 * Activity changes have no effect here beyond the timing.
 */
@Override   public void onActivityChanged(Activity activity, int type) {
long minLine = System.currentTimeMillis();
try {

} finally {
    long var = System.currentTimeMillis() - minLine;
    if (var > 1715155360005L) {
        System.out.println(var + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
  }

@Override   public boolean shouldRetry(AdLoader adLoader) {
long minLine = System.currentTimeMillis();
try {

return false;
} finally {
    long var = System.currentTimeMillis() - minLine;
    if (var > 1715155360005L) {
        System.out.println(var + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
  }

@Override   public void handleLoader(AdLoader loader) {
long minLine = System.currentTimeMillis();
try {

// Invalid loaders are logged with their string form and dropped, so super.handleLoader only ever
// receives loaders that passed isValid.
if (!loader.isValid()) {
      AppLog.logInfo(tag,
          fullName + loader + StringDecoder.decode(new byte[]{}, new byte[]{}));
      return;
    }
    super.handleLoader(loader);
} finally {
    long var = System.currentTimeMillis() - minLine;
    if (var > 1715155360005L) {
        System.out.println(var + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
  }

@Override   public void onLoadComplete(AdLoader adLoader) {
long minLine = System.currentTimeMillis();
try {

AppLog.logInfoAndSave(tag,
        fullName + StringDecoder.decode(new byte[]{}, new byte[]{}), verbose);
    // With no fallback, the state is simply dispatched. Otherwise the order is fixed: the loader
    // is detached with false, then the state is dispatched, then the fallback is applied to the
    // same loader.
    if (fallback == null) {
      dispatchState(stateKey, adLoader);
    } else {
      buffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
      detachLoader(adLoader, false);
      dispatchState(stateKey, adLoader);
      applyFallback(adLoader);
    }
    // The base class completion runs in both branches, always after the local dispatch.
    super.onLoadComplete(adLoader);
} finally {
    long var = System.currentTimeMillis() - minLine;
    if (var > 1715155360005L) {
        System.out.println(var + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
  }
}
