/*
 * Stand-in for the YouTube Android Player API (not served by any registry): why a player could not
 * start.
 */
package com.google.android.youtube.player;

/**
 * Outcome of a failed player initialisation.
 */
public enum YouTubeInitializationResult {
    SERVICE_MISSING
}
