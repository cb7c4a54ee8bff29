/* Stand-in for the game's native side (the C++ game is not part of this project): it logs each
 * message from PluginManager with tag cocos2dcpp and answers with the system property
 * cocos2dcpp.reply, or {} when it is unset. */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_veldevik_PluginManager_nativeSendMessage(JNIEnv *env, jclass cls, jstring msg)
{
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
	jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
		"(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
	(*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "cocos2dcpp"), msg);
	return (*env)->CallStaticObjectMethod(env, system, getProperty,
		(*env)->NewStringUTF(env, "cocos2dcpp.reply"), (*env)->NewStringUTF(env, "{}"));
}
