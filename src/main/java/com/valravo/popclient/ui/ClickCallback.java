/*
 * Declares an interface with no methods, so implementing it adds no behaviour.
 */
package com.valravo.popclient.ui;

public interface ClickCallback {
}
