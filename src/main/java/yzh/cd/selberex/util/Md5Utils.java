/*
 * Returns the MD5 digest of a string as 32 lowercase hex characters, or null when hashing fails,
 * including for a null input, since every exception is swallowed.
 */
package yzh.cd.selberex.util;

import java.security.MessageDigest;

public class Md5Utils {

    public static String md5(String string) {
        String str = null;
        try {
            // Encodes with the platform default charset, so non-ASCII input can hash differently
            // under different charsets.
            byte[] bytes = string.getBytes();

            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(bytes);

            byte byteData[] = md.digest();


            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < byteData.length; i++) {
                // & 0xFF maps the signed byte to 0..255: byte -1 becomes 255, written "ff", and
                // byte 10 becomes "a", padded to "0a".
                int temp = byteData[i] & 0xFF;
                if (temp < 0x10)
                    hexString.append("0");
                hexString.append(Integer.toHexString(temp));
            }

            str = hexString.toString();
        } catch (Exception e) {
        }
        return str;
    }
}
