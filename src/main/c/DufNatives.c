/*
 * Native methods of oracle.duf.DufNatives (library DufNatives) for Unix:
 * plain POSIX calls.  The Windows-only methods (registry, services, SIDs,
 * remote server start, system write permission) answer so that their
 * callers' own paths run: false, "" or an empty array.
 */
#include <dirent.h>
#include <errno.h>
#include <pwd.h>
#include <signal.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>
#include <sys/statvfs.h>
#include <sys/types.h>
#include <unistd.h>

#include "oracle_duf_DufNatives.h"

#define DUF_NATIVES_VERSION "10.1.3.0.0"

/* Copy a Java string into a malloc'ed C string (NULL for null). */
static char *cstr(JNIEnv *env, jstring s)
{
    const char *utf;
    char *copy;

    if (s == NULL)
        return NULL;
    utf = (*env)->GetStringUTFChars(env, s, NULL);
    copy = strdup(utf);
    (*env)->ReleaseStringUTFChars(env, s, utf);
    return copy;
}

/* Owner of a file, -1 when it can't be read. */
static int file_uid(JNIEnv *env, jstring path)
{
    struct stat st;
    char *p = cstr(env, path);
    int uid = (p != NULL && stat(p, &st) == 0) ? (int)st.st_uid : -1;

    free(p);
    return uid;
}

/* uid of a user name, -1 when there is no such user. */
static int user_uid(JNIEnv *env, jstring user)
{
    char *u = cstr(env, user);
    struct passwd *pw = (u != NULL) ? getpwnam(u) : NULL;
    int uid = (pw != NULL) ? (int)pw->pw_uid : -1;

    free(u);
    return uid;
}

JNIEXPORT jstring JNICALL Java_oracle_duf_DufNatives_getVersionNative(JNIEnv *env, jobject obj)
{
    return (*env)->NewStringUTF(env, DUF_NATIVES_VERSION);
}

JNIEXPORT jstring JNICALL Java_oracle_duf_DufNatives_getEnvironmentValueNative(JNIEnv *env, jobject obj, jstring name)
{
    char *n = cstr(env, name);
    const char *value = (n != NULL) ? getenv(n) : NULL;

    free(n);
    return (*env)->NewStringUTF(env, value != NULL ? value : "");
}

