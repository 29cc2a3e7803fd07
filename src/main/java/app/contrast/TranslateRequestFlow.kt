/*
 * Cold flow that makes sure one shared TranslationClient exists, then makes one translate call per
 * collection and emits its response as a success Result. Exceptions from translate are not caught
 * here and reach the collector.
 */
package app.contrast

import android.content.Context
import com.cylerex.translate.network.TransResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import translation.TranslationClient

class TranslateRequestFlow(
    private val context: Context,
    private val sourceLang: String,
    private val targetLang: String,
    private val texts: List<String>,
) {

    fun asFlow(): Flow<Result<TransResponse>> = flow {
        // Lazily create the shared client with double-checked locking
        if (TranslationClient.getInstance() == null) {
            synchronized(TranslationClient::class.java) {
                if (TranslationClient.getInstance() == null) {
                    // Uses the application context, so the long-lived singleton keeps no reference
                    // to an Activity.
                    TranslationClient.setInstance(TranslationClient(context.applicationContext))
                }
            }
        }
        // The instance is non-null here because the block above sets it.
        val response = TranslationClient.getInstance()!!.translate(sourceLang, targetLang, texts)
        emit(Result.success(response))
    }
}
