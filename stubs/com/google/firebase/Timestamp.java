// Stand-in for Firebase's Timestamp (firebase-common is not served here): seconds and nanoseconds
// since the epoch, in the range that Firestore accepts.
package com.google.firebase;

public final class Timestamp {
    public Timestamp(long seconds, int nanoseconds) {
        if (nanoseconds < 0 || nanoseconds >= 1_000_000_000) {
            throw new IllegalArgumentException("Timestamp nanoseconds out of range: " + nanoseconds);
        }
        if (seconds < -62_135_596_800L || seconds >= 253_402_300_800L) {
            throw new IllegalArgumentException("Timestamp seconds out of range: " + seconds);
        }
    }
}
