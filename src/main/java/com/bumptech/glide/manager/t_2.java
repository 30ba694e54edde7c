package com.bumptech.glide.manager;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.security.KeyStore;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * Fetches the AES key kept under one alias in the Android key store. d holds the loaded key store,
 * or null when it cannot be opened.
 */
public final class t_2 {
    public final Context a;
    public final String c;
    public Object d;

    public t_2(Context context, String alias) {
        a = context;
        c = alias;
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            d = keyStore;
        } catch (Exception e) {
            d = null;
        }
    }

    /** Generates a new key under the alias, for AES/CBC/PKCS7Padding as the file cipher uses it. */
    public SecretKey b() throws Exception {
        KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        generator.init(new KeyGenParameterSpec.Builder(c, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .setKeySize(256)
                .build());
        return generator.generateKey();
    }
}
