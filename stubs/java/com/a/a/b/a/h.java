package com.a.a.b.a;

/**
 * Stand-in for Universal Image Loader's QueueProcessingType under its renamed name; com.a.a.b.i
 * hands the constant of the same name on to UIL 1.9.5.
 */
public enum h {
    LIFO
}
