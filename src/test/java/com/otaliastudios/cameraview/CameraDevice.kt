package com.otaliastudios.cameraview

/** The phone's camera under Robolectric: hands [data] (a JPEG, or nothing) to the view's listeners as a taken picture. */
fun CameraView.deliverPicture(data: ByteArray?) {
    // Listeners are called one by one on the calling thread, before this returns.
    val result = PictureResult(PictureResult.Stub().also { it.data = data })
    mListeners.forEach { it.onPictureTaken(result) }
}
