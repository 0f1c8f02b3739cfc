/*
 * Sorts a list of players in place by ascending rank and logs the list before and after the sort
 * under tag "5000".
 */
package com.valravo.popclient.util;

import android.util.Log;

import java.util.Collections;
import java.util.List;

public final class PlayerSorter {
    private static PlayerSorter instance = null;

    public static PlayerSorter getInstance() {
        if (instance == null)
            instance = new PlayerSorter();
        return instance;
    }

    public void sortPlayers(List players) {
        Log.d("5000", "==============before order==============");
        Log.d("5000", "players=" + players);
        // Collections.sort is stable, so players with equal rank keep their incoming order. The
        // list must be modifiable and hold only Player objects, or the comparator's cast throws.
        Collections.sort(players, new PlayerComparator(this));
        Log.d("5000", "==============after order==============");
        Log.d("5000", "players=" + players);
    }
}
