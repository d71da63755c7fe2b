package unnamed;

public final class Base64Decoder {
  /**
   * Alphabet order A-Z, a-z, 0-9, '+', '/' gives index values 0 to 63.
   */
  private static char[] alphabet = new char[64];
  private static byte[] decodeTable;

  static { // Populate the arrays
    char c = 'A';
    int i = 0;
    // A-Z
    while (c <= 'Z') {
      alphabet[i++] = c++;
    }
    c = 'a';
    // a-z
    while (c <= 'z') {
      alphabet[i++] = c++;
    }
    c = '0';
    // 0-9
    while (c <= '9') {
      alphabet[i++] = c++;
    }
    // '+' and '/'
    alphabet[i++] = '+';
    alphabet[i++] = '/';
    // 128 entries cover ASCII; every character outside the alphabet, '=' included, maps to -1.
    decodeTable = new byte[128];
    for (int i2 = 0; i2 < decodeTable.length; i2++) {
      decodeTable[i2] = -1;
    }
    for (i = 0; i < 64; i++) {
      decodeTable[alphabet[i]] = (byte) i;
    }
  }

  public static String decode(String s) {
    byte[] arrayOfByte = decodeChars(s.toCharArray());
    // Bytes are turned into text with the platform default charset.
    return new String(arrayOfByte);
  }

  private static byte[] decodeChars(char[] input) {

    byte input1, input2, input3, input4;
    int inputLength = input.length;

    // Temporary storage for input
    char[] inputChars = input;

    // Length of Base64
    // encoded input string must be a multiple of 4.
    if ((inputLength % 4) != 0) {
      // The length is checked before padding is removed, so padding must be present.
      throw new IllegalArgumentException(
        "Length of Base64 encoded input string is not a multiple of 4.");
    }
    // Remove padding '=' chars if existing.
    while (inputLength > 0 && inputChars[inputLength - 1] == '=') {
      inputLength--;
    }
    // Number of bytes produced by decoding the remaining characters.
    int outputLength = (inputLength * 3) / 4;
    // decode it.
    byte[] out = new byte[outputLength];

    // Points to the next unfilled byte.
    int outCount = 0;
    // Points the next input character in the inputChars[].
    int inCount = 0;

    while (inCount < inputLength) {

      char ic1 = inputChars[inCount++];
      char ic2 = inputChars[inCount++];
      char ic3;
      char ic4;

      if (inCount < inputLength) {
        ic3 = inputChars[inCount++];

      } else {
        // A missing character is treated as 'A', value 0, so it adds no bits.
        ic3 = 'A';
      }

      if (inCount < inputLength) {
        ic4 = inputChars[inCount++];

      } else {
        ic4 = 'A';
      }
      // Checked before indexing, since decodeTable has only 128 entries.
      if (ic1 > 127 || ic2 > 127 || ic3 > 127 || ic4 > 127) {
        throw new IllegalArgumentException(
          "Illegal character in Base64 encoded data.");
      }

      input1 = decodeTable[ic1];

      input2 = decodeTable[ic2];
      input3 = decodeTable[ic3];
      input4 = decodeTable[ic4];

      if (input1 < 0 || input2 < 0 || input3 < 0 || input4 < 0) {

        throw new IllegalArgumentException(
          "Illegal character in Base64 encoded data.");
      }

      // Decode a 4-byte input to 3 byte output

      int input2Shifted4 = ((input2 & 0x0F) << 4);
      int input3ShiftedBy2 = (input3 >>> 2);

      byte b2 = (byte) (input2Shifted4 | (input3ShiftedBy2));

      int input3Shifted6 = ((input3 & 0x03) << 6);

      byte b3 = (byte) (input3Shifted6 | (input4));

      // First byte: 6 bits from input1 and the top 2 bits of input2.
      byte b1 = (byte) ((input1 << 2) | (input2 >>> 4));

      out[outCount++] = b1;

      // These checks drop the bytes that came only from padding.
      if (outCount < outputLength) {
        out[outCount++] = b2;
      }
      if (outCount < outputLength) {
        out[outCount++] = b3;
      }

    }
    return out;
  }
}
