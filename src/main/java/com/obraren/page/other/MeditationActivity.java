package com.obraren.page.other;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.obraren.page.R;

/**
 * 冥想时钟：标题取 extra TITLE，没有时用默认标题
 */
public class MeditationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("TITLE");
        TextView titleView = new TextView(this);
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(TextUtils.isEmpty(title) ? getString(R.string.meditation_title) : title);
        setContentView(titleView);
    }
}
