/*
 * Prepares the device state the Robolectric tests depend on and makes test pictures. phone()
 * clears the app database singleton, grants camera and storage permissions, mounts external
 * storage with a given free space and marks the active network as Wi-Fi; tests call it before
 * building activities. picture() draws text onto a bitmap, screenshot() makes it readable as PNG
 * bytes under the MediaStore URI from mediaUri(), and waitFor() drains the main looper until a
 * condition holds.
 */
package com.photo.translation

import android.Manifest
import android.app.Application
import android.content.ContentUris
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import com.cylerex.AppDatabase
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowStatFs
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

/** What the host (the phone) provides under Robolectric: permissions, storage, network, pictures. */
object Host {
    val app: Application get() = RuntimeEnvironment.getApplication()

    fun phone(grant: Boolean = true, freeMegabytes: Long = 512) {
        // a new app process: no database left open by an earlier test
        AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        if (grant) shadowOf(app).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // ShadowStatFs counts in 4096-byte blocks, so 512 MB gives 512 * 256 = 131072 blocks.
        // Total, free and available are set equal, and the Int overflows above about 8.4 million
        // MB.
        val blocks = (freeMegabytes * 256).toInt() // 4 KB blocks
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), blocks, blocks, blocks)
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // The capabilities are attached to the active network, the one that code asking about the
        // current connection sees.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
    }

    /** A white picture with each line drawn in black. */
    fun picture(vararg lines: String): Bitmap {
        // Each line gets 100 px plus a fixed 120: two lines give 900 by 320, with baselines at 110
        // and 210.
        val bitmap = Bitmap.createBitmap(900, 120 + 100 * lines.size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK; textSize = 56f }
        lines.forEachIndexed { i, line -> canvas.drawText(line, 40f, 110f + 100 * i, paint) }
        return bitmap
    }

    /** Puts [bitmap] in the MediaStore as a screenshot and gives its id. */
    fun screenshot(bitmap: Bitmap, id: Long = 7): Long {
        // PNG is lossless, so the quality argument is ignored.
        val png = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        // The default id is 7, so screenshots made without an id share one URI.
        shadowOf(app.contentResolver).registerInputStream(mediaUri(id), ByteArrayInputStream(png))
        return id
    }

    fun mediaUri(id: Long): Uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)

    fun prefs(): android.content.SharedPreferences = app.getSharedPreferences("prefer_camera", Context.MODE_PRIVATE)

    /** Runs the main looper until [done], while background work (OCR, Room, HTTP) goes on. */
    fun waitFor(seconds: Int = 60, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // idle runs the tasks queued on the main looper, and the sleep gives background
            // threads time between passes. Once the deadline has passed, check throws
            // IllegalStateException.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // A last pass runs the tasks posted during the check that turned done() true.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
