/*
 * Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (com.shuyu.gsyvideoplayer), which no
 * registry here serves: only the members this app calls, written from its callers. Plays the url
 * with the platform's MediaPlayer on a SurfaceView; the start button shows until playback starts.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;

/**
 * Only starting playback is offered here: there is no seek bar, pause, progress display or the
 * touch gestures for seeking, volume and brightness that GSYVideoPlayer's StandardGSYVideoPlayer
 * has.
 */
public class StandardGSYVideoPlayer extends FrameLayout {

    private final SurfaceView surface;
    private final ImageView backButton;
    private final ImageView fullscreenButton;
    private final ImageView startButton;
    private final TextView titleView;
    private String url;
    private MediaPlayer player;

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        surface = new SurfaceView(context);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        backButton = addButton(android.R.drawable.ic_menu_revert, Gravity.TOP | Gravity.START);
        fullscreenButton = addButton(android.R.drawable.ic_menu_crop, Gravity.BOTTOM | Gravity.END);
        startButton = addButton(android.R.drawable.ic_media_play, Gravity.CENTER);
        titleView = new TextView(context);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        startButton.setOnClickListener(v -> startPlayLogic());
    }

    private ImageView addButton(int icon, int gravity) {
        ImageView button = new ImageView(getContext());
        button.setImageResource(icon);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return button;
    }

    /** Takes the video to play; cacheWithPlay has no cache to use here. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        release();
        this.url = url;
        titleView.setText(title);
        startButton.setVisibility(VISIBLE);
        return url != null && !url.isEmpty();
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public void startPlayLogic() {
        if (url == null || url.isEmpty() || player != null) return;
        player = new MediaPlayer();
        player.setOnPreparedListener(mp -> {
            mp.setDisplay(surface.getHolder());
            mp.start();
            startButton.setVisibility(GONE);
        });
        player.setOnCompletionListener(mp -> release());
        player.setOnErrorListener((mp, what, extra) -> {
            release();
            return true;
        });
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            release();
        }
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        startButton.setVisibility(VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        release();
        super.onDetachedFromWindow();
    }
}
