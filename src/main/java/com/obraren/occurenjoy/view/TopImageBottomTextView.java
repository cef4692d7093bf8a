/*
 * A clickable tile that shows an image above a text label, both taken from XML attributes, and
 * opens a page chosen by the label's text. The constructor reads the title and image into fields
 * and inflates the child layout into this frame. onFinishInflate later copies them into the bound
 * views, so the label is set before any click compares it.
 */
package com.obraren.occurenjoy.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.business.service.AppModuleService;
import com.obraren.business.service.page.ICommonPageService;
import com.obraren.occurenjoy.R;
import com.obraren.occurenjoy.databinding.LayoutTopimgBottomtextViewBinding;

public class TopImageBottomTextView extends FrameLayout implements View.OnClickListener {
    private final Drawable titleImg;
    private final String title;
    private final LayoutTopimgBottomtextViewBinding binding;

    public TopImageBottomTextView(Context context) {
        this(context, null);
    }

    public TopImageBottomTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopImageBottomTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // No default style is passed here, so defStyleAttr has no effect on these two values; an
        // attribute left out of the XML gives a null title or image.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TopImageBottomTextView);
        title = typedArray.getString(R.styleable.TopImageBottomTextView_title);
        titleImg = typedArray.getDrawable(R.styleable.TopImageBottomTextView_title_img);
        typedArray.recycle();
        // attachToRoot is true, so the inflated layout becomes a child of this FrameLayout and the
        // binding's views live inside it.
        binding = LayoutTopimgBottomtextViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setBackgroundResource(R.drawable.bg_light_white_click_select);
        // The whole tile is the click target, not just the image or text.
        setOnClickListener(this);
        binding.functionTv.setText(title);
        binding.functionImg.setImageDrawable(titleImg);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        ICommonPageService commonPageService = AppModuleService.getService(ICommonPageService.class);
        // Routing uses the displayed text, not a view id. A title that matches none of the three
        // cases gives a tile that only reports the click, and renaming a label in XML changes
        // where it leads.
        switch (binding.functionTv.getText().toString()) {
            case "冥想时钟":
                commonPageService.launchMeditationActivity();
                break;
            case "一键测速":
                // The speed test has no dedicated launcher, so it opens through the shell activity
                // by route path.
                AppModuleService.getService(ICommonPageService.class).launchARouterShellActivity("/wifi/SpeedTestFragment");
                break;
            case "断连提醒":
                commonPageService.launchDisconnectRemindActivity();
                break;
            default:
                break;
        }
        // Analytics reporting runs after navigation for every label, including unmatched ones.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
