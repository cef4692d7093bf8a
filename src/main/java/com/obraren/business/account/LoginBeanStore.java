/*
 * Keeps the current WeixinLoginBean in memory and in an MmkvStore entry as fastjson text, behind
 * one lazily created shared instance. Saving updates the cache, the UserInfoManager token and
 * storage, while reading returns the cache or parses the stored text.
 */
package com.obraren.business.account;

import com.alibaba.fastjson.JSON;
import com.obraren.app.StringCipher;
import com.obraren.tool.network.UserInfoManager;

import unnamed.MmkvStore;

/**
 * @描述 登录管理，保存到配置文件
 */
public class LoginBeanStore {
    private volatile static LoginBeanStore instance;
    private WeixinLoginBean loginBean;

    public static LoginBeanStore getInstance() {
        // Double-checked locking: the volatile field makes the fully built instance visible to
        // other threads.
        if (instance == null) {
            synchronized (LoginBeanStore.class) {
                if (instance == null) {
                    instance = new LoginBeanStore();
                }
            }
        }
        return instance;
    }

    public WeixinLoginBean getLoginBean() {
        if (loginBean != null) {
            return loginBean;
        }
        // Read and write use the same StringCipher-derived key; a null result is not cached, so a
        // missing entry is read again on each call.
        String loginBeanStr = MmkvStore.getInstance().getString4(StringCipher.encrypt(""), null);
        loginBean = JSON.parseObject(loginBeanStr, WeixinLoginBean.class);
        return loginBean;
    }

    public void saveLoginBean(WeixinLoginBean tempBean) {
        if (tempBean == null) {
            return;
        }
        loginBean = tempBean;
        UserInfoManager.setServeAccessToken(loginBean.serveAccessToken);
        String loginBeanStr = JSON.toJSON(loginBean).toString();
        MmkvStore.getInstance().setString3(StringCipher.encrypt(""), loginBeanStr);
    }

}
