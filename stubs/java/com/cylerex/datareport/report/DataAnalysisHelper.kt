// Stand-in for the analytics service (com.cylerex.datareport): it only writes each event to the log.
package com.cylerex.datareport.report

import android.content.Context
import android.util.Log

object DataAnalysisHelper {
    // the stand-in logs every event whatever the mode
    @JvmStatic
    fun setDebug(debug: Boolean) = Unit

    @JvmStatic
    fun logEvent(context: Context, eventName: String, params: Map<String, String>?) {
        Log.i("DataAnalysisHelper", "$eventName ${params ?: emptyMap<String, String>()}")
    }
}
