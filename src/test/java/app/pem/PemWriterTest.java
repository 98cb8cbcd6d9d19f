package app.pem;

import static org.junit.Assert.assertEquals;

import java.io.StringWriter;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class PemWriterTest {

    private static String[] write(PemHeader header) throws Exception {
        StringWriter out = new StringWriter();
        PemWriter writer = new PemWriter(out);
        writer.writeObject(new PemObject(header));
        writer.flush();
        return out.toString().split(System.lineSeparator(), -1);
    }

    @Test
    public void writesHeadersBlankLineAndBodyInLinesOf64() throws Exception {
        List<PemHeaderEntry> headers = Arrays.asList(
                new PemHeaderEntry("Proc-Type", "4,ENCRYPTED"),
                new PemHeaderEntry("DEK-Info", "AES-128-CBC,00"));
        String[] lines = write(new PemHeader("RSA PRIVATE KEY", headers, new byte[100]));

        assertEquals("-----BEGIN RSA PRIVATE KEY-----", lines[0]);
        assertEquals("Proc-Type: 4,ENCRYPTED", lines[1]);
        assertEquals("DEK-Info: AES-128-CBC,00", lines[2]);
        assertEquals("", lines[3]);
        assertEquals("A".repeat(64), lines[4]);
        assertEquals("A".repeat(64), lines[5]);
        assertEquals("AAAAAA==", lines[6]);
        assertEquals("-----END RSA PRIVATE KEY-----", lines[7]);
        assertEquals(9, lines.length);
    }

    @Test
    public void withoutHeadersWritesNoBlankLine() throws Exception {
        String[] lines = write(new PemHeader("DATA", List.of(), new byte[] {1, 2, 3}));

        assertEquals(Arrays.asList("-----BEGIN DATA-----", "AQID", "-----END DATA-----", ""), Arrays.asList(lines));
    }
}
