/*
 * Stand-in for Google Places (com.google.android.libraries.places, not served by any registry):
 * the place autocomplete screen's intent and result, with the members the app calls.
 */
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.List;

/**
 * Builds the intent of the autocomplete screen (AutocompleteActivity) and reads the place it
 * returns with RESULT_OK.
 */
public final class Autocomplete {

    static final String EXTRA_PLACE = "places/selected_place";
    static final String EXTRA_INITIAL_QUERY = "places/initial_query";

    private Autocomplete() {
    }

    /** The place picked, from a RESULT_OK result intent; null when there is none. */
    public static Place getPlaceFromIntent(Intent intent) {
        return intent == null ? null : intent.getParcelableExtra(EXTRA_PLACE);
    }

    public static final class IntentBuilder {

        private String initialQuery;

        /** The mode and fields are taken as the real SDK takes them; the stand-in fills name and address. */
        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
        }

        /** Text already typed when the screen opens. */
        public IntentBuilder setInitialQuery(String query) {
            this.initialQuery = query;
            return this;
        }

        public Intent build(Context context) {
            return new Intent(context, AutocompleteActivity.class).putExtra(EXTRA_INITIAL_QUERY, initialQuery);
        }
    }
}
