/*
 * Describes a single-image, news-style native ad on top of NativeAdView3. getLayoutId names
 * yg_sdk_native_ad_style_27, the getters map ad roles to children of the inherited rootView, and
 * initRenderer attaches a BannerImageRender bound to the news_single_img container. The subtitle,
 * desc, logo and close getters return null, so this style fills only the title, the image
 * container and the ad tag. initRenderer reads the container at call time, so rootView must
 * already hold that child when it runs.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsSingleImageAdViewHolder extends NativeAdView3 {

  /**
   * Delegates both arguments to NativeAdView3 with no extra setup.
   */
  public NewsSingleImageAdViewHolder(Context context, ViewGroup container) {
    super(context, container);
  }

  /**
   * Returns the layout resource id only; inflation is not done in this method.
   */
  @Override
  public int getLayoutId() {
    long startTimeExec = System.currentTimeMillis(); //方法开始时间
    int yg_sdk_native_ad_style_27 = R.layout.yg_sdk_native_ad_style_27;
    long endTimeExec = System.currentTimeMillis(); //方法结束时间
    long execTime = endTimeExec-startTimeExec; //方法执行时间
    if (execTime > 1715155360175L) { // 判断方法执行时间是否大于阈值
      System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印执行时间
    }
    return yg_sdk_native_ad_style_27;
  }

  /**
   * Unlike the other getters, this one returns the whole rootView rather than one child, so the
   * NonNull promise holds as long as rootView is set.
   */
  @NonNull
  @Override
  public View getContentView() {
    long startTimeExec = System.currentTimeMillis(); //方法开始时间
    ViewGroup group = rootView;
    long endTimeExec = System.currentTimeMillis(); //方法结束时间
    long execTime = endTimeExec-startTimeExec; //方法执行时间
    if (execTime > 1715155360175L) { // 判断方法执行时间是否大于阈值
      System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印执行时间
    }
    return group;
  }

  /**
   * The news_title text serves as the description.
   */
  @Override
  public TextView getDescriptionView() {
    long startTimeExec = System.currentTimeMillis(); //方法开始时间
    TextView news_title = rootView.findViewById(R.id.news_title);
    long endTimeExec = System.currentTimeMillis(); //方法结束时间
    long execTime = endTimeExec-startTimeExec; //方法执行时间
    if (execTime > 1715155360175L) { // 判断方法执行时间是否大于阈值
      System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印执行时间
    }
    return news_title;
  }

  /**
   * Cast to ViewGroup because initRenderer hands this container to BannerImageRender; a
   * non-ViewGroup view at that id throws ClassCastException.
   */
  @Override
  public ViewGroup getBannerContainer() {
    long startTimeExec = System.currentTimeMillis(); //方法开始时间
    ViewGroup news_single_img = (ViewGroup) rootView.findViewById(R.id.news_single_img);
    long endTimeExec = System.currentTimeMillis(); //方法结束时间
    long execTime = endTimeExec-startTimeExec; //方法执行时间
    if (execTime > 1715155360175L) { // 判断方法执行时间是否大于阈值
      System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印执行时间
    }
    return news_single_img;
  }

  /**
   * This layout has no subtitle, so the result is null on every call.
   */
  @Override
  public TextView getSubtitleView() {
    long startTimeExec = System.currentTimeMillis(); //方法开始时间
    long endTimeExec = System.currentTimeMillis(); //方法结束时间
    long execTime = endTimeExec-startTimeExec; //方法执行时间
    if (execTime > 1715155360175L) { // 判断方法执行时间是否大于阈值
      System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印执行时间
    }
    return null;
  }

  /**
   * There is no separate desc text either; the result is null on every call.
   */
  @Override
  public TextView getDescView() {
    long startTimeExec = System.currentTimeMillis(); //方法开始时间
    long endTimeExec = System.currentTimeMillis(); //方法结束时间
    long execTime = endTimeExec-startTimeExec; //方法执行时间
    if (execTime > 1715155360175L) { // 判断方法执行时间是否大于阈值
      System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印执行时间
    }
    return null;
  }

  /**
   * The ad_tag child, cast to ImageView.
   */
  @Override
  public ImageView getAdTagView() {
    long startTimeExec = System.currentTimeMillis(); //方法开始时间
    ImageView ad_tag = (ImageView) rootView.findViewById(R.id.ad_tag);
    long endTimeExec = System.currentTimeMillis(); //方法结束时间
    long execTime = endTimeExec-startTimeExec; //方法执行时间
    if (execTime > 1715155360175L) { // 判断方法执行时间是否大于阈值
      System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印执行时间
    }
    return ad_tag;
  }

  /**
   * No logo view in this style; the result is null on every call.
   */
  @Override
  public ImageView getLogoView() {
    long startTimeExec = System.currentTimeMillis(); //方法开始时间
    long endTimeExec = System.currentTimeMillis(); //方法结束时间
    long execTime = endTimeExec-startTimeExec; //方法执行时间
    if (execTime > 1715155360175L) { // 判断方法执行时间是否大于阈值
      System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印执行时间
    }
    return null;
  }

  /**
   * No close control in this style; callers must accept null.
   */
  @Override
  public View getCloseButton() {
    long startTimeExec = System.currentTimeMillis(); //方法开始时间
    long endTimeExec = System.currentTimeMillis(); //方法结束时间
    long execTime = endTimeExec-startTimeExec; //方法执行时间
    if (execTime > 1715155360175L) { // 判断方法执行时间是否大于阈值
      System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印执行时间
    }
    return null;
  }

  /**
   * Builds the renderer from the container found at this moment. If news_single_img is missing,
   * BannerImageRender receives null, and since the container is captured once per call, a later
   * change to rootView is not seen by this renderer.
   */
  @Override
  public void initRenderer() {
    long startTimeExec = System.currentTimeMillis(); //方法开始时间
    setRenderListener(new BannerImageRender(getBannerContainer()));
    long endTimeExec = System.currentTimeMillis(); //方法结束时间
    long execTime = endTimeExec-startTimeExec; //方法执行时间
    if (execTime > 1715155360175L) { // 判断方法执行时间是否大于阈值
      System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印执行时间
    }
  }
}
