/*
 * Handles messages on the given looper for the language selector dialog. A null payload marks the
 * selector ready, the text "♡" scrolls to the top, and any other text scrolls to the first
 * supported language whose tag starts with it. The search uses the lists for the dialog's current
 * side, which are laid out as recent entries followed by supported ones.
 */
package com.cylerex.translate.base.language;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

public class SearchHandler extends Handler {

    private final LanguageSelectorDialog owner;

    public SearchHandler(LanguageSelectorDialog languageSelectorDialog, Looper looper) {
        super(looper);
        owner = languageSelectorDialog;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);
        // A message with no object is taken as the readiness signal, not as a search.
        if (msg.obj != null) {
            String data = (String) msg.obj;
            if (data.equalsIgnoreCase("♡")) {
                owner.scrollTo(0);
            } else {
                switch (owner.currentSide) {
                    case Source: {
                        // There is nothing to search when the supported list is missing or empty,
                        // so the scroll position stays where it is.
                        if (owner.sourceSupported == null || owner.sourceSupported.size() == 0)
                            return;
                        int position;
                        if (owner.sourceRecent.size() > 0) {
                            position = owner.sourceRecent.size() + 1;
                        } else {
                            position = owner.sourceRecent.size();
                        }

                        // List index i maps to sourceSupported index i minus the recent count.
                        // With 3 recent entries the scan starts at 4 and first compares
                        // sourceSupported.get(1).
                        for (int i = position; i < owner.sourceRecent.size() + owner.sourceSupported.size(); i++) {
                            // The prefix match is case sensitive, and only the first hit scrolls.
                            if (owner.sourceSupported.get(i - owner.sourceRecent.size()).getLanguageTag().startsWith(data)) {
                                owner.scrollTo(i);
                                break;
                            }
                        }
                    }
                    break;
                    case Target: {
                        if (owner.targetSupported == null || owner.targetSupported.size() == 0)
                            return;
                        int position;
                        if (owner.targetRecent.size() > 0) {
                            position = owner.targetRecent.size() + 1;
                        } else {
                            position = owner.targetRecent.size();
                        }

                        // This uses the same index mapping as the source branch, applied to the
                        // target lists.
                        for (int i = position; i < owner.targetRecent.size() + owner.targetSupported.size(); i++) {
                            if (owner.targetSupported.get(i - owner.targetRecent.size()).getLanguageTag().startsWith(data)) {
                                owner.scrollTo(i);
                                break;
                            }
                        }
                    }
                    break;
                }
            }
        } else {
            owner.selectorReady = true;
        }
    }
}
