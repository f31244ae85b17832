/*
 * Renders one content item (article, image, video or ad) as a card inside this RelativeLayout. The
 * constructor inflates the layout and caches every child view. After that, bind and applyStyle may
 * be called in either order. bind copies item data into string fields, chooses the image URLs and
 * sets the ad-only views and click listeners, then calls updateViews to push those fields into the
 * child views. applyStyle only recolors and resizes text and the ad logo, so it does not depend on
 * what was bound. Helper methods turn update times, video lengths and like counts into display
 * text, and links open through openUrl as an Intent that carries the URL as its data.
 */
package com.talratra.guang.content.baidu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.talratra.guang.content.R;
import com.talratra.guang.content.base.info.InfoType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import unnamed.ContentItemWrapper2;
import unnamed.LogUtil;
import unnamed.StringDecoder;

public final class ContentBaiduInfoItemBaiduView extends RelativeLayout {

    /**
     * Display state written by bind and read only by updateViews. It persists across binds, so any
     * field a branch of bind does not assign keeps its previous value.
     */
    private String title;
    private String label;
    private String leftImageUrl;
    private String midImageUrl;
    private String rightImageUrl;
    private String explainContent;
    private String timeText;
    private String durationText;
    private InfoType infoType;

    /**
     * Delegates to the three-argument constructor with no attributes and style 0, so every
     * construction path reaches initViews.
     */
    public ContentBaiduInfoItemBaiduView(Context context) {
        this(context, null);
    }

