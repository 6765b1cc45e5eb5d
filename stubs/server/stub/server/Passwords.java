package stub.server;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

/**
 * How the stand-in server reads what the app RSA-encrypts (com.cyvozo.lib.basic.utils.encrypt.RSA.encode: the login
 * password as RSA(loginTime + password), the new password of forgetPassword, request signs).
 * The app holds only a public key; the real server decrypts with the private key, which the app does not have and
 * which is not in the project. The stand-in server plays the real server's part, so it holds the private half of a
 * key pair made for these stand-ins: the app's RSA public key must be {@link #PUBLIC_KEY} (X.509, Base64), and the
 * server decrypts with {@link #PRIVATE_KEY} (PKCS#8, Base64) — or with the data's "rsaPrivateKey" where a data file
 * names another pair. Accounts in the data keep their password in plain text; login compares
 * decrypt(password) with logintime + stored password.
 */
public final class Passwords {

    public static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCm7FlaE23yNmOx0FIXkxT7fc+kJ3tKh8AkrqhP7EBmXB59zhIvEd6X/4wxJvn9ryiRgqg4dU9S4Nl0kM2B4tEa4Jv0OhAjJ9MexdPST/WR3GMxW2mZJOOcWuxfXmILGeh1PQxhKpwGbWLFKPijL5kHvoF3MHM0e/vx7r3Rhtu4zwIDAQAB";

    public static final String PRIVATE_KEY = "MIICeAIBADANBgkqhkiG9w0BAQEFAASCAmIwggJeAgEAAoGBAKbsWVoTbfI2Y7HQUheTFPt9z6Qne0qHwCSuqE/sQGZcHn3OEi8R3pf/jDEm+f2vKJGCqDh1T1Lg2XSQzYHi0Rrgm/Q6ECMn0x7F09JP9ZHcYzFbaZkk45xa7F9eYgsZ6HU9DGEqnAZtYsUo+KMvmQe+gXcwczR7+/HuvdGG27jPAgMBAAECgYEAoGkZJNrvGYjzHXnYqhcKXvR0iof2j5UNLTM7RDMBYFy+YJ+cEefWRbOrAcE3FHczQUKSbk8tv7Ocxcwx8dQKpYBKG3uqt7O7vUtE2dj1xE982IW2M6GuoBCTQMnsOcNlf1s7G3LfyQD0k0gsu+iBr3HgAlegyBg5bRE1vriekGECQQDQBurJYRoSg1/0PwJSIkxZgtpTB32lTdUR3JopD/zWDQJHLyE54IivHjfQ0dOaE1scUBIS8+vrxDQBM0xAz4o7AkEAzWrUP9UVm+xRDqyk0O91rpN/0QatRzjE5gevG3sL2A/sHtfwOuS1ZS12lBlU648a1vjo7fFbz2DW+PW3ooIOfQJAJNVUtRtwVl7UmpadfpV8F01IAvOMl7xUQblhwmuGRRBAmwIJTAopqXgcQeklIl7S/wxeZuSxnSk8XAoNMlyNCQJBAInHDoel73F+prt19rIg+sjWK9PSa6Sqof47xypidIY937ysT3fg8P3k6XTaLMg2WuU3XFxEF7VXmbiwbrP0Ea0CQQClRMasiK8hMEw+b9HEWnuyi6QwgNC1u1cERTjZ2RpfPSPJoGWko0tDtOpIQnoT6jVYtybBos5yIGtq9i7hcnBH";

    private Passwords() {
    }

    /** The text the app encrypted (Base64, possibly with line breaks, one or more 128-byte blocks), or null if it is not ours. */
    public static String decrypt(JsonObject data, String base64) {
        if (base64 == null || base64.isEmpty()) return null;
        try {
            String key = data.has("rsaPrivateKey") ? data.get("rsaPrivateKey").getAsString() : PRIVATE_KEY;
            PrivateKey privateKey = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(key)));
            byte[] in = Base64.getMimeDecoder().decode(base64.replaceAll("\\s", ""));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            int block = (((java.security.interfaces.RSAKey) privateKey).getModulus().bitLength() + 7) / 8;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int i = 0; i < in.length; i += block) {
                out.write(cipher.doFinal(in, i, Math.min(block, in.length - i)));
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            System.err.println("stub server: cannot decrypt an RSA value: " + e);
            return null;
        }
    }
}
