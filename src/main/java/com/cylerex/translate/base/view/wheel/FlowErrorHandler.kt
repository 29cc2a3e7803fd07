/*
 * Handles an error from an Int flow by printing its stack trace and emitting nothing to the
 * collector.
 */
package com.cylerex.translate.base.view.wheel

import kotlinx.coroutines.flow.FlowCollector

class FlowErrorHandler : suspend (FlowCollector<Int>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Int>, error: Throwable) {
        error.printStackTrace()
    }
}
