/*
 * Switches the camera torch and hands each taken picture, with the last reported orientation, or a
 * failure to the picture listener.
 */
package camera

import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Flash
import com.cylerex.translate.ocr.exception.NoContentException

class CameraController {
    lateinit var mCamera: CameraView
    var pictureListener: PictureListener? = null
    /**
     * Last orientation reported by PictureCallback; sent along with each picture's bytes.
     */
    var orientation = 0

    fun setTorch(torch: Boolean) {
        val flashMode: Flash = if (torch) Flash.TORCH else Flash.OFF
        // mCamera must be assigned before this call, or the lateinit read throws.
        mCamera.set(flashMode)
        // Listener gets status 0 when the torch turns on and 1 when it turns off.
        pictureListener?.onStatusChange(if (torch) 0 else 1)
    }

    inner class PictureCallback : CameraListener() {
        override fun onPictureTaken(result: PictureResult) {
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
