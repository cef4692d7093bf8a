/*
 * Plays audio files through Android MediaPlayer instances kept in static collections keyed by
 * path. prepare creates a player, sets its data source and starts asynchronous preparation. The
 * prepared listener then marks the player as ready and starts it if the caller asked for that or
 * if playCached queued it meanwhile. play only preloads and caches a player. playCached starts a
 * cached player at once when it is ready, queues it while it is still preparing, or builds a
 * one-shot player that starts itself. All three collections are shared by every caller and every
 * listener.
 */
package unnamed;

import android.media.MediaPlayer;

import com.obraren.tool.utils.AppLogger;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AudioPlayerHelper {

  /**
   * Cached players by data-source path; only players built with needStart false are stored here.
   */
  private static final Map<String, MediaPlayer> players = new HashMap<>();
  /**
   * Players whose onPrepared has fired. Starting is only valid after that point, which is why
   * playCached checks this set first.
   */
  private static final Set<MediaPlayer> preparedPlayers = new HashSet<>();
  /**
   * Players that playCached asked to start before preparation finished; onPrepared removes and
   * starts each of them once.
   */
  private static final Set<MediaPlayer> startWhenPrepared = new HashSet<>();

  /**
   * Preloads without starting. The player is cached under path so a later playCached can start it,
   * and a repeat call for the same path does nothing.
   */
  public static void play(String path, final boolean needReleasePlayer) {
    prepare(path, needReleasePlayer, false);
  }

  private static boolean hasPlayer(String path) {
    return players.containsKey(path);
  }

  private static void prepare(final String path, final boolean needReleasePlayer, final boolean needStart) {
    // Makes preparation idempotent per cached path. One-shot players from playCached are never
    // cached, so they never block this check.
    if (hasPlayer(path)) {
      return;
    }
    final MediaPlayer player = new MediaPlayer();
    try {
      // Only preloaded players enter the cache. A needStart player is not tracked by path, so each
      // playCached call for an uncached path creates a new player.
      if (!needStart) {
        players.put(path, player);
      }
      player.setDataSource(path);
      player.prepareAsync();
      player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
        public void onPrepared(MediaPlayer mp) {
          AppLogger.debug("MediaVideoHelper", "Voice异步文件准备完成");
          AppLogger.debug("MediaVideoHelper", "Voice异步文件时长" + mp.getDuration() / 1000);
          preparedPlayers.add(mp);
          // remove returns true only if playCached queued this player, so the queued request is
          // consumed exactly once.
          if (needStart || startWhenPrepared.remove(mp)) {
            mp.start();
          }
        }
      });
      player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
        public void onBufferingUpdate(final MediaPlayer mp, int progress) {
          AppLogger.debug("MediaVideoHelper", "Voice进度" + progress + "%");
          AppLogger.debug("MediaVideoHelper", "Voice文件长度" + (mp.getDuration() / 1000));
        }
      });
      // With needReleasePlayer true the player leaves both collections and is released after one
      // playback. Otherwise it stays cached, and playCached can start it again from the beginning.
      player.setOnCompletionListener(mp -> {
        if (needReleasePlayer) {
          players.remove(path);
          preparedPlayers.remove(player);
          player.release();
        }
      });
    } catch (IOException e) {
      // Undoes the cache entry when the data source cannot be set, so a later call can retry the
      // same path.
      players.remove(path);
      player.release();
    }
  }

  public static void playCached(String path) {
    if (hasPlayer(path)) {
      MediaPlayer cachedPlayer = players.get(path);
      if (cachedPlayer != null) {
        if (preparedPlayers.contains(cachedPlayer)) {
          cachedPlayer.start();
        } else {
          startWhenPrepared.add(cachedPlayer);
        }
      }
    } else {
      // For an uncached path this builds a player that starts on prepare and releases itself when
      // playback completes.
      prepare(path, true, true);
    }
  }
}
