package encoding;

import java.util.Base64;

/**
 * Standard Base64, with padding.
 */
public class Base64Encoder
{
    public static byte[] encode(byte[] data)
    {
        return Base64.getEncoder().encode(data);
    }
}
