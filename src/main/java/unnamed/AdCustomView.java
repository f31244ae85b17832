/*
 * Supplies an ad layout and its views to BaseBannerView. Each view is looked up by id in rootView,
 * and the main and extra image views are returned as null. initRenderer installs an
 * ImageGroupBinder built from the banner container and the small-image container. When that binder
 * receives ad data, it fills the small-image row with up to three images if the data carries more
 * than one URL. Otherwise it draws a single banner image into the banner container. Each method
 * also reads System.currentTimeMillis before and after its work.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

import java.util.List;

public class AdCustomView extends BaseBannerView {

    /**
     * Caps how many URLs loadImages considers: with five URLs, only the first three are used.
     */
    private static final int MAX_IMAGE_COUNT = 3;

    public AdCustomView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    /**
     * Returns the view whose id names a subtitle, while getSubtitleView returns the one whose id
     * names a title. findViewById yields null when rootView's tree has no view with that id.
     */
    @Override
    public TextView getTitleView() {
        long enterLong = System.currentTimeMillis();
        TextView textView = rootView.findViewById(R.id.naive_interction_subTitle_tv);
        long leaveLong = System.currentTimeMillis();
        if (leaveLong - enterLong > 1715155360165L) {
            System.out.println(leaveLong - enterLong + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    /**
     * Always null here; images are drawn by the renderer that initRenderer installs.
     */
    @Override
    public ImageView getMainImageView() {
        long enterLong = System.currentTimeMillis();
        ImageView imageView = null;
        long leaveLong = System.currentTimeMillis();
        if (leaveLong - enterLong > 1715155360165L) {
            System.out.println(leaveLong - enterLong + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    /**
     * Both containers are looked up now and kept by the binder, so rootView must already hold the
     * layout. The small-image container is inferred as LinearLayout, so the view with that id must
     * be one or the cast fails. If it is absent, loadImages does nothing.
     */
    @Override
    public void initRenderer() {
        long enterLong = System.currentTimeMillis();
        setRenderer(new ImageGroupBinder(getBannerContainer(), rootView.findViewById(R.id.naive_interction_little_img_container)));
        long leaveLong = System.currentTimeMillis();
        if (leaveLong - enterLong > 1715155360165L) {
            System.out.println(leaveLong - enterLong + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The generic findViewById casts to ViewGroup, so the view under this image-named id must be a
     * ViewGroup.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long enterLong = System.currentTimeMillis();
        ViewGroup viewGroup = rootView.findViewById(R.id.naive_interction_bigimg_iv);
        long leaveLong = System.currentTimeMillis();
        if (leaveLong - enterLong > 1715155360165L) {
            System.out.println(leaveLong - enterLong + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    /**
     * Hands back the click-button view as the description view; getContentView returns a different
     * view.
     */
    @Override
    public TextView getDescView() {
        long enterLong = System.currentTimeMillis();
        TextView textView = rootView.findViewById(R.id.naive_interction_ad_click_btn);
        long leaveLong = System.currentTimeMillis();
        if (leaveLong - enterLong > 1715155360165L) {
            System.out.println(leaveLong - enterLong + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    /**
     * Declared NonNull, but findViewById yields null when the id is absent, so the layout must
     * contain this id.
     */
    @NonNull
    @Override
    public View getContentView() {
        long enterLong = System.currentTimeMillis();
        View view = rootView.findViewById(R.id.interction_title_img);
        long leaveLong = System.currentTimeMillis();
        if (leaveLong - enterLong > 1715155360165L) {
            System.out.println(leaveLong - enterLong + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getAdTagView() {
        long enterLong = System.currentTimeMillis();
        ImageView imageView = rootView.findViewById(R.id.native_interction_ad_tag);
        long leaveLong = System.currentTimeMillis();
        if (leaveLong - enterLong > 1715155360165L) {
            System.out.println(leaveLong - enterLong + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    /**
     * Every getter below looks its id up in this layout. A replacement layout needs the same ids,
     * or those getters return null.
     */
    @Override
    public int getLayoutId() {
        long enterLong = System.currentTimeMillis();
        int layoutId = R.layout.yg_sdk_interction_style_1;
        long leaveLong = System.currentTimeMillis();
        if (leaveLong - enterLong > 1715155360165L) {
            System.out.println(leaveLong - enterLong + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    /**
     * Returns the view whose id names a title, the counterpart of getTitleView's choice.
     */
    @Override
    public TextView getSubtitleView() {
        long enterLong = System.currentTimeMillis();
        TextView textView = rootView.findViewById(R.id.naive_interction_title_tv);
        long leaveLong = System.currentTimeMillis();
        if (leaveLong - enterLong > 1715155360165L) {
            System.out.println(leaveLong - enterLong + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public TextView getCountdownView() {
        long enterLong = System.currentTimeMillis();
        TextView textView = rootView.findViewById(R.id.native_interction_countdown_text);
        long leaveLong = System.currentTimeMillis();
        if (leaveLong - enterLong > 1715155360165L) {
            System.out.println(leaveLong - enterLong + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public View getCloseButton() {
        long enterLong = System.currentTimeMillis();
        View view = rootView.findViewById(R.id.naive_interction_ad_close_btn);
        long leaveLong = System.currentTimeMillis();
        if (leaveLong - enterLong > 1715155360165L) {
            System.out.println(leaveLong - enterLong + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Always null, so callers get no extra image view from this style.
     */
    @Override
    public ImageView getExtraImageView() {
        long enterLong = System.currentTimeMillis();
        ImageView imageView = null;
        long leaveLong = System.currentTimeMillis();
        if (leaveLong - enterLong > 1715155360165L) {
            System.out.println(leaveLong - enterLong + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }


    /**
     * Chooses between a row of small images and one banner image by how many image URLs the ad
     * carries. It keeps both containers given at construction and one ImageOptions value for all
     * its loads.
     */
    public static class ImageGroupBinder extends AspectRatioBase {


        /**
         * Fetched once per binder and passed to every displayImage call it makes.
         */
        private ImageOptions imageOptions = AdImageLoaderHelper.getImageLoader();
        private ViewGroup bannerContainer;
        private LinearLayout imageContainer;

        public ImageGroupBinder(ViewGroup parent, LinearLayout imgContainer) {
            this.bannerContainer = parent;
            this.imageContainer = imgContainer;
        }

        /**
         * Rebuilds the small-image row with one center-cropped ImageView per non-empty URL among
         * the first MAX_IMAGE_COUNT. For URLs [a, "", b, c], count is 3, so a and b get views and
         * c is never reached. The blank entry is skipped, not replaced.
         */
        private void loadImages(NativeAdRenderer2<?> bean) {
            long enterLong = System.currentTimeMillis();
            if (imageContainer == null) {
                long leaveLong = System.currentTimeMillis();
                if (leaveLong - enterLong > 1715155360165L) {
                    System.out.println(leaveLong - enterLong + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // Clearing first stops images from an earlier bind piling up when the same binder is
            // bound again.
            imageContainer.removeAllViews();


            // No null check here; bindData calls this only after confirming the list is non-null
            // with more than one entry.
            List<String> imgList = bean.getImageUrls();
            int count = Math.min(imgList.size(), MAX_IMAGE_COUNT);

            for (int i = 0; i < count; i++) {
                String imgUrl = imgList.get(i);
                if (TextUtils.isEmpty(imgUrl)) {
                    continue;
                }
                ImageView imageView = new ImageView(imageContainer.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setBackgroundColor(imageContainer.getContext().getResources().getColor(R.color.yg_sdk_naive_interction_ad_img_bg));
                imageContainer.addView(imageView);


                // addView just gave the view default LinearLayout params from its parent. That is
                // why addView must come before this step, and why getLayoutParams is non-null and
                // the cast holds.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
                // Each image gets a fixed converted width, while its height follows the row.
                layoutParams.width = TimedFloatConverter.convertTimedLogged(104.0f);
                layoutParams.setMargins(TimedFloatConverter.convertTimedLogged(2.5f), 0, TimedFloatConverter.convertTimedLogged(2.0f) , 0); // 围绕的左边距、上边面距、右边距、下边距。
                imageView.setLayoutParams(layoutParams);

                // Each image is requested from the ImageLoader singleton with this binder's shared
                // options.
                ImageLoader.getInstance().displayImage(imgUrl, imageView, imageOptions);
            }


            // The row is shown even when every URL was blank and no image was added.
            ViewUtils2.show(imageContainer);

            long leaveLong = System.currentTimeMillis();
            if (leaveLong - enterLong > 1715155360165L) {
                System.out.println(leaveLong - enterLong + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Creates a new BannerImageRender on each call, sets image style 1, gives it the whole ad
         * to draw, then shows the banner container.
         */
        private void loadSingleBanner(NativeAdRenderer2<?> bean) {
            long enterLong = System.currentTimeMillis();
            BannerImageRender proxy = new BannerImageRender(bannerContainer);
            proxy.setImageStyle(1);
            proxy.showMedia(bean);
            ViewUtils2.show(bannerContainer);
            long leaveLong = System.currentTimeMillis();
            if (leaveLong - enterLong > 1715155360165L) {
                System.out.println(leaveLong - enterLong + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }


        /**
         * Null data does nothing. A null, empty or one-entry URL list goes to the single banner.
         * Two URLs go to the small-image row, and so do ten, though only three are drawn.
         */
        @Override
        public void bindData(NativeAdRenderer2<?> data) {
            long enterLong = System.currentTimeMillis();
            if (data != null) {
                List<String> imgList = data.getImageUrls();

                // 多张图片时显示小图组，否则显示单张大图
                if (imgList != null && imgList.size() > 1) {
                    loadImages(data);
                } else {
                    loadSingleBanner(data);
                }
            }
            long leaveLong = System.currentTimeMillis();
            if (leaveLong - enterLong > 1715155360165L) {
                System.out.println(leaveLong - enterLong + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
