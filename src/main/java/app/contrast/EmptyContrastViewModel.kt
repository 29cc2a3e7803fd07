/*
 * Runs a translation as a flow and exposes it as LiveData.
 */
package app.contrast

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.cylerex.translate.network.TransResponse
import kotlinx.coroutines.flow.catch

class EmptyContrastViewModel : ViewModel() {
    /**
     * Each call builds a new request and LiveData, and the request runs only once the LiveData is
     * observed. Thrown errors arrive as a failure Result.
     */
    fun translate(context: Context, source: String, target: String, texts: List<String>): LiveData<Result<TransResponse>> =
        TranslateRequestFlow(context, source, target, texts).asFlow()
            .catch { TranslateErrorFlow().emitFailure(this, it) }
            .asLiveData()
}
