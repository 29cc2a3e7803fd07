/*
 * Keeps the search adapter in step with the dialog. When a search starts, the adapter receives the
 * current source, target and side, and the dialog is switched into or out of its searching mode.
 */
package com.cylerex.translate.base.language;

import com.transsion.widgetslib.widget.SearchBar;

public class SearchStateListener implements SearchBar.OnStateChangeListener {

    private final LanguageSelectorDialog owner;

    public SearchStateListener(LanguageSelectorDialog languageSelectorDialog) {
        this.owner = languageSelectorDialog;
    }

    @Override
    public void onSearchStart() {
        owner.searchAdapter.sourceLanguage = owner.sourceLanguage;
        owner.searchAdapter.targetLanguage = owner.targetLanguage;
        owner.searchAdapter.chooseTab = owner.currentSide;
        owner.setSearching(true);
    }

    @Override
    public void onSearchEnd() {
        owner.setSearching(false);
    }
}
