/* Stand-in for the native game library libcocos2dcpp: the Cocos2d-x game itself is not rebuilt.
 * It holds no code; it is here so that FightingKing's System.loadLibrary("cocos2dcpp") finds a
 * library. The build compiles it with gcc into target/native. */
