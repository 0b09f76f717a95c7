/*
 * Stand-in for the native outcome generator API library (not in the repo, not served): the JNI side of
 * com.dravidor.outcome.GTKOutcomeGenerator. Each generator id loads a per-game library (outcome_game.c) and
 * draws its outcomes from a random generator seeded for that generator.
 */
#include <jni.h>
#include <dlfcn.h>
#include <stdint.h>
#include <stdio.h>
#include <string.h>
#include <time.h>

#define MAX_GENERATORS 1024
#define MAX_PRESENTATION 64

typedef int (*play_fn)(uint64_t *rng, uint32_t wager, uint32_t denom, uint64_t *won, uint32_t *maxAward,
                       unsigned char *presentation, int *presentationLength);
typedef const char *(*version_fn)(void);

struct generator {
  void *library;
  play_fn play;
  version_fn version;
  uint64_t rng;
  uint64_t games;
};

static struct generator generators[MAX_GENERATORS];

static struct generator *find(jint id) {
  return id > 0 && id < MAX_GENERATORS && generators[id].library != NULL ? &generators[id] : NULL;
}

static jlong getLong(JNIEnv *env, jobject object, const char *name) {
  return (*env)->GetLongField(env, object, (*env)->GetFieldID(env, (*env)->GetObjectClass(env, object), name, "J"));
}

static void setLong(JNIEnv *env, jobject object, const char *name, jlong value) {
  (*env)->SetLongField(env, object, (*env)->GetFieldID(env, (*env)->GetObjectClass(env, object), name, "J"), value);
}

static void setBytes(JNIEnv *env, jobject object, const char *name, const unsigned char *bytes, int length) {
  jbyteArray array = (*env)->NewByteArray(env, length);
  (*env)->SetByteArrayRegion(env, array, 0, length, (const jbyte *) bytes);
  (*env)->SetObjectField(env, object, (*env)->GetFieldID(env, (*env)->GetObjectClass(env, object), name, "[B"), array);
}

/* 0: loaded; 1: no library path; 2: the library can't be opened; 3: bad id; 4: not a game library. */
JNIEXPORT jint JNICALL Java_com_dravidor_outcome_GTKOutcomeGenerator_loadAPI(JNIEnv *env, jclass cls, jint id,
                                                                             jstring path) {
  if (id <= 0 || id >= MAX_GENERATORS) {
    return 3;
  }
  if (path == NULL) {
    return 1;
  }
  const char *file = (*env)->GetStringUTFChars(env, path, NULL);
  void *library = dlopen(file, RTLD_NOW | RTLD_LOCAL);
  (*env)->ReleaseStringUTFChars(env, path, file);
  if (library == NULL) {
    return 2;
  }
  play_fn play = (play_fn) dlsym(library, "gtk_game_play");
  version_fn version = (version_fn) dlsym(library, "gtk_game_version");
  if (play == NULL || version == NULL) {
    dlclose(library);
    return 4;
  }
  generators[id].library = library;
  generators[id].play = play;
  generators[id].version = version;
  generators[id].games = 0;
  return 0;
}

JNIEXPORT jstring JNICALL Java_com_dravidor_outcome_GTKOutcomeGenerator_version(JNIEnv *env, jclass cls, jint id) {
  char text[160];
  struct generator *generator = find(id);
  snprintf(text, sizeof text, "GTK outcome API stand-in 1.0%s%s", generator ? " / " : "",
           generator ? generator->version() : "");
  return (*env)->NewStringUTF(env, text);
}

static uint64_t hash(JNIEnv *env, jstring text, uint64_t seed) {
  if (text != NULL) {
    const char *chars = (*env)->GetStringUTFChars(env, text, NULL);
    for (const char *c = chars; *c; c++) {
      seed = (seed ^ (unsigned char) *c) * 1099511628211ULL;
    }
    (*env)->ReleaseStringUTFChars(env, text, chars);
  }
  return seed;
}

/* Seeds the generator's random draws from its id, theme, pay table and the clock. */
JNIEXPORT jint JNICALL Java_com_dravidor_outcome_GTKOutcomeGenerator_initOutcomeGenerator(
    JNIEnv *env, jobject self, jint id, jstring theme, jstring payTable, jobject initialState) {
  struct generator *generator = find(id);
  if (generator == NULL) {
    return 5;
  }
  struct timespec now;
  clock_gettime(CLOCK_REALTIME, &now);
  uint64_t seed = hash(env, payTable, hash(env, theme, 14695981039346656037ULL ^ (uint64_t) id));
  generator->rng = seed ^ ((uint64_t) now.tv_sec << 20) ^ (uint64_t) now.tv_nsec;
  if (generator->rng == 0) {
    generator->rng = 88172645463325252ULL;
  }
  return 0;
}

/*
 * Reads the wager, bank balance and denomination, plays one game and writes totalWon, balanceAfter = balance - wager
 * + won and the other outputs, the host presentation data, and the new game state (game count and last win).
 */
JNIEXPORT jint JNICALL Java_com_dravidor_outcome_GTKOutcomeGenerator_getCentralOutcome(
    JNIEnv *env, jobject self, jint id, jlong transactionId, jobject input, jobject egmPresentation, jobject prevState,
    jobject newState, jobject spareState, jobject newSpareState, jobject output, jobject hostPresentation) {
  struct generator *generator = find(id);
  if (generator == NULL) {
    return 5;
  }
  const jlong wager = getLong(env, input, "wagerAmount");
  const jlong balance = getLong(env, input, "currentBankBalance");
  const jlong denom = getLong(env, input, "denomId");
  uint64_t won = 0;
  uint32_t maxAward = 0;
  unsigned char presentation[MAX_PRESENTATION];
  int presentationLength = 0;
  const int result = generator->play(&generator->rng, (uint32_t) wager, (uint32_t) denom, &won, &maxAward,
                                     presentation, &presentationLength);
  if (result != 0) {
    return result;
  }
  generator->games++;
  setLong(env, output, "totalWon", (jlong) won);
  setLong(env, output, "balanceAfter", balance - wager + (jlong) won);
  setLong(env, output, "wager", wager);
  setLong(env, output, "denomId", denom);
  setLong(env, output, "txnId", transactionId);
  (*env)->SetIntField(env, output, (*env)->GetFieldID(env, (*env)->GetObjectClass(env, output), "maxAward", "I"),
                      (jint) maxAward);
  setBytes(env, hostPresentation, "data", presentation, presentationLength);
  if (newState != NULL) {
    unsigned char state[16];
    for (int i = 0; i < 8; i++) {
      state[i] = (unsigned char) (generator->games >> (8 * i));
      state[8 + i] = (unsigned char) (won >> (8 * i));
    }
    setBytes(env, newState, "state", state, sizeof state);
  }
  return 0;
}

JNIEXPORT jint JNICALL Java_com_dravidor_outcome_GTKOutcomeGenerator_deInitOutcomeGenerator(JNIEnv *env, jobject self,
                                                                                            jint id, jstring theme) {
  struct generator *generator = find(id);
  if (generator == NULL) {
    return 5;
  }
  dlclose(generator->library);
  memset(generator, 0, sizeof *generator);
  return 0;
}
