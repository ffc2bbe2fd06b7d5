/*
 * Encrypts and decrypts data with password-based PBEWithMD5AndDES, for byte arrays, whole streams
 * and strings, and includes its own Base64 encoder and decoder. Each cipher call rebuilds the key
 * from the same static salt, password and iteration count, so output from any encrypt method can
 * be read back by the matching decrypt method. encryptString runs encrypt and then encodeBase64,
 * and decryptString runs decodeBase64 and then decrypt. The array methods report failures through
 * Messages and return null, while the stream methods report and then rethrow.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.FileOutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

public final class PbeCodec {
  /**
   * Salt shared by every encrypt and decrypt call; changing its contents makes earlier output
   * undecryptable.
   */
  private static byte[] salt = {(byte)0x01, (byte)0x02, (byte)0x03, (byte)0x04, (byte)0x05, (byte)0x06, (byte)0x07,
      (byte)0x08};

  /**
   * Password from which every key is derived; both ends of a round trip must see the same
   * characters.
   */
  private static char[] password = {'c', 'h', 'a', 'n', 'g', 'e', 'm', 'e'};

  /**
   * Key-derivation iteration count; encryption and decryption must use the same value.
   */
  private static int iterationCount = 1;

  /**
   * Runs doFinal over the whole input at once. Any failure, such as bytes made with another key or
   * a null input, goes to Messages.reportException and null is returned, so callers must check for
   * null.
   */
  public static final byte[] decrypt(byte[] p_sEncStr) {
    PBEParameterSpec v_psPbeParm = null;
    PBEKeySpec v_pksPbeKey = null;
    SecretKeyFactory v_skfSercretKey = null;
    SecretKey v_wcKey = null;
    Cipher v_ciDecrypter = null;
    byte[] v_arrayDecEnc = null;
    try {
      v_psPbeParm = new PBEParameterSpec(salt, iterationCount);
      v_pksPbeKey = new PBEKeySpec(password);
      v_skfSercretKey = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
      v_wcKey = v_skfSercretKey.generateSecret(v_pksPbeKey);
      v_ciDecrypter = Cipher.getInstance("PBEWithMD5AndDES");
      v_ciDecrypter.init(Cipher.DECRYPT_MODE, v_wcKey, v_psPbeParm);
      v_arrayDecEnc = v_ciDecrypter.doFinal(p_sEncStr);
    }
    catch (Exception e) {
      Messages.reportException(e, "DECRYPER", "");
    }
    return v_arrayDecEnc;
  }

  /**
   * 密码加密算法
   * @param p_sStr byte[]
   * @return byte[]
   */
  public static final byte[] encrypt(byte[] p_sStr) {
    PBEKeySpec v_pksPbeKey = null;
    SecretKeyFactory v_skfSercretKey = null;
    SecretKey v_wcKey = null;
    Cipher v_ciEncrypter = null;
    PBEParameterSpec v_psPbeParm = null;
    byte[] v_arrayEnc = null;

    try {
      v_psPbeParm = new PBEParameterSpec(salt, iterationCount);
      v_ciEncrypter = Cipher.getInstance("PBEWithMD5AndDES");
      v_pksPbeKey = new PBEKeySpec(password);
      v_skfSercretKey = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
      v_wcKey = v_skfSercretKey.generateSecret(v_pksPbeKey);
      v_ciEncrypter.init(Cipher.ENCRYPT_MODE, v_wcKey, v_psPbeParm);
      // A single doFinal adds padding up to the next multiple of 8 bytes, always at least one
      // byte: 5 input bytes give 8 and 8 give 16.
      v_arrayEnc = v_ciEncrypter.doFinal(p_sStr);
    }
    catch (Exception e) {
      Messages.reportException(e, "ENCRYPER", "");
    }

    return v_arrayEnc;
  }

  /**
   * 密码加密算法
   *
   * @param p_fisSrc FileInputStream
   * @param p_fosDec FileOutputStream
   */
  public static final void encryptFile(FileInputStream p_fisSrc,
                                       FileOutputStream p_fosDec) {
    PBEKeySpec v_pksPbeKey = null;
    SecretKeyFactory v_skfSercretKey = null;
    SecretKey v_wcKey = null;
    Cipher v_ciEncrypter = null;
    PBEParameterSpec v_psPbeParm = null;
    // Data moves in chunks of Messages.bufferSize; the chunk size does not change the output.
    byte[] v_arrayEnc = new byte[Messages.bufferSize];
    CipherInputStream v_cisDecrypter = null;

    try {
      v_psPbeParm = new PBEParameterSpec(salt, iterationCount);
      v_ciEncrypter = Cipher.getInstance("PBEWithMD5AndDES");
      v_pksPbeKey = new PBEKeySpec(password);
      v_skfSercretKey = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
      v_wcKey = v_skfSercretKey.generateSecret(v_pksPbeKey);
      v_ciEncrypter.init(Cipher.ENCRYPT_MODE, v_wcKey, v_psPbeParm);

      // CipherInputStream encrypts as it reads and finishes the cipher, padding included, when the
      // source ends, so no separate doFinal is needed.
      v_cisDecrypter = new CipherInputStream(p_fisSrc, v_ciEncrypter);

      int v_iDecStrLen = v_cisDecrypter.read(v_arrayEnc);

      // read returns -1 only at end of stream. Neither stream is closed here; the caller owns
      // both.
      while (v_iDecStrLen != -1) {
        p_fosDec.write(v_arrayEnc, 0, v_iDecStrLen);
        v_iDecStrLen = v_cisDecrypter.read(v_arrayEnc);
      }
    }
    catch (Exception e) {
      Messages.reportException(e, "ENCRYPER", "");
      // Unlike the array methods, the error is rethrown unchecked, and part of the output may
      // already have been written.
      throw new RuntimeException(e);
    }

  }

  /**
   * 密码解密算法
   *
   * @param p_fisSrc FileInputStream
   * @param p_fosDec FileOutputStream
   */
  public static final void decryptFile(FileInputStream p_fisSrc,
                                       FileOutputStream p_fosDec) {
    PBEParameterSpec v_psPbeParm = null;
    PBEKeySpec v_pksPbeKey = null;
    SecretKeyFactory v_skfSercretKey = null;
    SecretKey v_wcKey = null;
    Cipher v_ciDecrypter = null;
    byte[] v_arrayDecEnc = new byte[Messages.bufferSize];
    CipherInputStream v_cisDecrypter = null;

    try {
      v_psPbeParm = new PBEParameterSpec(salt, iterationCount);
      v_pksPbeKey = new PBEKeySpec(password);
      v_skfSercretKey = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
      v_wcKey = v_skfSercretKey.generateSecret(v_pksPbeKey);
      v_ciDecrypter = Cipher.getInstance("PBEWithMD5AndDES");
      v_ciDecrypter.init(Cipher.DECRYPT_MODE, v_wcKey, v_psPbeParm);

      // Mirrors encryptFile with the cipher in decrypt mode.
      v_cisDecrypter = new CipherInputStream(p_fisSrc, v_ciDecrypter);

      int v_iDecStrLen = v_cisDecrypter.read(v_arrayDecEnc);

      while (v_iDecStrLen != -1) {
        p_fosDec.write(v_arrayDecEnc, 0, v_iDecStrLen);
        v_iDecStrLen = v_cisDecrypter.read(v_arrayDecEnc);
      }
    }
    catch (Exception e) {
      Messages.reportException(e, "DECRYPER", "");
      throw new RuntimeException(e);
    }

  }

  /**
   * base64字符集加密算法
   *
   * @param p_arrayData byte[]
   * @return String
   */
  public static final String encodeBase64(byte[] p_arrayData) {
    int v_iLength = 0;
    if (p_arrayData == null) {
      return null;
    }

    v_iLength = p_arrayData.length;

    // Two zero bytes are appended so a short last group can still be read as three bytes. The
    // output has four characters per started group: 1 byte gives (3/3)*4 = 4 and 4 bytes give
    // (6/3)*4 = 8.
    byte[] v_arrayData = new byte[v_iLength + 2];
    System.arraycopy(p_arrayData, 0, v_arrayData, 0, p_arrayData.length);
    byte[] v_arrayDest = new byte[ (v_arrayData.length / 3) * 4];

    // Splits each three bytes into four 6-bit values; the masks after each shift remove the sign
    // bits that widening a negative byte to int brings in.
    for (int i = 0, j = 0; i < p_arrayData.length; i += 3, j += 4) {
      v_arrayDest[j] = (byte) ( (v_arrayData[i] >>> 2) & 0x3F);
      v_arrayDest[j + 1] = (byte) ( (v_arrayData[i + 1] >>> 4) & 0xF |
                                   ( (v_arrayData[i] << 4) & 0x3F));
      v_arrayDest[j + 2] = (byte) ( (v_arrayData[i + 2] >>> 6) & 0x3 |
                                   ( (v_arrayData[i + 1] << 2) & 0x3F));
      v_arrayDest[j + 3] = (byte) (v_arrayData[i + 2] & 0x3F);
    }

    // Maps each 6-bit value to the Base64 alphabet: 0-25 to A-Z, 26-51 to a-z, 52-61 to 0-9, 62 to
    // '+' and 63 to '/'.
    for (int i = 0; i < v_arrayDest.length; i++) {
      if (v_arrayDest[i] < 26) {
        v_arrayDest[i] = (byte) (v_arrayDest[i] + 65);
      }
      else if (v_arrayDest[i] < 52) {
        v_arrayDest[i] = (byte) (v_arrayDest[i] + 97 - 26);
      }
      else if (v_arrayDest[i] < 62) {
        v_arrayDest[i] = (byte) (v_arrayDest[i] + 48 - 52);
      }
      else if (v_arrayDest[i] < 63) {
        v_arrayDest[i] = (byte) (v_arrayDest[i] + 43 - 62);
      }
      else {
        v_arrayDest[i] = (byte) (v_arrayDest[i] + 47 - 63);
      }
    }

    // Sets '=' (61) at each position after the last one that carries input bits. With 1 input byte
    // the limit is 4/3 = 1, so positions 3 and 2 change; with 2 bytes the limit is 2, so only
    // position 3 changes; with 3 bytes the limit is 4 and nothing changes.
    for (int i = v_arrayDest.length - 1; i > (p_arrayData.length * 4 / 3); --i) {
      v_arrayDest[i] = 61;
    }

    return new String(v_arrayDest);
  }

  /**
   * base64字符集解密算法
   *
   * @param p_sSrcStr String
   * @return byte[]
   */
  public static final byte[] decodeBase64(String p_sSrcStr) {
    // null stays null and an empty string gives an empty array, whereas decodeBase64Bytes returns
    // null for empty input.
    if (p_sSrcStr == null) {
      return null;
    }
    if (p_sSrcStr.length() == 0) {
      return "".getBytes();
    }
    // keeps only the low byte of each character
    byte[] v_arraySrcStr = new byte[p_sSrcStr.length()];
    p_sSrcStr.getBytes(0, p_sSrcStr.length(), v_arraySrcStr, 0);
    // decodeBase64Bytes overwrites its argument, so it gets a fresh array here.
    return decodeBase64Bytes(v_arraySrcStr);
  }

  /**
   * base64字符集解密算法
   *
   * @param p_arraySrcStr byte[]
   * @return byte[]
   */
  public static final byte[] decodeBase64Bytes(byte[] p_arraySrcStr) {
    // Overwrites the caller's array in place, turning each character into its 6-bit value. An
    // empty array gives null.
    int v_iLength = p_arraySrcStr.length;
    if (v_iLength == 0) {
      return null;
    }

    // Counts the characters before the trailing '=' padding; the condition does all the work, so
    // the body is empty.
    for (; p_arraySrcStr[v_iLength - 1] == '='; --v_iLength) {
    }

    // Four characters carry three bytes, so the length is the number of non-padding characters
    // minus one per group: "QQ==" gives 2 - 1 = 1 and "QUJD" gives 4 - 1 = 3.
    byte[] v_arrayFinalLen = new byte[v_iLength - (p_arraySrcStr.length / 4)];

    for (int i = 0; i < p_arraySrcStr.length; i++) {
      // '=' becomes 0 so padded positions add no bits.
      if (p_arraySrcStr[i] == '=') {
        p_arraySrcStr[i] = 0;
      }
      else if (p_arraySrcStr[i] == '/') {
        p_arraySrcStr[i] = 63;
      }
      else if (p_arraySrcStr[i] == '+') {
        p_arraySrcStr[i] = 62;
      }
      else if (p_arraySrcStr[i] >= '0' && p_arraySrcStr[i] <= '9') {
        p_arraySrcStr[i] -= ('0' - 52);
      }
      else if (p_arraySrcStr[i] >= 'a' && p_arraySrcStr[i] <= 'z') {
        p_arraySrcStr[i] -= ('a' - 26);
      }
      else if (p_arraySrcStr[i] >= 'A' && p_arraySrcStr[i] <= 'Z') {
        p_arraySrcStr[i] -= 'A';
      }
    }

    int i = 0, j = 0;

    // Decodes full groups while at least three output bytes remain; the checks below write the one
    // or two bytes of a padded last group.
    for (; j < (v_arrayFinalLen.length - 2); i += 4, j += 3) {
      v_arrayFinalLen[j] = (byte) (p_arraySrcStr[i] << 2 & 0xff |
                                   (p_arraySrcStr[i + 1] >>> 4) & 0x3);
      v_arrayFinalLen[j + 1] = (byte) (p_arraySrcStr[i + 1] << 4 & 0xff |
                                       (p_arraySrcStr[i + 2] >>> 2) & 0xf);
      v_arrayFinalLen[j + 2] = (byte) (p_arraySrcStr[i + 2] << 6 & 0xff |
                                       p_arraySrcStr[i + 3] & 0x3f);
    }

    // For "QQ==" the loop does not run, and 'Q' (16) gives 16 << 2 | 16 >>> 4 = 64 | 1 = 65 here.
    if (j < v_arrayFinalLen.length) {
      v_arrayFinalLen[j] = (byte) (p_arraySrcStr[i] << 2 & 0xff |
                                   ( (p_arraySrcStr[i + 1] >>> 4) & 0x3));
    }

    // Only a last group with a single '=' has this second byte.
    if (++j < v_arrayFinalLen.length) {
      v_arrayFinalLen[j] = (byte) (p_arraySrcStr[i + 1] << 4 & 0xff |
                                   (p_arraySrcStr[i + 2] >>> 2) & 0xf);
    }

    return v_arrayFinalLen;
  }

    /**
     * null and empty strings come back unchanged. The text becomes bytes in the platform default
     * charset, so decryptString needs the same charset to restore it. If encrypt fails, its null
     * passes through encodeBase64 as null.
     */
    public static final String encryptString(String p_sSrcStr) {
      if (p_sSrcStr == null || p_sSrcStr.length() == 0) {
        return p_sSrcStr;
      }

      byte[] v_bData = p_sSrcStr.getBytes();
      byte[] v_bDestData = encrypt(v_bData);
      return encodeBase64(v_bDestData);
    }

    /**
     * Returns "" when decryption fails, because decrypt reports the error and yields null.
     */
    public static final String decryptString(String p_sSrcStr) {
      if (p_sSrcStr == null || p_sSrcStr.length() == 0) {
        return p_sSrcStr;
      }

      byte[] v_bData = decodeBase64(p_sSrcStr);
      byte[] v_bDestData = decrypt(v_bData);
      if (v_bDestData != null) {
        return new String(v_bDestData);
      }
      return "";
  }
}
