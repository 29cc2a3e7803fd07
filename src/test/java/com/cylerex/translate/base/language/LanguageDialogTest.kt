/*
 * Robolectric tests of the language dialog opened from the camera screen's language bar. Before
 * each test, a CameraActivity is set up and its CameraFragment is taken from the container.
 * openDialog clicks the bar and waits for a dialog that was not showing before. The tags helper
 * reads the adapter's data so the tests can assert on list contents, and tap lays the list out so
 * that a row can be clicked. The tests cover choosing a target language, search, the letter index
 * and scroll-following.
 */
package com.cylerex.translate.base.language

import android.app.Dialog
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.locale.LanguageOrders
import com.cylerex.translate.activity.CameraActivity
import com.cylerex.translate.camera.CameraFragment
import com.photo.translation.Host
import com.photo.translation.R
import com.transsion.widgetslib.view.letter.LetterSelectorLayout
import com.transsion.widgetslib.widget.SearchBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LanguageDialogTest {
    private lateinit var fragment: CameraFragment

    @Before
    fun openCamera() {
        Host.phone()
        val activity = Robolectric.buildActivity(CameraActivity::class.java).setup().get()
        fragment = activity.supportFragmentManager.findFragmentById(R.id.container) as CameraFragment
    }

    private fun openDialog(): Dialog {
        // The dialog is built in a coroutine, so comparing against the previous latest dialog
        // stops a stale dialog from being returned.
        val before = ShadowDialog.getLatestDialog()
        fragment.binding.languageBar.performClick()
        Host.waitFor { ShadowDialog.getLatestDialog() != before }
        return ShadowDialog.getLatestDialog()
    }

    private fun Dialog.list(id: Int = R.id.rv_lang_lists) = findViewById<RecyclerView>(id)

    /**
     * Header rows have an empty tag and are shown as "[display text]", so that they stand apart
     * from language tags in assertions.
     */
    private fun Dialog.tags(id: Int = R.id.rv_lang_lists) =
        (list(id).adapter as LanguageAdapter).data.map { it.languageTag.ifEmpty { "[${it.displayString}]" } }

    private fun Dialog.tap(tag: String) {
        // If the tag is absent, indexOf gives -1 and the view-holder lookup fails the test.
        val position = tags().indexOf(tag)
        list().scrollToPosition(position)
        // After the scroll, a layout pass is needed so that the row's view holder exists to be
        // clicked.
        list().measure(0, 0); list().layout(0, 0, 1000, 2000)
        list().findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun choosingSpanishAsTargetIsShownSavedAndRecent() {
        val dialog = openDialog()
        assertEquals("[${Host.app.getString(R.string.supported_list)}]", dialog.tags()[0])
        // Everything after the header is exactly the set of OCR source languages. Sorting both
        // sides ignores the dialog's own order.
        assertEquals(LanguageOrders.orderedLanguages.sorted(), dialog.tags().drop(1).sorted())

        // Switches to the target side, which uses the full language list. That is why tags such as
        // "haw" and "yo" appear there.
        dialog.findViewById<View>(R.id.right_side).performClick()
        assertTrue(dialog.tags().containsAll(listOf("es", "haw", "yo")))
        dialog.tap("es")
        assertEquals("Spanish", dialog.findViewById<TextView>(R.id.right_source).text)
        dialog.findViewById<View>(R.id.confirm).performClick()
        // The source is still the English default, because only the target was changed.
        assertEquals("English → Spanish", fragment.binding.sourceText.text.toString())
        assertEquals("es", Host.prefs().getString("key_target_lang", null))

        val again = openDialog()
        again.findViewById<View>(R.id.right_side).performClick()
        // After a confirm, the target side opens with the recent header followed by the language
        // just chosen.
        assertEquals(listOf("[${Host.app.getString(R.string.recent_used)}]", "es"), again.tags().take(2))
    }

    @Test
    fun searchFindsLanguagesShowsEmptyAndEndsOnBack() {
        val dialog = openDialog()
        val search = dialog.findViewById<SearchBar>(R.id.lang_search_bar).editText
        search.requestFocus()
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.fl_search_root).visibility)
        search.setText("span")
        // Searching "span" matches only Spanish, and the matches appear in a separate result list.
        assertEquals(listOf("es"), dialog.tags(R.id.rv_search_result))
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.ll_search_list_root).visibility)
        search.setText("zzz")
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.rl_search_empty_root).visibility)
        // Back while searching closes only the search panel and leaves the dialog open.
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.fl_search_root).visibility)
        assertTrue(dialog.isShowing)
    }

    @Test
    fun touchingALetterScrollsTheListToItPastTheRecentLanguages() {
        // Confirming the defaults once creates a recent entry, so the list starts with recent rows
        // that the letter jump must skip.
        openDialog().findViewById<View>(R.id.confirm).performClick()
        val dialog = openDialog()
        dialog.findViewById<View>(R.id.right_side).performClick()
        assertEquals("[${Host.app.getString(R.string.recent_used)}]", dialog.tags()[0])
        val index = dialog.findViewById<LetterSelectorLayout>(R.id.mLetterSelectorLayout)
        val config = index.getLetterSelectorConfig(true, false)
        val letters = config.letters
        // Each letter gets a 40 px cell in a 60 px wide index. The touch at x 30 and y = index ×
        // 40 + 20 hits the middle of "f"; if "f" is at index 5, y is 220.
        index.measure(View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(letters.size * 40, View.MeasureSpec.EXACTLY))
        index.layout(0, 0, 60, letters.size * 40)
        val now = SystemClock.uptimeMillis()
        index.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 30f, letters.indexOf("f") * 40f + 20, 0))
        Host.waitFor { true }
        val first = (dialog.list().layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        // The jump puts the first tag that starts with "f" at the top, below any recent rows, and
        // marks "f" as selected.
        assertEquals(dialog.tags().indexOfFirst { it.startsWith("f") }, first)
        assertEquals("f", config.selected)
    }

    @Test
    fun scrollingTheListLightsTheLetterOfTheFirstLanguageShownOnThatSide() {
        openDialog().findViewById<View>(R.id.confirm).performClick()
        val dialog = openDialog()
        dialog.findViewById<View>(R.id.right_side).performClick()
        val list = dialog.list()
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // Scrolling 3000 px goes well past the 2000 px viewport. The letter shown as selected must
        // be the first letter of the tag at the top of the list.
        list.scrollBy(0, 3000)
        val first = dialog.tags()[(list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()]
        val config = dialog.findViewById<LetterSelectorLayout>(R.id.mLetterSelectorLayout).getLetterSelectorConfig(true, false)
        assertEquals(first.take(1), config.selected)
    }
}
