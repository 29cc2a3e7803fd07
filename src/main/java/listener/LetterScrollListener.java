/*
 * Keeps the letter index of a language selector dialog in step with its scrolled list. On each
 * scroll it maps the first visible row to a supported-language entry and marks that entry's tag as
 * the selected letter. It reads and writes state owned by the dialog and does nothing while
 * selectorReady is false.
 */
package listener;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylerex.translate.base.language.LanguageChooseTab;
import com.cylerex.translate.base.language.LanguageSelectorDialog;

import app.locale.CustomLocale;

import java.util.ArrayList;

public class LetterScrollListener implements View.OnScrollChangeListener {
    public final LanguageSelectorDialog host;

    public LetterScrollListener(LanguageSelectorDialog host) {
        this.host = host;
    }

    @Override
    public void onScrollChange(View scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        try {
            if (host.selectorReady) {
                RecyclerView.LayoutManager layoutManager = host.languageList.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    int firstVisiblePosition =
                            ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    boolean source = host.currentSide == LanguageChooseTab.Side.Source;
                    // Recent entries, their header among them, are shown above the list
                    int recentOffset = (source ? host.sourceRecent : host.targetRecent).size();

                    // Rows before the supported list make this index negative. With three recent
                    // rows, first visible row 5 gives position 2 and the tag of entry 2, while row
                    // 1 gives -2.
                    int position = firstVisiblePosition - recentOffset;
                    ArrayList<CustomLocale> languages = source ? host.sourceSupported : host.targetSupported;
                    if (languages == null) {
                        return;
                    }

                    if (languages.size() == 0) {
                        return;
                    }

                    // above the supported list: the recent languages, whose index entry is the heart
                    String letter = position < 0 ? "♡" : languages.get(position).getLanguageTag();

                    host.selectorConfig.setSelectorSelectedLetter(letter);
                }
            }

        } catch (Exception e) {
            // Exceptions are printed and swallowed, so a failed update leaves the previous letter
            // selected and the scroll callback returns normally.
            e.printStackTrace();
        }
    }
}
