package solution.files;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import files.TreasureMapDecoder;

class TreasureHuntTest {
	@TempDir
	Path dir;

	/** Each decode seen, as clue, lastIdx and mapLength. */
	private final List<List<Long>> calls = new ArrayList<>();

	/** The caller's decoder: a clue is the next index, unless it does not lead forward or lies past the map. */
	private final TreasureMapDecoder decoder = (clue, lastIdx, mapLength) -> {
		calls.add(List.of(clue, lastIdx, mapLength));
		return clue > lastIdx && clue < mapLength ? clue : -1;
	};

	/** Writes the 48 bits of value into map at bit index bit, most significant first. */
	private static void put(byte[] map, long value, int bit) {
		for (int i=0; i < 48; i++)
			if ((value >>> (47-i) & 1) != 0) map[(bit+i) / 8] |= 0x80 >>> ((bit+i) % 8);
	}

	private long hunt(byte[] map, TreasureMapDecoder decoder, long firstClue) throws IOException {
		Path file = Files.write(dir.resolve("map"), map);
		try (FileChannel channel = FileChannel.open(file)) {
			return TreasureHunt.findTreasure(channel, decoder, firstClue);
		}
	}

	@Test
	void followsCluesAtBitOffsetsToTheTreasure() throws IOException {
		byte[] map = new byte[16];
		put(map, 60, 3);
		put(map, 0xABCDEF012345L, 60);
		assertEquals(60, hunt(map, decoder, 3));
		assertEquals(List.of(List.of(3L, -1L, 128L), List.of(60L, 3L, 128L), List.of(0xABCDEF012345L, 60L, 128L)), calls);
	}

	@Test
	void readsClueRunningPastTheEndAsZeroPadded() throws IOException {
		byte[] map = {0, 0, 0, -1, -1, -1, -1, -1};
		assertEquals(24, hunt(map, decoder, 24));
		assertEquals(List.of(0xFFFFFFFFFF00L, 24L, 64L), calls.get(1));
	}

	@Test
	void givesMinusOneWhenFirstDecodeEndsTheHunt() throws IOException {
		assertEquals(-1, hunt(new byte[8], (clue, lastIdx, mapLength) -> -1, 0));
	}
}
