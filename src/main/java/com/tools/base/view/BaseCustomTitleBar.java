/*
 * A title bar built from XML attributes. The constructor reads styling values into fields, and
 * onFinishInflate inflates the bar layout into this view, looks up its child views and calls
 * initTitleBar to apply those values. Child views are assigned only in onFinishInflate, which the
 * framework calls after inflating the bar from XML, so methods that use them without a null check
 * need the bar to come from a layout. Setters and getters then let callers change text, images,
 * colours, heights and the status-bar spacer at runtime.
 */
package com.tools.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.tools.base.R;

import unnamed.ScreenUtils;
import unnamed.TextStyleUtils;

public class BaseCustomTitleBar extends RelativeLayout {

    /**
     * Title from the title attribute; null when it is not set.
     */
    private final String title;

    /**
     * Starts as title_color (black by default) and is replaced by setTitleTextWithColor.
     */
    private int titleColor;

    private final boolean mediumText;

    /**
     * A resource id, not a colour value. It defaults to R.color.color_white and is applied with
     * setBackgroundResource on this view.
     */
    private final int titleBarBackgroundColor;

    /**
     * Colour used as a tint on the back image; 0, the default, means no tint.
     */
    private final int backImgColor;

    /**
     * When true, which is the default, initTitleBar sizes the top spacer to the status bar.
     */
    private final boolean defaultTopMargin;

    /**
     * Height in pixels from tb_height; -1 means keep the layout's own height.
     */
    private final float tbHeight;

    private final boolean hideUnderLine;

    /**
     * Drawable from back_icon; initTitleBar puts it on leftImageView, not on backImageView.
     */
    private final Drawable backIcon;

    private final boolean hideBack;

    /**
     * Title text size in pixels; 0 keeps the layout's size.
     */
    private float titleSize;

    /**
     * 公共部分的ActionBar的View的定义
     */
    private View titleBarView;

    /**
     * 公共部分的ActionBar的 标题
     */
    private TextView titleTextView;


    /**
     * 返回键的标识
     */
    private ImageView backImageView;

    /**
     * 返回键左侧图片标识
     */
    private ImageView leftImageView;

    /**
     * 返回键左侧图片标识 Layout
     */
    private LinearLayout leftImageLayout;


    /**
     * 右侧图片标识
     */
    private ImageView rightImageView;

    /**
     * 右侧图片 layout
     */
    private LinearLayout rightImageLayout;

    /**
     * 右侧文字 layout
     */
    private LinearLayout rightTextLayout;

    /**
     * 右侧文字
     */
    private TextView rightTextView;

    /**
     * 右侧 arrow
     */
    private ImageView rightTextArrow;

    /**
     * 公共部分Layout
     */
    private RelativeLayout titleBarLayout;


    /**
     * 下划线
     */
    private View underLineView;

    /**
     * 顶部间距
     */
    private View topSpaceView;

    public BaseCustomTitleBar(Context context) {
        this(context, null);
    }

    public BaseCustomTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public BaseCustomTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes without a value fall back to the defaults given here. recycle() must come
        // after the last read.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseCustomTitleBar);
        title = typedArray.getString(R.styleable.BaseCustomTitleBar_title);
        titleColor = typedArray.getColor(R.styleable.BaseCustomTitleBar_title_color, Color.BLACK);
        mediumText = typedArray.getBoolean(R.styleable.BaseCustomTitleBar_is_medium_text, false);
        titleBarBackgroundColor = typedArray.getResourceId(R.styleable.BaseCustomTitleBar_title_bar_background_color, R.color.color_white);
        backImgColor = typedArray.getColor(R.styleable.BaseCustomTitleBar_common_action_bar_back_img_color, 0);
        defaultTopMargin = typedArray.getBoolean(R.styleable.BaseCustomTitleBar_tb_is_default_top_margin, true);
        tbHeight = typedArray.getDimension(R.styleable.BaseCustomTitleBar_tb_height, -1);
        hideUnderLine = typedArray.getBoolean(R.styleable.BaseCustomTitleBar_hide_under_line, false);
        backIcon = typedArray.getDrawable(R.styleable.BaseCustomTitleBar_back_icon);
        hideBack = typedArray.getBoolean(R.styleable.BaseCustomTitleBar_hide_back, false);
        titleSize = typedArray.getDimension(R.styleable.BaseCustomTitleBar_title_size, 0);
        typedArray.recycle();
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflating with this as root and attaching returns this view itself, so titleBarView is
        // the bar and the lookups below search its new children.
        titleBarView = LayoutInflater.from(getContext()).inflate(R.layout.super_commom_action_bar_layout, this);
        backImageView = titleBarView.findViewById(R.id.back_img);
        titleTextView = titleBarView.findViewById(R.id.title_tx);
        titleBarLayout = titleBarView.findViewById(R.id.title_bar_layout);
        underLineView = titleBarView.findViewById(R.id.title_bar_under_line);
        topSpaceView = titleBarView.findViewById(R.id.top_space);
        leftImageLayout = titleBarView.findViewById(R.id.left_image_layout);
        leftImageView = titleBarView.findViewById(R.id.title_bar_left_view);
        rightImageLayout = titleBarView.findViewById(R.id.right_image_layout);
        rightImageView = titleBarView.findViewById(R.id.title_bar_right_view);
        rightTextLayout = titleBarView.findViewById(R.id.right_text_layout);
        rightTextView = titleBarView.findViewById(R.id.right_text);
        rightTextArrow = titleBarView.findViewById(R.id.right_text_arrow);
        // Runs after all lookups because it uses the views found above.
        initTitleBar();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public LinearLayout getRightImageLayout() {
        return rightImageLayout;
    }

