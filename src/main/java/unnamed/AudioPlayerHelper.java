package unnamed;

import android.media.MediaPlayer;

import com.obraren.tool.utils.AppLogger;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class AudioPlayerHelper {

  private static final Map<String, MediaPlayer> players = new HashMap<>();

  public static void play(String path, final boolean needReleasePlayer) {
    prepare(path, needReleasePlayer, false);
  }

  private static boolean hasPlayer(String path) {
    return players.containsKey(path);
  }

  private static void prepare(final String path, final boolean needReleasePlayer, final boolean needStart) {
    if (hasPlayer(path)) {
      return;
    }
    final MediaPlayer player;
    try {
      player = new MediaPlayer();
      if (!needStart) {
        players.put(path, player);
      }
      player.setDataSource(path);
      player.prepareAsync();
      player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
        public void onPrepared(MediaPlayer mp) {
          AppLogger.debug("MediaVideoHelper", "Voice异步文件准备完成");
          AppLogger.debug("MediaVideoHelper", "Voice异步文件时长" + mp.getDuration() / 1000);
          if (needStart) {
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
      player.setOnCompletionListener(mp -> {
        if (needReleasePlayer) {
          players.remove(path);
          player.release();
        }
      });
    } catch (IOException e) {
    }
  }

  public static void playCached(String path) {
    if (hasPlayer(path)) {
      MediaPlayer cachedPlayer = players.get(path);
      if (cachedPlayer != null) {
        cachedPlayer.start();
      }
    } else {
      prepare(path, true, true);
    }
  }
}
