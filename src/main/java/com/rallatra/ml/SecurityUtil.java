/*
 * Builds a DES cipher from the Base64 key in the static login result and uses it to decrypt a
 * LiveStream's Base64 fields in place. The cipher is created lazily on the first decryptStream
 * call and reused while the cached key is non-empty. clearKey empties both cached copies so that
 * the next decrypt reads the key again. The build checks compare the suffix of the version
 * literal.
 */
package com.rallatra.ml;

import android.content.Context;
import android.util.Base64;

import com.rallatra.ml.model.pojo.Media.LiveStream;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class SecurityUtil {

    /**
     * An empty value means the cipher has not been built from the login key yet. clearKey puts it
     * back to this state.
     */
    static private String key = "";
    static private Cipher cipher;

    public static void clearKey(Context c) {
        // logInResult is static, so the context only serves to reach the class.
        if (ApplicationClass.from(c).logInResult != null) {
            ApplicationClass.from(c).logInResult.setKey("");
        }
        key = "";
    }

    public static boolean hasKey(Context c) {
        // Throws NullPointerException if logInResult or its key is null.
        return !ApplicationClass.from(c).logInResult.getKey().equals("");
    }

    public static void decryptStream(LiveStream liveStream) {
        if (key.equals("")) {
            key = ApplicationClass.logInResult.getKey();
            byte[] keyBytes = Base64.decode(key, Base64.DEFAULT);
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, 0, keyBytes.length, "DES");
            try {
                cipher = Cipher.getInstance("DES");
                cipher.init(Cipher.DECRYPT_MODE, secretKey);
            } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException e) {
                e.printStackTrace();
            }
        }

        try {

            // Each field is decrypted only when it is non-null and non-empty. Every doFinal call
            // is separate, so each field is decrypted on its own.
            if (liveStream.getChannel_name()!=null&&
                    !(liveStream.getChannel_name().equals(""))) {
                byte[] channelNameBytes = Base64.decode(liveStream.getChannel_name(), Base64.DEFAULT);

                byte[] result = cipher.doFinal(channelNameBytes);
                // The decrypted bytes are decoded as UTF-8 and written back over the same field.
                liveStream.setChannel_name(new String(result, "UTF8"));
            }

            if (liveStream.getChannel_logo()!=null&&
                    !(liveStream.getChannel_logo().equals(""))) {
                byte[] channelLogoBytes = Base64.decode(liveStream.getChannel_logo(), Base64.DEFAULT);
                byte[] result = cipher.doFinal(channelLogoBytes);
                liveStream.setChannel_logo(new String(result, "UTF8"));
            }

            if (liveStream.getPlayURL()!=null&&
                    !(liveStream.getPlayURL().equals(""))) {
                byte[] playURLBytes = Base64.decode(liveStream.getPlayURL(), Base64.DEFAULT);
                byte[] result = cipher.doFinal(playURLBytes);
                liveStream.setPlayURL(new String(result, "UTF8"));
            }

        } catch (BadPaddingException | IllegalBlockSizeException | UnsupportedEncodingException e) {
            // The error is only printed, and any fields after the failing one stay as they were.
            e.printStackTrace();
        } catch (IllegalArgumentException iae){}
    }

    public static boolean isNotDtBuild() {
        // Decided by whether the version literal ends in "dt". isImBuild does the same check for
        // "im".
        return !"1.66.ml".endsWith("dt");
    }

    public static boolean isDtBuild() {
        return "1.66.ml".endsWith("dt");
    }

    public static boolean isImBuild() {
        return "1.66.ml".endsWith("im");
    }
}
