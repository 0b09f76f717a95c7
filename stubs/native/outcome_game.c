/*
 * Stand-in for a per-game outcome generator library (not in the repo, not served). Built once per PAY_TABLE
 * (1 to 3; 0 for the default library): a game draws a symbol from its pay table and wins wager x that symbol's
 * multiplier.
 */
#include <stdint.h>

#ifndef PAY_TABLE
#define PAY_TABLE 0
#endif

#define SYMBOLS 10

static const uint32_t PAY_TABLES[4][SYMBOLS] = {
  {0, 0, 0, 0, 0, 1, 1, 2, 5, 10},
  {0, 0, 0, 0, 1, 1, 2, 2, 3, 20},
  {0, 0, 0, 1, 1, 1, 2, 4, 8, 15},
  {0, 0, 0, 0, 0, 0, 2, 3, 10, 25},
};

static uint64_t next(uint64_t *rng) {
  *rng ^= *rng << 13;
  *rng ^= *rng >> 7;
  *rng ^= *rng << 17;
  return *rng;
}

const char *gtk_game_version(void) {
  static const char *VERSIONS[4] = {"game stand-in, pay table 0", "game stand-in, pay table 1",
                                    "game stand-in, pay table 2", "game stand-in, pay table 3"};
  return VERSIONS[PAY_TABLE];
}

/* Presentation data: the pay table, the symbol drawn and the multiplier. */
int gtk_game_play(uint64_t *rng, uint32_t wager, uint32_t denom, uint64_t *won, uint32_t *maxAward,
                  unsigned char *presentation, int *presentationLength) {
  const uint32_t *table = PAY_TABLES[PAY_TABLE];
  const unsigned symbol = (unsigned) (next(rng) % SYMBOLS);
  *won = (uint64_t) wager * table[symbol];
  *maxAward = table[SYMBOLS - 1];
  presentation[0] = (unsigned char) PAY_TABLE;
  presentation[1] = (unsigned char) symbol;
  presentation[2] = (unsigned char) table[symbol];
  *presentationLength = 3;
  return 0;
}
