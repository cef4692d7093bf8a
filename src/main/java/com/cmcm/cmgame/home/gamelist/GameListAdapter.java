/*
 * Shows a list of game ids as RecyclerView rows, each inflated from one layout and filled from
 * GameInfoStore with an icon loaded by ImageLoader and the game name. setGameIds copies the ids
 * into the adapter's own list and redraws everything. The row holder looks each id up at bind time
 * and forwards taps to the optional OnGameClickListener, also passing every click to
 * SensorsDataAutoTrackHelper.
 */
package com.cmcm.cmgame.home.gamelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import unnamed.GameInfoStore;
import unnamed.ImageLoader;

public class GameListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<String> gameIds = new ArrayList<>();
    private OnGameClickListener listener = null;

    /**
     * Replaces rather than appends: the previous ids are dropped and the whole list is redrawn. A
     * null list throws from addAll.
     */
    public void setGameIds(List<String> ids) {
        this.gameIds.clear();
        this.gameIds.addAll(ids);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.gameIds.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only ItemViewHolder instances and
        // ignores viewType.
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        String gameId = this.gameIds.get(position);
        itemHolder.bind(gameId, this.listener);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.cmgame_sdk_view_quit_game_for_horizontal, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * Each row captures the listener when it is bound, so rows already on screen keep the old one
     * until they are rebound.
     */
    public void setOnGameClickListener(OnGameClickListener listener) {
        this.listener = listener;
    }

    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView nameView;

        ItemViewHolder(@NonNull View view) {
            super(view);
            this.iconView = view.findViewById(R.id.cmgame_sdk_icon_iv);
            this.nameView = view.findViewById(R.id.cmgame_sdk_name_tv);
        }

        /**
         * Rows are recycled, so both branches must overwrite the icon, text and click listener
         * left by the previous game.
         */
        private void bind(String gameId, OnGameClickListener listener) {
            GameInfo gameInfo = GameInfoStore.getGameInfo(gameId);
            // An id the store does not know leaves the row blank and without a click action.
            if (gameInfo == null) {
                iconView.setImageDrawable(null);
                nameView.setText(null);
                itemView.setOnClickListener(null);
                return;
            }

            Context context = iconView.getContext();
            String iconUrl = gameInfo.getIconUrlSquare();
            ImageView targetView = iconView;
            ImageLoader.loadImage(context, iconUrl, targetView);
            nameView.setText(gameInfo.getName());
            this.setClickListener(gameId, listener);
        }

        private void setClickListener(final String gameId, final OnGameClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // A null listener still lets the tap reach the analytics tracker below.
                    if (listener != null) {
                        listener.onGameClick(gameId);
                    }

                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    public interface OnGameClickListener {
        void onGameClick(String gameId);
    }
}
