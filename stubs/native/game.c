/* Stand-in for the native game (the C++ side, not in this repository): Game's six native methods,
   each logging what it received through android.util.Log, tag "fff", as "native <method> <value>". */
#include <jni.h>
#include <stdio.h>

static void say(JNIEnv *env, const char *method, const char *value) {
    char msg[256];
    snprintf(msg, sizeof msg, "native %s %s", method, value);
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID e = (*env)->GetStaticMethodID(env, log, "e", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, e, (*env)->NewStringUTF(env, "fff"), (*env)->NewStringUTF(env, msg));
}

static void sayInt(JNIEnv *env, const char *method, jint value) {
    char text[16];
    snprintf(text, sizeof text, "%d", (int) value);
    say(env, method, text);
}

#define INT_METHOD(name) \
    JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_Game_##name(JNIEnv *env, jclass cls, jint value) { \
        sayInt(env, #name, value); \
    }

INT_METHOD(notifyShowOurBigAd)
INT_METHOD(notifyItemBought)
INT_METHOD(sendVideoStatus)
INT_METHOD(sendOfferwallStatus)
INT_METHOD(notifyOfferwallCoinsGot)

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_Game_sendVideoWatched(JNIEnv *env, jclass cls, jstring value) {
    const char *text = (*env)->GetStringUTFChars(env, value, NULL);
    say(env, "sendVideoWatched", text);
    (*env)->ReleaseStringUTFChars(env, value, text);
}
