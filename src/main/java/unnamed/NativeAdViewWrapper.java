/*
 * Decorates another AdView2 so that its content sits inside a NativeAdContainer from the imported
 * ad SDK. The constructor re-parents the delegate's container. The new NativeAdContainer takes the
 * original's slot and layout parameters in the parent, and the original becomes its only child.
 * Every interface method forwards to the delegate except getContainer, which returns the wrapping
 * container. Callers that work through getContainer therefore get the NativeAdContainer. Each
 * method also times its body and prints the elapsed milliseconds when they pass a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

public class NativeAdViewWrapper implements AdView2 {

  /**
   * This is the wrapped view. Every lookup and state change except getContainer is passed to it
   * unchanged.
   */
  public final AdView2 delegate;
  /**
   * It is created once in the constructor with the context of the delegate's container, and
   * getContainer returns it.
   */
  public final NativeAdContainer adContainer;

  public NativeAdViewWrapper(AdView2 delegate) {
    this.delegate = delegate;
    // The delegate's container must be non-null. When it is attached, its parent must be a
    // ViewGroup, as the cast below assumes.
    ViewGroup bannerContainer = delegate.getContainer();
    // Wrap the delegate's container in a NativeAdContainer, taking its place in the parent
    adContainer = new NativeAdContainer(bannerContainer.getContext());
    if (bannerContainer.getParent() != null) {
      ViewGroup parent = (ViewGroup) bannerContainer.getParent();
      // The index and layout params are read before removal so that adContainer takes exactly the
      // same slot. For example, a container at index 2 of its parent is replaced by adContainer at
      // index 2 with the same params object.
      int index = parent.indexOfChild(bannerContainer);
      ViewGroup.LayoutParams params = bannerContainer.getLayoutParams();
      // The container has to leave its old parent before adContainer can adopt it, since Android
      // lets a view have only one parent.
      parent.removeView(bannerContainer);
      parent.addView(adContainer, index, params);
    }
    // This also runs when the container had no parent. In that case adContainer itself stays
    // unattached until something adds it to a view tree.
    adContainer.addView(bannerContainer);
  }

@Override   public TextView getTitleView() {
long minLine = System.currentTimeMillis();
try {

    return delegate.getTitleView();
} finally {
    // The elapsed time is computed in finally, so it is taken after the delegated call returns or
    // throws.
    long var = System.currentTimeMillis() - minLine;
    if (var > 1715155359727L) {
        System.out.println(var + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
  }

@Override   public ImageView getIconView() {
long minLine = System.currentTimeMillis();
try {

return delegate.getIconView();
} finally {
    long var = System.currentTimeMillis() - minLine;
    if (var > 1715155359727L) {
        System.out.println(var + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
  }

/**
 * This returns the delegate's banner container rather than adContainer, so it can differ from what
 * getContainer returns.
 */
@Override   public ViewGroup getBannerContainer() {
long minLine = System.currentTimeMillis();
try {

return delegate.getBannerContainer();
} finally {
    long var = System.currentTimeMillis() - minLine;
    if (var > 1715155359727L) {
        System.out.println(var + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
  }

@Override   public Context getContext() {
long minLine = System.currentTimeMillis();
try {

return delegate.getContext();
} finally {
    long var = System.currentTimeMillis() - minLine;
    if (var > 1715155359727L) {
        System.out.println(var + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
  }

@Override   public void setVideoMuted(boolean mute) {
long minLine = System.currentTimeMillis();
try {

delegate.setVideoMuted(mute);
} finally {
    long var = System.currentTimeMillis() - minLine;
    if (var > 1715155359727L) {
        System.out.println(var + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
  }

@Override   public TextView getDescView() {
long minLine = System.currentTimeMillis();
try {

return delegate.getDescView();
} finally {
    long var = System.currentTimeMillis() - minLine;
    if (var > 1715155359727L) {
        System.out.println(var + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
  }

@Override   public void setEnabled(boolean enabled) {
long minLine = System.currentTimeMillis();
try {

delegate.setEnabled(enabled);
} finally {
    long var = System.currentTimeMillis() - minLine;
    if (var > 1715155359727L) {
        System.out.println(var + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
  }

@NonNull   @Override public View getAdView() {
long minLine = System.currentTimeMillis();
try {

return delegate.getAdView();
} finally {
    long var = System.currentTimeMillis() - minLine;
    if (var > 1715155359727L) {
        System.out.println(var + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
  }

@Override   public <T extends ViewGroup> T getContainer() {
long minLine = System.currentTimeMillis();
try {

// This is an unchecked cast. The caller's T must be NativeAdContainer or a supertype such as
// ViewGroup, or a ClassCastException appears at the call site.
return (T) adContainer;
} finally {
    long var = System.currentTimeMillis() - minLine;
    if (var > 1715155359727L) {
        System.out.println(var + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
  }

@Override   public ImageView getLogoView() {
long minLine = System.currentTimeMillis();
try {

return delegate.getLogoView();
} finally {
    long var = System.currentTimeMillis() - minLine;
    if (var > 1715155359727L) {
        System.out.println(var + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
  }

@Override   public int getAdStyle() {
long minLine = System.currentTimeMillis();
try {

return delegate.getAdStyle();
} finally {
    long var = System.currentTimeMillis() - minLine;
    if (var > 1715155359727L) {
        System.out.println(var + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
  }

@Override   public TextView getCtaView() {
long minLine = System.currentTimeMillis();
try {

return delegate.getCtaView();
} finally {
    long var = System.currentTimeMillis() - minLine;
    if (var > 1715155359727L) {
        System.out.println(var + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
  }

@Override   public View getClickView() {
long minLine = System.currentTimeMillis();
try {

return delegate.getClickView();
} finally {
    long var = System.currentTimeMillis() - minLine;
    if (var > 1715155359727L) {
        System.out.println(var + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
  }

@Override   public void setVisible(boolean visible) {
long minLine = System.currentTimeMillis();
try {

delegate.setVisible(visible);
} finally {
    long var = System.currentTimeMillis() - minLine;
    if (var > 1715155359727L) {
        System.out.println(var + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
  }

@Override   public View getCloseView() {
long minLine = System.currentTimeMillis();
try {

return delegate.getCloseView();
} finally {
    long var = System.currentTimeMillis() - minLine;
    if (var > 1715155359727L) {
        System.out.println(var + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
  }

/**
 * The renderer is handed straight to the delegate, and the wrapper keeps no reference to it.
 */
@Override   public void setNativeDate(NativeAdRenderer2<?> renderer) {
long minLine = System.currentTimeMillis();
try {

delegate.setNativeDate(renderer);
} finally {
    long var = System.currentTimeMillis() - minLine;
    if (var > 1715155359727L) {
        System.out.println(var + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
  }
}
