/*
 * native-lib: the JNI side of MainActivity's three native methods. In the app this library holds
 * hidden keys; this build holds none and decodes nothing: each method answers an empty string, the
 * value under which the app's fallbacks (an unencrypted template zip, the query as stored) run.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_welravio_MainActivity_resizeImage(JNIEnv *env, jobject activity) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL Java_com_welravio_MainActivity_colorImage(JNIEnv *env, jobject activity, jstring image) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL Java_com_welravio_MainActivity_TLGImage(JNIEnv *env, jobject activity, jstring image) {
    return (*env)->NewStringUTF(env, "");
}
