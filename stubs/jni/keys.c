/*
 * Stand-in for the app's three native libraries (areainfo-jni, areainfomodule-jni, dmodule-jni): each only
 * hands its JNI wrapper the RSA public key (X.509 DER) of the server that receives the app's encrypted logs
 * and ranking posts. This one hands over the stand-in server's key, the file STANDIN_KEY (set when the build
 * compiles this file to target/native/lib<name>.so for each of the three names).
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>

static jbyteArray read_key(JNIEnv *env) {
    FILE *file = fopen(STANDIN_KEY, "rb");
    if (file == NULL) {
        return NULL;
    }
    unsigned char buffer[8192];
    size_t length = fread(buffer, 1, sizeof(buffer), file);
    fclose(file);
    jbyteArray key = (*env)->NewByteArray(env, (jsize) length);
    (*env)->SetByteArrayRegion(env, key, 0, (jsize) length, (const jbyte *) buffer);
    return key;
}

JNIEXPORT jbyteArray JNICALL Java_jp_co_ixvano_areainfo_jniwrapper_JniWrapper_b(JNIEnv *env, jclass type, jobject context) {
    return read_key(env);
}

JNIEXPORT jbyteArray JNICALL Java_jp_co_ixvano_areainfomodule_jniwrapper_JniWrapper_a(JNIEnv *env, jobject self, jobject context) {
    return read_key(env);
}

JNIEXPORT jbyteArray JNICALL Java_jp_co_ixvano_throughputrecorder_jniwrapper_JniWrapper_a(JNIEnv *env, jobject self, jobject context) {
    return read_key(env);
}
