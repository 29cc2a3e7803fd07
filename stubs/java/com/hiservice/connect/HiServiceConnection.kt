// Stand-in for the phone's HiService OCR service (com.hiservice.connect), which can't be had off the device.
// It hands the picture to Debian's tesseract and answers with the JSON that HiServiceOcrRecognizer parses.
package com.hiservice.connect

import android.graphics.Bitmap
import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.gson.Gson
import java.io.File
import java.io.IOException
import java.util.Locale

object HiServiceConnection

/**
 * Reads the text of `extra_bitmap` in `extra_source_language` and answers `extra_vision_result`:
 * `{code, msg, blocks: [{text, rect: {left, top, right, bottom}}]}`, one block for each line found.
 */
fun HiServiceConnection.textChooseRecognize(bundle: Bundle): Bundle? {
    @Suppress("DEPRECATION")
    val bitmap = bundle.getParcelable<Bitmap>("extra_bitmap") ?: return null
    val language = Locale(bundle.getString("extra_source_language") ?: "en").isO3Language
    val png = File.createTempFile("ocr", ".png")
    try {
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val process = ProcessBuilder("tesseract", png.path, "stdout", "-l", language, "tsv").start()
        val tsv = process.inputStream.bufferedReader().readLines()
        val error = process.errorStream.bufferedReader().readText()
        if (process.waitFor() != 0) throw IOException("tesseract failed: $error")
        // level page block par line word left top width height conf text
        val lines = tsv.drop(1).map { it.split('\t') }
            .filter { it.size >= 12 && it[0] == "5" && it[11].isNotBlank() }
            .groupBy { it.subList(2, 5) }.values
        val blocks = lines.map { words ->
            val box = words.map { w -> w.subList(6, 10).map(String::toInt) }
            mapOf(
                "text" to words.joinToString(" ") { it[11] },
                "rect" to mapOf(
                    "left" to box.minOf { it[0] }, "top" to box.minOf { it[1] },
                    "right" to box.maxOf { it[0] + it[2] }, "bottom" to box.maxOf { it[1] + it[3] }
                )
            )
        }
        val result = mapOf("code" to 0, "msg" to "success", "blocks" to blocks)
        return bundleOf("extra_vision_result" to Gson().toJson(result))
    } finally {
        png.delete()
    }
}
