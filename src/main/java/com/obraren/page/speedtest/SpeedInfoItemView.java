/*
 * A vertical info block that inflates its own layout. It sets its title once at construction from
 * the XML title attribute, and callers can change the delay text later through setDelayDesc.
 */
package com.obraren.page.speedtest;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obraren.page.R;

public class SpeedInfoItemView extends LinearLayout {


    public SpeedInfoItemView(Context context) {
        this(context, null);
    }

    private TextView delayDescView;

    private void initView(@Nullable AttributeSet attrs) {
        // The TypedArray is read and recycled before inflation. A missing title attribute yields
        // null, which TextView.setText shows as empty text.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SpeedInfoItemView );
        String titleInfo = typedArray.getString(R.styleable.SpeedInfoItemView_title);
        typedArray.recycle();

        setOrientation(VERTICAL );
        View holeView = LayoutInflater.from(getContext()).inflate(R.layout.layout_speed_info, this, true);
        TextView titleInfoTv =holeView.findViewById(R.id.title_info);
        delayDescView = holeView.findViewById(R.id.tv_delay_desc);
        titleInfoTv.setText(titleInfo);
    }

    /**
     * Works only after initView has run, which every constructor reaches through the
     * three-argument one.
     */
    public void setDelayDesc(String delayDesc){
        delayDescView.setText(delayDesc);
    }

    public SpeedInfoItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeedInfoItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }
}
