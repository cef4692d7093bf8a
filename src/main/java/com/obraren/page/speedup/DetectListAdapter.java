/*
 * Shows the checklist rows and animates them one after another, each finished animation starting
 * the next. Binding a row creates its task, a Runnable tied to that holder's views. Row 0's task
 * runs on its first bind. Each finished animation runs the next row's task, or, if that row has no
 * task yet, records it in mPendingPosition so that binding the row runs it. After the last row, or
 * once destroy was called, a finish callback is posted 500 ms later, and it calls the listener
 * only if destroy has not been called.
 */
package com.obraren.page.speedup;

import android.animation.Animator;
import android.animation.ObjectAnimator;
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

import unnamed.AppConfig;
import unnamed.ThreadUtils2;

public class DetectListAdapter extends RecyclerView.Adapter<DetectListAdapter.MyHolder> {
    /**
     * With repeat count 1 each animation plays twice, so each row takes 2 × 250 ms = 500 ms.
     */
    private static final int DEFAULT_COUNT = 1;
    private List<DetectItem> mDetectList;

    private int mRepeatCount = DEFAULT_COUNT;
    private final DetectFinishListener mOnDetectListener;
    /**
     * Set by destroy. The running animation still ends, but no later row starts and the listener
     * is not called.
     */
    private boolean needDestroy;
    /**
     * Keeps row 0 from restarting the chain when it is bound again after scrolling.
     */
    private boolean mChainStarted;
    /**
     * The row whose predecessor finished while it had no task yet, or -1 when there is none.
     */
    private int mPendingPosition = -1;

    public DetectListAdapter(DetectFinishListener callBack) {
        this.mOnDetectListener = callBack;
    }

    public void destroy() {
        needDestroy = true;
    }

    @Override
    public int getItemCount() {
        return mDetectList != null ? mDetectList.size() : 0;
    }

    public void setData(List<DetectItem> detectItems) {
        // A null or empty list is ignored, so any previous list stays.
        if (detectItems == null || detectItems.size() <= 0) {
            return;
        }
        this.mDetectList = detectItems;
        notifyDataSetChanged();
    }

    public void setRepeatCount(int repeatCount) {
        this.mRepeatCount = repeatCount;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        final DetectItem detectItem = mDetectList.get(position);
        holder.tvDetectContent.setText(detectItem.getDescription());
        holder.tvDetectTitle.setText(detectItem.getTitle());
        // For this one product id the whole row is hidden and then revealed by its animation.
        // Otherwise only the status icon spins.
        if (AppConfig.PRODUCT_ID.equals("29015")) {
            holder.itemView.setVisibility(View.GONE);
            // Rebinding replaces the task, so a later run acts on this holder's current views.
            detectItem.setTask(getProcessVisibleTask(holder.itemView, position));
        } else {
            holder.ivDetectStatus.setImageResource(R.drawable.icon_detect_item_processing);
            holder.ivDetectStatus.setVisibility(View.VISIBLE);

            detectItem.setTask(getProcessAnimTask(holder.ivDetectStatus, position));
        }

        //执行任务
        if (position == 0 && !mChainStarted) {
            // Only the first row starts here, once. Later rows are started from the previous
            // row's onAnimationEnd, or here when that row was not yet bound at that time.
            mChainStarted = true;
            detectItem.getTask().run();
        } else if (position == mPendingPosition) {
            mPendingPosition = -1;
            detectItem.getTask().run();
        }
    }

    private void runNextTask(int nextPosition) {
        Runnable task = mDetectList.get(nextPosition).getTask();
        if (task != null) {
            task.run();
        } else {
            // The row is not bound yet; onBindViewHolder runs it once it binds.
            mPendingPosition = nextPosition;
        }
    }

    private Runnable getProcessAnimTask(ImageView ivDetectStatus, int position) {
        return () -> animateIcon(position, ivDetectStatus);
    }

    private Runnable getProcessVisibleTask(View itemView, int position) {
        return () -> animateVisibility(position, itemView);
    }

    private void animateIcon(int position, ImageView ivDetectStatus) {
        DetectItem detectItem;
        detectItem = mDetectList.get(position);

        // One full turn per 250 ms, restarting from 0 each repeat. The check image replaces the
        // icon only after all repeats end.
        ObjectAnimator animator = ObjectAnimator.ofFloat(ivDetectStatus, "rotation", 0.0F, 360.0F);
        animator.setRepeatMode(ObjectAnimator.RESTART);
        animator.setDuration(250);
        animator.setRepeatCount(mRepeatCount);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                detectItem.setStatus(DetectItem.DetectStatus.STATUS_RUNNING);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ivDetectStatus.setImageResource(R.drawable.speed_check);
                detectItem.setStatus(DetectItem.DetectStatus.STATUS_DONE);
                // Both conditions end the chain, and the listener can fire only 500 ms after this
                // row ends.
                if (mDetectList.size() - 1 == position || needDestroy) {
                    ThreadUtils2.postToMainDelayed(this::notifyFinished, 500);
                } else {
                    // The next row's task is only set in onBindViewHolder, so an unbound row
                    // starts when it is bound.
                    runNextTask(position + 1);

                }
            }

            private void notifyFinished() {
                // Checked again because destroy may be called during the 500 ms wait.
                if (needDestroy) return;
                mOnDetectListener.onDetectFinished();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

        });
        animator.start();
    }

    private void animateVisibility(final int position, View itemView) {
        final DetectItem detectItem;
        detectItem = mDetectList.get(position);

        // Drives setVisibility with int values starting at 0, which is View.VISIBLE, so the row
        // hidden in onBindViewHolder shows once the animation starts.
        final ObjectAnimator animator = ObjectAnimator.ofInt(itemView, "visibility", 0, 1);
        animator.setRepeatMode(ObjectAnimator.RESTART);
        animator.setDuration(250);
        animator.setRepeatCount(mRepeatCount);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                detectItem.setStatus(DetectItem.DetectStatus.STATUS_RUNNING);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                detectItem.setStatus(DetectItem.DetectStatus.STATUS_DONE);
                // Same end-of-chain rule as animateIcon, with no icon swap.
                if (mDetectList.size() - 1 == position || needDestroy) {
                    ThreadUtils2.postToMainDelayed(this::notifyFinished, 500);
                } else {
                    runNextTask(position + 1);
                }
            }

            private void notifyFinished() {
                if (needDestroy) return;
                mOnDetectListener.onDetectFinished();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

        });

        animator.start();

    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detect_speed, parent, false);
        return new MyHolder(itemView);
    }

    protected static class MyHolder extends RecyclerView.ViewHolder {
        TextView tvDetectContent, tvDetectTitle;
        ImageView ivDetectStatus;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tvDetectContent = itemView.findViewById(R.id.title_des);
            tvDetectTitle = itemView.findViewById(R.id.title);
            ivDetectStatus = itemView.findViewById(R.id.iv_detect_status);
        }
    }

    public interface DetectFinishListener {
        void onDetectFinished();
    }
}
