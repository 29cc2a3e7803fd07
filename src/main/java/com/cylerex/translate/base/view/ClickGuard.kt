package com.cylerex.translate.base.view

import android.os.SystemClock
import android.view.View
import java.util.WeakHashMap

/** Tells a second click on the same view within [INTERVAL] ms from a real one. */
object ClickGuard {
    private const val INTERVAL = 500L
    private val lastClicks = WeakHashMap<View, Long>()

    @JvmStatic
    fun isFastClick(view: View): Boolean {
        val now = SystemClock.elapsedRealtime()
        val last = lastClicks.put(view, now)
        return last != null && now - last < INTERVAL
    }
}
