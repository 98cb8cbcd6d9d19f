package app.pem;

/**
 * One "name: value" header line of a PEM object.
 */
public class PemHeaderEntry
{
    private final String name;
    private final String value;

    public PemHeaderEntry(String name, String value)
    {
        this.name = name;
        this.value = value;
    }

    public String getName()
    {
        return name;
    }

    public String getValue()
    {
        return value;
    }
}
