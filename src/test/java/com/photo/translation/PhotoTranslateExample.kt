/*
 * Drives the translate flow end to end under Robolectric and saves what is drawn as PNG files. A
 * plain activity stands for the calling app. The controller's calls only record intents on it, so
 * each CameraActivity is built from the host's next recorded intent. The first is used for the
 * language picker dialog, and the second for a two-line screenshot whose result dialog rows are
 * printed.
 */
package com.photo.translation

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ocr.TranslateResultDialog
import com.cylerex.PhotoTranslateController
import com.cylerex.translate.activity.CameraActivity
import com.cylerex.translate.camera.CameraFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The app as a host app starts it: opens the camera screen, then hands it a screenshot to translate.
 * Run: mvn -q test -Dtest=PhotoTranslateExample (with the translation stand-in running); pictures go to target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PhotoTranslateExample {

    private fun save(view: View, name: String) {
        // 720 by 1280 pixels is the 360 by 640 dp screen of the qualifiers at xhdpi's factor of 2.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 720, 1280)
        val bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png").apply { parentFile!!.mkdirs() }
        // use closes the stream even when compress throws.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved ${file.path}")
    }

    @Test
    fun translateAScreenshot() {
        Host.phone() // the phone grants the permissions and has storage and a network
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // commit writes synchronously, so the target language is stored before the camera screen
        // starts.
        Host.prefs().edit().putString("key_target_lang", "es").commit()

        PhotoTranslateController.startCameraCollection(host)
        // This call starts the camera for a result, so it is read from the for-result queue. The
        // screenshot path below uses plain startActivity and is read with nextStartedActivity.
        val camera = Robolectric.buildActivity(CameraActivity::class.java, shadowOf(host).nextStartedActivityForResult.intent).setup().get()
        save(camera.window.decorView, "camera")
        val fragment = camera.supportFragmentManager.findFragmentById(R.id.container) as CameraFragment
        fragment.binding.languageBar.performClick()
        // The looper is drained until ShadowDialog has recorded a shown dialog.
        Host.waitFor { ShadowDialog.getLatestDialog() != null }
        save(ShadowDialog.getLatestDialog().window!!.decorView, "languages")
        ShadowDialog.getLatestDialog().dismiss()

        val id = Host.screenshot(Host.picture("Good morning", "Where is the station"))
        PhotoTranslateController.startTranslateFromUri(host, "/sdcard/Pictures/Screenshots/shot.png", id)
        val screen = Robolectric.buildActivity(CameraActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val shot = screen.supportFragmentManager.findFragmentById(R.id.container) as CameraFragment
        var dialog: TranslateResultDialog? = null
        // The lambda stores each lookup in dialog so the found instance outlives the wait. The
        // search runs on the fragment's child fragment manager.
        Host.waitFor { dialog = shot.childFragmentManager.findFragmentByTag("TranslateResultDialog") as TranslateResultDialog?; dialog != null }
        val window = dialog!!.requireDialog().window!!.decorView
        save(window, "result")
        val list = window.findViewById<RecyclerView>(R.id.list)
        // Only rows the RecyclerView has laid out as children are printed; save() above gave the
        // window a height of 1280 px.
        for (i in 0 until list.childCount) {
            val row = list.getChildAt(i)
            println("${row.findViewById<TextView>(R.id.source_text).text} -> ${row.findViewById<TextView>(R.id.trans_text).text}")
        }
    }
}
