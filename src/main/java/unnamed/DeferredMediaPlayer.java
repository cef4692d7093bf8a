/*
 * Extends MediaPlayer so that callbacks arriving before a client registers its listener are not
 * lost. The constructor registers a single ListenerHub with the platform for buffering,
 * completion, video-size, error and prepared events, and the overridden setters hand client
 * listeners to that hub instead. When an event fires with no client listener, the hub stores its
 * latest arguments and replays them once as soon as the matching listener is set. release frees
 * the platform player first and then drops every client listener.
 */
package unnamed;

import android.media.MediaPlayer;

import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class DeferredMediaPlayer extends MediaPlayer {
    /**
     * This is the only listener the platform player ever sees; it either forwards each event to
     * the client listener or stores it for the client.
     */
    private final ListenerHub listenerHub = new ListenerHub();

    public DeferredMediaPlayer() {
        // super is used on purpose: the overridden setters below would store the hub as its own
        // client listener instead of registering it with the platform.
        super.setOnBufferingUpdateListener(listenerHub);
        super.setOnCompletionListener(listenerHub);
        super.setOnVideoSizeChangedListener(listenerHub);
        super.setOnErrorListener(listenerHub);
        super.setOnPreparedListener(listenerHub);
    }

    @Override
    public void release() {
        super.release();
        listenerHub.releaseListeners();
    }

    /**
     * Each setter changes only the hub's client listener. The platform keeps calling the hub,
     * which may immediately replay a stored event.
     */
    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        listenerHub.setBufferingUpdateListener(listener);
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        listenerHub.setCompletionListener(listener);
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        listenerHub.setErrorListener(listener);
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        listenerHub.setPreparedListener(listener);
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        listenerHub.setVideoSizeChangedListener(listener);
    }

    private static final class ListenerHub implements OnBufferingUpdateListener,
            OnPreparedListener,
            OnCompletionListener,
            OnVideoSizeChangedListener,
            OnErrorListener {
        private OnBufferingUpdateListener bufferingUpdateListener;
        private OnPreparedListener preparedListener;
        private OnCompletionListener completionListener;
        private OnVideoSizeChangedListener videoSizeChangedListener;
        private OnErrorListener errorListener;

        /**
         * There is one pending slot per event kind, created lazily and then reused. A new event of
         * the same kind overwrites the stored one, so only the latest is replayed; for example,
         * buffering updates of 40 and then 80 percent with no listener replay only 80.
         */
        private PlayerEvent preparedEvent;
        private PlayerEvent completionEvent;
        private BufferingEvent bufferingEvent;
        private ErrorEvent errorEvent;
        private VideoSizeEvent videoSizeEvent;

        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            if (bufferingUpdateListener != null) {
                bufferingUpdateListener.onBufferingUpdate(mp, percent);
            } else {
                if (bufferingEvent == null) {
                    bufferingEvent = new BufferingEvent();
                }
                bufferingEvent.player = mp;
                bufferingEvent.percent = percent;
            }
            // Logging happens whether the event was forwarded or stored.
            LogUtils.logi(null, StringCipher.encrypt("") + percent);
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            if (completionListener != null) {
                completionListener.onCompletion(mp);
            } else {
                if (completionEvent == null) {
                    completionEvent = new PlayerEvent();
                }
                completionEvent.player = mp;
            }
            LogUtils.logi(null, StringCipher.encrypt(""));
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // Unlike the other callbacks, errors are logged before they are forwarded.
            LogUtils.logi(null,
                    StringCipher.encrypt("") + what
                            + StringCipher.encrypt("") + extra
            );
            // The client's return value decides whether the error counts as handled.
            if (errorListener != null) {
                return errorListener.onError(mp, what, extra);
            } else {
                if (errorEvent == null) {
                    errorEvent = new ErrorEvent();
                }
                errorEvent.player = mp;
                errorEvent.what = what;
                errorEvent.extra = extra;
            }
            // With no client listener, the error is reported as unhandled. On Android this makes
            // the player go on to call its completion listener, which is the hub again.
            return false;
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            if (preparedListener != null) {
                preparedListener.onPrepared(mp);
            } else {
                if (preparedEvent == null) {
                    preparedEvent = new PlayerEvent();
                }
                preparedEvent.player = mp;
            }
            LogUtils.logi(null, StringCipher.encrypt(""));
        }

        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            if (videoSizeChangedListener != null) {
                videoSizeChangedListener.onVideoSizeChanged(mp, width, height);
            } else {
                if (videoSizeEvent == null) {
                    videoSizeEvent = new VideoSizeEvent();
                }
                videoSizeEvent.player = mp;
                videoSizeEvent.width = width;
                videoSizeEvent.height = height;
            }
            LogUtils.logi(null,
                    StringCipher.encrypt("") + width
                            + StringCipher.encrypt("") + height);
        }


        /**
         * Stores the listener and, if an event arrived earlier, replays it at once and clears it
         * so it is delivered only once. For example, if onPrepared fires with player p before any
         * listener is set, setting listener l calls l.onPrepared(p), and setting another listener
         * later replays nothing. The argument must be non-null whenever an event is pending,
         * because it is called directly.
         */
        private void setPreparedListener(OnPreparedListener preparedListener) {
            this.preparedListener = preparedListener;
            if (preparedEvent != null) {
                preparedListener.onPrepared(preparedEvent.player);
                preparedEvent = null;
            }
        }

        private void setVideoSizeChangedListener(OnVideoSizeChangedListener videoSizeChangedListener) {
            this.videoSizeChangedListener = videoSizeChangedListener;
            if (videoSizeEvent != null) {
                videoSizeChangedListener.onVideoSizeChanged(videoSizeEvent.player, videoSizeEvent.width, videoSizeEvent.height);
                videoSizeEvent = null;
            }
        }

        private void setBufferingUpdateListener(OnBufferingUpdateListener bufferingUpdateListener) {
            this.bufferingUpdateListener = bufferingUpdateListener;
            if (bufferingEvent != null) {
                bufferingUpdateListener.onBufferingUpdate(bufferingEvent.player, bufferingEvent.percent);
                bufferingEvent = null;
            }
        }

        private void setErrorListener(OnErrorListener errorListener) {
            this.errorListener = errorListener;
            if (errorEvent != null) {
                // The replayed error's return value is not used; the platform already received
                // false when the event first arrived.
                errorListener.onError(errorEvent.player, errorEvent.what, errorEvent.extra);
                errorEvent = null;
            }
        }

        private void setCompletionListener(OnCompletionListener completionListener) {
            this.completionListener = completionListener;
            if (completionEvent != null) {
                completionListener.onCompletion(completionEvent.player);
                completionEvent = null;
            }
        }

        /**
         * Only the client references are dropped here; pending events are left untouched.
         */
        private void releaseListeners() {
            bufferingUpdateListener = null;
            errorListener = null;
            preparedListener = null;
            completionListener = null;
            videoSizeChangedListener = null;
            LogUtils.logi(null, StringCipher.encrypt(""));
        }
    }

    /**
     * Holds the player an event came from; subclasses add that callback's extra arguments.
     */
    private static class PlayerEvent {
        protected MediaPlayer player;
    }

    private static final class VideoSizeEvent extends PlayerEvent {
        private int width, height;
    }

    private static final class ErrorEvent extends PlayerEvent {
        private int what, extra;
    }

    private static final class BufferingEvent extends PlayerEvent {
        private int percent;
    }
}
