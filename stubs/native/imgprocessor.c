/* Stand-in for the device-native picture processor (libimgprocessor.so) that TestActivity loads:
   dealPicture hands the picture back unchanged. Built for this machine by the Maven build. */
#include <jni.h>

JNIEXPORT jobject JNICALL
Java_com_cylerex_translate_test_TestActivity_dealPicture(JNIEnv *env, jobject thiz, jobject bitmap) {
    return bitmap;
}
