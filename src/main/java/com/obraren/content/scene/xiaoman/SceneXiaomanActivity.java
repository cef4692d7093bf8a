/*
 * Activity that hosts one SceneXiaomanFragment in a FrameLayout built in code and passes the
 * intent extras as its arguments. It acts as the fragment's XiaomanExtra, so the page can close it
 * or set its title. Back presses go to the fragment first.
 */
package com.obraren.content.scene.xiaoman;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 小满场景的页面：把 intent 的参数交给 SceneXiaomanFragment；页面要求关闭时关闭，标题随页面变化
 */
public class SceneXiaomanActivity extends AppCompatActivity implements XiaomanExtra {

    private SceneXiaomanFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setId(View.generateViewId());
        setContentView(root);
        fragment = new SceneXiaomanFragment();
        fragment.setArguments(getIntent().getExtras());
        fragment.setExtraFunction(this);
        getSupportFragmentManager().beginTransaction().replace(root.getId(), fragment).commit();
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs only when there is no fragment or the fragment reports
        // the press as unhandled.
        if (fragment == null || !fragment.backPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onFinishActivity() {
        finish();
    }

    @Override
    public void onReceivedTitle(String title) {
        setTitle(title);
    }
}
