/*
 * Request model for a bid request whose JSON keys follow the OpenRTB layout: an id, device,
 * currencies, app, impressions and a private ext block. Nested static classes hold each
 * sub-object, and fastjson maps every field to its key through @JSONField. Fields marked @Nullable
 * are optional and may stay null, which fastjson leaves out of its output by default. Primitive
 * int fields are always written, as 0 when never set.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BidRequest {
    @JSONField(name = "id")
    public String id;

    @JSONField(name = "device")
    public Device device;

    /**
     * Optional list of accepted currency codes.
     */
    @Nullable
    @JSONField(name = "cur")
    public List<String> currencies;

    @JSONField(name = "app")
    public App app;

    @JSONField(name = "imp")
    public List<Impression> impressions;

    @JSONField(name = "ext")
    public Ext extension;

    /**
     * Extension flags use boxed Booleans, so an unset flag can be left out of the JSON instead of
     * being sent as false.
     */
    public static class Ext {

        @Nullable
        @JSONField(name = "support_splash_zoomout")
        public Boolean splashZoomOut;

        @Nullable
        @JSONField(name = "support_h265")
        public Boolean supportH265;

        @Nullable
        @JSONField(name = "wx_installed")
        public Boolean wxInstalled;

        @Nullable
        @JSONField(name = "opensdk_ver")
        public String openSdkVersion;

        @JSONField(name = "buyer_id")
        public String buyerId;
    }


    public static class Impression {
        @JSONField(name = "id")
        public String id;

        @JSONField(name = "tagid")
        public String tagId;

        @JSONField(name = "bidfloorcur")
        public String bidFloorCurrency;

        /**
         * Left null when the impression carries no video object.
         */
        @Nullable
        @JSONField(name = "video")
        public Video video;


        /**
         * Width and height are primitives and serialize as 0 if unset. Durations are boxed so they
         * can be left out.
         */
        public static class Video {
            @JSONField(name = "w")
            public int width;

            @JSONField(name = "h")
            public int height;

            @Nullable
            @JSONField(name = "minduration")
            public Integer minDuration;

            @Nullable
            @JSONField(name = "maxduration")
            public Integer maxDuration;
        }

    }

    public static class Device {
        @JSONField(name = "ua")
        public String userAgent;

        @JSONField(name = "ip")
        public String ip;

        @Nullable
        @JSONField(name = "devicetype")
        public String deviceType;

        /**
         * Starts with a decoded constant on every new Device; callers may overwrite it or set it
         * to null.
         */
        @Nullable
        @JSONField(name = "os")
        public String os = StringDecoder.decode(new byte[]{}, new byte[]{});

        @Nullable
        @JSONField(name = "osv")
        public String osVersion;

        @Nullable
        @JSONField(name = "make")
        public String make;

        @Nullable
        @JSONField(name = "model")
        public String model;

        @Nullable
        @JSONField(name = "language")
        public String language;

        /**
         * A primitive, so an unset connection type is sent as 0.
         */
        @JSONField(name = "connectiontype")
        public int connectionType;

        @JSONField(name = "ext")
        public DeviceExt ext;

        @JSONField(name = "ifa")
        public String ifa;

        @JSONField(name = "didmd5")
        public String didMd5;

        /**
         * Primitive dimensions serialize as 0 when not filled in.
         */
        @JSONField(name = "w")
        public int width;

        @JSONField(name = "h")
        public int height;

        @Nullable
        @JSONField(name = "geo")
        public Geo geo;

        @JSONField(name = "ipv6")
        public String ipv6;


        /**
         * Platform identifiers, plus an optional time zone that may stay null.
         */
        public static class DeviceExt {

            @JSONField(name = "android_id")
            public String androidId;

            @JSONField(name = "oaid")
            public String oaid;

            @Nullable
            @JSONField(name = "time_zone")
            public String timeZone;
        }

        /**
         * Coordinates are held as strings, so the JSON carries them as strings rather than
         * numbers. The Java field lon maps to the key "long" because long is a reserved word.
         */
        public static class Geo {
            @JSONField(name = "lat")
            public String lat;

            @JSONField(name = "long")
            public String lon;

            @JSONField(name = "country")
            public String country;
        }

    }

    public static class App {
        @JSONField(name = "id")
        public String id;

        @Nullable
        @JSONField(name = "name")
        public String name;

        @JSONField(name = "bundle")
        public String bundle;
    }
}
