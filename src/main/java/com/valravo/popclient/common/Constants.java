/*
 * Holds static drawable tables shared by several screens; masterLevelIcons has five entries, so a
 * level index outside 0 to 4 throws ArrayIndexOutOfBoundsException.
 */
package com.valravo.popclient.common;

import com.valravo.popclient.R;

/**
 * Shared display tables.
 */
public final class Constants {

    /** Badge of a master, indexed by the master's level (0 = lowest). */
    public static final int[] masterLevelIcons = new int[]{R.drawable.label_green, R.drawable.label_blue,
            R.drawable.label_purple, R.drawable.label_orange, R.drawable.label_red};

    /**
     * Private so the class cannot be instantiated.
     */
    private Constants() {
    }
}
