// Stand-in for Transsion's SearchBar widget (com.transsion.widgetslib), which is not published:
// a search field with a hint; focusing it starts a search, endSearch() clears and ends it.
package com.transsion.widgetslib.widget

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import android.widget.FrameLayout

class SearchBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    interface OnStateChangeListener {
        fun onSearchStart()
        fun onSearchEnd()
    }

    val editText = EditText(context).apply { setSingleLine() }
    private var stateListener: OnStateChangeListener? = null

    init {
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        editText.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) stateListener?.onSearchStart() }
    }

    fun setHint(hint: CharSequence) {
        editText.hint = hint
    }

    fun setOnStateChangeListener(listener: OnStateChangeListener) {
        stateListener = listener
    }

    fun setTextWatcher(watcher: TextWatcher) {
        editText.addTextChangedListener(watcher)
    }

    fun endSearch() {
        editText.text.clear()
        editText.clearFocus()
        stateListener?.onSearchEnd()
    }
}
