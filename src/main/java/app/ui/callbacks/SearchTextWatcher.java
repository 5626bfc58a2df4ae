package app.ui.callbacks;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.landario.android.app.debug.shital.MainActivity;

/**
 * Shows or hides the search cancel view as the query text changes.
 */
public class SearchTextWatcher implements TextWatcher {

    /** Activity whose search cancel view follows the typed text. */
    public final MainActivity activity;

    /**
     * Creates an instance.
     *
     * @param activity the activity holding the search cancel view
     */
    public SearchTextWatcher(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // no-op
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Whitespace-only text counts as empty, so the cancel view stays hidden until a non-blank
        // character is typed.
        activity.searchCancelView.setVisibility(
                s.toString().trim().length() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // no-op
    }
}
