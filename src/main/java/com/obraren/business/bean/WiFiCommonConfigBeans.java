/*
 * Holds a configuration object parsed by fastjson with two nested parts. PlaqueAdBean carries
 * stay, count and interval values. FreeVideoConfigBean carries counts and timers plus its own
 * PlaqueAdBean. Every value arrives as a string, so callers must parse it and handle null or
 * non-numeric text. Each class builds a text dump in toString, and the outer one includes a nested
 * part only when it is non-null.
 */
package com.obraren.business.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.obraren.app.StringCipher;

public class WiFiCommonConfigBeans {

    @JSONField
    public PlaqueAdBean appTableScreenConfig;

    @JSONField
    public FreeVideoConfigBean freeVideoConfig;

    public PlaqueAdBean getAppTableScreenConfig() {
        return appTableScreenConfig;
    }

    public FreeVideoConfigBean getFreeVideoConfig() {
        return freeVideoConfig;
    }

    /**
     * Values are kept exactly as received, with no check of range or format here.
     */
    public static class PlaqueAdBean {
        @JSONField
        public String stayTime;
        @JSONField
        public String openNum;//开启次数后
        @JSONField
        public String changeNum;
        @JSONField
        public String maxNum;//最大展示数量
        @JSONField
        public String intervalTime;//时间间隔

        /**
         * Lists the five fields in declaration order, each followed by a single quote, and closes
         * with a brace.
         */
        @Override
        public String toString() {
            return StringCipher.encrypt("") + stayTime + '\'' +
                    StringCipher.encrypt("") + openNum + '\'' +
                    StringCipher.encrypt("") + changeNum + '\'' +
                    StringCipher.encrypt("") + maxNum + '\'' +
                    StringCipher.encrypt("") + intervalTime + '\'' +
                    '}';
        }
    }

    public static class FreeVideoConfigBean {

        @JSONField
        public String adNum;//视频总的展示次数

        @JSONField
        public String pushNum;//抽屉展示次数

        @JSONField
        public String pushTimer;//抽屉广告间隔时间

        @JSONField
        public String popupTimer;//弹窗广告间隔时长

        @JSONField
        public String popupNum;//弹窗广告总的次数

        /**
         * This nested config is filled separately from the outer appTableScreenConfig. It has no
         * getter and is not printed by this class's toString, so code reaches it through the
         * public field.
         */
        @JSONField
        public PlaqueAdBean appTableScreenConfig;  //插屏结构

        public String getAdNum() {
            return adNum;
        }

        public String getPopupNum() {
            return popupNum;
        }

        public String getPopupTimer() {
            return popupTimer;
        }

        public String getPushNum() {
            return pushNum;
        }

        public String getPushTimer() {
            return pushTimer;
        }

        @Override
        public String toString() {
            return StringCipher.encrypt("") + adNum + '\'' +
                    StringCipher.encrypt("") + pushNum + '\'' +
                    StringCipher.encrypt("") + pushTimer + '\'' +
                    StringCipher.encrypt("") + popupTimer + '\'' +
                    StringCipher.encrypt("") + popupNum + '\'' +
                    '}';
        }
    }

    /**
     * Puts each non-null section between strings from StringCipher. When both sections are null,
     * the result holds only the opening and closing pieces.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringCipher.encrypt(""));

        // A null section is skipped rather than printed, so a key absent from the JSON leaves no
        // trace in the text.
        if(appTableScreenConfig != null){
            sb.append(StringCipher.encrypt(""));
            sb.append(appTableScreenConfig.toString());
            sb.append(StringCipher.encrypt(""));
        }

        if(freeVideoConfig != null){
            sb.append(StringCipher.encrypt(""));
            sb.append(freeVideoConfig.toString());
        }

        sb.append(StringCipher.encrypt(""));

        return sb.toString();
    }
}
