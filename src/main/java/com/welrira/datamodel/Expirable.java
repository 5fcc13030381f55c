/*
 * Exposes a long value marking until when an object stays valid.
 */
package com.welrira.datamodel;

public interface Expirable {
    long getValidUntil();
}
