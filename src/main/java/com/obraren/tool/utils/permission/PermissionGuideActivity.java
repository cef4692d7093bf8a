/*
 * Shows a full-screen, semi-transparent dark overlay with white text taken from the extra_tip
 * intent extra, and finishes when the text is tapped.
 */
package com.obraren.tool.utils.permission;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * 权限引导页：系统权限框弹出时在其上方说明申请权限的用途，点击关闭
 */
public class PermissionGuideActivity extends AppCompatActivity {

    public static final String EXTRA_TIP = "extra_tip";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tip = new TextView(this);
        tip.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        // The padding values are in raw pixels; the larger top value pushes the text down from the
        // top edge.
        tip.setPadding(48, 160, 48, 48);
        tip.setTextColor(Color.WHITE);
        // Black with alpha 0x99, which is about 60% opaque, so the screen below stays partly
        // visible.
        tip.setBackgroundColor(0x99000000);
        // A missing extra gives null, which TextView shows as empty text.
        tip.setText(getIntent().getStringExtra(EXTRA_TIP));
        tip.setOnClickListener(v -> finish());
        setContentView(tip);
    }
}
