/* Stand-in for the Qt (C++) side's native CallJni: hands each call to the QtActivity stand-in. */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_Landara_qypt_MainActivity_CallJni(JNIEnv *env, jclass cls, jint retIdx, jstring text)
{
    jclass qtActivity = (*env)->GetSuperclass(env, cls);
    jmethodID received = (*env)->GetStaticMethodID(env, qtActivity, "receive", "(ILjava/lang/String;)V");
    (*env)->CallStaticVoidMethod(env, qtActivity, received, retIdx, text);
}
