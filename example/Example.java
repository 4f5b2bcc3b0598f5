import files.TreasureMapDecoder;
import solution.files.Streams;
import solution.files.TreasureHunt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.nio.channels.FileChannel;
import java.util.List;

/**
 * Runs the library's five jobs on one file, after the build:
 * java -cp target/classes example/Example.java FILE [FIRST_CLUE]
 */
public class Example {
	public static void main(String[] args) throws IOException {
		File file = new File(args[0]);
		long firstClue = args.length > 1 ? Long.parseLong(args[1]) : 0;

		try (InputStream in = new FileInputStream(file)) {
			List<Byte> quoted = Streams.getQuoted(in);
			String text = null;
			if (quoted != null) {
				byte[] bytes = new byte[quoted.size()];
				for (int i=0; i < bytes.length; i++) bytes[i] = quoted.get(i);
				text = new String(bytes);
			}
			System.out.println("getQuoted: " + text);
		}
		try (Reader in = new FileReader(file)) {
			System.out.println("readUntil: " + Streams.readUntil(in, "\n"));
		}
		try (InputStream in = new FileInputStream(file)) {
			System.out.println("readNumber: " + Streams.readNumber(in));
		}
		System.out.print("filterOut: ");
		try (InputStream in = new FileInputStream(file)) {
			Streams.filterOut(in, System.out, (byte)' ');
		}
		System.out.println();

		// Each clue is the bit index of the next one; one that does not lead forward or lies
		// past the map marks the treasure.
		TreasureMapDecoder decoder = (clue, lastIdx, mapLength) -> clue > lastIdx && clue < mapLength ? clue : -1;
		try (FileChannel map = FileChannel.open(file.toPath())) {
			System.out.println("findTreasure: " + TreasureHunt.findTreasure(map, decoder, firstClue));
		}
	}
}
