/*
 * A tile with an image and a text label whose look comes from XML attributes and whose click runs
 * an action chosen by the label text. The constructor inflates the binding into this view and
 * reads the attributes. onFinishInflate applies text, colour, image, typeface and sizes, and
 * registers the click listener. Actions are stored per label in clickActions; onClick looks up the
 * label shown at click time, hands the matching action to ThreadUtils2.postToMain and then reports
 * the click to Sensors Data.
 */
package com.tools.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tools.base.R;
import com.obraren.occurenjoy.databinding.LayoutTopimgBottomtextViewBinding;

import java.util.HashMap;

import unnamed.TextStyleUtils;
import unnamed.ThreadUtils2;

public class TopViewBottomTextView extends FrameLayout implements View.OnClickListener {

    /**
     * Inflated and attached in the constructor, so it exists before the attributes are read and
     * before onFinishInflate.
     */
    private LayoutTopimgBottomtextViewBinding binding;

    private final String titleText;

    private final Drawable titleImage;

    private final int titleMarginTop;
    /**
     * From titleSizeGravity; only the value 1 changes anything, and it selects the medium
     * typeface.
     */
    private final int titleGravity;
    private final int titleColor;
    /**
     * Used as both the width and the height of the image, in pixels, with R.dimen.dp_48 as the
     * default.
     */
    private final int imageRadius;


    public TopViewBottomTextView(Context context) {
        this(context, null);
    }

    public TopViewBottomTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopViewBottomTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = LayoutTopimgBottomtextViewBinding.inflate(LayoutInflater.from(context), this, true);
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TopViewBottomTextView);
        titleText = typedArray.getString(R.styleable.TopViewBottomTextView_titleTop);
        titleImage = typedArray.getDrawable(R.styleable.TopViewBottomTextView_title_img);
        // Default: R.dimen.dp_6, read in pixels.
        titleMarginTop = typedArray.getDimensionPixelOffset(R.styleable.TopViewBottomTextView_title_MarginTop, getResources().getDimensionPixelOffset(R.dimen.dp_6));
        titleGravity = typedArray.getInt(R.styleable.TopViewBottomTextView_titleSizeGravity, 0);
        // Without title_textColor the layout's own text colour is kept.
        titleColor = typedArray.getColor(R.styleable.TopViewBottomTextView_title_textColor, binding.functionTv.getCurrentTextColor());
        imageRadius = typedArray.getDimensionPixelOffset(R.styleable.TopViewBottomTextView_title_imgRadius, getResources().getDimensionPixelOffset(R.dimen.dp_48));
        typedArray.recycle();

    }

    /**
     * Maps label text to the action to run; a repeated key replaces the earlier action.
     */
    private final HashMap<String, Runnable> clickActions = new HashMap<>();

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The listener is set only here, so a tile built in code without inflation from XML does
        // not react to clicks.
        setOnClickListener(this);
        binding.functionTv.setText(titleText);
        binding.functionTv.setTextColor(titleColor);
        binding.functionImg.setImageDrawable(titleImage);
        // 1 表示使用中粗字体
        if (titleGravity == 1) {
            TextStyleUtils.applyMediumTypeface(binding.functionTv);
        }
        // The cast to LinearLayout.LayoutParams needs the image and the label to sit directly in a
        // LinearLayout in the bound layout.
        LinearLayout.LayoutParams imgLayoutParams = (LinearLayout.LayoutParams) binding.functionImg.getLayoutParams();
        imgLayoutParams.height = imageRadius;
        imgLayoutParams.width = imageRadius;
        binding.functionImg.setLayoutParams(imgLayoutParams);

        LinearLayout.LayoutParams textLayoutParams = (LinearLayout.LayoutParams) binding.functionTv.getLayoutParams();
        textLayoutParams.topMargin = titleMarginTop;
        textLayoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        textLayoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        binding.functionTv.setLayoutParams(textLayoutParams);
    }

    public void addClickAction(String title, Runnable action) {
        clickActions.put(title, action);
    }

    /**
     * Keys the action by the label shown now; if the label later changes, onClick no longer finds
     * it.
     */
    public void setCurrentClickAction(Runnable action) {
        String title = binding.functionTv.getText().toString();
        clickActions.put(title, action);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The lookup uses the label at click time. With an action stored under "Scan", a click
        // while the label reads "Scan" posts it, while a label of "Share" runs nothing but the
        // click is still tracked.
        if (clickActions.size() > 0) {
            String title = binding.functionTv.getText().toString();
            if (clickActions.containsKey(title)) {
                ThreadUtils2.postToMain(clickActions.get(title));
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


}
