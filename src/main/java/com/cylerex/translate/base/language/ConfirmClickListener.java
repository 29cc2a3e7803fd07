/*
 * Confirm button handler for the language selector dialog: it reports the dialog's current source
 * and target languages to its listener, if one is set, and then closes the dialog.
 */
package com.cylerex.translate.base.language;

import android.view.View;

public class ConfirmClickListener implements View.OnClickListener {

    private final LanguageSelectorDialog owner;

    public ConfirmClickListener(LanguageSelectorDialog languageSelectorDialog) {
        this.owner = languageSelectorDialog;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onLanguagesSelected(owner.sourceLanguage, owner.targetLanguage);
        }

        // This runs even when no listener is registered, so confirming always closes the dialog.
        owner.dialog.dismiss();
    }
}
