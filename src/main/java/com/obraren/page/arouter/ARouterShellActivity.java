/*
 * Hosts one routed Fragment inside an activity. The target path arrives as an extra, and
 * ARouterShellHelper checks that it names a registered Fragment route. ARouter then builds the
 * page with the same extras. Any failure finishes the activity, and back presses go to the hosted
 * page first.
 */
package com.obraren.page.arouter;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.page.R;
import com.tools.base.fragment.AbstractFragment;

/**
 * 壳页面：承载 extra AROUTER_SHELL_TARGET_PATH 指定路由的 Fragment
 */
public class ARouterShellActivity extends AppCompatActivity {

    public static final String AROUTER_SHELL_TARGET_PATH = "AROUTER_SHELL_TARGET_PATH";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The container needs an id so the fragment manager can attach the page to it and find it
        // again later.
        container.setId(R.id.arouter_shell_container);
        setContentView(container);
        // After recreation the fragment manager restores the page itself, so adding it again would
        // stack a second copy.
        if (savedInstanceState != null) {
            return;
        }
        String targetPath = getIntent().getStringExtra(AROUTER_SHELL_TARGET_PATH);
        if (!ARouterShellHelper.isValidPath(targetPath)) {
            finish();
            return;
        }
        // All intent extras are forwarded, so the page receives the arguments given to this
        // activity, the target path included.
        Object page = ARouter.getInstance().build(targetPath).with(getIntent().getExtras()).navigation(this);
        if (page instanceof Fragment) {
            // commitNow attaches the page synchronously, so it is in place before onCreate
            // returns.
            getSupportFragmentManager().beginTransaction().add(R.id.arouter_shell_container, (Fragment) page).commitNow();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // 页面拦截返回键时不关闭壳页面
        Fragment page = getSupportFragmentManager().findFragmentById(R.id.arouter_shell_container);
        if (page instanceof AbstractFragment && ((AbstractFragment) page).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
