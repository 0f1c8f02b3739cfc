/*
 * Small numeric helpers: the maximum and minimum of a list of Doubles, rounding to a given number
 * of decimal places, and random values from one Random held by the lazily created singleton.
 */
package com.valravo.popclient.util;

import java.util.List;
import java.util.Locale;
import java.util.Random;

public final class MathUtil {

    private Random random = new Random();

    private static MathUtil instance;

    public static double maxOf(List<Double> items) {
        // Starts from the first element, so an empty list throws and a null element throws on
        // unboxing; minOf works the same way.
        double result = items.get(0).doubleValue();

        for (int i = 1; i < items.size(); ++i) {
            double current = items.get(i).doubleValue();
            if (current > result) {
                result = current;
            }
        }

        return result;
    }

    public static MathUtil getInstance() {
        if (instance == null) {
            instance = new MathUtil();
        }
        return instance;
    }

    public static Double round(double value, int digits) {
        // e.g. format = "%.2f"
        String format = "%." + digits + "f";
        // Rounds by formatting in Locale.US, so the decimal separator is a dot for parseDouble.
        // Example: round(3.14159, 2) formats with "%.2f" to "3.14" and parses back 3.14.
        String ret = String.format(Locale.US, format, Double.valueOf(value));
        return Double.parseDouble(ret);
    }

    public static double minOf(List<Double> items) {
        double result = items.get(0).doubleValue();

        for (int i = 1; i < items.size(); ++i) {
            double current = items.get(i).doubleValue();
            if (current < result) {
                result = current;
            }
        }

        return result;
    }

    public final int nextInt(int limit) {
        return this.random.nextInt(limit);
    }

    public final boolean nextBoolean() {
        return this.random.nextBoolean();
    }
}
