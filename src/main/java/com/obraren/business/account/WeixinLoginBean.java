/*
 * Data holder for a WEIXIN login, with the profile and token fields taken from the auth result
 * plus the server token, which fastjson reads and writes through its public fields.
 */
package com.obraren.business.account;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.obraren.app.StringCipher;

/**
 * @描述 微信信息
 */
@Keep
public class WeixinLoginBean {
    public String uid;
    public String openid;
    public String accessToken;
    public String refreshToken;
    public String expiration;
    public String name;
    public String gender;
    public String iconUrl;
    public String city;
    public String prvinice;
    public String country;
    /**
     * Serialized and parsed under the JSON name token, so the text LoginBeanStore saves carries it
     * under that key.
     */
    @JSONField(name = "token")
    public String serveAccessToken;


    @Override
    public String toString() {
        // Each field follows a StringCipher-derived label and ends with a quote character; null
        // fields print as null.
        return StringCipher.encrypt("") + openid + '\'' +
                StringCipher.encrypt("") + uid + '\'' +
                StringCipher.encrypt("") + accessToken + '\'' +
                StringCipher.encrypt("") + refreshToken + '\'' +
                StringCipher.encrypt("") + expiration + '\'' +
                StringCipher.encrypt("") + name + '\'' +
                StringCipher.encrypt("") + gender + '\'' +
                StringCipher.encrypt("") + iconUrl + '\'' +
                StringCipher.encrypt("") + city + '\'' +
                StringCipher.encrypt("") + prvinice + '\'' +
                StringCipher.encrypt("") + country + '\'' +
                StringCipher.encrypt("") + serveAccessToken + '\'' +
                '}';
    }
}
