/*
 * Builds a request signature as the MD5 of four name=value pairs joined in a fixed order.
 */
package com.bx.xmsdk;

import com.obraren.tool.utils.Md5Utils;

public class SignUtils {

    /**
     * No separators are used: appKey "k", secretKey "s", timestamp 10 and consumerId "c" hash
     * "appKey=ksecretKey=stimestamp=10consumerId=c".
     */
    public static String buildSign(String secretKey,String appKey,Long timestamp,String consumerId) {
        StringBuilder md5Str = new StringBuilder();
        md5Str.append("appKey=");
        md5Str.append(appKey);
        md5Str.append("secretKey=");
        md5Str.append(secretKey);
        md5Str.append("timestamp=");
        md5Str.append(timestamp);
        md5Str.append("consumerId=");
        md5Str.append(consumerId);
        return Md5Utils.md5(md5Str.toString());
    }

}
