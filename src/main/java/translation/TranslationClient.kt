/*
 * Sends texts to the server's /translate endpoint as one JSON POST on the IO dispatcher and parses
 * the JSON answer into a TransResponse. A status other than 200, or a null parse result, becomes
 * an IOException that carries the status and the error body. The connection is closed in every
 * case. The companion keeps one process-wide instance, which getInstance(context) creates on
 * demand.
 */
package translation

import android.content.Context
import com.cylerex.translate.network.TransResponse
import com.google.gson.Gson
import com.photo.translation.R
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Client of the translation server, whose address is the app's `translation_server` setting. */
class TranslationClient(context: Context) {
    private val server = context.getString(R.string.translation_server)

    suspend fun translate(source: String, target: String, texts: List<String>): TransResponse =
        withContext(Dispatchers.IO) {
            val connection = URL("$server/translate").openConnection() as HttpURLConnection
            try {
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                val request = mapOf("source" to source, "target" to target, "texts" to texts)
                // toByteArray encodes as UTF-8, which matches the charset declared in the header.
                connection.outputStream.use { it.write(Gson().toJson(request).toByteArray()) }
                if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                    val error = connection.errorStream?.bufferedReader()?.use { it.readText() }
                    throw IOException("translation failed (${connection.responseCode}): $error")
                }
                // Gson returns null for an empty body, which the elvis turns into an exception.
                connection.inputStream.bufferedReader().use { Gson().fromJson(it, TransResponse::class.java) }
                    ?: throw IOException("empty translation answer")
            } finally {
                connection.disconnect()
            }
        }

    companion object {
        @Volatile
        private var instance: TranslationClient? = null

        @JvmStatic
        fun getInstance(): TranslationClient? = instance

        @JvmStatic
        fun setInstance(client: TranslationClient) {
            instance = client
        }

        @JvmStatic
        fun getInstance(context: Context): TranslationClient =
            instance ?: synchronized(TranslationClient::class.java) {
                // Checked again under the lock, so two threads that both pass the first check
                // still create only one client. The application context keeps the client from
                // holding an activity.
                instance ?: TranslationClient(context.applicationContext).also { instance = it }
            }
    }
}
