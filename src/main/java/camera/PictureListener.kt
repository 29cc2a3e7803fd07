package camera

interface PictureListener {

    /**
     * @param data the captured picture data
     * @param orientation the orientation last reported by the camera
     */
    fun onPicturetaked(data: ByteArray, orientation: Int)

    fun onPicturetakeFail(exception: Exception)

    /**
     * @param status
     * 0 // torch turned on
     * 1 // torch turned off
     */
    fun onStatusChange(status: Int) {}
}
