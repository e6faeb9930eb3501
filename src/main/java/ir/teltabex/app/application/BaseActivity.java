/*
 * Shared base for the app's activities: it wraps each activity's context with Calligraphy for the
 * font, sets up the toolbar with an up arrow, and can hook in a MaterialSearchView. The search
 * item is added to the menu only if initSearchView has stored a view by the time the options menu
 * is built. Back presses, from the key or the toolbar arrow, close an open search before leaving
 * the screen.
 */
package ir.teltabex.app.application;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;

import ir.teltabex.app.R;
import ir.teltabex.app.application.ui.search.SearchActivity;
import ir.teltabex.app.application.view.materialsearchview.MaterialSearchView;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Base of every screen: the app font, the toolbar with an up button, and the optional toolbar
 * search that opens the search screen.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Null until initSearchView runs; whether it is null decides if the menu gets a search item
     * and if back may close a search.
     */
    private MaterialSearchView searchView;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping here, before the base context is attached, lets Calligraphy apply the font to
        // every view this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Needs a view with id toolbar in the content view, so it must be called after setContentView.
     */
    protected Toolbar initToolbar(String title) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Routes the arrow through onBackPressed, so an open search is closed before the screen
        // is.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        return toolbar;
    }

    /**
     * Adds the search item to the toolbar menu; it opens searchView, and a submitted query opens
     * the search screen.
     */
    protected void initSearchView(MaterialSearchView searchView) {
        this.searchView = searchView;
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                SearchActivity.start(BaseActivity.this, query);
                return false;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (searchView != null) {
            getMenuInflater().inflate(R.menu.menu_search, menu);
            searchView.setMenuItem(menu.findItem(R.id.actionSearch));
            // Returning true shows the menu with the search item just added.
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open search first; only a later press leaves the screen.
        if (searchView != null && searchView.isSearchOpen())
            searchView.closeSearch();
        else
            super.onBackPressed();
    }
}
