/*
 * Hosts the startup view. onCreate sets openMain as the finish listener before asking the view to
 * show its ad, so a finish fired during that call is not missed. openMain then opens MainActivity
 * and closes this screen.
 */
package com.obraren.app;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.obraren.app.databinding.ActivityLaunchBinding;
import com.obraren.main.MainActivity;

/**
 * 启动页：展示开屏（StartupView），开屏结束后进入主页
 */
public class LaunchActivity extends AppCompatActivity {

    private ActivityLaunchBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLaunchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.startupview.setOnFinishListener(this::openMain);
        binding.startupview.showAdImmediately();
    }

    private void openMain() {
        // Returns early once finish() has run, so a late or repeated finish callback cannot launch
        // MainActivity twice.
        if (isFinishing()) {
            return;
        }
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
