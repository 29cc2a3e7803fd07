package camera

import capture.ImageCaptureCallback
import com.cylerex.translate.camera.view.CameraView
import com.cylerex.translate.camera.view.PictureResult
import com.cylerex.translate.ocr.exception.NoContentException
import options.FlashMode

class CameraController {
    lateinit var mCamera: CameraView
    var pictureListener: PictureListener? = null
    var orientation = 0

    fun setTorch(torch: Boolean) {
        val flashMode: FlashMode = if (torch) FlashMode.TORCH else FlashMode.OFF
        mCamera.set(flashMode)
        pictureListener?.onStatusChange(if (torch) 0 else 1)
    }

    inner class PictureCallback : ImageCaptureCallback() {
        override fun onPictureResult(result: PictureResult) {
            val data: ByteArray? = result.data
            if (data != null) {
                pictureListener?.onPicturetaked(data, orientation)
            } else {
                pictureListener?.onPicturetakeFail(NoContentException())
            }
        }

        override fun onOrientationChanged(orientation: Int) {
            this@CameraController.orientation = orientation
        }
    }
}
