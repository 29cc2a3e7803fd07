/*
 * Checks doOcrOnly on generated pictures: each drawn line becomes a block with a non-empty
 * rectangle inside the bitmap, blocks that cross the edge are clamped, and a failed recognition
 * returns 404 with its cause.
 */
package ocr

import android.graphics.Bitmap
import android.graphics.Rect
import com.cylerex.PhotoTranslateController
import com.photo.translation.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OcrOnlyTest {

    @Test
    fun readsEachLineIntoABlockInsideThePicture() {
        val bitmap = Host.picture("Hello world", "Good night")
        val result = PhotoTranslateController.doOcrOnly(bitmap)
        assertTrue(result.isSuccess)
        assertEquals(listOf("Hello world", "Good night"), result.blocks.map { it.text })
        // Rect.contains accepts a block whose right or bottom equals the bitmap's width or height.
        val picture = Rect(0, 0, bitmap.width, bitmap.height)
        assertTrue(result.blocks.all { picture.contains(it.rect) && !it.rect.isEmpty })
    }

    @Test
    fun blocksReachingPastThePictureAreClamped() {
        // a line drawn across the right and bottom edges
        val bitmap = Bitmap.createBitmap(Host.picture("Hello world"), 30, 55, 170, 70)
        val result = PhotoTranslateController.doOcrOnly(bitmap)
        assertTrue(result.blocks.isNotEmpty())
        result.blocks.forEach {
            assertTrue(it.rect.toString(), it.rect.left >= 0 && it.rect.top >= 0)
            // Here the limit is the last pixel index, 169 and 69, one tighter than the contains
            // check in the test above.
            assertTrue(it.rect.toString(), it.rect.right <= bitmap.width - 1 && it.rect.bottom <= bitmap.height - 1)
        }
    }

    @Test
    fun aFailedRecognitionGives404WithTheCause() {
        // Recycling before recognition leaves the bitmap unusable, which is what makes recognition
        // fail.
        val bitmap = Host.picture("Hello").also { it.recycle() }
        val result = PhotoTranslateController.doOcrOnly(bitmap)
        assertEquals(404, result.code)
        assertFalse(result.isSuccess)
        assertTrue(result.throws != null)
    }
}
