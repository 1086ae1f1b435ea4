package pers.tuershen.consumeitem.serializable.io;

import java.util.Base64;

/**
 * Base64 text for the serialized item bytes stored in the config files.
 */
public class SerializableBase64 {

    public static String encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    public static byte[] decode(String data) {
        return Base64.getDecoder().decode(data);
    }
}
