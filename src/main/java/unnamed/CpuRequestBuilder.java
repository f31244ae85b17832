package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.CPUAdRequest;
import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.talratra.guang.content.base.model.ContentConfig;

/**
 * Builder for creating CPU ad request parameters
 */
public final class CpuRequestBuilder {
    public CpuRequestBuilder(@NonNull final TextInfo option,
                             @NonNull final ContentConfig contentOptions,
                             @NonNull final String drivePosId) {
        this.settings = option;
        this.contentConfig = contentOptions;
        this.channelId = drivePosId;
    }

    /**
     * Whether the landing page uses dark mode.
     *
     * @return the settings' flag passed as dark mode
     */
    public boolean isDarkMode() {
        boolean result = settings.isDismissible();
        return result;
    }

    /**
     * Builds CPU ad request parameters from provided settings
     *
     * @return CPUAdRequest with configured parameters
     */
    public CPUAdRequest buildAdRequest() {
        CPUAdRequest.Builder builder = new CPUAdRequest.Builder();
        builder.setCustomUserId(AppUtils2.getOrCreateUuid());
        builder.setLpFontSize(getFontSize());
        builder.setLpDarkMode(settings.isDismissible());
        final int channelId = parseChannelId();
        if (channelId == 1080) {
            String city = settings.getSubtitle();
            builder.setCityIfLocalChannel(city);
        } else if (channelId == 1090) {
            builder.setListScene(19);
        }
        if (!TextUtils.isEmpty(settings.getTitle())) {
            builder.setSubChannelId(settings.getTitle());
        }
        CPUAdRequest result = builder.build();
        return result;
    }

    /**
     * Retrieves the content configuration.
     *
     * @return The ContentConfig passed to the constructor.
     */
    public ContentConfig getContentConfig() {
        ContentConfig result = contentConfig;
        return result;
    }

    /**
     * Builds CPU ad request params for H5
     *
     * @return CPUWebAdRequestParam for H5 webview
     */
    public CPUWebAdRequestParam buildWebRequestParam() {
        String uuid = AppUtils2.getOrCreateUuid();
        boolean isDarkModel = settings.isDismissible();
        String cityPath = settings.getSubtitle();

        CPUWebAdRequestParam.Builder paramBuilder = new CPUWebAdRequestParam.Builder()
                .setCustomUserId(uuid)
                .setLpFontSize(com.baidu.mobads.sdk.api.CpuLpFontSize.REGULAR)
                .setLpDarkMode(isDarkModel)
                .setCityIfLocalChannel(cityPath);
        if (!TextUtils.isEmpty(settings.getTitle())) {
            paramBuilder.setSubChannelId(settings.getTitle());
        }
        CPUWebAdRequestParam result = paramBuilder.build();
        return result;
    }

    /**
     * Retrieves the scene value from the settings.
     *
     * @return The settings' max lines value.
     */
    public int getScene() {
        int result = settings.getMaxLines();
        return result;
    }

    /**
     * Get the font size of the landing page
     *
     * @return Font size of the landing page
     */
    public CpuLpFontSize getFontSize() {
        CpuLpFontSize result;
        switch (settings.getSize()) {
            case SMALL:
                result = CpuLpFontSize.SMALL;
                break;
            case LARGE:
                result = CpuLpFontSize.LARGE;
                break;
            default:
                result = CpuLpFontSize.REGULAR;
                break;
        }
        return result;
    }

    /**
     * Retrieves the style configuration associated with the settings.
     *
     * @return An {@link AdEventListener} object from the settings.
     */
    public AdEventListener getStyleConfig() {
        AdEventListener result = settings.getStyle();
        return result;
    }

    /**
     * Get the ID of the content source
     *
     * @return The ID of the content source
     */
    public String getSourceId() {
        String result = contentConfig.sourceId;
        return result;
    }

    /**
     * Parses the channel ID into an integer.
     * If parsing fails, returns a default value of 1090.
     *
     * @return parsed integer or 1090
     */
    public int parseChannelId() {
        try {
            int result = Integer.parseInt(channelId);
            return result;
        } catch (Exception e) {
            return 1090;
        }
    }

    /**
     * Retrieves the page size from the settings.
     *
     * @return The settings' duration value.
     */
    public int getPageSize() {
        int result = settings.getDuration();
        return result;
    }

    private final String channelId;
    private final TextInfo settings;
    private final ContentConfig contentConfig;
}
