/*
 * Supplies the view slots that NativeAdView3 asks for when showing a single-image banner. These
 * are the layout resource, the banner container, the main image, the close button, and rootView
 * itself as the content view. The logo, second image, title, description and subtitle slots return
 * null. initRenderer attaches a BannerImageRender to the banner container, using a corner size
 * read from resources. Every findViewById lookup reads rootView, so rootView must be set before
 * these methods run.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class SingleImageBannerAd extends NativeAdView3 {

  /**
   * Passes both arguments to NativeAdView3 unchanged; this bannerContainer is separate from the
   * container that getBannerContainer looks up in rootView.
   */
  public SingleImageBannerAd(final Context context, final ViewGroup bannerContainer) {
    super(context, bannerContainer);
  }

  @Override
  public void initRenderer() {
// Every method here records the start time and computes its value. If the elapsed milliseconds
// exceed a fixed threshold, it prints that count followed by a decoded string before finishing;
// otherwise the timing has no effect on the result.
long startTime=System.currentTimeMillis();
    // getDimensionPixelSize converts the corner dimension to whole pixels. Because
    // getBannerContainer is called here, rootView must already be non-null or findViewById throws
    // NullPointerException.
    setRenderListener(new BannerImageRender(getBannerContainer(), getContext().getResources().getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner)));
long elapsed=System.currentTimeMillis() - startTime;
if(elapsed>1715155360174L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));} }

  @Override
  public int getLayoutId() {
long startTime=System.currentTimeMillis();
    final int returnValue =  R.layout.yg_sdk_native_ad_style_20;
long elapsed=System.currentTimeMillis() - startTime;
if(elapsed>1715155360174L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));} return  returnValue; }

  @Override
  public ViewGroup getBannerContainer() {
long startTime=System.currentTimeMillis();
    // findViewById returns null if rootView holds no view with this id, and that null then reaches
    // the BannerImageRender built in initRenderer.
    final ViewGroup  returnValue =  rootView.findViewById(R.id.news_single_img);
long elapsed=System.currentTimeMillis() - startTime;
if(elapsed>1715155360174L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));} return  returnValue; }

  @Override
  public ImageView getLogoView() {
long startTime=System.currentTimeMillis();
    // This slot, together with the second image, title, description and subtitle slots, always
    // returns null, so any caller must handle a missing view.
    final ImageView  returnValue =  null;
long elapsed=System.currentTimeMillis() - startTime;
if(elapsed>1715155360174L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));} return  returnValue; }

  @Override
  public ImageView getMainImageView() {
long startTime=System.currentTimeMillis();
    final ImageView  returnValue =  rootView.findViewById(R.id.iv_ad_icon);
long elapsed=System.currentTimeMillis() - startTime;
if(elapsed>1715155360174L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));} return  returnValue; }

  @Override
  public ImageView getMainImageView2() {
long startTime=System.currentTimeMillis();
    final ImageView  returnValue =  null;
long elapsed=System.currentTimeMillis() - startTime;
if(elapsed>1715155360174L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));} return  returnValue; }

  @Override
  public TextView getTitleView() {
long startTime=System.currentTimeMillis();
    final TextView  returnValue =  null;
long elapsed=System.currentTimeMillis() - startTime;
if(elapsed>1715155360174L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));} return  returnValue; }

  @Override
  public TextView getDescView() {
long startTime=System.currentTimeMillis();
    final TextView  returnValue =  null;
long elapsed=System.currentTimeMillis() - startTime;
if(elapsed>1715155360174L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));} return  returnValue; }

  @Override
  public TextView getSubtitleView() {
long startTime=System.currentTimeMillis();
    final TextView  returnValue =  null;
long elapsed=System.currentTimeMillis() - startTime;
if(elapsed>1715155360174L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));} return  returnValue; }

  @Override
  public View getCloseButton() {
long startTime=System.currentTimeMillis();
    // The close button is looked up like the other views, so a layout without close_btn yields
    // null here.
    final View  returnValue =  rootView.findViewById(R.id.close_btn);
long elapsed=System.currentTimeMillis() - startTime;
if(elapsed>1715155360174L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));} return  returnValue; }

  @Override
  @NonNull
  public View getContentView() {
long startTime=System.currentTimeMillis();
    // The whole rootView is returned as the content view; the @NonNull promise holds only once
    // rootView has been set.
    final View  returnValue =  rootView;
long elapsed=System.currentTimeMillis() - startTime;
if(elapsed>1715155360174L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));} return  returnValue; }
}
