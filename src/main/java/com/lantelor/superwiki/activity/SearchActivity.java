/*
 * Search screen whose query box is an AutoCompleteTextView placed in the action bar, above a
 * result list. Query and results are shared through CurrentPage statics: the result adapter is
 * built over CurrentPage.currentResults, and the box is pre-filled from CurrentPage.currentQuery.
 * The search locale comes from the intent extra "locale". The listener objects receive the
 * activity and reach its searchText and performSearch. Analytics tracking is started and stopped
 * with the activity.
 */
package com.lantelor.superwiki.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.google.analytics.tracking.android.EasyTracker;
import com.lantelor.superwiki.IdRes;
import com.lantelor.superwiki.LayoutRes;
import com.lantelor.superwiki.SettingsManager;
import com.lantelor.superwiki.wiki.CurrentPage;

public class SearchActivity extends SherlockFragmentActivity {

    private SearchAdapter resultAdapter;
    private SearchSuggestAdapter suggestionAdapter;
    private ListView resultList;
    private ImageButton searchButton;
    private SettingsManager config;
    AutoCompleteTextView searchText;
    String locale;
    
    /**
     * Empty or whitespace-only text does nothing. Otherwise the trimmed query (for example "  cat
     * " becomes "cat") is added to the search history before the search runs in this locale. After
     * that the soft keyboard is hidden and the suggestion drop-down is dismissed.
     */
    final void performSearch() {
        if (this.searchText.getText() != null && this.searchText.getText().toString().trim().length() != 0) {
            String query = this.searchText.getText().toString().trim();
            this.config.addSearchHistory(query);
            this.resultAdapter.search(this.locale, query);
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // getSystemService may return null, so the keyboard is hidden only when a manager is
            // available.
            if (manager != null) {
                manager.hideSoftInputFromWindow(this.searchText.getWindowToken(), 0);
            }
            this.searchText.dismissDropDown();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.search);
        this.config = SettingsManager.getInstance(this);
        this.locale = getIntent().getStringExtra("locale");
        // A missing or empty extra falls back to "en".
        if (this.locale == null || this.locale.length() == 0) {
            this.locale = "en";
        }
        
        // result list view
        this.resultList = (ListView) findViewById(IdRes.search_list);
        // The adapter gets the shared static list, not a fresh one, so results kept in CurrentPage
        // appear when the screen opens.
        this.resultAdapter = new SearchAdapter(this, CurrentPage.currentResults);
        this.resultList.setAdapter(this.resultAdapter);
        this.resultList.setOnItemClickListener(new SearchResultClickListener(this));
        
        // search content view
        View cview = LayoutInflater.from(this).inflate(LayoutRes.search_box, null);
        this.searchText = (AutoCompleteTextView) cview.findViewById(IdRes.search_text);
        this.searchText.setOnEditorActionListener(new SearchEditorActionListener(this));
        this.searchText.setOnItemClickListener(new SearchItemClickListener(this));
        this.suggestionAdapter = new SearchSuggestAdapter(this, this.config);
        this.searchText.setAdapter(this.suggestionAdapter);
        // With an earlier query, its text is restored and the cursor is placed after the last
        // character. With none, ShowDropDownRunnable is posted to run 50 ms later instead of
        // immediately.
        if (CurrentPage.currentQuery != null) {
            this.searchText.setText(CurrentPage.currentQuery);
            this.searchText.setSelection(CurrentPage.currentQuery.length());
        } else {
            searchText.postDelayed(new ShowDropDownRunnable(this), 50L);
        }
        
        // search button
        this.searchButton = (ImageButton) cview.findViewById(IdRes.search_btn);
        this.searchButton.setOnClickListener(new SearchButtonClickListener(this));
        
        // set actionbar style
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The search box fills the action bar.
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        getSupportActionBar().setCustomView(cview, params);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
    }

    /**
     * Every item is reported as handled; only the home item acts, by closing the screen.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    public void onStart() {
        super.onStart();
        // Paired with activityStop in onStop, so tracking covers exactly the started period.
        EasyTracker.getInstance(this).activityStart(this);
    }

    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }
}
