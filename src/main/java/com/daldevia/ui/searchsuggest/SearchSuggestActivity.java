/*
 * Shows the search-suggestion screen; on creation it only inflates its layout, with no presenter,
 * data or listeners.
 */
package com.daldevia.ui.searchsuggest;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.daldevia.R;

public class SearchSuggestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_suggest);
    }
}
