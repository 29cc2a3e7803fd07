package ocr

import android.util.Log
import com.cylerex.translate.ocr.datasource.CompleteResult
import kotlinx.coroutines.flow.FlowCollector

/** Logs the error and emits it as a failed result. */
class ErrorLogLambda {
    suspend operator fun invoke(collector: FlowCollector<Result<CompleteResult>>, throwable: Throwable) {
        Log.d("ocr_translate", "text translate error", throwable)
        collector.emit(Result.failure(throwable))
    }
}
