package com.obraren.business;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.blankj.utilcode.util.Utils;
import com.obraren.business.account.LoginBeanStore;
import com.obraren.business.account.LoginFacade;
import com.obraren.business.account.WeixinLoginBean;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.LoginCallback;
import unnamed.MmkvStore;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void refusedWeixinSignInStoresNothing() {
        Utils.init(RuntimeEnvironment.getApplication());
        MmkvStore.getInstance().initialize(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<String> error = new AtomicReference<>();
        LoginFacade.loginByWeixin(activity, new LoginCallback<WeixinLoginBean>() {
            @Override
            public void onSuccess(WeixinLoginBean result) {
                throw new AssertionError("signed in without a user");
            }

            @Override
            public void onError(String msg) {
                error.set(String.valueOf(msg));
            }
        });
        assertNotNull(error.get());
        assertNull(LoginBeanStore.getInstance().getLoginBean());
    }
}
