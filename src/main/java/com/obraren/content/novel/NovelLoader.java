/*
 * Handle to loaded novel content: open it as a page or get an optional Fragment, then release it
 * with onDestroy.
 */
package com.obraren.content.novel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obraren.content.ContentType;

/**
 * 小说内容：以页面打开，或者以 Fragment 放进宿主
 */
public interface NovelLoader {

    @NonNull
    ContentType getType();

    void onDestroy();

    void startActivity();

    @Nullable
    Fragment loadFragment();
}
