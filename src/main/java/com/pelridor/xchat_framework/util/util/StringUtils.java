package com.pelridor.xchat_framework.util.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /**
     * Short form of a count for display: below 1000 as a whole number, then with one decimal and
     * K (thousands) or M (millions), rounded half up; "12345" gives "12.3K".
     */
    public static String transformToK(double value) {
        return shortForm(value, RoundingMode.HALF_UP);
    }

    public static String transformToK(long value) {
        return transformToK((double) value);
    }

    public static String transformToK(int value) {
        return transformToK((double) value);
    }

    /**
     * Same form as transformToK for a contribution gap, rounded up so that the gap shown is never
     * smaller than the real one.
     */
    public static String contributeTransformToK(double value) {
        return shortForm(value, RoundingMode.CEILING);
    }

    public static String contributeTransformToK(long value) {
        return contributeTransformToK((double) value);
    }

    public static String contributeTransformToK(int value) {
        return contributeTransformToK((double) value);
    }

    private static String shortForm(double value, RoundingMode mode) {
        BigDecimal number = BigDecimal.valueOf(value);
        BigDecimal abs = number.abs();
        if (abs.compareTo(BigDecimal.valueOf(1000)) < 0) {
            return number.setScale(0, mode).toPlainString();
        }
        String unit = "K";
        BigDecimal divisor = BigDecimal.valueOf(1000);
        if (abs.compareTo(BigDecimal.valueOf(1000000)) >= 0) {
            unit = "M";
            divisor = BigDecimal.valueOf(1000000);
        }
        BigDecimal scaled = number.divide(divisor).setScale(1, mode).stripTrailingZeros();
        return scaled.toPlainString() + unit;
    }
}
