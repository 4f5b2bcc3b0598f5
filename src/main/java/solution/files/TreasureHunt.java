/*
 * Follows a chain of clues through a map file addressed by bit: the decoder turns each clue into a
 * bit index, and the 48 bits starting there become the next clue. Returns the last index read, or
 * -1 if the first decode is negative.
 */
package solution.files;

import files.TreasureMapDecoder;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Treasure hunt exercise
 */

public class TreasureHunt {
	public static long findTreasure( FileChannel map, TreasureMapDecoder decoder, long firstClue) throws IOException {
		long lastIdx = -1;
		
		long mapLength = map.size() * 8;
		ByteBuffer buf = ByteBuffer.allocate(7);
		long clue;
		for (long idx=decoder.decodeClue(firstClue, lastIdx, mapLength);
				idx >= 0;
				idx=decoder.decodeClue(clue, lastIdx, mapLength)) {
			clue = 0;
	
			long byteIdx = idx / 8;
			map.position(byteIdx);
			buf.clear();
			while (buf.hasRemaining()) {
				// At end of file the unread bytes are zero-filled, so clues near the end read as
				// zeros.
				if (map.read(buf) < 0) {
					while (buf.hasRemaining()) buf.put((byte)0);
					break;
				}
			}
			buf.flip();
			while (buf.hasRemaining()) {
				clue <<= 8;
				clue |= 0xFF & buf.get();
			}
			
			// keep the 48 bits starting at bit idx
			clue = clue >>> (8-(idx % 8));
			// For idx 11, bytes 1 to 7 are read, the shift drops 5 trailing bits, and the mask
			// drops the 3 leading bits before bit 11.
			clue &= 0xFFFFFFFFFFFFL;
			
			lastIdx = idx;
		}
		
		return lastIdx;
	}
}
