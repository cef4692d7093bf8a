/*
 * Plain data object mapped by fastjson to and from a bid request: each field's @JSONField name is
 * its JSON key, and nested static classes describe the app, impression, device and extension
 * blocks.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.obraren.app.StringCipher;

import java.util.List;

/**
 * @描述 竞价请求信息
 */
public class BidRequest2 {

    @JSONField(name = "id")
    public String requestId;

    @JSONField(name = "imp")
    public List<Impression> impressions;

    @JSONField(name = "app")
    public App app;

    @JSONField(name = "device")
    public Device device;

    @JSONField(name = "cur")
    @Nullable
    public List<String> currencies;

    @JSONField(name = "ext")
    public RequestExt requestExt;

    /**
     * Identifies the requesting app by id and bundle; the display name is optional.
     */
    public static class App {

        @JSONField(name = "id")
        public String appId;

        @JSONField(name = "bundle")
        public String bundle;

        @JSONField(name = "name")
        @Nullable
        public String appName;

    }

    public static class Impression {

        @JSONField(name = "id")
        public String impId;

        @JSONField(name = "tagid")
        public String tagId;

        @JSONField(name = "bidfloorcur")
        public String bidFloorCurrency;

        @JSONField(name = "video")
        @Nullable
        public Video video;

        public static class Video {

            /**
             * Boxed Integer so an unset duration stays null rather than 0, unlike width and
             * height, which are 0 until assigned.
             */
            @JSONField(name = "minduration")
            @Nullable
            public Integer minDuration;

            @JSONField(name = "maxduration")
            @Nullable
            public Integer maxDuration;

            @JSONField(name = "w")
            public int width;

            @JSONField(name = "h")
            public int height;
        }
    }



    public static class Device {

        @JSONField(name = "ip")
        public String ipAddress;

        @JSONField(name = "ipv6")
        public String ipv6;

        @JSONField(name = "ifa")
        public String ifa;

        @JSONField(name = "ua")
        public String userAgent;

        @JSONField(name = "w")
        public int width;

        @JSONField(name = "h")
        public int height;

        @JSONField(name = "make")
        @Nullable
        public String make;

        @JSONField(name ="model")
        @Nullable
        public String model;

        @JSONField(name = "os")
        @Nullable
        public String os = StringCipher.encrypt("");

        @JSONField(name = "osv")
        @Nullable
        public String osVersion;

        @JSONField(name = "devicetype")
        @Nullable
        public String deviceType;

        /**
         * Primitive int, so it is 0 when never set.
         */
        @JSONField(name = "connectiontype")
        public int connectionType;

        @JSONField(name = "language")
        @Nullable
        public String language;

        @JSONField(name = "ext")
        public DeviceExt deviceExt;
        @JSONField(name = "geo")
        @Nullable
        public Geo geo;

        public static class Geo {
            @JSONField(name = "country")
            public String country;
            /**
             * Coordinates are held as strings, so they are written as JSON strings rather than
             * numbers.
             */
            @JSONField(name = "lat")
            public String latitude;
            @JSONField(name = "long")
            public String longitude;
        }

        /**
         * Platform identifiers sent under the device ext key; only timeZone is marked nullable.
         */
        public static class DeviceExt {
            @JSONField(name = "android_id")
            public String androidId;

            @JSONField(name = "time_zone")
            @Nullable
            public String timeZone;

            @JSONField(name = "oaid")
            public String oaid;
        }

    }

    /**
     * Request-level extras; the Boolean flags are boxed so each can be null instead of false.
     */
    public static class RequestExt {
        @JSONField(name = "buyer_id")
        public String buyerId;

        @JSONField(name = "opensdk_ver")
        @Nullable
        public String openSdkVersion;

        @JSONField(name = "wx_installed")
        @Nullable
        public Boolean wxInstalled;

        @JSONField(name = "support_splash_zoomout")
        @Nullable
        public Boolean supportSplashZoomout;

        @JSONField(name = "support_h265")
        @Nullable
        public Boolean supportH265;
    }
}
