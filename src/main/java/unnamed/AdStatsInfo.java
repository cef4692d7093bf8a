/*
 * Record of one ad statistics event, filled through the nested Builder's chained setters and fixed
 * by build(), which copies every builder field into the private constructor. The outer class has
 * getters only and no setters. The params map is handed over by reference, so a built object and
 * its builder share one map. Any putParam call on that builder after build() also shows up in the
 * object already built.
 */
package unnamed;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;

import java.util.HashMap;
import java.util.Map;

public final class AdStatsInfo {
    private String appId, placeId, adId, source, adType, appVersion;
    private String packageName, extra;
    private UROIAdEnum.ADN adn;
    private UROIAdEnum.Operate operate;
    private UROIAdEnum.UnionType unionType;
    private UROIAdEnum.Channel channel;
    private Boolean success;
    private Map<String, Object> params;

    /**
     * Only Builder.build() calls this. Unset string fields arrive as the builder's empty-string
     * defaults, except appId and placeId, which stay null unless set.
     */
    private AdStatsInfo(Builder builder) {
        appId = builder.appId;
        placeId = builder.placeId;
        adId = builder.adId;
        operate = builder.operate;
        source = builder.source;
        adType = builder.adType;
        adn = builder.adn;
        appVersion = builder.appVersion;
        unionType = builder.unionType;
        packageName = builder.packageName;
        channel = builder.channel;
        extra = builder.extra;
        success = builder.success;
        params = builder.params;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public UROIAdEnum.Operate getOperate() {
        return operate;
    }

    public UROIAdEnum.ADN getAdn() {
        return adn;
    }

    public UROIAdEnum.Channel getChannel() {
        return channel;
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getExtra() {
        return extra;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAdType() {
        return adType;
    }

    public Boolean getSuccess() {
        return success;
    }

    public String getAppId() {
        return appId;
    }

    public String getSource() {
        return source;
    }

    public String getAdId() {
        return adId;
    }

    /**
     * Returns the live map shared with the builder, not a copy, so a caller that modifies it
     * changes this event's data.
     */
    public Map<String, Object> getParams() {
        return params;
    }

    public UROIAdEnum.UnionType getUnionType() {
        return unionType;
    }


    /**
     * appId and placeId start null and the other strings start empty, so only the null-defaulted
     * fields, including every enum and success, can show that they were never set. Calling build()
     * twice yields two objects sharing one params map.
     */
    public static final class Builder {
        private String appId = null,
                placeId = null,
                adId = "",
                source = "",
                adType = "",
                appVersion = "",
                packageName = "",
                extra = "";

        private UROIAdEnum.ADN adn = null;
        private Boolean success = null;
        private UROIAdEnum.Operate operate = null;
        private UROIAdEnum.UnionType unionType = null;
        private UROIAdEnum.Channel channel = null;
        private Map<String, Object> params;

        /**
         * The map is created here so that putParam never writes into a null map.
         */
        public Builder() {
            params = new HashMap<>();
        }

        public Builder setAdId(String adId) {
            this.adId = adId;
            return this;
        }

        public Builder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        /**
         * A Boolean rather than a boolean keeps null as a third state, meaning no outcome was
         * recorded.
         */
        public Builder setSuccess(Boolean success) {
            this.success = success;
            return this;
        }

        public Builder setAdn(UROIAdEnum.ADN adn) {
            this.adn = adn;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        /**
         * Values are typed as String although the map holds Object. A repeated key overwrites the
         * earlier value, as HashMap.put does.
         */
        public Builder putParam(String key, String param) {
            params.put(key, param);
            return this;
        }

        public Builder setAdType(String adType) {
            this.adType = adType;
            return this;
        }

        public Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        /**
         * Setters may be called in any order before this. Nothing is validated, so a null appId or
         * placeId passes straight through.
         */
        public AdStatsInfo build() {
            return new AdStatsInfo(this);
        }

        public Builder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Builder setOperate(UROIAdEnum.Operate operate) {
            this.operate = operate;
            return this;
        }

        public Builder setChannel(UROIAdEnum.Channel channel) {
            this.channel = channel;
            return this;
        }

        public Builder setPlaceId(String placeId) {
            this.placeId = placeId;
            return this;
        }

        public Builder setUnionType(UROIAdEnum.UnionType unionType) {
            this.unionType = unionType;
            return this;
        }

        public Builder setSource(String source) {
            this.source = source;
            return this;
        }
    }
}
