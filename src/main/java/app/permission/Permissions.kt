/*
 * Groups the camera and external-storage read and write permissions into one array.
 */
package app.permission

import android.Manifest

object Permissions {
    val permissions = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )
}
