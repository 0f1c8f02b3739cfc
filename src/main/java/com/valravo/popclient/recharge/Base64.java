/*
 * Decodes standard Base64 text (A–Z, a–z, 0–9, '+', '/', with '=' padding) into bytes and returns
 * null for anything malformed. A static block fills decodeTable from characters to 6-bit values
 * and fills encodeTable as its inverse. decode strips whitespace in place, checks each character
 * through isBase64Char, decodes every group but the last directly, and handles padding in the last
 * group.
 */
package com.valravo.popclient.recharge;

public final class Base64 {

  /**
   * Indexed by character code below 128; -1 marks characters outside the alphabet, including '='.
   */
  private static final byte decodeTable[] = new byte[128];


  private static final char encodeTable[] = new char[64];

  static {
    for (int i = 0; i < decodeTable.length; i++) {
      decodeTable[i] = -1;
    }
    for (int i = 'Z'; i >= 'A'; i--)
      decodeTable[i] = (byte) (i - 65);
    for (int i = 'z'; i >= 'a'; i--)
      decodeTable[i] = (byte) ((i - 97) + 26);
    for (int i = '9'; i >= '0'; i--)
      decodeTable[i] = (byte) ((i - 48) + 52);
    // '+' (43) and '/' (47) take the last two values, 62 and 63.
    decodeTable[43] = 62;
    decodeTable[47] = 63;
    for (int i = 0; i <= 25; i++)
      encodeTable[i] = (char) (65 + i);

    int i = 0;
    for (int j = 26; j <= 51; j++) {
      encodeTable[j] = (char) (97 + i);
      i++;
    }

    i = 0;
    for (int j = 52; j <= 61; j++) {
      encodeTable[j] = (char) (48 + i);
      i++;
    }

    encodeTable[62] = '+';
    encodeTable[63] = '/';
  }

  private static boolean isPadding(char c) {
    return c == '=';
  }

  // Decodes Base64 text, ignoring whitespace; returns null for malformed input.
  public static byte[] decode(String s) {
    if (s == null)
      return null;
    char[] base64Data = s.toCharArray();
    int len = removeWhiteSpace(base64Data);
    // Only whole four-character groups are accepted, counted after whitespace removal.
    if (len % 4 != 0)
      return null;
    int divisor = len / 4;
    if (divisor == 0)
      return new byte[0];
    byte decodedData[] = null;
    byte b1 = 0;
    byte b2 = 0;
    byte b3 = 0;
    byte b4 = 0;
    char c1 = 0;
    char c2 = 0;
    char c3 = 0;
    char c4 = 0;
    int i = 0;
    int decodedDataIndex = 0;
    int dataIndex = 0;
    decodedData = new byte[divisor * 3];
    for (i = 0; i < divisor - 1; i++) {
      c1 = base64Data[dataIndex++];
      if (!isBase64Char(c1))
        return null;
      c2 = base64Data[dataIndex++];
      if (!isBase64Char(c2))
        return null;
      c3 = base64Data[dataIndex++];
      if (!isBase64Char(c3))
        return null;
      c4 = base64Data[dataIndex++];
      if (!isBase64Char(c4))
        return null;
      b1 = decodeTable[c1];
      b2 = decodeTable[c2];
      b3 = decodeTable[c3];
      b4 = decodeTable[c4];
      // Four 6-bit values give three bytes, built from 6+2, 4+4 and 2+6 bits.
      decodedData[decodedDataIndex++] = (byte) ((b1 << 2) | (b2 >> 4));
      decodedData[decodedDataIndex++] = (byte) (((b2 & 15) << 4) | ((b3 >> 2) & 15));
      decodedData[decodedDataIndex++] = (byte) (b3 << 6 | b4);
    }

    c1 = base64Data[dataIndex++];
    if (!isBase64Char(c1))
      return null;
    c2 = base64Data[dataIndex++];
    if (!isBase64Char(c2))
      return null;
    b1 = decodeTable[c1];
    b2 = decodeTable[c2];
    c3 = base64Data[dataIndex++];
    c4 = base64Data[dataIndex++];
    if (isBase64Char(c3) && isBase64Char(c4)) {
      b3 = decodeTable[c3];
      b4 = decodeTable[c4];
      decodedData[decodedDataIndex++] = (byte) ((b1 << 2) | (b2 >> 4));
      decodedData[decodedDataIndex++] = (byte) (((b2 & 15) << 4) | ((b3 >> 2) & 15));
      decodedData[decodedDataIndex++] = (byte) (b3 << 6 | b4);
      return decodedData;
    }
    // With "==" only one byte remains, and the unused low 4 bits of the second value must be zero.
    // For example, "TQ==" gives T=19 and Q=16, so the byte is (19<<2)|(16>>4)=77.
    if (isPadding(c3) && isPadding(c4)) {
      if ((b2 & 15) != 0)
        return null;
      byte tmp[] = new byte[i * 3 + 1];
      System.arraycopy(decodedData, 0, tmp, 0, i * 3);
      tmp[decodedDataIndex] = (byte) (b1 << 2 | b2 >> 4);
      return tmp;
    }
    // With a single '=', two bytes remain and the low 2 bits of the third value must be zero. A
    // '=' followed by a non-padding character falls through to null.
    if (!isPadding(c3) && isPadding(c4)) {
      b3 = decodeTable[c3];
      if ((b3 & 3) != 0)
        return null;
      byte tmp[] = new byte[i * 3 + 2];
      System.arraycopy(decodedData, 0, tmp, 0, i * 3);
      tmp[decodedDataIndex++] = (byte) (b1 << 2 | b2 >> 4);
      tmp[decodedDataIndex] = (byte) ((b2 & 15) << 4 | b3 >> 2 & 15);
      return tmp;
    }
    return null;
  }

  private static boolean isBase64Char(char c) {
    // The bound check keeps characters of 128 and above from indexing past decodeTable.
    return c < '\200' && decodeTable[c] != -1;
  }

  /**
   * Compacts the array in place, overwriting its front, and returns the new length; decode reads
   * only that prefix.
   */
  private static int removeWhiteSpace(char data[]) {
    if (data == null) {
      return 0;
    }
    int newSize = 0;
    int len = data.length;
    for (int i = 0; i < len; i++) {
      if (data[i] == ' ' || data[i] == '\r' || data[i] == '\n' || data[i] == '\t') {
        continue;
      }
      data[newSize++] = data[i];
    }

    return newSize;
  }
}
