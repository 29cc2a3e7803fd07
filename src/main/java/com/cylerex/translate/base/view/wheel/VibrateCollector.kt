/*
 * Collects Int flow values and passes each one as a Long to the wheel view's vibrator; the value
 * is skipped while that vibrator is null.
 */
package com.cylerex.translate.base.view.wheel

import kotlinx.coroutines.flow.FlowCollector

class VibrateCollector(private val wheelView: WheelView<*>) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        wheelView.vibrator?.vibrate(value.toLong())
    }

}
