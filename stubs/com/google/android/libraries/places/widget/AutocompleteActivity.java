/*
 * Stand-in for Google Places (com.google.android.libraries.places, not served by any registry):
 * the place autocomplete screen. Declared in the app's manifest, as the libraries' manifests are
 * not merged.
 */
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.libraries.places.api.model.Place;

/**
 * A search field. There is no Places service here, so no suggestion is offered: the text typed,
 * once confirmed (the keyboard's search action), is returned as the place's name and address,
 * without coordinates. Back returns RESULT_CANCELED.
 */
public class AutocompleteActivity extends Activity {

    /** The result code of a failed search in the real SDK; the stand-in never fails. */
    public static final int RESULT_ERROR = 2;

    private EditText query;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        query = new EditText(this);
        query.setId(android.R.id.input);
        query.setHint("Rechercher");
        query.setSingleLine(true);
        query.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        query.setText(getIntent().getStringExtra(Autocomplete.EXTRA_INITIAL_QUERY));
        query.setOnEditorActionListener((view, actionId, event) -> {
            confirm();
            return true;
        });
        root.addView(query, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    private void confirm() {
        String text = query.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(Autocomplete.EXTRA_PLACE, new Place(text, text, null)));
        finish();
    }
}
