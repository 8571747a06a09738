/*
 * Stand-in for the game's native Mono hook library "jni-helper" (not rebuilt here): it keeps the
 * game DLL dir that BaseGameActivity hands it, logs it under the tag "jni-helper" and returns it.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

static char s_GameDllDirPath[4096];

JNIEXPORT jstring JNICALL Java_com_zenvorio_game_BaseGameActivity_SetGameDllDirPathJNI(JNIEnv *env, jobject thiz, jstring path)
{
	const char *chars = (*env)->GetStringUTFChars(env, path, NULL);
	strncpy(s_GameDllDirPath, chars, sizeof(s_GameDllDirPath) - 1);
	(*env)->ReleaseStringUTFChars(env, path, chars);

	char message[4200];
	snprintf(message, sizeof(message), "SetGameDllDirPathJNI(%s)", s_GameDllDirPath);
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "jni-helper"), (*env)->NewStringUTF(env, message));
	return (*env)->NewStringUTF(env, s_GameDllDirPath);
}
