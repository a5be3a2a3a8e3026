/*
 * Returns the MD5 of a byte array or of a string as 32 uppercase hex characters, or null if
 * hashing throws. The string overload encodes with the platform default charset and logs failures;
 * the byte overload drops them silently.
 */
package com.meldevex.woban.util;

import java.security.MessageDigest;

public final class Md5Util {

    public static final String md5Hex(byte[] input) {
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8',
                '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            MessageDigest messageDigest = MessageDigest
                    .getInstance("MD5");
            messageDigest.update(input);
            byte[] digest = messageDigest.digest();
            int length = digest.length;
            char[] hexChars = new char[length * 2];
            int index = 0;
            int pos = 0;
            while (index < length) {
                int value = digest[index];
                int next = pos + 1;
                // Shift binds tighter than the mask, so this is (value >>> 4) & 0xF, which masks
                // off the sign extension of a negative byte: byte 0xA7 is int -89, giving 0xA here
                // and 7 below, so "A7".
                hexChars[pos] = hexDigits[(0xF & value >>> 4)];
                // pos advances by two per byte, filling the high character and then the low one.
                pos = next + 1;
                hexChars[next] = hexDigits[(value & 0xF)];
                ++index;
            }
            return new String(hexChars);
        } catch (Exception e) {
        }
        return null;
    }

    public static final String md5Hex(String text) {
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8',
                '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            byte[] input = text.getBytes();
            MessageDigest messageDigest = MessageDigest
                    .getInstance("MD5");
            messageDigest.update(input);
            byte[] digest = messageDigest.digest();
            int length = digest.length;
            char[] hexChars = new char[length * 2];
            int index = 0;
            int pos = 0;
            while (index < length) {
                int value = digest[index];
                int next = pos + 1;
                hexChars[pos] = hexDigits[(0xF & value >>> 4)];
                pos = next + 1;
                hexChars[next] = hexDigits[(value & 0xF)];
                ++index;
            }
            return new String(hexChars);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
