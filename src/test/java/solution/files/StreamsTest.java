/*
 * Checks the stream helpers against in-memory input: quote extraction, reading up to a marker,
 * byte filtering and five-byte number parsing. Several tests read the same stream again afterwards
 * to show how much each helper consumed.
 */
package solution.files;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.List;

import org.junit.jupiter.api.Test;

class StreamsTest {
	/**
	 * Casting to byte turns values above 127 into negatives, so 255 becomes -1 and tests can feed
	 * high bytes.
	 */
	private static InputStream bytes(int... values) {
		byte[] data = new byte[values.length];
		for (int i=0; i < data.length; i++) data[i] = (byte)values[i];
		return new ByteArrayInputStream(data);
	}

	@Test
	void getQuotedReturnsBytesBetweenFirstQuotesAndLeavesTheRest() throws IOException {
		InputStream in = new ByteArrayInputStream("ab\"cd\"ef\"".getBytes());
		assertEquals(List.of((byte)'c', (byte)'d'), Streams.getQuoted(in));
		// The stream resumes just after the closing quote, so the third quote is left unread.
		assertEquals("ef\"", new String(in.readAllBytes()));
	}

	@Test
	void getQuotedTellsNoQuoteFromEmptyQuote() throws IOException {
		assertNull(Streams.getQuoted(new ByteArrayInputStream("abc".getBytes())));
		// Null means no quote was found, while an empty list means two adjacent quotes.
		assertEquals(List.of(), Streams.getQuoted(new ByteArrayInputStream("\"\"".getBytes())));
	}

	@Test
	void readUntilStopsRightAfterMarker() throws IOException {
		StringReader in = new StringReader("one--two--three");
		assertEquals("one", Streams.readUntil(in, "--"));
		// The second call continues where the first stopped, and with no marker found it returns
		// everything left.
		assertEquals("two--three", Streams.readUntil(in, "x"));
	}

	@Test
	void filterOutDropsEveryBadByteIncludingHighOnes() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Streams.filterOut(new ByteArrayInputStream("a b  c ".getBytes()), out, (byte)' ');
		assertEquals("abc", out.toString());
		out.reset();
		// The bad byte -1 must match input 255, so both 255 bytes are dropped.
		Streams.filterOut(bytes(255, 1, 127, 255), out, (byte)-1);
		assertArrayEquals(new byte[] {1, 127}, out.toByteArray());
	}

	@Test
	void readNumberReadsFiveUnsignedBytesBigEndian() throws IOException {
		InputStream in = bytes(1, 2, 3, 4, 5, 6);
		// Bytes 1 to 5 read big-endian give 0x0102030405, and the sixth byte stays in the stream.
		assertEquals(0x0102030405L, Streams.readNumber(in));
		assertEquals(6, in.read());
		assertEquals(0xFFFFFFFFFFL, Streams.readNumber(bytes(255, 255, 255, 255, 255)));
		// A stream holding only four bytes gives -1.
		assertEquals(-1, Streams.readNumber(bytes(1, 2, 3, 4)));
	}
}
