/*
 * Mirrors an Android Rect's four edges in plain mutable Ints, so the box can be written by
 * kotlinx.serialization and also parcelled; the constructor, set and toRect convert to and from
 * Rect.
 */
package com.cylerex.translate.ocr.result

import android.graphics.Rect
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Keep
@Parcelize
data class SerializableRect(
        var left: Int = 0,
        var top: Int = 0,
        var right: Int = 0,
        var bottom: Int = 0
) : Parcelable {
    /**
     * A null Rect yields all-zero edges, which isEmpty reports as empty.
     */
    constructor(r: Rect?) : this() {
        if (r == null) {
            left = 0
            top = 0
            right = 0
            bottom = 0
        } else {
            left = r.left
            top = r.top
            right = r.right
            bottom = r.bottom
        }
    }

    fun toRect(): Rect = Rect().also {
        it.set(left, top, right, bottom)
    }

    fun set(left: Int, top: Int, right: Int, bottom: Int) {
        this.left = left
        this.top = top
        this.right = right
        this.bottom = bottom
    }

    fun set(src: Rect) {
        left = src.left
        top = src.top
        right = src.right
        bottom = src.bottom
    }

    fun width() = right - left

    fun height() = bottom - top

    /**
     * Zero or inverted size counts as empty, e.g. left 5 and right 5 give width 0.
     */
    fun isEmpty() = left >= right || top >= bottom

    override fun describeContents() = 0

}
