// Stand-in for Transsion's letter index (com.transsion.widgetslib), which is not published:
// a vertical column of letters that reports touches with the MotionEvent action and highlights the selected letter.
package com.transsion.widgetslib.view.letter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

class LetterSelectorLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val config = LetterSelectorConfig(this)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    fun getLetterSelectorConfig(showBackground: Boolean, circle: Boolean) = config

    private fun letterHeight() = if (config.letters.isEmpty()) 0f else height.toFloat() / config.letters.size

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val letters = config.letters
        if (letters.isEmpty() || letterHeight() == 0f) return false
        val position = (event.y / letterHeight()).toInt().coerceIn(0, letters.size - 1)
        val action = event.actionMasked
        val stop = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
        config.listener?.onTouchLetter(letters[position], position, action, stop)
        return true
    }

    override fun onDraw(canvas: Canvas) {
        if (config.listener?.enabledDrawLetters() == false) return
        val step = letterHeight()
        paint.textSize = minOf(step * 0.8f, width.toFloat())
        config.letters.forEachIndexed { i, letter ->
            paint.color = if (letter == config.selected) Color.BLUE else Color.GRAY
            canvas.drawText(letter, width / 2f, step * (i + 0.8f), paint)
        }
    }

    class LetterSelectorConfig(private val layout: LetterSelectorLayout) {
        var letters: Array<String> = emptyArray()
            private set
        var selected: String? = null
            private set
        var listener: LetterSelectorListener? = null
            private set

        interface LetterSelectorListener {
            fun onTouchLetter(letter: String, position: Int, action: Int, isStop: Boolean)
            fun enabledDrawLetters(): Boolean
        }

        fun initConfig(context: Context) {
            letters = emptyArray()
            selected = null
        }

        fun registerLetterSelectorListener(listener: LetterSelectorListener) {
            this.listener = listener
        }

        fun requestSelectorLayout() = layout.requestLayout()

        fun setSelectorLettersAll(letters: Array<String>) {
            this.letters = letters
            layout.invalidate()
        }

        // the letters always spread evenly over the whole column, so they are centred already
        fun setVerticalCentre(centre: Boolean) = Unit

        // lights the index letter that the value starts with (a letter, or a language tag); a value that starts with none changes nothing
        fun setSelectorSelectedLetter(letter: String) {
            selected = letters.firstOrNull { letter.startsWith(it) } ?: return
            layout.invalidate()
        }
    }
}
