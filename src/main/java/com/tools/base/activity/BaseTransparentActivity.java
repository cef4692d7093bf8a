/*
 * Makes the status bar transparent right after super.onCreate, which is before any code a subclass
 * runs after its own super call.
 */
package com.tools.base.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.BarUtils;

/**
 * 透明状态栏的 Activity 基类
 */
public class BaseTransparentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.transparentStatusBar(this);
    }
}
