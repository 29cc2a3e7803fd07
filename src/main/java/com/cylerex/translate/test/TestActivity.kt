package com.cylerex.translate.test

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.layout.binding.CameraOverlayBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.photo.translation.R
import com.cylerex.translate.camera.view.CameraView
import com.cylerex.translate.camera.view.PictureResult
import gestures.GestureAction
import gestures.GestureType
import markers.AutoFocusMarker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.ImageCaptureCallback
import controls.AudioMode
import controls.CameraEngine
import controls.CameraFacing
import controls.CaptureMode
import controls.FlashMode
import controls.GridMode
import controls.PreviewMode

class TestActivity : AppCompatActivity() {


    lateinit var binding: CameraOverlayBinding
    lateinit var mCamera: CameraView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CameraOverlayBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.camera.run {
            engine = CameraEngine.CAMERA2
            experimental = true
            preview = PreviewMode.GL_SURFACE
            playSounds = false
            grid = GridMode.OFF
            flash = FlashMode.OFF
            audio = AudioMode.OFF
            facing = CameraFacing.BACK
            setGestureAction(GestureType.TAP, GestureAction.AUTO_FOCUS)
            setGestureAction(GestureType.LONG_TAP, GestureAction.NONE)
            setGestureAction(GestureType.PINCH, GestureAction.ZOOM)

            mode = CaptureMode.PICTURE
            autoFocusMarker = AutoFocusMarker()
            useDeviceOrientation = false

            // Other options
            frameProcessingFormat = ImageFormat.YUV_420_888
        }
        mCamera = binding.camera

        mCamera.setLifecycleOwner(this)
        mCamera.captureCallbacks.add(object : ImageCaptureCallback {

            override fun onPictureTaken(result: PictureResult) {
                mCamera.visibility = View.INVISIBLE
                lifecycleScope.launch {
                    val originBitmap = withContext(Dispatchers.IO) {
                        Glide.with(this@TestActivity).asBitmap().load(result.file).submit().get()
                    }
                    binding.flashButton.setImageBitmap(originBitmap)
                    val dealBitmap =
                        withContext(Dispatchers.IO) { dealPicture(originBitmap) }
                    Log.d(
                        "cjslog",
                        "origin bitmap size:" + originBitmap.height + " " + originBitmap.width
                    )
                    Log.d(
                        "cjslog",
                        "deal bitmap size:" + dealBitmap.height + " " + dealBitmap.width
                    )
                    binding.galleryButton.setImageBitmap(dealBitmap)
                }
                binding.galleryButton.visibility = View.VISIBLE
                binding.flashButton.visibility = View.VISIBLE
                binding.flashButton.setOnClickListener { onGridToggleClick(this@TestActivity, it) }
                binding.galleryButton.setOnClickListener(::hideIfVisible)
            }
        })

        binding.startButton.setOnClickListener { onCaptureClick(this, it) }
        binding.captureButton.setOnClickListener { onPickClick(this, it) }
    }

    companion object {
        init {
            System.loadLibrary("imgprocessor")
            System.loadLibrary("opencv_java4")
        }

        fun onCaptureClick(activity: TestActivity, view: View) {
            activity.mCamera.controller.let {
                it.takePicture(PictureResult.PictureResultOptions())
            }
        }

        private fun onPickClick(activity: TestActivity, view: View) {
            Intent(Intent.ACTION_PICK).run {
                type = "image/*"
                activity.startActivityForResult(this, 1000)
            }
        }

        private fun onGridToggleClick(activity: TestActivity, view: View) {
            activity.binding.galleryButton.run {
                if (visibility == View.VISIBLE) visibility = View.INVISIBLE
                else visibility = View.VISIBLE
            }
        }

        private fun hideIfVisible(view: View) {
            if (view.visibility == View.VISIBLE) {
                view.visibility = View.INVISIBLE
            }
        }
    }

    external fun dealPicture(bitmap: Bitmap): Bitmap

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000) {
            data?.data?.let { uri ->
                showPickedImage(uri)
            }
        }
    }

    fun showPickedImage(uri: Uri) {
        mCamera.close()
        mCamera.visibility = View.INVISIBLE
        binding.galleryButton.visibility = View.VISIBLE
        binding.flashButton.visibility = View.VISIBLE
        binding.flashButton.setOnClickListener { onGridToggleClick(this, it) }
        binding.galleryButton.setOnClickListener(::hideIfVisible)
        Glide.with(this)
            .asBitmap()
            .load(uri)
            .listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    isFirstResource: Boolean
                ): Boolean = false

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any?,
                    target: Target<Bitmap>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    lifecycleScope.launchWhenCreated {
                        val dealBitmap =
                            withContext(Dispatchers.Default) { dealPicture(resource) }
                        binding.galleryButton.setImageBitmap(dealBitmap)
                    }
                    return false
                }

            })
            .into(binding.flashButton)
    }

}
