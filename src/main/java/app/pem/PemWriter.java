/*
 * Writes one PEM block: a BEGIN line naming the header type, any "Name: value" header lines
 * followed by one blank line, the Base64-encoded content in lines of at most 64 characters, then a
 * matching END line. Output passes through BufferedWriter, so it reaches the wrapped writer only
 * after a flush, a close or a full buffer.
 */
package app.pem;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Writer;

import encoding.Base64Encoder;

/**
 * A generic PEM writer.
 */
public class PemWriter
    extends BufferedWriter
{
    private final int newLineLength;
    /**
     * Chunk buffer whose 64-character length sets the width of each encoded line.
     */
    private char[]    buf = new char[64];

    public PemWriter(Writer out)
    {
        super(out);


        // Length of the platform line separator, falling back to 2 when the line.separator
        // property is null.
        String nl = System.getProperty("line.separator");
        if (nl != null)
        {
            newLineLength = nl.length();
        }
        else
        {
            newLineLength = 2;
        }
    }

    private void writeEncoded(byte[] bytes)
        throws IOException
    {
        bytes = Base64Encoder.encode(bytes);

        // Each pass copies up to 64 encoded bytes, casting each byte straight to a char. For 150
        // encoded bytes the lines hold 64, 64 and 22 characters, and each line ends with newLine.
        for (int i = 0; i < bytes.length; i += buf.length)
        {
            int index = 0;

            while (index != buf.length)
            {
                // Stops early only on the last, shorter chunk.
                if ((i + index) >= bytes.length)
                {
                    break;
                }
                buf[index] = (char)bytes[i + index];
                index++;
            }
            this.write(buf, 0, index);
            this.newLine();
        }
    }

    private void writePreEncapsulationBoundary(
        String   type)
        throws IOException
    {
        this.write("-----BEGIN " + type + "-----");
        this.newLine();
    }

    private void writePostEncapsulationBoundary(
        String   type)
        throws IOException
    {
        this.write("-----END " + type + "-----");
        this.newLine();
    }


    public void writeObject(
            PemObject object)
        throws IOException
    {
        PemHeader    header = object.getHeader();
        writePreEncapsulationBoundary(header.getType());

        // The blank line that separates headers from content is written only when there is at
        // least one header.
        if (!header.getHeaders().isEmpty())
        {
            for (PemHeaderEntry pemHeaderEntry : header.getHeaders())
            {
                this.write(pemHeaderEntry.getName());
                this.write(": ");
                this.write(pemHeaderEntry.getValue());

                this.newLine();
            }
            this.newLine();
        }

        writeEncoded(header.getContent());
        writePostEncapsulationBoundary(header.getType());
    }
}
