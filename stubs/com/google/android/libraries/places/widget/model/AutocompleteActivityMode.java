/*
 * Stand-in for Google Places (com.google.android.libraries.places, not served by any registry).
 */
package com.google.android.libraries.places.widget.model;

/**
 * How the autocomplete screen shows itself. The stand-in shows the same screen for both.
 */
public enum AutocompleteActivityMode {
    FULLSCREEN,
    OVERLAY
}
