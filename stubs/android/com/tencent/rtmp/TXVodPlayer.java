// Stand-in for the Tencent video SDK's on-demand player, whose renderer and decoders are native
// code that can't run here. It decodes nothing: every URL plays as one clip of CLIP_MS, on the main
// looper's clock, while the view it draws into is on screen. It sends PREPARED and PLAY_BEGIN, then
// a PROGRESS event every TICK_MS whose position advances with the elapsed time times the rate, and
// PLAY_END at the end of the clip.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {
    public static final int CLIP_MS = 10 * 60 * 1000;
    static final int TICK_MS = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TXCloudVideoView view;
    private ITXVodPlayListener listener;
    private String url;
    private boolean prepared, playing;
    private float rate = 1.0f;
    private long position, lastTick;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!view.isAttachedToWindow()) {
                // No surface to draw into yet: playback waits for it.
                handler.postDelayed(tick, TICK_MS);
                return;
            }
            if (!prepared) {
                prepared = true;
                lastTick = SystemClock.uptimeMillis();
                send(TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED, new Bundle());
                send(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, new Bundle());
            } else {
                advance();
                Bundle param = new Bundle();
                param.putInt("EVT_PLAY_PROGRESS_MS", (int) position);
                param.putInt("EVT_PLAY_DURATION_MS", CLIP_MS);
                boolean end = position >= CLIP_MS;
                if (end) {
                    playing = false;
                    url = null;
                }
                send(TXLiveConstants.PLAY_EVT_PLAY_PROGRESS, param);
                if (end) {
                    send(TXLiveConstants.PLAY_EVT_PLAY_END, new Bundle());
                }
            }
            if (playing) {
                handler.removeCallbacks(tick);
                handler.postDelayed(tick, TICK_MS);
            }
        }
    };

    public TXVodPlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    public void setRenderMode(int mode) {
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public int startPlay(String url) {
        stopPlay(false);
        this.url = url;
        position = 0;
        prepared = false;
        playing = true;
        handler.post(tick);
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        handler.removeCallbacks(tick);
        url = null;
        playing = false;
        return 0;
    }

    public void pause() {
        advance();
        playing = false;
        handler.removeCallbacks(tick);
    }

    public void resume() {
        if (url != null && !playing) {
            playing = true;
            lastTick = SystemClock.uptimeMillis();
            handler.post(tick);
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setRate(float rate) {
        advance();
        this.rate = rate;
    }

    /** Moves playback to the given second of the clip. */
    public int seek(float seconds) {
        advance();
        position = Math.max(0, Math.min(CLIP_MS, (long) (seconds * 1000)));
        return 0;
    }

    private void advance() {
        long now = SystemClock.uptimeMillis();
        if (playing && prepared) {
            position = Math.min(CLIP_MS, position + (long) ((now - lastTick) * rate));
        }
        lastTick = now;
    }

    private void send(int event, Bundle param) {
        if (listener != null) {
            listener.onPlayEvent(this, event, param);
        }
    }
}
