/*
 * Robolectric checks of screens and helpers beside the main translate flow: the user guide's
 * views, a picture picked in TestActivity and its processed copy, WheelView selection and
 * vibration on scroll, and analytics events reaching the log. Each test builds its own activity,
 * and the picture test calls Host.phone() before that.
 */
package com.cylerex.translate.test

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Vibrator
import android.view.View
import android.widget.ImageView
import app.layout.binding.ImageTextBinding
import app.locale.AnalyticsReporter
import app.wheel.LabelProvider
import com.cylerex.translate.activity.UserGuideActivity
import com.cylerex.translate.base.view.wheel.WheelView
import com.photo.translation.Host
import com.photo.translation.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class OtherScreensTest {

    @Test
    fun userGuideShowsItsViews() {
        val activity = Robolectric.buildActivity(UserGuideActivity::class.java).setup().get()
        // isShown needs the view and every ancestor to be visible all the way up to the window
        // root, which setup() provides by attaching the resumed activity.
        listOf(R.id.icon, R.id.icon1, R.id.text_view, R.id.label).forEach {
            assertTrue(activity.findViewById<View>(it).isShown)
        }
        assertEquals(R.id.label, ImageTextBinding.inflate(activity.layoutInflater).label.id)
    }

    @Test
    fun cameraTestScreenShowsAPickedPictureAndItsProcessedCopy() {
        Host.phone()
        val activity = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.capture_button).performClick()
        // The shadow records the pick intent instead of launching a picker, and the test answers
        // that intent itself below.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        val uri = Host.mediaUri(Host.screenshot(Host.picture("Hello")))
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
        val original = activity.findViewById<ImageView>(R.id.flash_button)
        val processed = activity.findViewById<ImageView>(R.id.gallery_button)
        // The test drains the main looper until the processed view holds a bitmap.
        Host.waitFor { processed.drawable is BitmapDrawable }
        // sameAs compares dimensions, config and every pixel, so the processed copy must match the
        // shown original exactly.
        assertTrue((processed.drawable as BitmapDrawable).bitmap.sameAs((original.drawable as BitmapDrawable).bitmap))
    }

    class Label(private val title: String) : LabelProvider {
        override fun getTitle() = title
    }

    @Test
    fun scrollingTheWheelToAnotherItemVibrates() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val wheel = WheelView<Label>(activity).apply { items = emptyList() }
        wheel.items = listOf(Label("one"), Label("two"), Label("three"))
        activity.setContentView(wheel)
        wheel.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        wheel.layout(0, 0, 300, 600)
        wheel.scrollBy(0, -250)
        // done() is already true here, so the loop is skipped and only the final idle runs,
        // executing whatever work is queued on the main looper.
        Host.waitFor { true }
        assertEquals(1, wheel.value)
        // The shadow Vibrator keeps the duration of the last vibrate call.
        assertEquals(40L, shadowOf(activity.getSystemService(Vibrator::class.java)).milliseconds)
    }

    @Test
    fun analyticsEventsReachTheLog() {
        AnalyticsReporter.logEvent(Host.app, "PT_enter", hashMapOf("type" to "pt"))
        // The expected message is the event name, a space, then the params map's toString form.
        assertTrue(ShadowLog.getLogsForTag("DataAnalysisHelper").any { it.msg == "PT_enter {type=pt}" })
    }
}
