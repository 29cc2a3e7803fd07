/*
 * Reacts to touches on the letter index of a language selector dialog by forwarding the chosen
 * letter to the dialog's search handler.
 */
package listener;

import android.view.MotionEvent;

import com.transsion.widgetslib.view.letter.LetterSelectorLayout;
import com.cylerex.translate.base.language.LanguageSelectorDialog;

public class LetterTouchListener
        implements LetterSelectorLayout.LetterSelectorConfig.LetterSelectorListener {
    public final LanguageSelectorDialog host;

    public LetterTouchListener(LanguageSelectorDialog host) {
        this.host = host;
    }

    @Override
    public void onTouchLetter(String letter, int position, int action, boolean isStop) {
        // Only a finished touch sends the letter at once. Every other event cancels any pending
        // message with the same action code and reschedules it 500 ms out, so during a drag of
        // rapid ACTION_MOVE events only the last event's empty message fires.
        if (isStop && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            host.selectorReady = false;
            host.selectorConfig.setSelectorSelectedLetter(letter);
            host.searchHandler.obtainMessage(action, letter).sendToTarget();
        } else {
            host.searchHandler.removeMessages(action);
            host.searchHandler.sendEmptyMessageDelayed(action, 500L);
        }
    }

    @Override
    public boolean enabledDrawLetters() {
        return true;
    }
}
