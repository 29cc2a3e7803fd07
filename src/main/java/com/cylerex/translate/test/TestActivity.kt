/*
 * Shows a camera preview and, once a photo is taken or an image is picked from the gallery, hides
 * the preview and shows two images: the original in flashButton and the native dealPicture result
 * in galleryButton. On capture, startButton calls takePicture, then onPictureTaken decodes and
 * processes the photo off the main thread. On pick, captureButton opens the picker with request
 * code 1000, and onActivityResult passes the URI to showPickedImage. In both paths, tapping
 * flashButton toggles the processed image, and tapping galleryButton hides it.
 */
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
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.gesture.Gesture
import com.otaliastudios.cameraview.gesture.GestureAction
import com.otaliastudios.cameraview.markers.DefaultAutoFocusMarker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.otaliastudios.cameraview.controls.Audio
import com.otaliastudios.cameraview.controls.Engine
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Mode
import com.otaliastudios.cameraview.controls.Flash
import com.otaliastudios.cameraview.controls.Grid
import com.otaliastudios.cameraview.controls.Preview

class TestActivity : AppCompatActivity() {


    /**
     * Assigned in onCreate; any access before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: CameraOverlayBinding
    /**
     * The same view as binding.cameraView, kept so the companion functions can reach it through
     * the activity.
     */
    lateinit var mCamera: CameraView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CameraOverlayBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.cameraView.run {
            engine = Engine.CAMERA2
            setExperimental(true)
            preview = Preview.GL_SURFACE
            playSounds = false
            grid = Grid.OFF
            flash = Flash.OFF
            audio = Audio.OFF
            facing = Facing.BACK
            mapGesture(Gesture.TAP, GestureAction.AUTO_FOCUS)
            mapGesture(Gesture.LONG_TAP, GestureAction.NONE)
            mapGesture(Gesture.PINCH, GestureAction.ZOOM)

            mode = Mode.PICTURE
            setAutoFocusMarker(DefaultAutoFocusMarker())
            useDeviceOrientation = false

            // Other options
            frameProcessingFormat = ImageFormat.YUV_420_888
        }
        mCamera = binding.cameraView

        // Lets CameraView open and close the camera with the activity lifecycle, so there are no
        // explicit open calls.
        mCamera.setLifecycleOwner(this)
        mCamera.addCameraListener(object : CameraListener() {

            override fun onPictureTaken(result: PictureResult) {
                mCamera.visibility = View.INVISIBLE
                lifecycleScope.launch {
                    // Glide's submit().get() blocks until decoding finishes, so it must run on IO.
                    // The code after each withContext resumes on the main thread, where the views
                    // are updated.
                    val originBitmap = withContext(Dispatchers.IO) {
                        Glide.with(this@TestActivity).asBitmap().load(result.data).submit().get()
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
                // These run right away, not after the coroutine, so both buttons become visible
                // before their bitmaps are set.
                binding.galleryButton.visibility = View.VISIBLE
                binding.flashButton.visibility = View.VISIBLE
                binding.flashButton.setOnClickListener { onOriginalPictureClick(this@TestActivity, it) }
                binding.galleryButton.setOnClickListener(::hideIfVisible)
            }
        })

        binding.startButton.setOnClickListener { onCaptureClick(this, it) }
        binding.captureButton.setOnClickListener { onPickClick(this, it) }
    }

    companion object {
        /**
         * Runs when the class is initialized, before any dealPicture call can resolve. A missing
         * library throws UnsatisfiedLinkError here.
         */
        init {
            System.loadLibrary("imgprocessor")
            System.loadLibrary("opencv_java4")
        }

        fun onCaptureClick(activity: TestActivity, view: View) {
            activity.mCamera.takePicture()
        }

        /**
         * The request code 1000 must match the check in onActivityResult.
         */
        private fun onPickClick(activity: TestActivity, view: View) {
            Intent(Intent.ACTION_PICK).run {
                type = "image/*"
                activity.startActivityForResult(this, 1000)
            }
        }

        /**
         * Always toggles galleryButton, whichever view was clicked. This is the only way to show
         * the processed image again after hideIfVisible hides it.
         */
        private fun onOriginalPictureClick(activity: TestActivity, view: View) {
            activity.binding.galleryButton.run {
                if (visibility == View.VISIBLE) visibility = View.INVISIBLE
                else visibility = View.VISIBLE
            }
        }

        /**
         * Only hides the view and never re-shows it. An invisible view is left as it is.
         */
        private fun hideIfVisible(view: View) {
            if (view.visibility == View.VISIBLE) {
                view.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Implemented in one of the native libraries loaded in the companion init block.
     */
    external fun dealPicture(bitmap: Bitmap): Bitmap

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000) {
            // A cancelled pick, or a result without a URI, does nothing.
            data?.data?.let { uri ->
                showPickedImage(uri)
            }
        }
    }

    fun showPickedImage(uri: Uri) {
        // Stops the camera, so the preview does not keep running behind the picked image.
        mCamera.close()
        mCamera.visibility = View.INVISIBLE
        binding.galleryButton.visibility = View.VISIBLE
        binding.flashButton.visibility = View.VISIBLE
        binding.flashButton.setOnClickListener { onOriginalPictureClick(this, it) }
        binding.galleryButton.setOnClickListener(::hideIfVisible)
        // Glide decodes the URI and puts the original into flashButton. The listener also receives
        // the same bitmap so it can produce the processed copy.
        Glide.with(this)
            .asBitmap()
            .load(uri)
            .listener(object : RequestListener<Bitmap> {
                // Returning false lets Glide handle the failure as usual. galleryButton keeps
                // whatever image it had before.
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
                    // Runs dealPicture on the Default dispatcher, then sets the result on the main
                    // thread once the activity is at least in the created state.
                    lifecycleScope.launchWhenCreated {
                        val dealBitmap =
                            withContext(Dispatchers.Default) { dealPicture(resource) }
                        binding.galleryButton.setImageBitmap(dealBitmap)
                    }
                    // Returning false lets Glide still set the original bitmap into flashButton.
                    return false
                }

            })
            .into(binding.flashButton)
    }

}
