package stub.server;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

/**
 * How the stand-in server reads what the app RSA-encrypts (com.cyvozo.lib.basic.utils.encrypt.RSA.encode,
 * RSA/ECB/PKCS1Padding, Base64: the login password as RSA(loginTime + password), new passwords, signs).
 * The app holds only a public key; the server decrypts with the private key, which the app does not have. The
 * stand-in server plays the server's part, so it holds the private half of the stand-ins' key pair:
 * stubs/server/rsa_private_key.pem (PKCS#8 PEM, read from the project folder, the working folder of Maven's test and
 * exec runs), whose public half is RSA.PUBLIC_KEY in the app; a data file may name another with "rsaPrivateKey"
 * (PKCS#8, Base64). Accounts in the data keep their password in plain text; login compares decrypt(password) with
 * logintime + stored password.
 */
public final class Passwords {

    static final Path KEY_FILE = Paths.get("stubs/server/rsa_private_key.pem");
    private static final String RSA = "RSA/ECB/PKCS1Padding";

    private Passwords() {
    }

    static PrivateKey privateKey(JsonObject data) throws Exception {
        String base64 = data != null && data.has("rsaPrivateKey") ? data.get("rsaPrivateKey").getAsString()
                : new String(Files.readAllBytes(KEY_FILE), StandardCharsets.US_ASCII).replaceAll("-----[A-Z ]+-----", "");
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(base64)));
    }

    /** The text the app encrypted, or null when it is not encrypted with our key. */
    public static String decrypt(JsonObject data, String base64) {
        if (base64 == null || base64.isEmpty()) return null;
        try {
            Cipher cipher = Cipher.getInstance(RSA);
            cipher.init(Cipher.DECRYPT_MODE, privateKey(data));
            return new String(blocks(cipher, Base64.getMimeDecoder().decode(base64), 128), StandardCharsets.UTF_8);
        } catch (Exception e) {
            System.err.println("stub server: cannot decrypt an RSA value: " + e);
            return null;
        }
    }

    /** Encrypts as the app's RSA.encode does (for tests that send what the app sends). */
    public static String encryptAsApp(JsonObject data, String text) throws Exception {
        RSAPrivateCrtKey key = (RSAPrivateCrtKey) privateKey(data);
        PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(key.getModulus(), key.getPublicExponent()));
        Cipher cipher = Cipher.getInstance(RSA);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return Base64.getEncoder().encodeToString(blocks(cipher, text.getBytes(StandardCharsets.UTF_8), 117));
    }

    private static byte[] blocks(Cipher cipher, byte[] in, int size) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < in.length; i += size) out.write(cipher.doFinal(in, i, Math.min(size, in.length - i)));
        return out.toByteArray();
    }
}
