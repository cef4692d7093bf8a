/*
 * Robolectric tests of the Weixin sign-in through LoginFacade.loginByWeixin and what it leaves in
 * LoginBeanStore. Both tests initialize Utils and MmkvStore first, because the store is read
 * before and after the call. Without an authorized UMShareAPI user, the call must report an error
 * and leave the stored bean untouched. With a user, the POST answered by login.json must yield a
 * bean that becomes the stored one and carries its token.
 */
package com.obraren.business;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.blankj.utilcode.util.Utils;
import com.obraren.business.account.LoginBeanStore;
import com.obraren.business.account.LoginFacade;
import com.obraren.business.account.WeixinLoginBean;
import com.obraren.host.AppHost;
import com.obraren.host.ReplacementServer;
import com.umeng.socialize.UMShareAPI;

import java.time.Duration;
import java.util.Collections;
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
        // Kept by identity, so assertSame below proves the store was not replaced, not even by an
        // equal bean.
        WeixinLoginBean before = LoginBeanStore.getInstance().getLoginBean();
        AtomicReference<String> error = new AtomicReference<>();
        LoginFacade.loginByWeixin(activity, new LoginCallback<WeixinLoginBean>() {
            @Override
            public void onSuccess(WeixinLoginBean result) {
                throw new AssertionError("signed in without a user");
            }

            @Override
            public void onError(String msg) {
                // String.valueOf turns a null message into "null", so a null msg still counts as
                // an error having been reported.
                error.set(String.valueOf(msg));
            }
        });
        // Checked straight after the call with no host run, so the refusal has to be reported
        // before loginByWeixin returns.
        assertNotNull(error.get());
        assertSame(before, LoginBeanStore.getInstance().getLoginBean());
    }

    @Test
    public void weixinUserSignsInAndIsStored() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        MmkvStore.getInstance().initialize(RuntimeEnvironment.getApplication());
        ReplacementServer.start();
        // the sign-in's path is a hidden string, so the request reaches the root
        ReplacementServer.answer("POST", "/", "login.json");
        // Marks a user as authorized, so the sign-in goes on to the server call. It is cleared in
        // finally so the refused-sign-in test finds none.
        UMShareAPI.setAuthorizedUser(Collections.singletonMap("", "wx-user"));
        try {
            AtomicReference<WeixinLoginBean> signedIn = new AtomicReference<>();
            LoginFacade.loginByWeixin(Robolectric.buildActivity(Activity.class).setup().get(), new LoginCallback<WeixinLoginBean>() {
                @Override
                public void onSuccess(WeixinLoginBean result) {
                    signedIn.set(result);
                }

                @Override
                public void onError(String msg) {
                    throw new AssertionError("refused: " + msg);
                }
            });
            // Waits at most 50 × 100 ms = 5 s for the server's answer to reach the callback.
            for (int i = 0; i < 50 && signedIn.get() == null; i++) {
                AppHost.run(Duration.ofMillis(100));
            }
            assertNotNull(signedIn.get());
            // The very bean handed to onSuccess is the one the store now returns.
            assertSame(signedIn.get(), LoginBeanStore.getInstance().getLoginBean());
            // The token comes from the login.json answer.
            assertEquals("token-1", LoginBeanStore.getInstance().getLoginBean().serveAccessToken);
        } finally {
            UMShareAPI.setAuthorizedUser(null);
            ReplacementServer.stop();
        }
    }
}
