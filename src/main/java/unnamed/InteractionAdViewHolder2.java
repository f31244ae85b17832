/*
 * Supplies the views of one interaction-ad layout to BaseBannerView. getLayoutId names
 * yg_sdk_interction_style_3, and each view getter looks up one child of the inherited rootView by
 * id, so the getters depend on rootView containing that layout's ids. No lookup is cached: every
 * call searches the hierarchy again, and findViewById yields null when the id is absent.
 * getLogoView returns null and getImageStyle returns a constant, so neither depends on the layout.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

/**
 * Declares no fields; all its state comes through the superclass.
 */
public class InteractionAdViewHolder2 extends BaseBannerView {
  /**
   * Passes both arguments straight to the BaseBannerView constructor with no setup of its own.
   */
  public InteractionAdViewHolder2(Context context, ViewGroup container) {
    super(context, container);
  }

  /**
   * Returns the btn child rather than the root as the content view; the NonNull promise holds only
   * if the layout in rootView contains that id.
   */
  @NonNull
  @Override
  public View getContentView() {
    long startTimeExec = System.currentTimeMillis(); //方法开始时间
    View btn = rootView.findViewById(R.id.btn);
    long endTimeExec = System.currentTimeMillis(); //方法结束时间
    long execTime = endTimeExec-startTimeExec; //方法执行时间
    if (execTime > 1715155360167L) { // 判断方法执行时间是否大于阈值
      System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印执行时间
    }
    return btn;
  }

  /**
   * The title child serves as the subtitle here.
   */
  @Override
  public TextView getSubtitleView() {
    long startTimeExec = System.currentTimeMillis(); //方法开始时间
    TextView title = rootView.findViewById(R.id.title);
    long endTimeExec = System.currentTimeMillis(); //方法结束时间
    long execTime = endTimeExec-startTimeExec; //方法执行时间
    if (execTime > 1715155360167L) { // 判断方法执行时间是否大于阈值
      System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印执行时间
    }
    return title;
  }

  /**
   * Returns the same btn view as getContentView. The generic findViewById infers TextView from the
   * assignment, so that view has to be a TextView or a ClassCastException is thrown.
   */
  @Override
  public TextView getDescView() {
    long startTimeExec = System.currentTimeMillis(); //方法开始时间
    TextView field = rootView.findViewById(R.id.btn);
    long endTimeExec = System.currentTimeMillis(); //方法结束时间
    long execTime = endTimeExec-startTimeExec; //方法执行时间
    if (execTime > 1715155360167L) { // 判断方法执行时间是否大于阈值
      System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印执行时间
    }
    return field;
  }

  /**
   * The des child fills the description role.
   */
  @Override
  public TextView getDescriptionView() {
    long startTimeExec = System.currentTimeMillis(); //方法开始时间
    TextView des = rootView.findViewById(R.id.des);
    long endTimeExec = System.currentTimeMillis(); //方法结束时间
    long execTime = endTimeExec-startTimeExec; //方法执行时间
    if (execTime > 1715155360167L) { // 判断方法执行时间是否大于阈值
      System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印执行时间
    }
    return des;
  }

  /**
   * The main image is the little_icon child; the explicit cast throws ClassCastException if that
   * view is not an ImageView.
   */
  @Override
  public ImageView getMainImageView() {
    long startTimeExec = System.currentTimeMillis(); //方法开始时间
    ImageView films = (ImageView) rootView.findViewById(R.id.little_icon);
    long endTimeExec = System.currentTimeMillis(); //方法结束时间
    long execTime = endTimeExec-startTimeExec; //方法执行时间
    if (execTime > 1715155360167L) { // 判断方法执行时间是否大于阈值
      System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印执行时间
    }
    return films;
  }

  /**
   * Looks up native_interction_ad_tag as the ad tag image.
   */
  @Override
  public ImageView getAdTagView() {
    long startTimeExec = System.currentTimeMillis(); //方法开始时间
    ImageView tag = (ImageView) rootView.findViewById(R.id.native_interction_ad_tag);
    long endTimeExec = System.currentTimeMillis(); //方法结束时间
    long execTime = endTimeExec-startTimeExec; //方法执行时间
    if (execTime > 1715155360167L) { // 判断方法执行时间是否大于阈值
      System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印执行时间
    }
    return tag;
  }

  /**
   * This layout offers no logo view, so callers get null on every call and must handle it.
   */
  @Override
  public ImageView getLogoView() {
    long startTimeExec = System.currentTimeMillis(); //方法开始时间
    long endTimeExec = System.currentTimeMillis(); //方法结束时间
    long execTime = endTimeExec-startTimeExec; //方法执行时间
    if (execTime > 1715155360167L) { // 判断方法执行时间是否大于阈值
      System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印执行时间
    }
    return null;
  }

  /**
   * The countdown text is the native_interction_countdown_text child.
   */
  @Override
  public TextView getCountdownView() {
    long startTimeExec = System.currentTimeMillis(); //方法开始时间
    TextView countdown = (TextView) rootView.findViewById(R.id.native_interction_countdown_text);
    long endTimeExec = System.currentTimeMillis(); //方法结束时间
    long execTime = endTimeExec-startTimeExec; //方法执行时间
    if (execTime > 1715155360167L) { // 判断方法执行时间是否大于阈值
      System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印执行时间
    }
    return countdown;
  }

  /**
   * The close control is looked up by naive_interction_ad_close_btn and returned as a plain View,
   * so no cast constrains its type.
   */
  @Override
  public View getCloseButton() {
    long startTimeExec = System.currentTimeMillis(); //方法开始时间
    View close = rootView.findViewById(R.id.naive_interction_ad_close_btn);
    long endTimeExec = System.currentTimeMillis(); //方法结束时间
    long execTime = endTimeExec-startTimeExec; //方法执行时间
    if (execTime > 1715155360167L) { // 判断方法执行时间是否大于阈值
      System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印执行时间
    }
    return close;
  }

  /**
   * Returns the banner_container group inside the layout.
   */
  @Override
  public ViewGroup getBannerContainer() {
    long startTimeExec = System.currentTimeMillis(); //方法开始时间
    ViewGroup container = rootView.findViewById(R.id.banner_container);
    long endTimeExec = System.currentTimeMillis(); //方法结束时间
    long execTime = endTimeExec-startTimeExec; //方法执行时间
    if (execTime > 1715155360167L) { // 判断方法执行时间是否大于阈值
      System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印执行时间
    }
    return container;
  }

  /**
   * Only reads the resource constant; nothing is inflated here.
   */
  @Override
  public int getLayoutId() {
    long startTimeExec = System.currentTimeMillis(); //方法开始时间
    int interction_style_3 = R.layout.yg_sdk_interction_style_3;
    long endTimeExec = System.currentTimeMillis(); //方法结束时间
    long execTime = endTimeExec-startTimeExec; //方法执行时间
    if (execTime > 1715155360167L) { // 判断方法执行时间是否大于阈值
      System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印执行时间
    }
    return interction_style_3;
  }

  /**
   * Returns 1 on every call, whatever the layout or state.
   */
  @Override
  public int getImageStyle() {
    long startTimeExec = System.currentTimeMillis(); //方法开始时间
    long endTimeExec = System.currentTimeMillis(); //方法结束时间
    long execTime = endTimeExec-startTimeExec; //方法执行时间
    if (execTime > 1715155360167L) { // 判断方法执行时间是否大于阈值
      System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印执行时间
    }
    return 1;
  }
}
