/*
 * Stand-in for the game's C++ code (not part of this code): it implements every native callback
 * that the Java side calls into the game, and logs each call with android.util.Log under the tag
 * "GameStub", so a run shows what reached the game.
 */
#include <jni.h>
#include <stdio.h>

static void game_log(JNIEnv *env, const char *message) {
	jclass log = (*env)->FindClass(env, "android/util/Log");
	if (log == NULL) {
		return;
	}
	jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
	jstring tag = (*env)->NewStringUTF(env, "GameStub");
	jstring text = (*env)->NewStringUTF(env, message);
	(*env)->CallStaticIntMethod(env, log, d, tag, text);
}

static void game_log_int(JNIEnv *env, const char *message, jint value) {
	char buffer[128];
	snprintf(buffer, sizeof buffer, "%s(%d)", message, (int) value);
	game_log(env, buffer);
}

JNIEXPORT void JNICALL Java_com_rentalio_framework_ads_AdsManager_interstitialClosed(JNIEnv *env, jclass c) {
	game_log(env, "AdsManager.interstitialClosed()");
}

JNIEXPORT void JNICALL Java_com_rentalio_framework_ads_AdsManager_interstitialLoaded(JNIEnv *env, jclass c) {
	game_log(env, "AdsManager.interstitialLoaded()");
}

JNIEXPORT void JNICALL Java_com_rentalio_framework_ads_AdsManager_interstitialNotLoaded(JNIEnv *env, jclass c) {
	game_log(env, "AdsManager.interstitialNotLoaded()");
}

JNIEXPORT void JNICALL Java_com_rentalio_framework_configuration_ConfigurationManager_containerLoaded(JNIEnv *env, jclass c) {
	game_log(env, "ConfigurationManager.containerLoaded()");
}

JNIEXPORT void JNICALL Java_com_rentalio_framework_social_SocialManager_onConnectedNative(JNIEnv *env, jobject o) {
	game_log(env, "SocialManager.onConnectedNative()");
}

JNIEXPORT void JNICALL Java_com_rentalio_framework_social_SocialManager_onConnectionErrorNative(JNIEnv *env, jobject o) {
	game_log(env, "SocialManager.onConnectionErrorNative()");
}

JNIEXPORT void JNICALL Java_com_rentalio_framework_social_SocialManager_onConnectionCancelledNative(JNIEnv *env, jobject o) {
	game_log(env, "SocialManager.onConnectionCancelledNative()");
}

JNIEXPORT void JNICALL Java_com_rentalio_framework_social_SocialManager_onSocialActionDone(JNIEnv *env, jclass c, jint actionType) {
	game_log_int(env, "SocialManager.onSocialActionDone", actionType);
}

JNIEXPORT void JNICALL Java_com_rentalio_framework_social_SocialManager_onSocialActionCancel(JNIEnv *env, jclass c, jint actionType) {
	game_log_int(env, "SocialManager.onSocialActionCancel", actionType);
}

JNIEXPORT void JNICALL Java_com_rentalio_framework_social_MelvezoSocial_onPollDismissed(JNIEnv *env, jobject o) {
	game_log(env, "MelvezoSocial.onPollDismissed()");
}

JNIEXPORT void JNICALL Java_com_rentalio_framework_social_MelvezoSocial_onPollAvailable(JNIEnv *env, jobject o) {
	game_log(env, "MelvezoSocial.onPollAvailable()");
}

JNIEXPORT void JNICALL Java_com_rentalio_framework_social_MelvezoSocial_onPollNotAvailable(JNIEnv *env, jobject o) {
	game_log(env, "MelvezoSocial.onPollNotAvailable()");
}
