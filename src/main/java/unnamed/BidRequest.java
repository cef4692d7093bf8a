/*
 * Plain data holder for a bid request that fastjson maps to and from JSON through the @JSONField
 * names, which differ from the Java field names. Nested static classes carry the impressions with
 * their banner size, the user, the app with an optional extension, and the device. Public fields
 * are set directly and have no validation or logic of their own.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.obraren.app.StringCipher;

import java.util.List;

public class BidRequest {

    @JSONField(name = "id")
    public String requestId;
    @JSONField(name = "imp")
    public List<Impression> imps;
    @JSONField(name = "device")
    public Device device;
    @JSONField(name = "app")
    public BidApp app;
    @JSONField(name = "user")
    public BidUser user;
    /**
     * Serialized under the short key "at"; as an int it is written as 0 when never set.
     */
    @JSONField(name = "at")
    public int auctionType;

    public static class Impression {

        @JSONField(name = "banner")
        public Banner banner;
        /**
         * Held as a String rather than a number, so the floor is written as JSON text and never
         * parsed here.
         */
        @JSONField(name = "bidfloor")
        public String bidFloor;
        @JSONField(name = "bidfloorcur")
        public String bidFloorCurrency;
        @JSONField(name = "displaymanager")
        public String displayManager;
        @JSONField(name = "displaymanagerver")
        public String displayManagerVersion;
        @JSONField(name = "id")
        public String impId;
        @JSONField(name = "tagid")
        public String tagId;
        /**
         * Only this key uses an underscore; the other impression keys are lowercase words joined
         * without separators.
         */
        @JSONField(name = "placement_id")
        public String placementId;

        public static class Banner {

            @JSONField(name = "w")
            public int width;
            @JSONField(name = "h")
            public int height;

        }
    }

    public static class BidUser{
        @JSONField(name = "buyeruid")
        public String buyerUid;
    }

    public static class BidApp{

        @JSONField(name = "id")
        public String appId;
        @JSONField(name = "ver")
        public String version;
        @JSONField(name = "ext")
        @Nullable
        public AppExt ext;

        public static class AppExt{
            public int value;
        }

    }

    public static class Device {

        @JSONField(name = "didmd5")
        public String didMd5;
        @JSONField(name = "dpidmd5")
        public String dpidMd5;
        @JSONField(name = "Dpidsha1")
        public String dpidSha1;
        @JSONField(name = "language")
        @Nullable
        public String language;
        /**
         * 运营商id
         */
        @JSONField(name = "mccmnc")
        @Nullable
        public String carrierCode;
        /**
         * Unlike the other fields, os is given a value on every construction by a
         * StringCipher.encrypt call instead of keeping the Java default.
         */
        @JSONField(name = "os")
        @Nullable
        public String os = StringCipher.encrypt("");
        @JSONField(name = "devicetype")
        public int deviceType;
        /**
         * OS version
         */
        @JSONField(name = "osv")
        @Nullable
        public String osVersion;
        /**
         * Make 制造厂商
         */
        @JSONField(name = "make")
        @Nullable
        public String make;
        @JSONField(name = "ifa")
        public String advertisingId;
        public int connectionType;
        @JSONField(name = "didsha1")
        public String didSha1;
        @JSONField(name = "ipv6")
        public String ipv6;
        /**
         * 设备型号
         */
        @JSONField(name = "model")
        @Nullable
        public String model;
        @JSONField(name = "ip")
        public String ipAddress;
        /**
         * These keys repeat Banner's "h" and "w" but live in the device object, so they do not
         * clash.
         */
        @JSONField(name = "h")
        public int screenHeight;
        @JSONField(name = "w")
        public int screenWidth;
        @JSONField(name = "ua")
        public String userAgent;

    }
}