    public void setTitleBarLayoutHeight(int height) {
        if (titleBarLayout != null) {
            // Changes the params in place; the new height applies on the next layout pass.
            titleBarLayout.getLayoutParams().height = height;
        }
    }

    public void applyTitleFont() {
        if (titleTextView != null) {
            TextStyleUtils.applyTypeface(titleTextView);
        }
    }

    public void setTitleBarBackground(Drawable background) {
        if (titleBarView != null) {
            try {
                // titleBarView is this view, so this replaces the background set from
                // title_bar_background_color.
                titleBarView.setBackground(background);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setRightImageResource(int id) {
        if (rightImageView != null) {
            // Makes the right image layout visible as well, so one call both shows the slot and
            // fills it.
            rightImageLayout.setVisibility(VISIBLE);
            rightImageView.setImageResource(id);
        }
    }

    public LinearLayout getLeftImageLayout() {
        return leftImageLayout;
    }

    public ImageView getBackImageView() {
        return backImageView;
    }

    public void setRightText(String str) {
        // Needs onFinishInflate to have run. Shows the right text slot along with setting its
        // text.
        rightTextLayout.setVisibility(VISIBLE);
        rightTextView.setText(str);
    }

    /**
     * 设置背景颜色
     */
    public void setTitleBarBackgroundColor(int color) {
        if (titleBarView != null) {
            try {
                // Same target as setTitleBarBackground: the bar itself.
                titleBarView.setBackgroundColor(color);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void initTitleBar() {
        titleTextView.setText(title);
        titleTextView.setTextColor(titleColor);
        // titleSize is in pixels, so COMPLEX_UNIT_PX keeps it unscaled. For example, a 16sp
        // attribute read on a 3x display is 48 px and is set as 48 px.
        if (titleSize != 0) {
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        }
        if (mediumText) {
            TextStyleUtils.applyMediumTypeface(titleTextView);
        }

        if (backIcon != null) {
            leftImageView.setImageDrawable(backIcon);
        }
        if (backImgColor != 0) {
            backImageView.setColorFilter(backImgColor);
        }
        this.setBackgroundResource(titleBarBackgroundColor);
        // -1 is the fallback for a missing tb_height. For example, 56dp at 2x density reads as
        // 112.0 and sets the height to 112 px.
        if (tbHeight != -1) {
            titleBarLayout.getLayoutParams().height = (int)tbHeight;
        }
        if (defaultTopMargin) {
            adjustTopSpace();
        }
        if (hideUnderLine) {
            underLineView.setVisibility(GONE);
        } else {
            underLineView.setVisibility(VISIBLE);
        }
        // Applied last, so hide_back decides the back image's visibility regardless of earlier
        // steps.
        setBackImageHidden(hideBack);
    }

    public void hideUnderLine() {
        underLineView.setVisibility(GONE);
    }


    public void setLeftImageResource(int id) {
        if (leftImageView != null) {
            // Hides the back image and shows the left image slot, so the two are not shown
            // together.
            backImageView.setVisibility(GONE);
            leftImageLayout.setVisibility(VISIBLE);
            leftImageView.setImageResource(id);
        }
    }

    public void setTitleTextWithColor(String title, int color) {
        if (titleTextView != null) {
            titleTextView.setText(title);
            // Stored so that titleColor matches the colour shown.
            titleColor = color;
            titleTextView.setTextColor(titleColor);
        }
    }

    public void setTitleText(String title) {
        if (titleTextView != null) {
            titleTextView.setText(title);
        }
    }

    public void setBackImageHidden(boolean isHidden) {
        if (isHidden) {
            backImageView.setVisibility(GONE);
        } else {
            backImageView.setVisibility(VISIBLE);
        }
    }

    public ImageView getRightTextArrow() {
        return rightTextArrow;
    }

    public ImageView getRightImageView() {
        return rightImageView;
    }

    public View getUnderLineView() {
        return underLineView;
    }

    /**
     * 设置返回按钮点击监听事件
     *
     * @param onClickListener 监听事件
     */
    public void setBackClickListener(OnClickListener onClickListener) {
        // Needs onFinishInflate to have run, because backImageView is null before that.
        this.backImageView.setOnClickListener(onClickListener);
    }

    /**
     * 得到顶部空格view
     */
    public View getTopSpaceView() {
        return topSpaceView;
    }

    public LinearLayout getRightTextLayout() {
        return rightTextLayout;
    }

    /**
     * 顶部空白间距高度调整
     */
    public void adjustTopSpace() {
        // Reads the window flags of the current top activity, which must exist when this runs.
        int layoutParams = ActivityUtils.getTopActivity().getWindow().getAttributes().flags;
        // True unless FLAG_FULLSCREEN (0x400) is set. With flags 0x400 the result is false and the
        // spacer keeps its layout height; with flags 0 it is true and the spacer gets the status
        // bar height from ScreenUtils.
        boolean hasStatusbar = (layoutParams & WindowManager.LayoutParams.FLAG_FULLSCREEN) != WindowManager.LayoutParams.FLAG_FULLSCREEN;
        if (hasStatusbar) {
            topSpaceView.getLayoutParams().height = ScreenUtils.getStatusBarHeight(getContext());
        }
    }

    /**
     * 返回键左侧图片
     */
    public ImageView getLeftImageView() {
        return leftImageView;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }


    public TextView getRightTextView() {
        return rightTextView;
    }


    /**
     * 设置顶部空白间隔大小
     *
     * @param height 高度
     */
    public void setTopSpaceHeight(int height) {
        // Overrides whatever adjustTopSpace set; the change takes effect on the next layout pass.
        topSpaceView.getLayoutParams().height = height;
    }


}
