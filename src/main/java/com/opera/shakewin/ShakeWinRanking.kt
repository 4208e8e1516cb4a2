package com.opera.shakewin

/**
 * The Shake & Win ranking that the game's dependencies carry.
 */
class ShakeWinRanking
