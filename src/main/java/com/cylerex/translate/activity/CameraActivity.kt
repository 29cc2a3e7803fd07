/*
 * Hosts the camera screen, which opens only once every permission in Permissions.permissions is
 * granted; otherwise it asks for them and waits for onRequestPermissionsResult. Once the layout is
 * set, handleScreenshotIntent hands a screenshot from the launching intent to the CameraFragment
 * in R.id.container. onCreate also warns through a non-cancelable DiskUsageDialog when free
 * external storage is low, and onConfirm then closes the screen. onResume can replace the screen
 * with a settings screen, depending on a global system setting.
 */
package com.cylerex.translate.activity

import app.locale.AnalyticsReporter
import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import android.provider.MediaStore
import android.provider.Settings.Global
import android.text.TextUtils
import android.util.Log
import androidx.annotation.RestrictTo
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.photo.translation.R
import com.cylerex.translate.camera.CameraFragment
import dialog.DiskUsageDialog
import app.permission.Permissions
import java.io.File
import java.util.Locale

class CameraActivity : AppCompatActivity(), DiskUsageDialog.ConfirmListener {
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "onCreate")
        // Returning here skips the layout, the disk check and the analytics events. A grant then
        // only sets the layout and handles the screenshot intent.
        if (!hasPermissions(this)) {
            ActivityCompat.requestPermissions(this, Permissions.permissions, REQ_PERMISSIONS)
            return
        }
        setContentView(R.layout.activity_camerax)
        handleScreenshotIntent()
        // Free external storage in KB, or -1 when it is not mounted
        val diskSize =
                if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                    val file = Environment.getExternalStorageDirectory()
                    val stats = StatFs(file.path)
                    // Bytes divided by 1024 gives KB. For example, 4096-byte blocks with 5000
                    // available gives 20,000 KB.
                    stats.blockSizeLong * stats.availableBlocksLong / 1024
                } else {
                    -1L
                }
        // The limit is 30,720 KB (30 MB). An unmounted card (-1) also shows the dialog, and the
        // 20,000 KB example shows it too.
        if (diskSize < 30 * 1024L) {
            val diskAlertDialog = DiskUsageDialog()
            diskAlertDialog.isCancelable = false
            diskAlertDialog.show(supportFragmentManager, "DiskAlertDialog")
        } else if (intent.action.equals("com.cylerex.translate.CAMERA_PENDING", ignoreCase = false)) {
            AnalyticsReporter.logEvent(this, "NT_notification_click", hashMapOf("opt" to "3"))
        } else if (intent.action.equals("com.cylerex.translate.ACTION_FOR_CARMERA", ignoreCase = false)) {
            AnalyticsReporter.logEvent(this, "FE_menu_tools", hashMapOf("type" to "pt"))
        }
    }

    /**
     * The dialog cannot be cancelled, so confirming it is the way out while storage is low.
     */
    override fun onConfirm() {
        finish()
    }

    /**
     * Any other request code falls through to super only. A denial closes the screen because
     * nothing is shown without permissions.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == REQ_PERMISSIONS) {
            if (hasPermissions(applicationContext)) {
                setContentView(R.layout.activity_camerax)
                handleScreenshotIntent()
            } else {
                finish()
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    fun hasPermissions(context: Context): Boolean =
            Permissions.permissions.all { permission ->
                ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
            }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-applies the current language to the resources after a configuration change; an empty
        // language leaves them as they are.
        val lang = resources.configuration.locale.language
        if (!TextUtils.isEmpty(lang)) {
            val r: Resources = resources
            val configuration: Configuration = r.configuration
            val locale: Locale = Locale.forLanguageTag(lang)
            configuration.setLocale(locale)
            r.updateConfiguration(configuration, r.displayMetrics)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "onDestroy")
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume")
        // Any non-empty value other than "true" leaves this screen for the settings action in a
        // fresh task. A null or empty value keeps the camera open.
        val enable = Global.getString(contentResolver, "mol_service_enable")
        if (!enable.isNullOrEmpty()) {
            if ("true" == enable) {
                Log.d(TAG, "enable = openType")
            } else {
                val i = Intent().apply {
                    action = "com.transsion.mol.SETTING_MAIN"
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
                startActivity(i)
                finish()
                Log.d(TAG, "enable = closeType")
            }
        } else {
            Log.d(TAG, "enable = NullOrEmpty")
        }
    }

    override fun onPause() {
        super.onPause()
        Log.d(TAG, "onPause")
    }

    /**
     * From Q on, a MediaStore image id is used; below Q, a file path is used. The default -1 means
     * no id was passed. Nothing happens unless the container holds a CameraFragment, so both
     * callers run this after setContentView.
     */
    fun handleScreenshotIntent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val id = intent.getLongExtra("screenshot_id", -1L)
            if (id != -1L) {
                val fragment = supportFragmentManager.findFragmentById(R.id.container)
                (fragment as? CameraFragment)?.let {
                    val uri = ContentUris.withAppendedId(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
                    it.setScreenShotMode(true)
                    it.setImageFromShot(uri)
                }
            }
        } else {
            val screenShotPath = intent.getStringExtra("screenshot_path")
            if (!TextUtils.isEmpty(screenShotPath)) {
                val fragment = supportFragmentManager.findFragmentById(R.id.container)
                (fragment as? CameraFragment)?.let {
                    // The elvis is needed because isEmpty gives no smart cast. On null it returns
                    // from handleScreenshotIntent.
                    val file = File(screenShotPath ?: return)
                    val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        FileProvider.getUriForFile(this, packageName + ".fileProvider", file)
                    } else {
                        Uri.fromFile(file)
                    }
                    it.setScreenShotMode(true)
                    it.setImageFromShot(uri)
                }
            }
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    companion object {
        private const val TAG = "Camera"
        private const val REQ_PERMISSIONS = 100

        /**
         * Starts the screen for a result, without screenshot extras.
         */
        fun start(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, CameraActivity::class.java), requestCode)
        }

        /**
         * Both extras are always put, so the id must be -1 when only a path is meant for Q and
         * later.
         */
        fun start(context: Context, screenShotPath: String, id: Long) {
            val intent = Intent(context, CameraActivity::class.java)
                    .putExtra("screenshot_path", screenShotPath)
                    .putExtra("screenshot_id", id)
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
