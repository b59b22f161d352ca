/*
 * Declares an empty public final class with no fields or methods.
 */
package com.melvezo;

public final class ResourceStub {
}
