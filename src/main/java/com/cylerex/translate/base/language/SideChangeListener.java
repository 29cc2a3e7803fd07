/*
 * Reloads the dialog's main list when the user switches between the source and target sides. The
 * new side is recorded on the dialog and on both adapters first.
 */
package com.cylerex.translate.base.language;

import androidx.annotation.NonNull;

import app.locale.CustomLocale;

import java.util.ArrayList;

public class SideChangeListener implements LanguageChooseTab.OnSideChangeListener {

    private final LanguageSelectorDialog owner;

    public SideChangeListener(LanguageSelectorDialog languageSelectorDialog) {
        this.owner = languageSelectorDialog;
    }

    /**
     * Get new items whenever change side
     *
     * @param newSide new side
     */
    @Override
    public void onSideChanged(@NonNull LanguageChooseTab.Side newSide) {
        // All three fields are set together, so the dialog, the main adapter and the search
        // adapter agree on which side is shown.
        owner.currentSide = newSide;
        owner.adapter.chooseTab = newSide;
        owner.searchAdapter.chooseTab = newSide;
        switch (newSide) {
            case Source: {
                ArrayList<CustomLocale> newItems = new ArrayList<>();
                // Recent entries come first and supported ones after them. SearchHandler relies on
                // this order, because it offsets its scroll positions by the recent count.
                newItems.addAll(owner.sourceRecent);
                newItems.addAll(owner.sourceSupported);
                owner.adapter.setNewData(newItems);
            }
            break;
            case Target: {
                ArrayList<CustomLocale> newItems = new ArrayList<>();
                newItems.addAll(owner.targetRecent);
                newItems.addAll(owner.targetSupported);
                owner.adapter.setNewData(newItems);
            }
            break;
        }
    }
}
