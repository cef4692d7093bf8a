package com.obraren.business.wifi;

import androidx.annotation.Keep;

/**
 * 上传WiFi后服务端返回的密码信息（列表元素）
 */
@Keep
public class WiFiRequestPwdBean {
}
