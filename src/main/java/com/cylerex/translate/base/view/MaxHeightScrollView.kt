/*
 * ScrollView that caps its measured height at a pixel limit read from layout attributes. Only
 * readAttributes sets the limit, and the two constructors that receive an AttributeSet call it.
 * onMeasure then applies the limit on every measure pass.
 */
package com.cylerex.translate.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView
import com.photo.translation.R

class MaxHeightScrollView : ScrollView {
    var maxHeight = 0
        private set

    /**
     * With this constructor maxHeight stays 0.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attributes: AttributeSet) : super(context, attributes) {
        readAttributes(context, attributes)
    }

    constructor(context: Context, attributes: AttributeSet, defStyle: Int) : super(
        context,
        attributes,
        defStyle
    ) {
        readAttributes(context, attributes)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's height spec is replaced, not combined. AT_MOST lets content be shorter but
        // never taller: with a 200 px limit, 500 px of content measures 200 px.
        val hSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, hSpec)
    }


    fun readAttributes(context: Context, attributes: AttributeSet?) {
        if (attributes == null) return
        val typedArray = context.obtainStyledAttributes(
            attributes,
            R.styleable.MaxHeightScrollView_1
        )
        try {
            maxHeight = typedArray.getDimensionPixelSize(
                R.styleable.MaxHeightScrollView_1_maxHeight,
                200
            )
        } finally {
            // Recycling in finally returns the TypedArray even if reading the dimension throws.
            typedArray.recycle()
        }
    }
}
