/*
 * A NumberPicker wheel whose rows are titled by the items' getTitle(), tied to the window
 * lifecycle through a coroutine scope. Each value change launches a WheelScrollLambda for this
 * wheel on that scope, and while attached a collector reads eventChannel and hands each value to a
 * VibrateCollector. Before attach and after detach the scope is null, so value changes in those
 * periods launch nothing.
 */
package com.cylerex.translate.base.view.wheel

import android.content.Context
import android.os.Vibrator
import android.util.AttributeSet
import android.widget.NumberPicker
import app.wheel.LabelProvider
import app.wheel.WheelScrollLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/** A wheel of items titled by [LabelProvider]; each step of a scroll gives a short vibration. */
class WheelView<T : LabelProvider> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    NumberPicker(context, attrs) {

    /**
     * Conflated: a sender never waits, and only the newest value not yet collected is kept, so
     * fast scrolling cannot pile up queued values.
     */
    val eventChannel = Channel<Int>(Channel.CONFLATED)
    /**
     * Null when the system has no vibrator service.
     */
    val vibrator: Vibrator? = context.getSystemService(Vibrator::class.java)
    private var scope: CoroutineScope? = null

    var items: List<T> = emptyList()
        set(value) {
            field = value
            // The old titles are dropped before the range changes, so the picker never pairs the
            // old array with the new range. With three items the range becomes 0..2. With none it
            // becomes 0..0 and no titles are set.
            displayedValues = null
            minValue = 0
            maxValue = maxOf(0, value.size - 1)
            if (value.isNotEmpty()) displayedValues = value.map { it.getTitle() }.toTypedArray()
        }

    init {
        // Uses the scope at the moment of the change, so changes made while detached are dropped.
        setOnValueChangedListener { _, _, _ -> scope?.launch { WheelScrollLambda(this@WheelView).execute() } }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new scope on each attach. Any error in the flow goes to FlowErrorHandler instead of
        // ending the scope.
        scope = MainScope().apply {
            launch { eventChannel.receiveAsFlow().catch(FlowErrorHandler()).collect(VibrateCollector(this@WheelView)) }
        }
    }

    override fun onDetachedFromWindow() {
        // Cancelling ends the collector and any scroll work still running. The scope is cleared so
        // later value changes launch nothing.
        scope?.cancel()
        scope = null
        super.onDetachedFromWindow()
    }
}
