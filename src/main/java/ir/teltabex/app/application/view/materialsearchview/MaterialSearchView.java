/*
 * Builds a single-line EditText in code inside a white frame that starts gone. setMenuItem routes
 * the item's tap to showSearch, which shows the frame, focuses the field and raises the keyboard.
 * An editor action trims the text and submits it to the listener. closeSearch hides the keyboard,
 * clears the text and hides the frame. searchOpen records which of the two states the view is in.
 */
package ir.teltabex.app.application.view.materialsearchview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import ir.teltabex.app.R;
import ir.teltabex.app.application.util.AndroidUtil;

/**
 * A search field laid over the toolbar. Hidden until its menu item is tapped; the keyboard's
 * search action submits the query.
 */
public class MaterialSearchView extends FrameLayout {

    private EditText searchEditText;
    private boolean searchOpen;
    /**
     * This listener is optional. With none set, every non-empty submit closes the search.
     */
    private OnQueryTextListener listener;

    public MaterialSearchView(Context context) {
        super(context);
        init(context);
    }

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        searchEditText = new EditText(context);
        searchEditText.setSingleLine(true);
        searchEditText.setHint(R.string.searchHint);
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Every editor action submits, whatever actionId or event it carries. Returning true
        // consumes the action, so the editor's default handling does not run.
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                submitQuery();
                return true;
            }
        });
        addView(searchEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        setBackgroundColor(Color.WHITE);
        setVisibility(GONE);
    }

    private void submitQuery() {
        // A query of only spaces counts as empty and is ignored, leaving the search open. For
        // example, "  math " is submitted as "math".
        String query = searchEditText.getText().toString().trim();
        if (query.isEmpty()) return;
        // As with the platform SearchView, false from the listener lets the view close itself.
        if (listener == null || !listener.onQueryTextSubmit(query))
            closeSearch();
    }

    public void setMenuItem(MenuItem menuItem) {
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                showSearch();
                return true;
            }
        });
    }

    public void showSearch() {
        // The view is made visible before focus is requested, because a gone view cannot take
        // focus.
        setVisibility(VISIBLE);
        searchOpen = true;
        searchEditText.requestFocus();
        AndroidUtil.showSoftKeyboard(getContext(), searchEditText);
    }

    public void closeSearch() {
        // The searchOpen guard makes repeated closes harmless: the keyboard and text are touched
        // only on the first one.
        if (!searchOpen) return;
        searchOpen = false;
        AndroidUtil.hideSoftKeyboard(getContext(), searchEditText);
        // The text is cleared on close, so the next showSearch starts with an empty field.
        searchEditText.setText(null);
        searchEditText.clearFocus();
        setVisibility(GONE);
    }

    public boolean isSearchOpen() {
        return searchOpen;
    }

    /**
     * This replaces any earlier listener. Passing null makes every non-empty submit close the
     * search.
     */
    public void setOnQueryTextListener(OnQueryTextListener listener) {
        this.listener = listener;
    }

    public interface OnQueryTextListener {
        /**
         * @return true if the listener handled the query and the view should stay open
         */
        boolean onQueryTextSubmit(String query);
    }
}
