package app.pem;

import java.util.List;

/**
 * The type, the header lines and the content of a PEM object.
 */
public class PemHeader
{
    private final String type;
    private final List<PemHeaderEntry> headers;
    private final byte[] content;

    public PemHeader(String type, List<PemHeaderEntry> headers, byte[] content)
    {
        this.type = type;
        this.headers = headers;
        this.content = content;
    }

    public String getType()
    {
        return type;
    }

    public List<PemHeaderEntry> getHeaders()
    {
        return headers;
    }

    public byte[] getContent()
    {
        return content;
    }
}
