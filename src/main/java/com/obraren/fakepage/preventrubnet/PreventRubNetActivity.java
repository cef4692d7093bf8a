/*
 * Shows a screen whose only content is a centred TextView holding the prevent_rub_net_title
 * string, built in code with no layout file.
 */
package com.obraren.fakepage.preventrubnet;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.obraren.page.R;

/**
 * 防蹭网页面
 */
public class PreventRubNetActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView titleView = new TextView(this);
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(R.string.prevent_rub_net_title);
        // As the content view the TextView fills the window, so centring places the text
        // mid-screen.
        setContentView(titleView);
    }
}
