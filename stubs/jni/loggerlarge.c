/* Stand-in for the native library "libloggerlarge" that InfoActivity loads. The real library
 * hands out strings that the app keeps hidden; this one hands out none: every function returns
 * null. Built by build/prepare.sh as liblibloggerlarge.so. */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_alrevex_ui_meet_InfoActivity_getSDKAds(JNIEnv *env, jobject self) {
    return NULL;
}

JNIEXPORT jstring JNICALL Java_com_alrevex_ui_meet_InfoActivity_logMessage(JNIEnv *env, jobject self) {
    return NULL;
}

JNIEXPORT jstring JNICALL Java_com_alrevex_ui_meet_InfoActivity_logLargeMessage(JNIEnv *env, jobject self) {
    return NULL;
}
