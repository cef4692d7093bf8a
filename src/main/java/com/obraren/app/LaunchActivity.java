package com.obraren.app;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 启动页
 */
public class LaunchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
