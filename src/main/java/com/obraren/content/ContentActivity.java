/*
 * Hosts content in a FrameLayout built in code. onCreate passes the content id from the intent to
 * ContentSdk.api().load with this activity as listener. onLoaded places the loader's fragment into
 * the container, and onLoadedError shows the message and closes the page.
 */
package com.obraren.content;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.obraren.content.novel.NovelListener;
import com.obraren.content.novel.NovelLoader;
import com.obraren.content.novel.NovelParams;

/**
 * 内容页：按 intent_extra_content_id 加载内容，标题取 intent_extra_title。加载失败时提示并关闭
 */
public class ContentActivity extends AppCompatActivity implements NovelListener {

    private FrameLayout root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("intent_extra_title"));
        root = new FrameLayout(this);
        // A generated id lets the fragment transaction target the container.
        root.setId(View.generateViewId());
        setContentView(root);
        NovelParams params = new NovelParams();
        params.setContentId(getIntent().getStringExtra("intent_extra_content_id"));
        params.setAutoAccount(true);
        params.setListener(this);
        ContentSdk.api().load(this, params);
    }

    @Override
    public void onLoaded(NovelLoader loader) {
        Fragment fragment = loader.loadFragment();
        if (fragment != null && !isFinishing()) {
            // commitAllowingStateLoss avoids the IllegalStateException that a plain commit throws
            // after state is saved. A null fragment or a finishing activity is skipped.
            getSupportFragmentManager().beginTransaction().replace(root.getId(), fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onLoadedError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        finish();
    }
}
