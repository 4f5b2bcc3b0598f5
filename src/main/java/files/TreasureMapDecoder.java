package files;

/**
 * Indexes are in bits, not bytes: mapLength is the file size times 8, and a negative result ends
 * the hunt.
 */
public interface TreasureMapDecoder {
	/**
	 * Decode a clue from the treasure map
	 * @param clue a number (only the first 48 bits are used) from the map
	 * @param lastIdx the index of the last clue
	 * @param mapLength the length of the map file in bits
	 * @return index of next clue or a negative value if we're done.
	 * 
	 * the treasure hunt works like this.  We're given a zero indexed clue from the map.
	 * That index tells us the offset of the next clue.  We also know the last clue
	 * index and also the length of the map.  From that we try to compute the index
	 * of the next clue.  If the return value is negative, it means the previous 
	 * clue is the treasure.
	 */
	public long decodeClue(long clue, long lastIdx, long mapLength);
}
