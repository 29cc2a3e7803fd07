/*
 * Robolectric tests of the compare list and of the edit screen. Both are started with the same
 * two-line CompleteResult, which is handed over through a CompleteTransfer binder in the same way
 * CameraFragment.onRecordClick does it. Each test first calls Host.phone(). Some tests also set
 * the target language in preferences before the activity is built, because that decides whether
 * the retranslation succeeds or fails.
 */
package app.contrast

import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cylerex.translate.network.TransResponse
import com.cylerex.translate.ocr.datasource.CompleteResult
import com.cylerex.translate.ocr.result.Block
import com.cylerex.translate.ocr.result.CompleteTransfer
import com.cylerex.translate.ocr.result.ContrastEditActivity
import com.cylerex.translate.ocr.result.VisionRecognizeResult
import com.photo.translation.Host
import com.photo.translation.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import translation.TranslationClient
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class ContrastScreensTest {
    /**
     * Blocks and translated texts pair by index: block 0 "Hello world" goes with text 0 "Hola
     * Mundo", and block 1 goes with text 1.
     */
    private val result = CompleteResult(
        VisionRecognizeResult(0, "success", listOf(Block("Hello world", Rect(0, 0, 9, 9)), Block("Good night", Rect(0, 9, 9, 19)))),
        TransResponse(TransResponse.TransResult(listOf("Hola Mundo", "Buenas noches")))
    )

    /**
     * The same key that CameraFragment uses when it opens the compare screen.
     */
    private fun extras(result: CompleteResult) = Bundle().apply { putBinder("complete_result", CompleteTransfer(result)) }

    @Test
    fun compareListsEachLineCopiesAPairAndOpensTheEditor() {
        Host.phone()
        val activity = Robolectric.buildActivity(ContrastActivity::class.java, Intent().putExtras(extras(result))).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.list)
        // Without an explicit measure and layout the RecyclerView creates no rows, and childCount
        // would be 0.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(listOf("Hello world|Hola Mundo", "Good night|Buenas noches"),
            rows.map { "${it.findViewById<TextView>(R.id.source).text}|${it.findViewById<TextView>(R.id.target).text}" })

        rows[1].findViewById<View>(R.id.ic_copy).performClick()
        // Copying a row joins its source and translation with one space.
        assertEquals("Good night Buenas noches", Host.app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        assertEquals(Host.app.getString(R.string.copied_toast_contrast), ShadowToast.getTextOfLatestToast())

        activity.findViewById<View>(R.id.menu).performClick()
        val edit = shadowOf(activity).nextStartedActivity
        assertEquals(ContrastEditActivity::class.java.name, edit.component!!.className)
        // Identity check: the editor receives the very same object, not a copy.
        assertTrue((edit.extras!!.getBinder("complete_result") as CompleteTransfer).completeResult === result)
    }

    @Test
    fun editorRetranslatesTheEditedSource() {
        Host.phone()
        Host.prefs().edit().putString("key_target_lang", "es").commit()
        val activity = Robolectric.buildActivity(ContrastEditActivity::class.java, Intent().putExtras(extras(result))).setup().get()
        val source = activity.findViewById<EditText>(R.id.source_edit)
        val target = activity.findViewById<TextView>(R.id.target_text)
        // The editor joins the blocks, and separately the translations, with newlines.
        assertEquals("Hello world\nGood night", source.text.toString())
        assertEquals("Hola Mundo\nBuenas noches", target.text.toString())

        source.setText("")
        activity.findViewById<View>(R.id.contrast_edit).performClick()
        // An empty source leaves the loading bar hidden right after the click.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.loading_progress_bar).visibility)

        source.requestFocus()
        source.setText("Thank you\nGood morning")
        activity.findViewById<View>(R.id.contrast_edit).performClick()
        // Retranslation is asynchronous, so the test waits until the target text changes.
        Host.waitFor { target.text.toString() != "Hola Mundo\nBuenas noches" }
        assertEquals("Gracias\nBuenos días", target.text.toString())
    }

    @Test
    fun aPairTheServerLacksFails() {
        Host.phone()
        // "fr" is a pair the test server does not offer, so the edit must fail with the generic
        // failure toast.
        Host.prefs().edit().putString("key_target_lang", "fr").commit()
        val activity = Robolectric.buildActivity(ContrastEditActivity::class.java, Intent().putExtras(extras(result))).setup().get()
        activity.findViewById<EditText>(R.id.source_edit).requestFocus()
        activity.findViewById<View>(R.id.contrast_edit).performClick()
        Host.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(Host.app.getString(R.string.translate_fail), ShadowToast.getTextOfLatestToast())

        // Confirms the cause directly: the client throws an IOException that names the unsupported
        // pair.
        val error = assertThrows(IOException::class.java) {
            runBlocking { TranslationClient(Host.app).translate("en", "fr", listOf("Hello")) }
        }
        assertTrue(error.message!!.contains("unsupported language pair"))
    }
}
