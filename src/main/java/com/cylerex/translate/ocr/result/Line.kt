/*
 * Wraps a list of Android points in a Parcelable data class whose parcel code @Parcelize
 * generates.
 */
package com.cylerex.translate.ocr.result

import android.graphics.Point
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class Line(
        var linePoint: List<Point>
) : Parcelable {

    override fun describeContents() = 0

}
