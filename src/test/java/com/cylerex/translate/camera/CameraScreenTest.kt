/*
 * End-to-end Robolectric tests of the camera screen, opened as PhotoTranslateController opens it.
 * A plain host activity asks for the camera screen with request code 5, and the tests build the
 * started CameraActivity from that intent. Host supplies the phone setup, preferences, pictures
 * with the given text, screenshots and media URIs. The tests cover the checks made before the
 * camera opens, shutter, gallery and screenshot translation, failure toasts and logs, comparing,
 * copying and the torch. The target language set in preferences ("es" succeeds, "fr" fails)
 * decides the translation outcome.
 */
package com.cylerex.translate.camera

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.contrast.ContrastActivity
import app.ocr.TranslateResultDialog
import com.cylerex.PhotoTranslateController
import com.cylerex.translate.activity.CameraActivity
import com.otaliastudios.cameraview.controls.Flash
import com.otaliastudios.cameraview.deliverPicture
import com.photo.translation.Host
import com.photo.translation.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CameraScreenTest {
    /**
     * JUnit builds a new test object for each test, so every test gets a fresh host activity.
     */
    private val host = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun openCamera(): CameraActivity {
        // Checks that the request code reaches the started intent before the camera activity is
        // built from it.
        PhotoTranslateController.startCameraCollection(host, 5)
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(5, started.requestCode)
        return Robolectric.buildActivity(CameraActivity::class.java, started.intent).setup().get()
    }

    private fun CameraActivity.fragment() = supportFragmentManager.findFragmentById(R.id.container) as CameraFragment

    /**
     * Waits for the dialog under the tag CameraFragment uses, lays its list out, and renders each
     * row as "source = translation".
     */
    private fun CameraActivity.resultLines(): List<String> {
        var dialog: TranslateResultDialog? = null
        Host.waitFor { dialog = fragment().childFragmentManager.findFragmentByTag("TranslateResultDialog") as TranslateResultDialog?; dialog != null }
        val list = dialog!!.requireDialog().findViewById<RecyclerView>(R.id.list)
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        return (0 until list.childCount).map { list.getChildAt(it) }.map {
            "${it.findViewById<TextView>(R.id.source_text).text} = ${it.findViewById<TextView>(R.id.trans_text).text}"
        }
    }

    /**
     * JPEG bytes, as a camera would deliver them. 95 is the compression quality.
     */
    private fun jpeg(bitmap: Bitmap) =
        ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }.toByteArray()

    @Test
    fun opensOnlyWithPermissionsStorageAndTheServiceEnabled() {
        Host.phone()
        // With the default Host.phone() setup, the camera view is on screen.
        assertTrue(openCamera().fragment().binding.cameraView.isShown)

        // With only 10 MB free, a storage alert appears instead, and confirming it finishes the
        // screen.
        Host.phone(freeMegabytes = 10)
        val lowStorage = openCamera()
        val alert = lowStorage.supportFragmentManager.findFragmentByTag("DiskAlertDialog") as DialogFragment
        alert.requireDialog().findViewById<View>(R.id.confirm).performClick()
        assertTrue(lowStorage.isFinishing)

        Host.phone()
        // With this global setting switched off, the screen starts the settings action and
        // finishes.
        Settings.Global.putString(Host.app.contentResolver, "mol_service_enable", "false")
        val disabled = openCamera()
        assertEquals("com.transsion.mol.SETTING_MAIN", shadowOf(disabled).nextStartedActivity.action)
        assertTrue(disabled.isFinishing)
    }

    @Test
    fun refusedPermissionsCloseTheScreen() {
        // Without Host.phone() no fragment is attached yet. A denied CAMERA result for request 100
        // then finishes the screen.
        val activity = openCamera()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) == null)
        activity.onRequestPermissionsResult(100, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun shutterTranslatesThePictureAndATapComparesIt() {
        Host.phone()
        Host.prefs().edit().putString("key_target_lang", "es").commit()
        val activity = openCamera()
        val binding = activity.fragment().binding
        binding.cameraButton.performClick()
        // Delivers a picture as the camera would; it reaches onPicturetaked through the
        // controller.
        binding.cameraView.deliverPicture(jpeg(Host.picture("Good morning")))
        assertEquals(listOf("Good morning = Buenos días"), activity.resultLines())

        val down = SystemClock.uptimeMillis()
        // A down and an up 50 ms apart on the photo count as a record click. Because a result
        // exists, the click opens the compare screen.
        binding.photoView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        binding.photoView.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
        assertEquals(ContrastActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        (activity.fragment().childFragmentManager.findFragmentByTag("TranslateResultDialog") as DialogFragment).dismiss()
        // Dismissing runs onDismiss and, outside screenshot mode, reset. The photo is hidden and
        // the activity stays open.
        Host.waitFor { binding.photoView.visibility == View.GONE }
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aPictureWithoutTextOrDataOrTranslationSaysSo() {
        Host.phone()
        val activity = openCamera()
        val camera = activity.fragment().binding.cameraView
        // A picture without text gives the "no content" toast.
        camera.deliverPicture(jpeg(Host.picture()))
        Host.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(Host.app.getString(R.string.no_content_identified), ShadowToast.getTextOfLatestToast())
        ShadowToast.reset()
        // With no data at all, the same toast is checked at once, without waiting.
        camera.deliverPicture(null)
        assertEquals(Host.app.getString(R.string.no_content_identified), ShadowToast.getTextOfLatestToast())

        ShadowToast.reset()
        // "fr" makes the translation fail. The toast carries the server's message, and the failure
        // is logged under the DataAnalysisHelper tag.
        Host.prefs().edit().putString("key_target_lang", "fr").commit()
        openCamera().fragment().binding.cameraView.deliverPicture(jpeg(Host.picture("Hello")))
        Host.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(ShadowToast.getTextOfLatestToast().contains("unsupported language pair"))
        assertTrue(ShadowLog.getLogsForTag("DataAnalysisHelper").any { it.msg == "PT_translate_fail {errorcode=network_problem}" })
    }

    @Test
    fun galleryPictureIsTranslatedAndAFailureIsReported() {
        Host.phone()
        Host.prefs().edit().putString("key_target_lang", "es").commit()
        val activity = openCamera()
        activity.fragment().binding.galleryButton.performClick()
        val failing = shadowOf(activity).nextStartedActivityForResult
        // URI 99 cannot be read, so the pick must fail and be logged.
        shadowOf(activity).receiveResult(failing.intent, Activity.RESULT_OK, Intent().setData(Host.mediaUri(99)))
        assertTrue(ShadowLog.getLogsForTag("DataAnalysisHelper").any { it.msg.startsWith("PT__gallery_click_fail") })

        activity.fragment().binding.galleryButton.performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // A readable screenshot URI goes through the same pick path and is translated.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Host.mediaUri(Host.screenshot(Host.picture("Thank you")))))
        assertEquals(listOf("Thank you = Gracias"), activity.resultLines())
        activity.recreate() // rotated while the result shows: the system re-creates the sheet
        Host.waitFor { true }
    }

    @Test
    fun screenshotResultCopiesAndClosesTheScreen() {
        Host.phone()
        Host.prefs().edit().putString("key_target_lang", "es").commit()
        // A screenshot holding two lines of text is set up here.
        val id = Host.screenshot(Host.picture("Hello world", "The cat is black"))
        PhotoTranslateController.startTranslateFromUri(Host.app, "/sdcard/shot.png", id)
        val intent = shadowOf(Host.app).nextStartedActivity
        // The screen is started from the application context, which needs FLAG_ACTIVITY_NEW_TASK.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        val activity = Robolectric.buildActivity(CameraActivity::class.java, intent).setup().get()
        // The camera panel is hidden, which shows that screenshot mode is on.
        assertEquals(View.GONE, activity.fragment().binding.cameraPanel.visibility)
        assertEquals(listOf("Hello world = Hola Mundo", "The cat is black = El gato es negro"), activity.resultLines())

        val dialog = activity.fragment().childFragmentManager.findFragmentByTag("TranslateResultDialog") as TranslateResultDialog
        dialog.requireDialog().findViewById<View>(R.id.copy).performClick()
        // In screenshot mode, copying the result closes the screen.
        Host.waitFor { activity.isFinishing }
        val clip = Host.app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text
        // The copy holds only the translations, each followed by a newline.
        assertEquals("Hola Mundo\nEl gato es negro\n", clip)
        assertEquals(Host.app.getString(R.string.copied_toast_contrast), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun torchFollowsTheCheckBoxButNotADoubleClick() {
        Host.phone()
        val binding = openCamera().fragment().binding
        assertTrue(binding.shakeCheckBox.buttonDrawable != null) // styled as the theme's check box
        // The first click turns the torch on and lights the flash icon.
        binding.shakeCheckBox.performClick()
        assertEquals(Flash.TORCH, binding.cameraView.flash)
        assertTrue(binding.flashIcon.isSelected)
        // A second click at once is ignored, and the torch stays on.
        binding.shakeCheckBox.performClick()
        assertTrue(binding.flashIcon.isSelected)
        // After one second a click goes through again and turns the flash off.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        binding.shakeCheckBox.performClick()
        assertEquals(Flash.OFF, binding.cameraView.flash)
        assertFalse(binding.flashIcon.isSelected)
    }
}
