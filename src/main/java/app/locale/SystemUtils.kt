/*
 * Independent helpers with no shared state: storing a string preference, checking for an active
 * network on common transports, filtering and reordering caller-given language tags by the device
 * language, and copying text to the clipboard.
 */
package app.locale

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.core.os.LocaleListCompat
import java.util.Locale

fun saveStringPreference(context: Context, preferKey: String, value: String) {
    // All keys share the private "prefer_camera" file; apply() writes to disk in the background
    // and reports no failure.
    val sp: SharedPreferences = context.getSharedPreferences("prefer_camera", Context.MODE_PRIVATE)
    sp.edit().putString(preferKey, value).apply()
}


/**
 * 判断当前网络是否可用
 * @return true：网络可用，false:网络不可用
 */
fun Context.isNetworkConnected(): Boolean {
    val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // use ConnectivityManager to get active network
        // No active network, or no readable capabilities for it, counts as disconnected.
        val network = cm.activeNetwork ?: return false
        val networkCapabilities = cm.getNetworkCapabilities(network) ?: return false
        return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
    } else { // use NetworkInfo
        val activeNetworkInfo = cm.activeNetworkInfo
        return  activeNetworkInfo?.isConnected  ?: false
    }
}

fun getOrderedLocales(vararg languages: String): LocaleListCompat {
    // dropLastWhile removes the empty entry left by the trailing comma, so ("en","ja") gives
    // "en,ja," and then [en, ja].
    val defaultLanguages: List<String> = StringBuilder().apply {
        for (tag in languages) {
            append(tag)
            append(",")
        }
    }.toString().split(Regex(",")).dropLastWhile { it.isEmpty() }

    val language = Locale.getDefault().language
    // Only the bare language code of the default locale is matched here.
    val order = when (language) {
        Locale.JAPANESE.language -> LanguageOrders.japanese
        Locale.CHINESE.language, "zh-CN" -> LanguageOrders.chinese
        Locale.KOREAN.language -> LanguageOrders.korean
        Locale.GERMAN.language -> LanguageOrders.german
        Locale.FRENCH.language -> LanguageOrders.french
        "es" -> LanguageOrders.spanish
        "pt" -> LanguageOrders.portuguese
        else -> LanguageOrders.fallback
    }

    // Walks the chosen order, not the arguments, so the result follows that order and drops any
    // argument absent from it: order [ja, en, zh] with arguments ("zh","ja") gives "ja,zh,", and
    // dropLast(1) trims the last comma.
    return order.fold(StringBuilder()) { acc, tag ->
        if (defaultLanguages.contains(tag)) acc.append(tag).append(",") else acc
    }.run { LocaleListCompat.forLanguageTags(toString().dropLast(1)) }
}

fun Context.copyTextToClipboard(label: CharSequence, text: CharSequence) {
    try {
        val clipboardLabel = packageName + "_" + label
        val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText(clipboardLabel, text)
        cmb.setPrimaryClip(clipData)
    } catch (ex: java.lang.Exception) {
        ex.printStackTrace()
    }
}
