package listener;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylerex.translate.base.language.LanguageSelectorDialog;

import java.util.ArrayList;

public class LetterScrollListener extends Object implements View.OnScrollChangeListener {
    public final LanguageSelectorDialog host;

    public LetterScrollListener(LanguageSelectorDialog host) {
        this.host = host;
    }

    @Override
    public void onScrollChange(View scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        try {
            if (host.selectorReady) {
                RecyclerView.LayoutManager layoutManager;
                RecyclerView recycler = host.languageList;
                layoutManager = recycler.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    int firstLetterPosition =
                            ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    // Recent entries are shown above the list, plus one header when there are any
                    int recentOffset;
                    if (host.sourceRecent.size() > 0) {
                        recentOffset = host.sourceRecent.size() + 1;
                    } else {
                        recentOffset = host.sourceRecent.size();
                    }

                    int position = firstLetterPosition + recentOffset;
                    String letter = "";
                    ArrayList languages;
                    if (TextUtils.isEmpty("")) {
                        languages = host.sourceSupported;
                        if (languages == null) {
                            return;
                        }

                        if (languages.size() == 0) {
                            return;
                        }

                        letter = host.sourceSupported.get(position).getLanguageTag();
                    }

                    host.selectorConfig.setSelectorSelectedLetter(letter);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
