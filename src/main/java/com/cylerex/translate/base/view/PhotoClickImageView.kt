/*
 * Image view that turns touches into two OnRecordListener callbacks: onEventUp on every finger
 * lift, and onRecordClick on single taps that the nested gesture listener lets through. onTouch
 * passes each event to a GestureDetector built around ClickGestureListener, which holds the same
 * listener and this view. setOnRecordListener must be called before the view is touched, because
 * the lateinit listener fields stay unset until then.
 */
package com.cylerex.translate.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

class PhotoClickImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(
    context, attrs
), View.OnTouchListener {

    private lateinit var onRecordListener: OnRecordListener
    private var gestureDetector: GestureDetector
    private var gestureListener: ClickGestureListener = ClickGestureListener()

    init {
        gestureDetector = GestureDetector(context, gestureListener)
        setOnTouchListener(this)
    }

    interface OnRecordListener {
        fun onRecordClick(v: View)
        fun onEventUp(v: View)
    }

    fun setOnRecordListener(onRecordListener: OnRecordListener) {
        this.onRecordListener = onRecordListener
        gestureListener.setOnRecordListener(onRecordListener)
        gestureListener.setCurrentView(this)
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        onRecordListener.let {
            event.let {
                // onEventUp runs before the detector sees the event, so on a tap it comes before
                // onRecordClick.
                if (it.action == MotionEvent.ACTION_UP) {
                    onRecordListener.onEventUp(v)
                }
                gestureDetector.onTouchEvent(it)
            }
            // Returning false leaves the event unconsumed, so the view's normal touch handling
            // still runs.
            return false
        }

    }


    class ClickGestureListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * Down time of the last tap seen, or 0 before the first tap.
         */
        private var lastTapTime: Long = 0

        private lateinit var mOnRecordListener: OnRecordListener
        private lateinit var v: View
        fun setOnRecordListener(onRecordListener: OnRecordListener) {
            this.mOnRecordListener = onRecordListener
        }

        fun setCurrentView(v: View) {
            this.v = v
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // A tap less than a second after the previous one is ignored
            e?.let {
                if (e.action == MotionEvent.ACTION_UP) {
                    // The first tap only records its time and still fires the click.
                    if (lastTapTime == 0L) {
                        lastTapTime = e.downTime
                    } else if (e.downTime - lastTapTime < 1000) {
                        lastTapTime = e.downTime
                        return false
                    } else {
                        lastTapTime = e.downTime
                    }
                }
            }
            mOnRecordListener.onRecordClick(v)
            return super.onSingleTapUp(e)
        }
    }
}
