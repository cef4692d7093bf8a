/*
 * Dialog shown when leaving a game, offering cancel, quit and close buttons, a row of recommended
 * games and an ad slot. The constructor stores the mode, ids, scene, page name and QuitListener.
 * onCreate inflates the layout, fills the views, picks the recommendation view by mode and starts
 * the ad through QuitAdHelper, which dismiss hides again. A QuitDialogReport with a numeric code
 * and the mode is sent on show, quit, cancel and on picking a game. After a pick the dialog closes
 * and the listener receives the chosen id.
 */
package com.cmcm.cmgame.quit;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.cmcm.cmgame.OnGameSelectedListener;
import com.cmcm.cmgame.QuitAdHelper;
import com.cmcm.cmgame.QuitRecommendAltView;
import com.cmcm.cmgame.QuitRecommendView;
import com.cmcm.cmgame.R;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.report.QuitDialogReport;
import com.cmcm.cmgame.utils.ScreenUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import unnamed.GameInfoStore;

public class QuitDialog extends Dialog implements View.OnClickListener {
  private TextView cancelButton;
  private TextView quitButton;
  private ImageView closeButton;
  private ViewGroup recommendLayout;
  private TextView tipView;
  private ViewGroup adContainer;

  /**
   * Selects the recommendation view: 1 for QuitRecommendView, 2 for QuitRecommendAltView, and any
   * other value adds none.
   */
  private int mode = 1;

  /**
   * Dialog's own copy of the ids; a null or empty argument leaves it empty.
   */
  private List<String> gameIds = new ArrayList<>();

  private QuitListener listener = null;

  private String scene = "";
  private String pageName = "";

  public QuitDialog(
      Context context,
      int mode,
      List<String> gameIds,
      String scene,
      String pageName,
      QuitListener listener) {
    // Uses the platform dialog theme; the window background is made transparent later in onCreate.
    this(context, android.R.style.Theme_Dialog);
    if (this.mode == 1 || this.mode == 2) {
      this.mode = mode;
    }

    if (gameIds != null && !gameIds.isEmpty()) {
      this.gameIds.addAll(gameIds);
    }
    this.listener = listener;
    this.scene = scene;
    this.pageName = pageName;
  }

  private QuitDialog(Context context, int themeResId) {
    super(context, themeResId);
  }

  private void initViews() {
    this.cancelButton = this.findViewById(R.id.cmgame_sdk_tv_cancel_btn);
    this.quitButton = this.findViewById(R.id.cmgame_sdk_tv_quit_btn);
    this.closeButton = this.findViewById(R.id.cmgame_sdk_iv_close_btn);
    this.recommendLayout = this.findViewById(R.id.cmgame_sdk_game_recommend_layout);
    this.tipView = this.findViewById(R.id.cmgame_sdk_tv_tv_recommend_tip);
    this.loadRecommendGames();
    // The tip string is rendered as HTML, so markup in the resource shows as styled text.
    this.tipView.setText(
        Html.fromHtml(
            this.getContext().getResources().getString(R.string.cmgame_sdk_label_game_recommend)));
    this.cancelButton.setBackgroundDrawable(
        ResourcesCompat.getDrawable(
            getContext().getResources(),
            R.drawable.cmgame_sdk_bg_quit_cancel_2_selector,
            null));
    this.quitButton.setBackgroundDrawable(
        ResourcesCompat.getDrawable(
            getContext().getResources(),
            R.drawable.cmgame_sdk_bg_quit_confirm_2_selector,
            null));
    this.cancelButton.setTextColor(
        ContextCompat.getColor(this.getContext(), R.color.cmgame_sdk_game_yellow));
    this.quitButton.setTextColor(
        ContextCompat.getColor(this.getContext(), R.color.cmgame_sdk_game_red));

    adContainer = findViewById(R.id.cmgame_sdk_ad_container);
    // Shows the ad for this scene and page. Every way of closing goes through the dismiss
    // override, which calls hideAd.
    QuitAdHelper.getInstance().showAd(adContainer, scene, pageName);
  }

