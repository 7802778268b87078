/*
 * Checks that several ways of driving RTFReader on one input give the same XML bytes, and how
 * reading fails. The first test converts examples/sample.rtf once through readFile and takes that
 * file as the reference. It then compares each other route against it: the InputStream constructor
 * with toBytes, read on a byte array followed by getBytes or by writing getXmlModel, readStream
 * followed by getBytes, and writeXml into a caller's XMLStreamWriter. The other tests pin the
 * error codes for a failing stream and for unbalanced braces, and check RtfParser's recognition of
 * RTF by header, stream and file name.
 */
package com.tf.writefilter.rtf;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tf.writefilter.WriteFilterException;
import com.tf.writefilter.WriteFilterOptions;
import com.tf.writefilter.xmlmodel.XmlWriterFactory;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.xml.stream.XMLStreamWriter;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The calls a user and a host make on RTFReader. */
class ReaderCallsTest {

    /**
     * The path is relative to the working directory of the test run, so the sample must be
     * reachable from there.
     */
    private static final String SAMPLE = "examples/sample.rtf";

    @Test
    void fileBytesHostAndStreamCallsGiveTheSameXml(@TempDir Path dir) throws Exception {
        byte[] rtf = Files.readAllBytes(Paths.get(SAMPLE));
        Path out = dir.resolve("out.xml");
        // The bytes written here are the reference, so a difference in any later route fails the
        // test, even one only in encoding, declaration or whitespace.
        new RTFReader(SAMPLE).readFile(out.toString());
        byte[] fromFile = Files.readAllBytes(out);

        assertArrayEquals(fromFile, new RTFReader(new FileInputStream(SAMPLE)).toBytes());
        RTFReader host = new RTFReader();
        // The same host object serves both getBytes and getXmlModel, so both are read after this
        // single read call.
        host.read(rtf, SAMPLE, new WriteFilterOptions());
        assertArrayEquals(fromFile, host.getBytes());
        ByteArrayOutputStream model = new ByteArrayOutputStream();
        // Writing the model again through a fresh writer must reproduce the same bytes.
        host.getXmlModel().write(XmlWriterFactory.create(model));
        assertArrayEquals(fromFile, model.toByteArray());
        RTFReader streamHost = new RTFReader();
        streamHost.readStream(new ByteArrayInputStream(rtf), SAMPLE, new WriteFilterOptions());
        assertArrayEquals(fromFile, streamHost.getBytes());

        ByteArrayOutputStream written = new ByteArrayOutputStream();
        XMLStreamWriter writer = XmlWriterFactory.create(written);
        new RTFReader().writeXml(new ByteArrayInputStream(rtf), writer);
        // Here the caller owns the writer, so it is closed before the buffer is compared.
        writer.close();
        assertArrayEquals(fromFile, written.toByteArray());
    }

    @Test
    void aStreamThatFailsIsAReadError() {
        // The stream fails on its first byte, so the error comes from reading and not from parsing
        // RTF.
        InputStream failing = new InputStream() {
            public int read() throws IOException {
                throw new IOException("disk gone");
            }
        };
        WriteFilterException e = assertThrows(WriteFilterException.class,
                () -> new RTFReader().readStream(failing, "in.rtf", new WriteFilterOptions()));
        // The exception carries both a code and the file name given to readStream.
        assertEquals(WriteFilterException.READ_ERROR, e.getCode());
        assertEquals("in.rtf", e.getFile().getPath());
    }

    @Test
    void groupsClosingPastTheBottomAreAFormatError() {
        // One opening brace faces three closing ones, so the extra closers end groups below the
        // outermost one.
        byte[] rtf = "{\\rtf1 text}}}".getBytes(StandardCharsets.ISO_8859_1);
        WriteFilterException e = assertThrows(WriteFilterException.class,
                () -> new RTFReader().read(rtf, "bad.rtf", new WriteFilterOptions()));
        assertEquals(WriteFilterException.FORMAT_ERROR, e.getCode());
    }

    @Test
    void recognisesRtf() throws Exception {
        InputStream rtf = new BufferedInputStream(new ByteArrayInputStream("{\\rtf1 x}".getBytes(StandardCharsets.ISO_8859_1)));
        // The stream is buffered so that it supports mark and reset. After the check, the next
        // read still returns '{', which means the header was only peeked.
        assertTrue(RtfParser.isRtfStream(rtf));
        assertEquals('{', rtf.read());
        assertFalse(RtfParser.isRtfStream(new BufferedInputStream(new ByteArrayInputStream("<xml/>".getBytes(StandardCharsets.ISO_8859_1)))));
        // FileInputStream does not support mark, and isRtfStream rejects such a stream with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> RtfParser.isRtfStream(new FileInputStream(SAMPLE)));
        // A header cut short before the whole \rtf word does not count.
        assertFalse(RtfParser.hasRtfHeader("{\\rt".getBytes(StandardCharsets.ISO_8859_1)));
        // The extension check ignores case, so Report.RTF passes.
        assertTrue(RtfParser.isRtfFileName("Report.RTF"));
        assertFalse(RtfParser.isRtfFileName("report.txt"));
    }
}
