package solution.files;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Stream processing exercise.
 */

public class Streams {

	/**
	 * 
	 * Strip string from "" and return the data between
	 * the quotes
	 * 
	 * @param in stream to read from
	 * @return bytes between the quotes, or null if no quote was found
	 * @throws IOException from underlying communication
	 */
	public static List<Byte> getQuoted(InputStream in) throws IOException {
		ArrayList<Byte> list = new ArrayList<>();
		boolean sawQuote = false;
		
		// Bytes before the first quote are skipped, and reading stops at the closing quote, so
		// later bytes stay in the stream.
		for (int b=in.read(); b >= 0; b=in.read()) {
			if (sawQuote) {
				if (b == '"') break;
				list.add((byte)b);
			} else {
				if (b=='"') sawQuote = true;
			}
		}

		// Null means no opening quote; a list that is empty or unterminated still means one was
		// seen.
		if (!sawQuote) return null;
		return list;
	}

	/**
	 * read a reader until a string is encountered
	 * 
	 * @param in reader to read from
	 * @param endMark string to stop at
	 * @return read data, not containing the marker, 
	 *         or unterminated data if the marker string is not present.
	 * @throws IOException from underlying communication
	 */
	public static String readUntil(Reader in, String endMark) throws IOException {
		StringBuilder str = new StringBuilder();
		
		for (int c=in.read(); c >= 0; c=in.read()) {
			str.append((char)c);
			// The marker is checked after every char, so reading stops right after it and later
			// chars stay unread.
			if (str.toString().endsWith(endMark))
				return str.substring(0, str.length()-endMark.length());
		}
		
		return str.toString();
	}
	
	/**
	 * write content from an input stream to an output stream, but do
	 * not write any occurrences of a single byte.
	 * 
	 * @param in stream to read from
	 * @param out stream to write to
	 * @param badByte bytes to suppress
	 * @throws IOException from underlying communication
	 */
	public static void filterOut(InputStream in, OutputStream out, byte badByte) throws IOException {
		for (int b=in.read(); b >= 0; b=in.read()) {
			// The cast compares only the low 8 bits, so a badByte of -1 matches a read value of
			// 255.
			if ((byte)b != badByte)
				out.write(b);
		}
	}

	/**
	 * parse an unsigned five-byte integer
	 * 
	 * @param in stream to read from
	 * @return the parsed number, or -1 if the stream ends early
	 * @throws IOException from underlying communication
	 */
	public static long readNumber(InputStream in) throws IOException {
		long num = 0;
		// Big-endian: bytes 01 02 03 04 05 give 0x0102030405; at most 2^40-1, so -1 never
		// collides.
		for (int i=0; i < 5; i++) {
			int b = in.read();
			if (b < 0) return -1;
			num <<= 8;
			num |= b;
		}
		return num;
	}
}
