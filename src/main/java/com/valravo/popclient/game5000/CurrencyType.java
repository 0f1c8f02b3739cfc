/*
 * Maps a currency name to a code: GOLD gives 1, SILVER gives 0, and anything else, null included,
 * gives -1.
 */
package com.valravo.popclient.game5000;

public final class CurrencyType {
  public static int currencyToCode(final String currency) {
    return "GOLD".equals(currency) ? 1 : ("SILVER".equals(currency) ? 0 : -1);
  }
}
