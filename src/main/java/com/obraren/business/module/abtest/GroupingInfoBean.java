/*
 * Holds one experiment grouping, filled by fastjson from the JSON fields code, desc and
 * configData. mAbValue is not mapped from the JSON; parseAbValue derives it by parsing configData
 * as JSON and reading one string field. @Keep stops code shrinking from removing or renaming the
 * class, which the field mapping relies on.
 */
package com.obraren.business.module.abtest;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.obraren.app.StringCipher;

/**
 * 自定义分组实验关键数据
 */
@Keep
public class GroupingInfoBean {

    @JSONField(name = "code")
    public int mCode;
    @JSONField(name = "desc")
    public String mDesc;
    @JSONField(name = "configData")
    public String mConfigData;
    /**
     * Stays null until parseAbValue runs.
     */
    private String mAbValue;

    public String getAbValue() {
        return mAbValue;
    }

    public void parseAbValue() {
        // JSONObject.getString returns null when the field is absent, so mAbValue can remain null
        // after parsing.
        mAbValue = JSON.parseObject(mConfigData).getString(StringCipher.encrypt(""));
    }

    @Override
    public String toString() {
        // Joins mDesc, mCode and mAbValue between StringCipher.encrypt results and quote
        // characters.
        return StringCipher.encrypt("")
                + mDesc
                + "'"
                + StringCipher.encrypt("")
                + mCode
                + "'"
                + StringCipher.encrypt("")
                + mAbValue
                + "'}";
    }
}
