package com.meldevex.woban.util;

/**
 * Checks a resident identity card number: 15 digits (first generation), or 17 digits and a check
 * character (0-9 or X) computed from them, with a real date of birth in both.
 */
public final class IdCardValidator {
    private static final int[] WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
    private static final String CHECK_CHARS = "10X98765432";

    public static boolean isValid(String number) {
        if (number == null) {
            return false;
        }
        number = number.trim().toUpperCase();
        if (number.matches("\\d{15}")) {
            return isDate("19" + number.substring(6, 12));
        }
        if (!number.matches("\\d{17}[\\dX]") || !isDate(number.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (number.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CHARS.charAt(sum % 11) == number.charAt(17);
    }

    private static boolean isDate(String yyyyMMdd) {
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        try {
            return format.parse(yyyyMMdd).getTime() <= System.currentTimeMillis();
        } catch (java.text.ParseException e) {
            return false;
        }
    }
}
