/*
 * Computes the MD5 of a file's contents as an uppercase hex string. The digest is created once per
 * instance and reset at the start of each computeFileMd5 call, so one instance can hash many files
 * in turn while all its calls share that one digest.
 */
package com.meldevex.woban.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class FileMd5 {
    protected MessageDigest digest = null;
    protected char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8',
            '9', 'A', 'B', 'C', 'D', 'E', 'F' };

    public FileMd5() {
        try {
            this.digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // If MD5 is unavailable the failure is only logged and digest stays null.
            e.printStackTrace();
        }
    }

    private String toHex(byte[] bytes, int length) {
        StringBuffer buffer = new StringBuffer(length * 2);
        int end = length + 0;
        for (int index = 0; index < end; ++index) {
            byte value = bytes[index];
            // Each byte becomes two characters, high nibble first; byte 0xF3 gives 'F' then '3'.
            char high = this.hexDigits[(value & 0xF0) >> 4];
            char low = this.hexDigits[(value & 0xF)];
            buffer.append(high);
            buffer.append(low);
        }
        return buffer.toString();
    }

    public final String computeFileMd5(File file) throws IOException {
        FileInputStream inputStream = new FileInputStream(file);
        this.digest.reset();
        try {
            byte[] buffer = new byte[1024];
            int read = inputStream.read(buffer);
            // read returns -1 at end of file, which ends the loop; the file is fed in chunks of up
            // to 1024 bytes.
            while (read > 0) {
                this.digest.update(buffer, 0, read);
                read = inputStream.read(buffer);

            }
        } finally {
            inputStream.close();
        }
        byte[] hash = this.digest.digest();
        return toHex(hash, hash.length);
    }
}
