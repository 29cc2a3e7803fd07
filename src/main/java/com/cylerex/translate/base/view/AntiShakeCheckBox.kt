/*
 * Check box that drops a click whenever ClickGuard.isFastClick reports one for this view, and
 * otherwise clicks normally.
 */
package com.cylerex.translate.base.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.R
import androidx.appcompat.widget.AppCompatCheckBox

class AntiShakeCheckBox : AppCompatCheckBox {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.checkboxStyle)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    override fun performClick(): Boolean {
        // Returning true skips super.performClick, so the checked state is not toggled and click
        // listeners do not run.
        if (ClickGuard.isFastClick(this)) {
            return true
        }
        return super.performClick()
    }
}
