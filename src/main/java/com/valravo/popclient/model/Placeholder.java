/*
 * Declares an empty final class with no fields, methods or state.
 */
package com.valravo.popclient.model;

public final class Placeholder {
}
