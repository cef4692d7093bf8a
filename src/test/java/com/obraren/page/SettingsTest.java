package com.obraren.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obraren.business.service.AppModuleService;
import com.obraren.business.service.page.ICommonPageService;
import com.obraren.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.CacheHelper;

/**
 * Settings, About and the app-info page, opened through the common page service.
 * The rows' click and extra-text branches compare titles with hidden strings (all ""), so clear cache,
 * the version taps and About can't be reached by tapping rows: the cache rule is checked on the helper the row calls,
 * and the pages are opened through the service the rows call.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static Activity open(java.util.function.Consumer<ICommonPageService> launch) {
        Activity top = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        launch.accept(AppModuleService.getService(ICommonPageService.class));
        return AppHost.next(top);
    }

    private static RecyclerView rows(Activity settings) {
        RecyclerView list = settings.findViewById(com.obraren.business.R.id.setting_rv);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return list;
    }

    /** One test: each test's app start adds events that the analytics SDK holds process-wide (AdsTest needs them few). */
    @Test
    public void settingsAboutAndAppInfo() throws Exception {
        RecyclerView list = rows(open(ICommonPageService::launchSettingActivity));
        assertEquals("account, gap, cache, about, feedback, version, push", 7, list.getAdapter().getItemCount());
        TextView title = list.findViewHolderForAdapterPosition(2).itemView.findViewById(com.obraren.business.R.id.setting_item_title);
        assertEquals("清理缓存", title.getText().toString());

        CompoundButton push = list.findViewHolderForAdapterPosition(6).itemView.findViewById(com.obraren.business.R.id.switch_btn);
        assertTrue(push.isShown());
        boolean before = push.isChecked();
        push.performClick();

        RecyclerView again = rows(open(ICommonPageService::launchSettingActivity));
        CompoundButton restored = again.findViewHolderForAdapterPosition(6).itemView.findViewById(com.obraren.business.R.id.switch_btn);
        assertNotEquals(before, restored.isChecked());
        // the push key is hidden (""), shared with other flags: leave it as it was
        restored.performClick();

        // clear cache: the size of files the test made, then zero
        android.content.Context context = RuntimeEnvironment.getApplication();
        try (FileOutputStream out = new FileOutputStream(new File(context.getCacheDir(), "made-by-test"))) {
            out.write(new byte[2048]);
        }
        assertEquals("2KB", CacheHelper.getCacheSize(context));
        CacheHelper.clearCache(context);
        assertEquals("0B", CacheHelper.getCacheSize(context));

        // app info: no key is made, a wrong entry is refused
        Activity info = open(ICommonPageService::launchAppInfoActivity);
        ((TextView) info.findViewById(R.id.pwd_ed)).setText("wrong");
        info.findViewById(R.id.confirm_btn).performClick();
        assertTrue(info.findViewById(R.id.login_ll).isShown());
        assertFalse(info.findViewById(R.id.app_info_ll).isShown());

        // About and its two links
        Activity about = open(ICommonPageService::launchAboutUsActivity);
        assertTrue(about.findViewById(R.id.user_agreement).hasOnClickListeners());
        assertTrue(about.findViewById(R.id.privacy_policy).hasOnClickListeners());
        assertTrue(about.findViewById(R.id.privacy_policy).isShown());
    }
}
