/*
 * Shows DetectItem rows in a RecyclerView and plays them one after another. Binding row 0 starts a
 * spinning icon. When a row's animation ends, it marks that row done and runs the next row's
 * stored task. The listener gets each row's title as that row becomes active, and is called once
 * after the last row ends. The chain runs the task that onBindViewHolder sets, so each next row
 * must already be bound when the previous one ends. destroy stops the chain at the next row
 * boundary.
 */
package com.obraren.page.safedetect.data;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obraren.page.R;

import java.util.List;

public class DetectListAdapter extends RecyclerView.Adapter<DetectListAdapter.MyHolder>{

    private List<DetectItem> mDetectList;
    /**
     * Set by destroy and read only when an animation ends: a spin already running still finishes,
     * but no next row starts and no finish callback fires.
     */
    private boolean needDestroy;
    private final boolean mIsSignalPlusDetect;

    public void destroy(){
        needDestroy = true;
    }

    public interface OnDetectListener{
        void onDetectFinished();

        void onDetectChangeText(int index, String title);
    }

    private final OnDetectListener mOnDetectListener;

    public DetectListAdapter(boolean isQuickFix,OnDetectListener onDetectListener){
        this.mIsSignalPlusDetect = isQuickFix;
        this.mOnDetectListener = onDetectListener;
    }


    /**
     * Holds the row's own icon and index, so the previous row's animation can start this one
     * without keeping a view holder.
     */
    private Runnable getProcessAnimTask(final ImageView detectImage, final int position){
       return () -> {
            startDetectAnimation(position, detectImage);
       };
    }

    /**
     * Spins the icon from 0 to 360 degrees in 500 ms and plays it three times (repeat count 2), so
     * each row takes about 1.5 s before it hands on.
     */
    private void startDetectAnimation(final int position, final ImageView iv) {
        DetectItem item = mDetectList.get(position);
        final ObjectAnimator oa = ObjectAnimator.ofFloat(iv, "rotation", 0, 360);
        oa.setRepeatMode(ValueAnimator.RESTART);
        oa.setDuration(500);
        oa.setRepeatCount(2);
        oa.start();
        oa.setInterpolator(new LinearInterpolator());
        oa.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                item.setStatus(DetectItem.DetectItemStatus.STATE_RUNNING);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                iv.setImageResource(R.mipmap.icon_detect_item_done);
                item.setStatus(DetectItem.DetectItemStatus.STATE_DONE);
                // Runs only for a row that is not the last and when the adapter is not destroyed:
                // it reports the next title, then runs that row's task. For example, with 6 rows,
                // ending row 2 starts row 3, while ending row 5 takes the else branch.
                if (mDetectList.size() - 1 != position && ! needDestroy) {
                    mOnDetectListener.onDetectChangeText(position + 1, mDetectList.get(position+1).getTitle());
                    mDetectList.get(position + 1).getAnimTask().run();
                } else {
                    if(needDestroy){
                        return;
                    }
                    mOnDetectListener.onDetectFinished();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    public List<DetectItem> getDataSource(){
        return mDetectList;
    }


    @Override
    public int getItemCount() {
        return mDetectList != null ? mDetectList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only row 4, and only when the constructor flag is set, uses view type 1 and so the
        // layout with a divider.
        if(mIsSignalPlusDetect && position == 4){
            return 1;
        }else{
            return 0;
        }
    }

    public void setData(List<DetectItem> data){
        // Null or empty input is ignored, and the previous list stays.
        if(data != null && data.size() > 0){
            mDetectList = data;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        DetectItem item = mDetectList.get(position);
        holder.tvDetectContent.setText(item.getTitle());
        holder.ivDetectStatus.setImageResource(R.mipmap.icon_detect_item_processing);
        item.setAnimTask(getProcessAnimTask(holder.ivDetectStatus, position));
        // Each time row 0 is bound, the listener gets its title and the chain starts again from
        // the top.
        if(position == 0){
            mOnDetectListener.onDetectChangeText(0, item.getTitle());
            item.getAnimTask().run();
        }
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        if(viewType == 0){
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detect, parent, false);
        }else{
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detect_with_divider, parent, false);
        }
        return new MyHolder(v);
    }

    protected static class MyHolder extends RecyclerView.ViewHolder{

        TextView tvDetectContent;
        ImageView ivDetectStatus;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tvDetectContent = itemView.findViewById(R.id.tv_detect_content);
            ivDetectStatus = itemView.findViewById(R.id.iv_detect_status);
        }
    }
}
