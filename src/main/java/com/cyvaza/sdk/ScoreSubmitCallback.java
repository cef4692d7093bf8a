/*
 * Handles the outcome of one score submit. For a normal submit, where openNew is false, it tells
 * the user and clears the round on success or failure, and offers a retry dialog on error. An
 * openNew submit shows nothing. Every success, of either kind, is forwarded to the page under the
 * request id.
 */
package com.cyvaza.sdk;

import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.cyvaza.opensdk.GamePlatform;
import com.cyvaza.opensdk.H5GameConfig;

public class ScoreSubmitCallback implements GamePlatform.ScoreCallback {
    final H5GameController controller;
    final GamePlatform.ScoreRequest request;
    final String id;
    final long score;
    final boolean openNew;
    final SessionHolder<H5GameConfig> sessionHolder;
    // A retry submits the score again with this same callback
    GamePlatform.ScoreCallback selfCallback;

    ScoreSubmitCallback(H5GameController controller, boolean openNew, long score, String id, SessionHolder<H5GameConfig> session, GamePlatform.ScoreRequest data) {
        super();
        this.controller = controller;
        this.openNew = openNew;
        this.score = score;
        this.id = id;
        sessionHolder = session;
        request = data;
        selfCallback = this;
    }


    @Override
    public void onFail(String msg) {
        // The round is cleared here too, so the unsubmitted-score prompts stop even though the
        // score was not accepted.
        if (!openNew) {
            Toast.makeText(controller.activity, "成绩提交失败：" + msg, Toast.LENGTH_LONG).show();
            controller.roundStartTime = null;
        }
    }


    @Override
    public void onSuccess(GamePlatform.ScoreResult result) {
        if (!openNew) {
            controller.roundStartTime = null;
            Toast.makeText(controller.activity, "成绩提交成功：" + this.score, Toast.LENGTH_SHORT).show();
        }

        controller.sendUserResult(this.id, result);
    }


    @Override
    public void onError(String msg) {
        // No dialog on a closing activity. Unlike onFail, an error leaves the round set, so the
        // score still counts as unsubmitted.
        if (DeviceHelper.isInvalid(controller.activity)) {
            return;
        }
        if (!openNew) {
            (new AlertDialog.Builder(controller.activity)).setTitle("警告").setMessage("您的成绩" + score + "提交失败：" + msg + "\n是否重试？").setPositiveButton("确定", new ScoreRetryListener(this)).setNegativeButton("取消", null).setCancelable(false).show();
        }
    }

}
