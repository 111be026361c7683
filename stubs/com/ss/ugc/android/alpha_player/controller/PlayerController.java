/* Stand-in for AlphaPlayer (com.github.bytedance:AlphaPlayer): a GL video renderer that cannot run on the JVM.
 * It decodes and draws nothing. attachAlphaView adds a plain placeholder View to the container. start(dataSource)
 * picks the portrait or landscape file by the context's orientation: if the file exists and can be read, the
 * placeholder is shown, the monitor (result true) and startAction are posted to the main looper, and after them
 * endAction, when the placeholder is hidden again; otherwise only the monitor is told (result false). */
package com.ss.ugc.android.alpha_player.controller;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ss.ugc.android.alpha_player.IMonitor;
import com.ss.ugc.android.alpha_player.IPlayerAction;
import com.ss.ugc.android.alpha_player.model.DataSource;
import com.ss.ugc.android.alpha_player.player.IMediaPlayer;

import java.io.File;

public class PlayerController {
    private static final int WHAT_FILE_MISSING = 1;

    private final Context context;
    private final IMediaPlayer mediaPlayer;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final View placeholder;
    private IPlayerAction playerAction;
    private IMonitor monitor;
    private Runnable pendingPlay;

    public static PlayerController get(com.ss.ugc.android.alpha_player.model.Configuration configuration,
                                       IMediaPlayer mediaPlayer) {
        return new PlayerController(configuration, mediaPlayer);
    }

    private PlayerController(com.ss.ugc.android.alpha_player.model.Configuration configuration,
                             IMediaPlayer mediaPlayer) {
        this.context = configuration.getContext();
        this.mediaPlayer = mediaPlayer;
        this.placeholder = new View(context);
        this.placeholder.setVisibility(View.GONE);
    }

    public void setPlayerAction(IPlayerAction playerAction) {
        this.playerAction = playerAction;
    }

    public void setMonitor(IMonitor monitor) {
        this.monitor = monitor;
    }

    public void attachAlphaView(ViewGroup parentView) {
        if (parentView == null || placeholder.getParent() == parentView) {
            return;
        }
        if (placeholder.getParent() instanceof ViewGroup) {
            ((ViewGroup) placeholder.getParent()).removeView(placeholder);
        }
        parentView.addView(placeholder, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void detachAlphaView(ViewGroup parentView) {
        if (parentView != null && placeholder.getParent() == parentView) {
            parentView.removeView(placeholder);
        }
    }

    public void start(DataSource dataSource) {
        cancelPending();
        final String playType = mediaPlayer == null ? "" : mediaPlayer.getClass().getSimpleName();
        boolean portrait = context.getResources().getConfiguration().orientation
                != Configuration.ORIENTATION_LANDSCAPE;
        String path = dataSource == null ? null : dataSource.getPath(portrait);
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile() || !file.canRead()) {
            final String errorInfo = "cannot read video file: " + path;
            pendingPlay = new Runnable() {
                @Override
                public void run() {
                    pendingPlay = null;
                    if (monitor != null) {
                        monitor.monitor(false, playType, WHAT_FILE_MISSING, 0, errorInfo);
                    }
                }
            };
            mainHandler.post(pendingPlay);
            return;
        }
        placeholder.setVisibility(View.VISIBLE);
        final Runnable end = new Runnable() {
            @Override
            public void run() {
                pendingPlay = null;
                placeholder.setVisibility(View.GONE);
                if (playerAction != null) {
                    playerAction.endAction();
                }
            }
        };
        pendingPlay = new Runnable() {
            @Override
            public void run() {
                if (monitor != null) {
                    monitor.monitor(true, playType, 0, 0, "");
                }
                if (playerAction != null) {
                    playerAction.startAction();
                }
                pendingPlay = end;
                mainHandler.post(end);
            }
        };
        mainHandler.post(pendingPlay);
    }

    /** Stops the current play; no endAction follows. */
    public void stop() {
        cancelPending();
        placeholder.setVisibility(View.GONE);
    }

    public void release() {
        stop();
        playerAction = null;
        monitor = null;
    }

    private void cancelPending() {
        if (pendingPlay != null) {
            mainHandler.removeCallbacks(pendingPlay);
            pendingPlay = null;
        }
    }
}
