// Stand-in for the Umeng social SDK (WeChat sign-in): only what the app's code calls.
package com.umeng.socialize.bean;

/** Platforms the app signs in with. */
public enum SHARE_MEDIA {
    WEIXIN
}