    public ContentBaiduInfoItemBaiduView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initViews runs here, so all child view fields are non-null before bind or applyStyle can be
     * called.
     */
    public ContentBaiduInfoItemBaiduView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initViews(context);
    }

    /**
     * Child views are looked up once in initViews and reused on every bind, so rebinding never
     * inflates again.
     */
    private TextView topText;
    private ImageView leftImage;
    private ImageView midImage;
    private ImageView rightImage;

    private ImageView bigImage;
    private ImageView videoPlayIcon;
    private TextView videoDurationText;
    private View bottomLayout;
    private TextView labelText;
    private TextView explainText;
    private ImageView adLogo;
    private TextView explain2Text;

    private View appDownloadLayout;
    private TextView appNameText;
    private TextView appVersionText;
    private TextView privacyLinkText;
    private TextView permissionLinkText;
    private TextView publisherText;

    /**
     * Interval lengths in seconds for formatRelativeTime's buckets. A month counts as 30 days and
     * a year as 365 days, so 40 days shows as 1 month.
     */
    private static final long yearSeconds = TimeUnit.DAYS.toSeconds(365);
    private static final long monthSeconds = TimeUnit.DAYS.toSeconds(30);
    private static final long daySeconds = TimeUnit.DAYS.toSeconds(1);
    private static final long hourSeconds = TimeUnit.HOURS.toSeconds(1);
    private static final long minuteSeconds = TimeUnit.MINUTES.toSeconds(1);

    /**
     * Holds the return value of inflate with attachToRoot set to true, which is this view itself.
     * Lookups and background colors applied through it therefore act on this card.
     */
    private View contentView;

    /**
     * Returns a short "time ago" text built from the elapsed whole seconds, or the input unchanged
     * if it cannot be parsed or lies in the future.
     */
    private String formatRelativeTime(String timeData) {
        long start = System.currentTimeMillis();
        try {
            // A new formatter is created on each call, and Locale.US keeps parsing independent of
            // the device language.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.US);
            Date date = simpleDateFormat.parse(timeData);
            if (date == null) {
                return timeData;
            }
            long timestamp = date.getTime();
            long now = System.currentTimeMillis();
            // A timestamp later than now skips the buckets and falls through to the final return
            // of the raw string.
            if (now >= timestamp) {
                long pastSeconds = (now - timestamp) / 1000;

                String text;
                // Buckets are checked from smallest to largest, and the count is truncated. For
                // example, 7200 seconds is not under one minute or one hour but is under one day,
                // so it yields 7200 / 3600 = 2 followed by the hour suffix.
                if (pastSeconds < minuteSeconds) {
                    text = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (pastSeconds < hourSeconds) {
                    text = (int) (pastSeconds / minuteSeconds) + StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (pastSeconds < daySeconds) {
                    text = (int) (pastSeconds / hourSeconds) + StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (pastSeconds < monthSeconds) {
                    text = (int) (pastSeconds / daySeconds) + StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (pastSeconds < yearSeconds) {
                    text = (int) (pastSeconds / monthSeconds) + StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    text = (int) (pastSeconds / yearSeconds) + StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                return text;
            }
        } catch (Throwable e) {
            return timeData;
        } finally {
            long timestamp = 1715155359823L;
            long useTime = System.currentTimeMillis() - start;
            if (useTime > timestamp) {
                System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return timeData;
    }

    /**
     * Splits a length in seconds into whole minutes and remaining seconds and formats them with
     * the default locale. For example, 125 gives min 2 and second 5. A negative input such as -5
     * gives min 0 and second -5.
     */
    private String formatDuration(int videoDuration) {
        long start = System.currentTimeMillis();
        int second = videoDuration % 60;
        int min = videoDuration / 60;
        String str = String.format(Locale.getDefault(), StringDecoder.decode(new byte[]{}, new byte[]{}), min, second);
        long useTime = System.currentTimeMillis() - start;
        if (useTime > 1715155359823L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    // Counts of 10000 and above are written in units of ten thousand with one decimal place
    private String formatCount(int count) {
        // The text starts from a fixed prefix. Negative counts print as 0, and counts under 10000
        // print as plain digits.
        long start = System.currentTimeMillis();
        StringBuilder builder = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (count < 0) {
            builder.append(0);
        } else if (count < 10000) {
            builder.append(count);
        } else {
            // For example, 123456 gives preWan 12 and rest 3456, so the result is 12, the
            // separator, 3456 / 1000 = 3, then the suffix. Exactly 20000 has rest 0 and gets only
            // 2 and the suffix.
            int preWan = count / 10000;
            builder.append(preWan);
            int rest = count % 10000;
            if (rest > 0) {
                builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                builder.append(rest / 1000);
            }
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        String str = builder.toString();
        long useTime = System.currentTimeMillis() - start;
        if (useTime > 1715155359823L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Applies the fields set by bind to the child views. It must run after bind has assigned them,
     * otherwise it shows the previous item's data.
     */
    private void updateViews() {
        long start = System.currentTimeMillis();
        boolean isVideo = InfoType.VIDEO == infoType;
        setTextOrHide(topText, title);
        // The three-image row is used only when both the middle and right URLs are present. With
        // two URLs, the right one is empty, so the card falls back to a single big image of the
        // left URL.
        if (TextUtils.isEmpty(midImageUrl) || TextUtils.isEmpty(rightImageUrl)) {
            leftImage.setVisibility(GONE);
            midImage.setVisibility(GONE);
            rightImage.setVisibility(GONE);
            loadImage(bigImage, leftImageUrl);
        } else {
            loadImage(leftImage, leftImageUrl);
            loadImage(midImage, midImageUrl);
            loadImage(rightImage, rightImageUrl);
            // The big image is hidden here, while in the other branch loadImage decides its
            // visibility from the left URL.
            bigImage.setVisibility(GONE);
        }
        // The play icon and duration are shown only for video items. The duration text is still
        // set for other types, but it stays hidden.
        videoPlayIcon.setVisibility(isVideo ? VISIBLE : GONE);
        videoDurationText.setVisibility(isVideo ? VISIBLE : GONE);
        videoDurationText.setText(durationText);
        setTextOrHide(labelText, label);
        setTextOrHide(explainText, explainContent);
        setTextOrHide(explain2Text, timeText);
        long useTime = System.currentTimeMillis() - start;
        if (useTime > 1715155359823L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The layout is attached directly to this view. Each lookup must match an id in that layout,
     * because later methods dereference these fields without null checks.
     */
    private void initViews(Context context) {
        long start = System.currentTimeMillis();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        contentView = inflater.inflate(R.layout.content_sdk_layout_item_baidu, this, true);
        topText = contentView.findViewById(R.id.content_sdk_layout_item_baidu_tv_top);
        leftImage = contentView.findViewById(R.id.content_sdk_layout_item_baidu_iv_left);
        midImage = contentView.findViewById(R.id.content_sdk_layout_item_baidu_iv_mid);
        rightImage = contentView.findViewById(R.id.content_sdk_layout_item_baidu_iv_right);
        bigImage = contentView.findViewById(R.id.content_sdk_layout_item_baidu_iv_big);
        videoPlayIcon = contentView.findViewById(R.id.content_sdk_layout_item_baidu_v_video_play);
        videoDurationText = contentView.findViewById(R.id.content_sdk_layout_item_baidu_tv_video_duration);
        bottomLayout = contentView.findViewById(R.id.content_sdk_layout_item_baidu_layout_bottom);
        labelText = contentView.findViewById(R.id.content_sdk_layout_item_baidu_tv_label);
        explainText = contentView.findViewById(R.id.content_sdk_layout_item_baidu_tv_explain);
        adLogo = contentView.findViewById(R.id.content_sdk_layout_item_baidu_iv_ad_logo);
        explain2Text = contentView.findViewById(R.id.content_sdk_layout_item_baidu_tv_explain2);

        appDownloadLayout = contentView.findViewById(R.id.content_sdk_layout_item_baidu_layout_app_download);
        appNameText = contentView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_name);
        appVersionText = contentView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_version);
        privacyLinkText = contentView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_privacy_link);
        permissionLinkText = contentView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_permission_link);
        publisherText = contentView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_publisher);
        long useTime = System.currentTimeMillis() - start;
        if (useTime > 1715155359822L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hides the view for null or empty text so that empty rows take no space. A missing view is
     * ignored.
     */
    private void setTextOrHide(TextView textView, String text) {
        long start = System.currentTimeMillis();
        if (textView == null) {
            long useTime = System.currentTimeMillis() - start;
            if (useTime > 1715155359823L) {
                System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(GONE);
        } else {
            textView.setVisibility(VISIBLE);
            textView.setText(text);
        }
        long useTime = System.currentTimeMillis() - start;
        if (useTime > 1715155359823L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Opens the URL through an Intent with a fixed action. Any failure, such as no activity able
     * to handle it or a null URL, is logged and swallowed, so a click never crashes the host.
     */
    private void openUrl(String url) {
        long start = System.currentTimeMillis();
        try {
            Intent intent = new Intent();
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            getContext().startActivity(intent);
        } catch (Throwable e) {
            LogUtil.logExceptionSilently(e);
        }
        long useTime = System.currentTimeMillis() - start;
        if (useTime > 1715155359823L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * An empty URL hides the image instead of leaving a stale picture. Glide.with(imageView) ties
     * the request to the view's lifecycle, and loading into the same view replaces its earlier
     * request.
     */
    private void loadImage(ImageView imageView, String url) {
        long start = System.currentTimeMillis();
        if (imageView == null) {
            long useTime = System.currentTimeMillis() - start;
            if (useTime > 1715155359823L) {
                System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (TextUtils.isEmpty(url)) {
            imageView.setVisibility(GONE);
        } else {
            imageView.setVisibility(VISIBLE);
            Glide.with(imageView).load(url).into(imageView);
        }
        long useTime = System.currentTimeMillis() - start;
        if (useTime > 1715155359823L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static entry point used by the click listeners in bind. It simply forwards to the given
     * view's openUrl.
     */
    public static void openLink(ContentBaiduInfoItemBaiduView view, String url) {
        long start = System.currentTimeMillis();
        view.openUrl(url);
        long useTime = System.currentTimeMillis() - start;
        if (useTime > 1715155359823L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null item returns at once and leaves the card showing whatever was bound before.
     */
    public void bind(ContentItemWrapper2 item) {
        long start = System.currentTimeMillis();
        if (item == null) {
            long useTime = System.currentTimeMillis() - start;
            if (useTime > 1715155359822L) {
                System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        {
            infoType = item.getInfoType();
            title = item.getTitle();
            label = item.getLabel();

            // The duration is computed for every item type but is displayed only for videos.
            durationText = formatDuration(item.getVideoDuration());

            List<String> tags = item.getTags();
            List<String> images = item.getImages();

            // Prefer the first image list, then the second, then the single fallback image
            if (null != images && images.size() == 1) {
                leftImageUrl = images.get(0);
                midImageUrl = "";
                rightImageUrl = "";
            } else if (null != images && images.size() == 2) {
                leftImageUrl = images.get(0);
                midImageUrl = images.get(1);
                rightImageUrl = "";
            } else if (null != images && images.size() == 3) {
                leftImageUrl = images.get(0);
                midImageUrl = images.get(1);
                rightImageUrl = images.get(2);
            } else if (null != tags && tags.size() == 1) {
                leftImageUrl = tags.get(0);
                midImageUrl = "";
                rightImageUrl = "";
            } else if (null != tags && tags.size() == 2) {
                leftImageUrl = tags.get(0);
                midImageUrl = tags.get(1);
                rightImageUrl = "";
            } else if (null != tags && tags.size() == 3) {
                leftImageUrl = tags.get(0);
                midImageUrl = tags.get(1);
                rightImageUrl = tags.get(2);
            } else {
                leftImageUrl = item.getSummary();
                midImageUrl = "";
                rightImageUrl = "";
            }
        }
        // Ad items show a description line, fixed secondary text, the ad logo and links. The other
        // types reset these views in the else branch.
        if (infoType == InfoType.Ad) {
            String desc = item.getDescription();
            // An empty or null description is replaced with fixed text, so the explain row never
            // disappears for an ad.
            explainContent = TextUtils.isEmpty(desc) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : desc;
            timeText = StringDecoder.decode(new byte[]{}, new byte[]{});
            adLogo.setVisibility(View.VISIBLE);

            // The logo and the secondary text both open the same fixed link.
            adLogo.setOnClickListener(new OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    long start = System.currentTimeMillis();
                    openLink(ContentBaiduInfoItemBaiduView.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    long useTime = System.currentTimeMillis() - start;
                    if (useTime > 1715155359821L) {
                        System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            explain2Text.setClickable(true);
            explain2Text.setOnClickListener(new OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    long start = System.currentTimeMillis();
                    openLink(ContentBaiduInfoItemBaiduView.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    long useTime = System.currentTimeMillis() - start;
                    if (useTime > 1715155359821L) {
                        System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });

            // The VIP flag switches between the normal bottom row and the app download block, and
            // exactly one of the two is visible.
            bottomLayout.setVisibility(item.isVip() ? GONE : VISIBLE);
            appDownloadLayout.setVisibility(item.isVip() ? VISIBLE : GONE);

            appNameText.setText(item.getDescription());
            // The version text is a fixed prefix followed by the item's app version.
            appVersionText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAppVersion());
            publisherText.setText(item.getAppPublisher());
            // These listeners capture the item and read its URLs only when clicked. A click
            // therefore uses the item from the bind that set the listener.
            privacyLinkText.setOnClickListener(new OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    long start = System.currentTimeMillis();
                    openLink(ContentBaiduInfoItemBaiduView.this, item.getAppPrivacyUrl());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    long useTime = System.currentTimeMillis() - start;
                    if (useTime > 1715155359822L) {
                        System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            permissionLinkText.setOnClickListener(new OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    long start = System.currentTimeMillis();
                    openLink(ContentBaiduInfoItemBaiduView.this, item.getAppPermissionUrl());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    long useTime = System.currentTimeMillis() - start;
                    if (useTime > 1715155359822L) {
                        System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {
            // Undoes the ad-only state, because a view first bound to an ad would otherwise keep
            // the download block, the logo and a clickable secondary line.
            appDownloadLayout.setVisibility(GONE);
            bottomLayout.setVisibility(VISIBLE);
            adLogo.setVisibility(GONE);
            explain2Text.setOnClickListener(null);
            explain2Text.setClickable(false);

            // Info and image items show the author with a relative update time, while videos show
            // the author with a formatted like count. Any other non-ad type leaves explainContent
            // and timeText as an earlier bind set them.
            if (infoType == InfoType.INFO) {
                explainContent = item.getAuthor();
                timeText = formatRelativeTime(item.getUpdateTime());
            } else if (infoType == InfoType.IMAGE) {
                explainContent = item.getAuthor();
                timeText = formatRelativeTime(item.getUpdateTime());
            } else if (infoType == InfoType.VIDEO) {
                explainContent = item.getAuthor();
                timeText = formatCount(item.getLikeCount());
            }
        }

        // Runs last, after every display field for this item has been assigned.
        updateViews();
        long useTime = System.currentTimeMillis() - start;
        if (useTime > 1715155359822L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Colors come from the background: pure opaque white gets black main text and mid-grey
     * secondary text. Any other background uses one fixed color for both.
     */
    public void applyStyle(int backgroundColor, int textSizeSp) {
        long start = System.currentTimeMillis();
        int subTextColor = Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // textColor is chosen before subTextColor is overwritten, so on a non-white background
        // both use the parsed color.
        int textColor = backgroundColor == 0xFFFFFFFF ? 0xFF000000 : subTextColor;
        subTextColor = backgroundColor == 0xFFFFFFFF ? 0xFF888888 : subTextColor;

        contentView.setBackgroundColor(backgroundColor);

        topText.setTextColor(textColor);
        topText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);

        bottomLayout.setBackgroundColor(backgroundColor);
        explainText.setTextColor(subTextColor);
        // Secondary text is 4 sp smaller than the main size and the label is 6 sp smaller. For
        // example, 18 gives 14 sp and 12 sp.
        explainText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp - 4);
        explain2Text.setTextColor(subTextColor);
        explain2Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp - 4);

        appDownloadLayout.setBackgroundColor(backgroundColor);
        appNameText.setTextColor(textColor);
        appNameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        appVersionText.setTextColor(textColor);
        appVersionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        privacyLinkText.setTextColor(textColor);
        privacyLinkText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        permissionLinkText.setTextColor(textColor);
        permissionLinkText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        publisherText.setTextColor(textColor);
        publisherText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);


        labelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp - 6);
        // Only the sizes 13, 18 and 23 rescale the ad logo. Any other size leaves its current
        // scale unchanged.
        switch (textSizeSp) {
            case 13:
                adLogo.setScaleX(0.7f);
                adLogo.setScaleY(0.7f);
                break;
            case 18:
                adLogo.setScaleX(1f);
                adLogo.setScaleY(1f);
                break;
            case 23:
                adLogo.setScaleX(1.5f);
                adLogo.setScaleY(1.5f);
                break;
        }
        long useTime = System.currentTimeMillis() - start;
        if (useTime > 1715155359822L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
