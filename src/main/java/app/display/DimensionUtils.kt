package app.display

import android.content.res.Resources
import android.util.TypedValue

/**
 * dp转换成px
 * @param value dp 转换值
 * @return px值
 */
fun dpToPx(value: Float): Float {
    // System resources give device-wide metrics; any per-context configuration override is
    // ignored.
    val r = Resources.getSystem()
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, r.displayMetrics)
}

/**
 * sp转换成px
 * @param value sp 转换值
 * @return px值
 */
fun spToPx(value: Float): Float {
    val r = Resources.getSystem()
    // The system font scale is included here.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, r.displayMetrics)
}
