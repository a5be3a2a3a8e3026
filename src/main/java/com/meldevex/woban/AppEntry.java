/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.meldevex.woban;

public final class AppEntry {
}
