/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding and passes the results
 * around as Base64 text. hide and show normalize the key to 16 characters in the same way, so text
 * from hide can be read back by show with the same key. hide joins the ciphertext and IV, each
 * Base64 encoded, with a colon, and show splits them apart again. Every exception is caught and
 * printed, and null is returned, so null is the only failure signal.
 */
package com.alrevex.ui.meet;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class History
{

    private static final int KEY_LENGTH = 16;      // for AES-128, use 16. For AES-256, use 32
    private static final String CIPHER_TRANSFORMATION = "AES/CBC/PKCS5PADDING";


    public static String hide(final String key, final String iv, final String plainText) {

        try {

            String newKey;

            // Short keys are padded with the character '0' and long ones cut to their first 16
            // characters; e.g. "abc" becomes "abc" plus thirteen '0' characters. A null key throws
            // here and yields null.
            if (key.length() < KEY_LENGTH) {

                int numPad = KEY_LENGTH - key.length();

                StringBuilder keyBuilder = new StringBuilder(key);

                for (int i = 0; i < numPad; i++) {

                    keyBuilder.append("0");

                }

                newKey = keyBuilder.toString();

            } else if (key.length() > KEY_LENGTH) {

                newKey = key.substring(0, KEY_LENGTH);

            } else {

                newKey = key;

            }

            // IV
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes(StandardCharsets.ISO_8859_1));
            // ISO-8859-1 encodes each character as one byte, so the 16-character key always gives
            // a 16-byte AES-128 key.
            SecretKeySpec keySpec = new SecretKeySpec(newKey.getBytes(StandardCharsets.ISO_8859_1), "AES");
            Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
            // init throws unless the IV is exactly 16 bytes long; the catch then returns null.
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivParameterSpec);

            // The plain text is encoded with the platform default charset, and show decodes with
            // that same default.
            byte[] cipherText = cipher.doFinal(plainText.getBytes());

            final String ENCRYPTED_IV = Base64.encodeToString(iv.getBytes(StandardCharsets.ISO_8859_1), Base64.DEFAULT);
            // Base64 output never contains ':', so the colon reliably separates the two parts for
            // show.
            return Base64.encodeToString(cipherText, Base64.DEFAULT) + ":" + ENCRYPTED_IV;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String show(final String key, final String encrypted) {
        try {

            String newKey;

            if (key.length() < KEY_LENGTH) {

                int numPad = KEY_LENGTH - key.length();

                StringBuilder keyBuilder = new StringBuilder(key);

                for (int i = 0; i < numPad; i++) {

                    keyBuilder.append("0");

                }

                newKey = keyBuilder.toString();

            } else if (key.length() > KEY_LENGTH) {

                newKey = key.substring(0, KEY_LENGTH);

            } else {

                newKey = key;

            }

            // spl[0] holds the ciphertext and spl[1] the IV; input without a colon makes spl[1]
            // throw ArrayIndexOutOfBoundsException, which becomes null.
            String[] spl = encrypted.split(":");


            IvParameterSpec ivParameterSpec = new IvParameterSpec(Base64.decode(spl[1], Base64.DEFAULT));
            SecretKeySpec skeySpec = new SecretKeySpec(newKey.getBytes(StandardCharsets.ISO_8859_1), "AES");

            Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);

            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParameterSpec);

            // A wrong key usually fails the padding check here, which also returns null.
            byte[] decrypted = cipher.doFinal(Base64.decode(spl[0], Base64.DEFAULT));

            return new String(decrypted);

        } catch (Exception e) {

            e.printStackTrace();

        }
        return null;
    }

}
