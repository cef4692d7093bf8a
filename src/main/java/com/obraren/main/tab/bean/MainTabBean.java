/*
 * Holds one main tab's configuration as fastjson maps it from JSON keys onto public fields, and
 * carries it between Android components as a Parcelable. MainTabLayout and MainTabView read its
 * title, icon URLs, id, center flag and default flag to build and redraw tab views.
 */
package com.obraren.main.tab.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.obraren.app.StringCipher;

public class MainTabBean implements Parcelable {

    @JSONField(name = "index")
    public int index;
    @JSONField(name = "iconSelected")
    public String iconSelected;
    @JSONField(name = "title")
    public String title;
    @JSONField(name = "type")
    public String tabType;
    @JSONField(name = "iconUnSelect")
    public String iconUnSelect;
    @JSONField(name = "url")
    public String url;
    /**
     * Kept as the raw JSON string rather than a boolean, and no conversion happens here.
     */
    @JSONField(name = "showRedPoint")
    public String showRedPoint;
    /**
     * Tab的id
     */
    @JSONField(name = "id")
    public int tabId;

    @Override
    public String toString() {
        // Concatenates StringCipher.encrypt results with field values in declaration order, adding
        // a quote after each string value and a closing brace at the end.
        return StringCipher.encrypt("") + index
                + StringCipher.encrypt("") + iconSelected + "'"
                + StringCipher.encrypt("") + title + "'"
                + StringCipher.encrypt("") + tabType + "'"
                + StringCipher.encrypt("") + iconUnSelect + "'"
                + StringCipher.encrypt("") + url + "'"
                + StringCipher.encrypt("") + showRedPoint + "'"
                + StringCipher.encrypt("") + aroundStyle
                + StringCipher.encrypt("") + defaultShow
                + "}";
    }

    @JSONField(name = "aroundStyle")
    public int aroundStyle;
    /**
     * 默认显示的Tab
     */
    @JSONField(name = "defaultShow")
    public boolean defaultShow;

    /**
     * A string flag that callers test with Boolean.parseBoolean, so only "true" in any letter case
     * counts, and null or any other text means not centered.
     */
    @JSONField(name = "center")
    public String center;

    /**
     * 点击该Tab时使用的插屏广告位
     */
    @JSONField(name = "plaqueId")
    public String plaqueId;

    public MainTabBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in MainTabBean(Parcel) exactly, because a
        // Parcel stores values untyped and in sequence; swapping index and tabId here would load
        // each into the other.
        dest.writeInt(this.index);
        dest.writeInt(this.tabId);
        dest.writeString(this.iconSelected);
        dest.writeString(this.title);
        dest.writeString(this.tabType);
        dest.writeString(this.iconUnSelect);
        dest.writeString(this.url);
        dest.writeString(this.showRedPoint);
        dest.writeInt(this.aroundStyle);
        dest.writeString(this.center);
        // The flag travels as byte 1 or 0, and the reader treats any nonzero byte as true.
        dest.writeByte(this.defaultShow ? (byte) 1 : (byte) 0);
        dest.writeString(this.plaqueId);
    }

    protected MainTabBean(Parcel in) {
        this.index = in.readInt();
        this.tabId = in.readInt();
        this.iconSelected = in.readString();
        this.title = in.readString();
        this.tabType = in.readString();
        this.iconUnSelect = in.readString();
        this.url = in.readString();
        this.showRedPoint = in.readString();
        this.aroundStyle = in.readInt();
        this.center = in.readString();
        this.defaultShow = in.readByte() != 0;
        this.plaqueId = in.readString();
    }

    /**
     * The Parcelable framework uses this to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<MainTabBean> CREATOR = new Creator<MainTabBean>() {
        @Override
        public MainTabBean createFromParcel(Parcel source) {
            return new MainTabBean(source);
        }

        @Override
        public MainTabBean[] newArray(int size) {
            return new MainTabBean[size];
        }
    };
}
