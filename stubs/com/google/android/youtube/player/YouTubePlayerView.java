/*
 * Stand-in for the YouTube Android Player API (not served by any registry). The YouTube service is
 * not on this host, so the view plays nothing: initialising it reports SERVICE_MISSING, as a device
 * without the YouTube app does.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * View that would show the video.
 */
public class YouTubePlayerView extends View implements YouTubePlayer.Provider {

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationFailure(this, YouTubeInitializationResult.SERVICE_MISSING);
    }
}
