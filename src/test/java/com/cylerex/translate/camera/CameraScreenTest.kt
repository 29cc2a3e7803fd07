package com.cylerex.translate.camera

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ocr.TranslateResultDialog
import com.cylerex.PhotoTranslateController
import com.cylerex.translate.activity.CameraActivity
import com.photo.translation.Host
import com.photo.translation.R
import dialog.DiskUsageDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CameraScreenTest {

    private fun openCamera(): ActivityController<CameraActivity> {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        PhotoTranslateController.startCameraCollection(host, 5)
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(5, started.requestCode)
        return Robolectric.buildActivity(CameraActivity::class.java, started.intent).setup()
    }

    private fun CameraActivity.fragment() = supportFragmentManager.findFragmentById(R.id.container) as CameraFragment

    @Test
    fun opensTheCameraScreenWithPermissions() {
        Host.phone()
        val activity = openCamera().get()
        assertTrue(activity.fragment().binding.cameraView.isShown)
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun screenshotEndsInTheResultDialog() {
        Host.phone()
        val id = Host.screenshot(Host.picture("Hello world", "The cat is black"))
        Host.prefs().edit().putString("key_target_lang", "es").commit()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        PhotoTranslateController.startTranslateFromUri(host, "/sdcard/shot.png", id)
        val activity = Robolectric.buildActivity(CameraActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        var dialog: TranslateResultDialog? = null
        Host.waitFor { dialog = activity.fragment().childFragmentManager.findFragmentByTag("TranslateResultDialog") as TranslateResultDialog?; dialog != null }
        val list = dialog!!.dialog!!.findViewById<RecyclerView>(R.id.list)
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        val shown = (0 until list.childCount).map { list.getChildAt(it) }
            .map { it.findViewById<TextView>(R.id.source_text).text.toString() + " = " + it.findViewById<TextView>(R.id.trans_text).text }
        println(shown)
        assertTrue(shown.toString(), shown.any { it.contains("Hello") && it.contains("Hola") })
    }
}
