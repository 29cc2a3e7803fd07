/* Stand-in for OpenCV's native library (libopencv_java4.so) that TestActivity loads;
   the app calls none of its functions. Built for this machine by the Maven build. */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    return JNI_VERSION_1_6;
}
