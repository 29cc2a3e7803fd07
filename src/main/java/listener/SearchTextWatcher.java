/*
 * Filters the dialog's language list as the user types: after each edit it rebuilds the dialog's
 * search results from the supported languages of the side in use, then refreshes the search
 * adapter and the empty-state view.
 */
package listener;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.cylerex.translate.base.language.LanguageSelectorDialog;

import app.locale.CustomLocale;

public class SearchTextWatcher implements TextWatcher {
    public final LanguageSelectorDialog host;

    public SearchTextWatcher(LanguageSelectorDialog host) {
        this.host = host;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // No-op
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // No-op
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s != null) {
            host.query = s.toString();
        } else {
            host.query = "";
        }

        // Results are cleared before filtering, so an empty or null text leaves the list empty
        // instead of showing every language.
        host.searchResults.clear();
        if (!TextUtils.isEmpty(host.query)) {
            switch (host.currentSide) {
                case Source:
                    for (CustomLocale locale : host.sourceSupported) {
                        // Matching is a case-insensitive substring test on the display string, so
                        // the query "SP" matches a display string of "Spanish". Entries with an
                        // empty language tag are never added.
                        if (!locale.getLanguageTag().isEmpty() && locale.getDisplayString().toLowerCase().contains(host.query.toLowerCase())) {
                            host.searchResults.add(locale);
                        }
                    }
                    break;
                case Target:
                    for (CustomLocale locale : host.targetSupported) {
                        if (!locale.getLanguageTag().isEmpty() && locale.getDisplayString().toLowerCase().contains(host.query.toLowerCase())) {
                            host.searchResults.add(locale);
                        }
                    }
                    break;
            }
        }
        // Runs for every edit, including an empty query, so the adapter and the empty state always
        // reflect the cleared or rebuilt list.
        host.searchAdapter.notifyDataSetChanged();
        host.updateEmptyState();
    }
}
