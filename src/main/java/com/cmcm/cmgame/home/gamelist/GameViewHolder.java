/*
 * Base row holder that reports a game's exposure at most once, when ExposureChecker asks and the
 * row is on screen. Each holder registers a listener with ExposureChecker in its constructor.
 * reportExposure sends a GameExposureReport built from gameInfo and the subclass getters, plus a
 * GameListReport "hp_list" exposure when shouldReportHp returns true. Subclasses must set gameInfo
 * before any check can report.
 */
package com.cmcm.cmgame.home.gamelist;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.report.GameExposureReport;
import com.cmcm.cmgame.report.GameListReport;
import com.cmcm.cmgame.utils.ViewUtils;

import unnamed.ExposureChecker;

public abstract class GameViewHolder extends RecyclerView.ViewHolder {
    /**
     * Starts true and flips to false after the first report, after which reportExposure returns
     * early.
     */
    private boolean exposed = true;

    protected GameInfo gameInfo;

    public GameViewHolder(@NonNull View itemView) {
        super(itemView);
        ExposureChecker.getInstance().addListener(new ExposureChecker.Listener() {
            @Override
            public void onCheck() {
                reportExposure();
            }
        });
    }

    public void reportExposure() {
        // Returns without reporting while gameInfo is unset, after a report, or while the view is
        // off screen; in those last two cases a later check can still report once the row appears.
        if (gameInfo == null || !exposed || !ViewUtils.isShownOnScreen(itemView)) {
            return;
        }
        GameExposureReport exposureEvent = new GameExposureReport();
        exposureEvent.report(
                gameInfo.getName(),
                getGamePosition(),
                getTabId(),
                GameExposureReport.formatTags(gameInfo.getTypeTagList()),
                getScene(),
                getGameStyle(),
                getCardType(),
                getLocation(),
                getSourceType()
        );

        if (shouldReportHp()) {
            GameListReport hpEvent = GameListReport.getInstance();
            hpEvent.reportExposure(
                    gameInfo.getGameId(),
                    gameInfo.getTypeTagList(),
                    "hp_list",
                    getScene(),
                    getPageName(),
                    getGamePosition(),
                    getTabId()
            );
        }

        exposed = false;
    }

    public abstract String getScene();

    public abstract String getPageName();

    public abstract boolean shouldReportHp();

    public abstract int getTabId();

    public abstract int getGameStyle();

    public abstract int getCardType();

    public abstract int getLocation();

    public abstract int getSourceType();

    public abstract int getGamePosition();
}
