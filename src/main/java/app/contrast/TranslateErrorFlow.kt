/*
 * Turns a caught Throwable into a single emitted Result.failure.
 */
package app.contrast

import com.cylerex.translate.network.TransResponse
import kotlinx.coroutines.flow.FlowCollector

class TranslateErrorFlow() {

    /**
     * Emitting the failure lets a catch block end the flow normally instead of rethrowing.
     */
    suspend fun emitFailure(collector: FlowCollector<Result<TransResponse>>, error: Throwable) {
        collector.emit(
            Result.failure(error)
        )
    }
}
