/*
 * Stand-in for the vendor TLS player's native interface (its native library can't be had): the
 * monotonic microsecond clock that Tempo reads.
 */
package kr.co.obsaren.trsplayer;

class JNIInterface {
    static long nativeGetCurrentUsec() {
        return System.nanoTime() / 1000L;
    }
}