  private void applyDialogWidth() {
    Window w = getWindow();
    if (w != null) {
      WindowManager.LayoutParams lp = w.getAttributes();
      // 83% of the screen width, e.g. 1080 px gives 896.4, truncated to 896; the height follows
      // the content.
      lp.width = (int) ((double) ScreenUtils.getScreenWidth(this.getContext()) * 0.83);
      lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
      w.setAttributes(lp);
    }
  }

  private void bindListeners() {
    this.cancelButton.setOnClickListener(this);
    this.quitButton.setOnClickListener(this);
    this.closeButton.setOnClickListener(this);
  }

  /**
   * The chosen view gets the ids and a selection listener, then is added to recommendLayout; no
   * view is added when the mode matches neither case.
   */
  private void loadRecommendGames() {
    ViewGroup selectView = null;
    switch (this.mode) {
      case 1:
        QuitRecommendView recommendView = new QuitRecommendView(this.getContext());
        selectView = recommendView;
        recommendView.setGameIds(this.gameIds);
        recommendView.setOnGameSelectedListener(
            new OnGameSelectedListener() {
              @Override
              public void onGameSelected(String gameId) {
                // Code 2 is recorded with the game name only when the store knows the id. The
                // dialog closes and the listener is told either way.
                GameInfo gameInfo = GameInfoStore.getGameInfo(gameId);
                if (gameInfo != null) {
                  (new QuitDialogReport())
                      .report(
                          (byte) 2,
                          (byte) QuitDialog.this.mode,
                          gameInfo.getName());
                }

                // Dismiss runs before the callback, so the ad is hidden and the dialog gone before
                // the caller reacts to the choice.
                QuitDialog.this.dismiss();
                if (QuitDialog.this.listener != null) {
                  QuitDialog.this.listener.onGameSelected(gameId);
                }
              }
            });
        break;
      case 2:
        QuitRecommendAltView altView = new QuitRecommendAltView(this.getContext());
        selectView = altView;
        altView.setGameIds(this.gameIds);
        altView.setOnGameSelectedListener(
            new OnGameSelectedListener() {
              @Override
              public void onGameSelected(String gameId) {
                // Same flow as mode 1: report if the id is known, dismiss, then notify.
                GameInfo gameInfo = GameInfoStore.getGameInfo(gameId);
                if (gameInfo != null) {
                  (new QuitDialogReport())
                      .report(
                          (byte) 2,
                          (byte) QuitDialog.this.mode,
                          gameInfo.getName());
                }

                QuitDialog.this.dismiss();
                if (QuitDialog.this.listener != null) {
                  QuitDialog.this.listener.onGameSelected(gameId);
                }
              }
            });
            break;
        default:
    }

    if (selectView != null) {
      this.recommendLayout.addView(selectView);
    }
  }

  @Override
  public void dismiss() {
    QuitAdHelper.getInstance().hideAd();
    super.dismiss();
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View view) {
    // Quit records code 3 and calls onQuit, and cancel records code 4. The close button records
    // nothing. All three close the dialog.
    if (view.getId() == R.id.cmgame_sdk_tv_quit_btn) {
      (new QuitDialogReport()).report((byte) 3, (byte) this.mode, scene);
      if (this.listener != null) {
        this.listener.onQuit();
      }
    } else if (view.getId() == R.id.cmgame_sdk_tv_cancel_btn) {
      (new QuitDialogReport()).report((byte) 4, (byte) this.mode, scene);
    }

    this.dismiss();
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (this.getWindow() != null) {
      this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    // initViews needs the inflated layout, and bindListeners uses the buttons initViews looks up,
    // so this order must hold.
    this.setContentView(R.layout.cmgame_sdk_dialog_game_quit);
    this.initViews();
    this.bindListeners();
  }

  @Override
  public void show() {
    // Each show resizes the window and records code 1 with the mode and scene.
    super.show();
    this.applyDialogWidth();
    (new QuitDialogReport()).report((byte) 1, (byte) this.mode, scene);
  }

  /**
   * Receives the outcome: a chosen game id or a quit tap; cancel and close send neither.
   */
  public interface QuitListener {
    void onGameSelected(String gameId);

    void onQuit();
  }
}
