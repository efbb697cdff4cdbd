/*
 * Stand-in for the GnuGo 3.8 native library (libgnuGo-3.8.so) that NativeCore/NativeClass loads.
 * It runs Debian's `/usr/games/gnugo --mode gtp` as a child process and hands each GTP line to it,
 * returning the engine's reply unchanged ("= ...\n\n" or "? ...\n\n").
 * setRules restarts the engine with or without --chinese-rules and reloads the current game.
 */
#include <jni.h>
#include <pthread.h>
#include <signal.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/types.h>
#include <sys/wait.h>
#include <unistd.h>

#define GNUGO_PATH "/usr/games/gnugo"

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static pid_t child = 0;
static FILE *to_engine = NULL, *from_engine = NULL;
static int memory_mb = 8;
static int chinese_rules = 0;

static void stop_engine(void) {
    if (to_engine) fclose(to_engine);
    if (from_engine) fclose(from_engine);
    to_engine = from_engine = NULL;
    if (child > 0) {
        kill(child, SIGTERM);
        waitpid(child, NULL, 0);
    }
    child = 0;
}

static int start_engine(void) {
    int in[2], out[2];
    char cache[16];
    if (pipe(in) || pipe(out)) return -1;
    snprintf(cache, sizeof cache, "%d", memory_mb);
    child = fork();
    if (child < 0) return -1;
    if (child == 0) {
        dup2(in[0], 0);
        dup2(out[1], 1);
        close(in[1]);
        close(out[0]);
        if (chinese_rules)
            execl(GNUGO_PATH, "gnugo", "--mode", "gtp", "--cache-size", cache, "--chinese-rules", (char *) NULL);
        else
            execl(GNUGO_PATH, "gnugo", "--mode", "gtp", "--cache-size", cache, (char *) NULL);
        _exit(127);
    }
    close(in[0]);
    close(out[1]);
    to_engine = fdopen(in[1], "w");
    from_engine = fdopen(out[0], "r");
    return 0;
}

/* Sends one command and returns the reply up to and including its closing blank line (malloc'd). */
static char *send_command(const char *command) {
    size_t size = 256, length = 0;
    char *reply = malloc(size);
    char line[4096];
    reply[0] = 0;
    if (!to_engine && start_engine()) return reply;
    fprintf(to_engine, "%s\n", command);
    fflush(to_engine);
    while (fgets(line, sizeof line, from_engine)) {
        size_t n = strlen(line);
        if (length + n + 1 > size) {
            while (length + n + 1 > size) size *= 2;
            reply = realloc(reply, size);
        }
        memcpy(reply + length, line, n + 1);
        length += n;
        if (strcmp(line, "\n") == 0 && length > 1) break;
    }
    return reply;
}

JNIEXPORT void JNICALL Java_com_welvenor_bririvo_NativeCore_NativeClass_initGTP(JNIEnv *env, jclass cls, jfloat memory) {
    pthread_mutex_lock(&lock);
    memory_mb = (int) memory;
    stop_engine();
    start_engine();
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL Java_com_welvenor_bririvo_NativeCore_NativeClass_setRules(JNIEnv *env, jclass cls, jint rules) {
    char saved[64], command[96];
    pthread_mutex_lock(&lock);
    if ((rules == 1) != chinese_rules) {
        snprintf(saved, sizeof saved, "/tmp/gnugo-jni-%d.sgf", (int) getpid());
        snprintf(command, sizeof command, "printsgf %s", saved);
        free(send_command(command));
        chinese_rules = rules == 1;
        stop_engine();
        start_engine();
        snprintf(command, sizeof command, "loadsgf %s", saved);
        free(send_command(command));
        unlink(saved);
    }
    pthread_mutex_unlock(&lock);
}

JNIEXPORT jstring JNICALL Java_com_welvenor_bririvo_NativeCore_NativeClass_playGTP(JNIEnv *env, jclass cls, jstring command) {
    const char *text = (*env)->GetStringUTFChars(env, command, NULL);
    char *reply;
    jstring result;
    pthread_mutex_lock(&lock);
    reply = send_command(text);
    pthread_mutex_unlock(&lock);
    (*env)->ReleaseStringUTFChars(env, command, text);
    result = (*env)->NewStringUTF(env, reply);
    free(reply);
    return result;
}
