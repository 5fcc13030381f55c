/*
 * Searches text for a pattern with a rolling hash. The constructor uppercases and normalises the
 * pattern through StringNorm, then stores its bytes, its hash and 256^(length-1) mod PRIME.
 * match(String) normalises the text into two variants and runs the byte search on each in turn.
 * The byte search hashes the first window, then slides it one byte at a time, comparing bytes only
 * when the hashes agree, so a hash collision alone never counts as a hit.
 */
package com.pellevio.util;

/**
 * Searches for a pattern in normalised string
 * Uses Rabin-Karp algorithm
 */
public class PatternMatcher implements Matcher {
    public final byte[] pattern;
    public final int leadingWeight; // 256 ^ (pattern.length-1); modulo 8388593
    public final int patternHash;

    /**
     * PRIME*256+255 = 2147480063 still fits in an int, so hash*256 never overflows.
     */
    private static final int PRIME = 8388593;

    public PatternMatcher(String pattern) {
        this.pattern = StringNorm.normalise(pattern).getBytes();
        int weight = 1;
        for (int i = 0; i < this.pattern.length - 1; i++) {
            weight = (weight * 256) % PRIME;
        }
        leadingWeight = weight;
        int hash = 0;
        for (int i = 0; i < this.pattern.length; i++) {
            hash = hash * 256;
            hash += (int) (this.pattern[i] & 0xff);
            hash %= PRIME;
        }
        patternHash = hash;
    }

    public int match(String text) {
        String[] nn = StringNorm.normalise(text, true, true);
        for (String n : nn) {
            int x = match(n.getBytes());
            if (x >= 0)
                return x;
        }
        return -1;
    }

    public int match(byte[] text) {
        // A text shorter than the pattern gives a negative limit and no match.
        final int limit = text.length - pattern.length;
        if (limit < 0)
            return -1;

        int hash = 0;
        for (int i = 0; i < pattern.length; i++) {
            hash = hash * 256;
            int chars = (int) (text[i] & 0xff);
            hash += chars;
            hash %= PRIME;
        }
        for (int x = 0; x <= limit; x++) {
            if (patternHash == hash) {
                boolean map = true;
                for (int i = 0; i < pattern.length && map; i++)
                    if (pattern[i] != text[x + i])
                        map = false;
                if (map) {
                    return limit;
                }
            }
            if (x < limit) {
                hash -= ((int) (text[x] & 0xff)) * leadingWeight;
                if (hash < 0) 
                    hash += PRIME * (1 - hash/PRIME);
                hash *= 256;
                hash += ((int) (text[x + pattern.length] & 0xff));
                hash %= PRIME;
            }
        }
        return -1;
    }
}
