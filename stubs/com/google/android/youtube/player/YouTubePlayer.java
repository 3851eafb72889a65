/*
 * Stand-in for the YouTube Android Player API (not served by any registry): the player's controls,
 * with the members the app calls.
 */
package com.google.android.youtube.player;

/**
 * Controls of an initialised player.
 */
public interface YouTubePlayer {

    void loadVideo(String videoId);

    void play();

    void pause();

    boolean isPlaying();

    void addFullscreenControlFlag(int flag);

    /**
     * What provides the player (the view that was initialised).
     */
    interface Provider {
    }

    /**
     * Told once the player is ready or could not start.
     */
    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
