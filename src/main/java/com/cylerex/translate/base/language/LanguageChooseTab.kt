/*
 * A two-part toggle that shows a source and a target language and highlights whichever side is
 * chosen. A tap on the left or right part restyles both parts through setCheckSide, then tells the
 * single registered listener which side is now active. Calling setCheckSide directly only restyles
 * and never notifies, and the text setters change just the language labels.
 */
package com.cylerex.translate.base.language

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.layout.binding.LanguageTabBinding
import com.photo.translation.R

class LanguageChooseTab @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) : RelativeLayout(context, attr), View.OnClickListener {

    enum class Side {
        Source, Target
    }

    interface OnSideChangeListener {
        fun onSideChanged(side: Side)
    }

    private var sideChangeListener: OnSideChangeListener? = null

    private lateinit var binding: LanguageTabBinding

    /**
     * Inflating with attach true makes the binding's views children of this layout. Source starts
     * checked before any listener can be set, so nobody is notified.
     */
    init {
        binding = LanguageTabBinding.inflate(LayoutInflater.from(context), this, true)
        setCheckSide(Side.Source)
        binding.leftSide.setOnClickListener(this)
        binding.rightSide.setOnClickListener(this)
    }

    /**
     * Restyling runs before the listener call, so a listener sees the new highlight. Ids other
     * than the two sides are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.left_side -> {
                val side = Side.Source
                setCheckSide(side)
                sideChangeListener?.onSideChanged(side)
            }
            R.id.right_side -> {
                val side = Side.Target
                setCheckSide(side)
                sideChangeListener?.onSideChanged(side)
            }
        }
    }

    /**
     * Replaces any earlier listener, so only one is notified.
     */
    fun setOnSideChangeListener(listener: OnSideChangeListener) {
        this.sideChangeListener = listener
    }

    fun setSourceText(text: String) {
        binding.leftSource.text = text
    }

    fun setTargetText(text: String) {
        binding.rightSource.text = text
    }

    /**
     * Each branch sets both parts, so exactly one side looks checked, in white on the checked
     * background, and the other in black.
     */
    fun setCheckSide(checkSide: Side) {
        when (checkSide) {
            Side.Source -> {
                binding.leftSide.setBackgroundResource(R.drawable.check_side_left_background)
                binding.leftTitle.setTextColor(Color.WHITE)
                binding.leftSource.setTextColor(Color.WHITE)
                binding.rightSide.setBackgroundResource(R.drawable.uncheck_side_right_background)
                binding.rightSource.setTextColor(Color.BLACK)
                binding.rightTitle.setTextColor(Color.BLACK)
            }
            Side.Target -> {
                binding.rightSide.setBackgroundResource(R.drawable.check_side_right_background)
                binding.rightTitle.setTextColor(Color.WHITE)
                binding.rightSource.setTextColor(Color.WHITE)
                binding.leftSide.setBackgroundResource(R.drawable.uncheck_side_left_background)
                binding.leftSource.setTextColor(Color.BLACK)
                binding.leftTitle.setTextColor(Color.BLACK)
            }
        }
    }
}