/* Login goes through JAZN: operating system authentication is refused. */
JNIEXPORT jboolean JNICALL Java_oracle_duf_DufNatives_authenticateUserNative(JNIEnv *env, jobject obj, jstring user, jstring password)
{
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_oracle_duf_DufNatives_hasAdminPrivNative(JNIEnv *env, jobject obj, jstring user)
{
    return user_uid(env, user) == 0 ? JNI_TRUE : JNI_FALSE;
}

/* 0 when the signal was sent, else errno. */
JNIEXPORT jint JNICALL Java_oracle_duf_DufNatives_killProcNative(JNIEnv *env, jobject obj, jint pid)
{
    return kill((pid_t)pid, SIGTERM) == 0 ? 0 : errno;
}

/* Bytes free for an unprivileged user on the volume, -1 on error. */
JNIEXPORT jlong JNICALL Java_oracle_duf_DufNatives_getFreeSpaceNative(JNIEnv *env, jobject obj, jstring vol)
{
    struct statvfs sv;
    char *v = cstr(env, vol);
    jlong free_bytes = (v != NULL && statvfs(v, &sv) == 0) ? (jlong)sv.f_bavail * (jlong)sv.f_frsize : -1;

    free(v);
    return free_bytes;
}

/* Block size of the volume's file system, -1 on error. */
JNIEXPORT jlong JNICALL Java_oracle_duf_DufNatives_getFileSystemProp(JNIEnv *env, jobject obj, jstring vol)
{
    struct statvfs sv;
    char *v = cstr(env, vol);
    jlong bsize = (v != NULL && statvfs(v, &sv) == 0) ? (jlong)sv.f_bsize : -1;

    free(v);
    return bsize;
}

/* Is a process named ora_pmon_<sid> (argv[0] or comm) running? */
JNIEXPORT jboolean JNICALL Java_oracle_duf_DufNatives_isDbProcRunningNative(JNIEnv *env, jobject obj, jstring sid)
{
    char *s = cstr(env, sid);
    char name[256], path[300], buf[256];
    DIR *proc;
    struct dirent *de;
    jboolean found = JNI_FALSE;

    if (s == NULL)
        return JNI_FALSE;
    snprintf(name, sizeof(name), "ora_pmon_%s", s);
    free(s);
    proc = opendir("/proc");
    while (proc != NULL && !found && (de = readdir(proc)) != NULL)
    {
        const char *files[] = { "cmdline", "comm" };
        int i;

        if (de->d_name[0] < '0' || de->d_name[0] > '9')
            continue;
        for (i = 0; i < 2 && !found; i++)
        {
            FILE *f;
            size_t n;

            snprintf(path, sizeof(path), "/proc/%s/%s", de->d_name, files[i]);
            if ((f = fopen(path, "r")) == NULL)
                continue;
            n = fread(buf, 1, sizeof(buf) - 1, f);
            fclose(f);
            buf[n] = '\0';
            buf[strcspn(buf, "\n")] = '\0';   /* comm ends with a newline; cmdline's argv[0] with NUL */
            found = (strcmp(buf, name) == 0) ? JNI_TRUE : JNI_FALSE;
        }
    }
    if (proc != NULL)
        closedir(proc);
    return found;
}

JNIEXPORT jint JNICALL Java_oracle_duf_DufNatives_getpidNative(JNIEnv *env, jobject obj)
{
    return (jint)getpid();
}

/* Is the home owned by the named user? */
JNIEXPORT jboolean JNICALL Java_oracle_duf_DufNatives_isOracleUserNative(JNIEnv *env, jobject obj, jstring home, jstring user)
{
    int uid = user_uid(env, user);

    return (uid != -1 && uid == file_uid(env, home)) ? JNI_TRUE : JNI_FALSE;
}

/* Is the home owned by this process's (effective) user? */
JNIEXPORT jboolean JNICALL Java_oracle_duf_DufNatives_isDgaUserNative(JNIEnv *env, jobject obj, jstring home)
{
    return file_uid(env, home) == (int)geteuid() ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_oracle_duf_DufNatives_addRegistryEntryNative(JNIEnv *env, jobject obj, jstring group, jstring key, jstring value, jboolean flag)
{
    return JNI_FALSE;
}

JNIEXPORT jstring JNICALL Java_oracle_duf_DufNatives_getRegistryEntryNative(JNIEnv *env, jobject obj, jstring group, jstring key)
{
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jboolean JNICALL Java_oracle_duf_DufNatives_removeRegistryEntryNative(JNIEnv *env, jobject obj, jstring group, jstring key)
{
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_oracle_duf_DufNatives_startServiceNative(JNIEnv *env, jobject obj, jstring service)
{
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_oracle_duf_DufNatives_stopServiceNative(JNIEnv *env, jobject obj, jstring service)
{
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_oracle_duf_DufNatives_isServiceStartedNative(JNIEnv *env, jobject obj, jstring service)
{
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_oracle_duf_DufNatives_isServiceExistsNative(JNIEnv *env, jobject obj, jstring service)
{
    return JNI_FALSE;
}

/* No services here: every service counts as stopped, so waits for a stop end. */
JNIEXPORT jboolean JNICALL Java_oracle_duf_DufNatives_isServiceStoppedNative(JNIEnv *env, jobject obj, jstring service)
{
    return JNI_TRUE;
}

JNIEXPORT jobjectArray JNICALL Java_oracle_duf_DufNatives_enumerateSIDs_1implNative(JNIEnv *env, jobject obj)
{
    return (*env)->NewObjectArray(env, 0, (*env)->FindClass(env, "java/lang/String"), NULL);
}

JNIEXPORT jboolean JNICALL Java_oracle_duf_DufNatives_startDufServerNative(JNIEnv *env, jobject obj, jstring host, jstring user, jstring password, jstring home)
{
    return JNI_FALSE;
}

/* The real uid, so that the root checks hold after the server's seteuid. */
JNIEXPORT jint JNICALL Java_oracle_duf_DufNatives_getUidNative(JNIEnv *env, jobject obj)
{
    return (jint)getuid();
}

JNIEXPORT jint JNICALL Java_oracle_duf_DufNatives_getGidNative(JNIEnv *env, jobject obj)
{
    return (jint)getgid();
}

JNIEXPORT jint JNICALL Java_oracle_duf_DufNatives_setEuidNative(JNIEnv *env, jobject obj, jint uid)
{
    return (jint)seteuid((uid_t)uid);
}

JNIEXPORT jint JNICALL Java_oracle_duf_DufNatives_getFileUidNative(JNIEnv *env, jobject obj, jstring path)
{
    return file_uid(env, path);
}

JNIEXPORT jint JNICALL Java_oracle_duf_DufNatives_getFileGidNative(JNIEnv *env, jobject obj, jstring path)
{
    struct stat st;
    char *p = cstr(env, path);
    int gid = (p != NULL && stat(p, &st) == 0) ? (int)st.st_gid : -1;

    free(p);
    return gid;
}

JNIEXPORT jint JNICALL Java_oracle_duf_DufNatives_setGidNative(JNIEnv *env, jobject obj, jint gid, jboolean effective)
{
    return (jint)(effective ? setegid((gid_t)gid) : setgid((gid_t)gid));
}

JNIEXPORT jboolean JNICALL Java_oracle_duf_DufNatives_hasWritePermissionNative(JNIEnv *env, jobject obj, jstring file)
{
    char *f = cstr(env, file);
    jboolean ok = (f != NULL && access(f, W_OK) == 0) ? JNI_TRUE : JNI_FALSE;

    free(f);
    return ok;
}

JNIEXPORT jint JNICALL Java_oracle_duf_DufNatives_grantSystemWritePermissionNative(JNIEnv *env, jobject obj, jstring file)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_oracle_duf_DufNatives_revokeSystemWritePermissionNative(JNIEnv *env, jobject obj, jstring file)
{
    return 0;
}
