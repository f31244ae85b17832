/*
 * A controller that loads nothing and can never show, yet reports itself as available for every
 * sequence. Each instance is paused as it is built.
 */
package unnamed;

import android.content.Context;

public class NoopAdSource extends BaseAdController {
  {
    // An instance initializer runs after the BaseAdController constructor and before this class's
    // implicit constructor body, so every instance starts paused.
    pause();
  }

  @Override
  public void doLoad(Context context,AdConfig6 model) {
    long startTime = System.currentTimeMillis();
    long duration = System.currentTimeMillis() - startTime;
    if (duration > 1715155360051L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  @Override
  public boolean canShow(int sequence) {
    long startTime = System.currentTimeMillis();
    long duration = System.currentTimeMillis() - startTime;
    if (duration > 1715155360051L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return false;
  }

  @Override
  public String getTag() {
    long startTime = System.currentTimeMillis();
    String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
    long duration = System.currentTimeMillis() - startTime;
    if (duration > 1715155360051L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return tag;
  }

  @Override
  public boolean isAvailable(int sequence) {
    long startTime = System.currentTimeMillis();
    long duration = System.currentTimeMillis() - startTime;
    if (duration > 1715155360051L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return true;
  }
}
