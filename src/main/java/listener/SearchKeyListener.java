/*
 * Handles key events on a language selector dialog so that Back ends an open search instead of
 * going to the dialog.
 */
package listener;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import com.cylerex.translate.base.language.LanguageSelectorDialog;

public class SearchKeyListener
        implements DialogInterface.OnKeyListener {
    public final LanguageSelectorDialog host;

    public SearchKeyListener(LanguageSelectorDialog host) {
        this.host = host;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only Back while searchRoot is visible is consumed; returning true skips the dialog's
        // default Back handling, and every other case returns false so it proceeds normally.
        if (host.searchRoot.getVisibility() == View.VISIBLE && keyCode == KeyEvent.KEYCODE_BACK) {
            host.setSearching(false);
            host.searchBar.endSearch();
            return true;
        }
        return false;
    }
}
