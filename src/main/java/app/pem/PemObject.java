package app.pem;

/**
 * A PEM object: its header carries the type, the header lines and the content.
 */
public class PemObject
{
    private final PemHeader header;

    public PemObject(PemHeader header)
    {
        this.header = header;
    }

    public PemHeader getHeader()
    {
        return header;
    }
}
