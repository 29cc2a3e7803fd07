/*
 * Suspends to send 40 to the wheel's event channel unless it is closed.
 */
package app.wheel

import com.cylerex.translate.base.view.wheel.WheelView

class WheelScrollLambda(val wheelView: WheelView<*>) {
     suspend fun execute() {
        if (!wheelView.eventChannel.isClosedForSend) wheelView.eventChannel.send(40)
    }
}
