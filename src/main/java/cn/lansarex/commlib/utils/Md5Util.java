/*
 * Computes MD5 digests as 32-character lowercase hex strings; the String overload hashes its input
 * in the platform default encoding.
 */
package cn.lansarex.commlib.utils;

import java.security.MessageDigest;

@Deprecated
public class Md5Util {

  private static char HEX_DIGITS[] =
      { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd',
          'e', 'f' };

  @Deprecated
  public static String md5(String source) {
    if (TextUtil.isEmpty(source)) return "";
    return md5(source.getBytes());
  }

  @Deprecated
  public static String md5(byte[] source) {
    // s stays null when the digest fails, so callers can receive null.
    String s = null;
    try {
      MessageDigest md = MessageDigest.getInstance("MD5");
      md.update(source);
      byte tmp[] = md.digest();

      s = toHex(tmp);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return s;
  }

  private static String toHex(byte bytes[]) {
    int n = bytes.length;
    char cs[] = new char[n * 2];

    for (int i = 0, j = 0; i < n; i++) {
      // >>> runs on the sign-extended int, so the & 0xf mask is what isolates the nibble; byte -1
      // yields "ff".
      cs[j++] = HEX_DIGITS[(bytes[i] >>> 4) & 0xf];
      cs[j++] = HEX_DIGITS[bytes[i] & 0xf];
    }
    return new String(cs);
  }
}
