package unnamed;

/**
 * One floor (type 1) read from a setup header. For each channel of a packet it reads the floor's
 * points (decodeChannel), works out their final heights (computeCurve) and multiplies the
 * channel's spectrum by the line through them (applyCurve).
 */
public class ResidueStage {
	/** Amplitude of each line height, 0..255, spaced by 1.0649863 (about 0.55 dB). */
	static final float[] INVERSE_DB_TABLE = new float[256];

	static {
		for (int i = 0; i < 256; ++i) {
			// Index 255 gives 1.0 and each step down divides by 1.0649863, so index 254 gives
			// about 0.939 and index 0 the quietest amplitude.
			INVERSE_DB_TABLE[i] = (float) Math.pow(1.0649863D, i - 255);
		}
	}

	/** Height range for each multiplier, 1 to 4. */
	static final int[] RANGES = {256, 128, 86, 64};

	Attenuation stream;
	int[] partitionClasses;
	int[] classDimensions;
	int[] classSubclasses;
	int[] classMasterBooks;
	int[][] subclassBooks;
	int multiplier;
	int[] xList;
	int[] sortedOrder;
	int[] lowNeighbours;
	int[] highNeighbours;
	int[][] yValues;
	int[][] finalY;
	boolean[][] used;

	/**
	 * Reads the floor in stream order: its type (16 bits), the partition classes, each class's
	 * dimensions, subclasses and books, the multiplier and the x positions of its points.
	 */
	void readSetup(Attenuation stream, int channels) {
		this.stream = stream;
		// The 16-bit floor type is read past; nothing here checks its value.
		stream.readBits(16);
		int partitions = stream.readBits(5);
		this.partitionClasses = new int[partitions];
		int maxClass = -1;
		for (int p = 0; p < partitions; ++p) {
			this.partitionClasses[p] = stream.readBits(4);
			if (this.partitionClasses[p] > maxClass) {
				maxClass = this.partitionClasses[p];
			}
		}
		this.classDimensions = new int[maxClass + 1];
		this.classSubclasses = new int[maxClass + 1];
		this.classMasterBooks = new int[maxClass + 1];
		this.subclassBooks = new int[maxClass + 1][];
		for (int c = 0; c <= maxClass; ++c) {
			this.classDimensions[c] = stream.readBits(3) + 1;
			this.classSubclasses[c] = stream.readBits(2);
			// A master book is read only when the class has subclasses; -1 is never used, since
			// decodeChannel reads the master book only when subclassBits > 0.
			this.classMasterBooks[c] = this.classSubclasses[c] != 0 ? stream.readBits(8) : -1;
			this.subclassBooks[c] = new int[1 << this.classSubclasses[c]];
			for (int j = 0; j < this.subclassBooks[c].length; ++j) {
				// Stored less one, so a 0 in the stream becomes -1, and decodeChannel then gives
				// that point a read value of 0.
				this.subclassBooks[c][j] = stream.readBits(8) - 1;
			}
		}
		this.multiplier = stream.readBits(2) + 1;
		int rangeBits = stream.readBits(4);
		// Two points more than the partitions give, for the fixed ends at x 0 and 1 << rangeBits;
		// dimensions 3 and 2 give 7 points.
		int count = 2;
		for (int p = 0; p < partitions; ++p) {
			count += this.classDimensions[this.partitionClasses[p]];
		}
		this.xList = new int[count];
		this.xList[0] = 0;
		this.xList[1] = 1 << rangeBits;
		int index = 2;
		for (int p = 0; p < partitions; ++p) {
			for (int j = 0; j < this.classDimensions[this.partitionClasses[p]]; ++j) {
				this.xList[index++] = stream.readBits(rangeBits);
			}
		}
		// Points in x order, and for each point after the first two the nearest earlier points
		// on either side of it.
		this.sortedOrder = new int[count];
		for (int i = 0; i < count; ++i) {
			this.sortedOrder[i] = i;
		}
		// Insertion sort with a strict compare, so points with equal x keep stream order and point
		// 0 stays first among those at x 0.
		for (int i = 1; i < count; ++i) {
			int value = this.sortedOrder[i];
			int j = i - 1;
			for (; j >= 0 && this.xList[this.sortedOrder[j]] > this.xList[value]; --j) {
				this.sortedOrder[j + 1] = this.sortedOrder[j];
			}
			this.sortedOrder[j + 1] = value;
		}
		this.lowNeighbours = new int[count];
		this.highNeighbours = new int[count];
		// Neighbours are searched only among earlier points, starting from the two ends, which
		// every read x lies between because readBits(rangeBits) is below 1 << rangeBits.
		for (int i = 2; i < count; ++i) {
			int low = 0;
			int high = 1;
			for (int j = 0; j < i; ++j) {
				int x = this.xList[j];
				if (x < this.xList[i] && x > this.xList[low]) {
					low = j;
				}
				if (x > this.xList[i] && x < this.xList[high]) {
					high = j;
				}
			}
			this.lowNeighbours[i] = low;
			this.highNeighbours[i] = high;
		}
		this.yValues = new int[channels][count];
		this.finalY = new int[channels][count];
		this.used = new boolean[channels][count];
	}

	/**
	 * Reads this channel's floor from the packet. False when the channel has no floor in this
	 * packet (its spectrum is then silent).
	 */
	boolean decodeChannel(int channel) {
		Attenuation stream = this.stream;
		if (stream.readBit() == 0) {
			return false;
		}
		int[] y = this.yValues[channel];
		// The end heights take as many bits as the multiplier's range needs; multiplier 1 gives
		// range 256, so this is ilog(255).
		int bits = stream.ilog(RANGES[this.multiplier - 1] - 1);
		y[0] = stream.readBits(bits);
		y[1] = stream.readBits(bits);
		int offset = 2;
		for (int p = 0; p < this.partitionClasses.length; ++p) {
			int c = this.partitionClasses[p];
			int dimensions = this.classDimensions[c];
			int subclassBits = this.classSubclasses[c];
			// The master book's entry packs one subclass per point, subclassBits wide, lowest
			// first; each point shifts its field off below.
			int subclassMask = (1 << subclassBits) - 1;
			int value = 0;
			if (subclassBits > 0) {
				value = stream.codebookSet[this.classMasterBooks[c]].decodeEntry(stream);
			}
			for (int j = 0; j < dimensions; ++j) {
				int book = this.subclassBooks[c][value & subclassMask];
				value >>>= subclassBits;
				// A point whose subclass has no book reads 0 and so stays on its predicted line.
				y[offset + j] = book >= 0 ? stream.codebookSet[book].decodeEntry(stream) : 0;
			}
			offset += dimensions;
		}
		return true;
	}

	/**
	 * Turns the channel's read values into point heights: each point is predicted from its two
	 * neighbours and the read value moves it up or down from there. Points read as 0 stay on the
	 * line and are not drawn to.
	 */
	void computeCurve(int channel) {
		int[] y = this.yValues[channel];
		int[] heights = this.finalY[channel];
		boolean[] used = this.used[channel];
		int range = RANGES[this.multiplier - 1];
		used[0] = true;
		used[1] = true;
		heights[0] = y[0];
		heights[1] = y[1];
		for (int i = 2; i < this.xList.length; ++i) {
			int low = this.lowNeighbours[i];
			int high = this.highNeighbours[i];
			// The neighbours always have lower indices, so their final heights are already set
			// when point i is predicted.
			int predicted = renderPoint(this.xList[low], heights[low], this.xList[high], heights[high], this.xList[i]);
			int value = y[i];
			int highRoom = range - predicted;
			int lowRoom = predicted;
			// Twice the distance to the nearer edge of 0..range: with range 256 and prediction
			// 200, highRoom is 56, lowRoom 200 and room 112.
			int room = (highRoom < lowRoom ? highRoom : lowRoom) * 2;
			if (value != 0) {
				used[low] = true;
				used[high] = true;
				used[i] = true;
				if (value >= room) {
					// Values past room all go to the roomier side: prediction 200 and value 150
					// give 200 - 150 + 56 - 1 = 105.
					heights[i] = highRoom > lowRoom ? value - lowRoom + predicted : predicted - value + highRoom - 1;
				} else if ((value & 1) != 0) {
					// Below room, odd values step down and even ones up: value 3 gives predicted -
					// 2, value 4 gives predicted + 2.
					heights[i] = predicted - (value + 1 >> 1);
				} else {
					heights[i] = predicted + (value >> 1);
				}
			} else {
				// An unused point is not drawn to, but its height still predicts later points.
				used[i] = false;
				heights[i] = predicted;
			}
		}
	}

	/**
	 * Multiplies the first n samples of block by the floor: straight lines between the used
	 * points in x order, held flat after the last one.
	 */
	void applyCurve(ChannelState block, int n, int channel) {
		int[] heights = this.finalY[channel];
		boolean[] used = this.used[channel];
		float[] samples = block.samples;
		int lx = 0;
		// Heights are scaled by the multiplier into 0..255: range 128 with multiplier 2 reaches at
		// most 254.
		int ly = heights[this.sortedOrder[0]] * this.multiplier;
		int hx = 0;
		int hy = ly;
		for (int j = 1; j < this.sortedOrder.length; ++j) {
			int i = this.sortedOrder[j];
			if (used[i]) {
				hy = heights[i] * this.multiplier;
				hx = this.xList[i];
				renderLine(lx, ly, hx, hy, samples, n);
				lx = hx;
				ly = hy;
			}
		}
		// Points 0 and 1 are always used, so hx is the largest used x; only a floor ending below n
		// is held flat up to n.
		if (hx < n) {
			renderLine(hx, hy, n, hy, samples, n);
		}
	}

	static int renderPoint(int x0, int y0, int x1, int y1, int x) {
		int dy = y1 - y0;
		int adx = x1 - x0;
		int ady = dy < 0 ? -dy : dy;
		// The offset is taken from the absolute rise and its sign applied after, so truncation
		// rounds towards y0 on both slopes: (0, 10) to (4, 0) at x 1 gives offset 2 and height 8.
		int offset = ady * (x - x0) / adx;
		return dy < 0 ? y0 - offset : y0 + offset;
	}

	/**
	 * Steps from (x0, y0) towards (x1, y1) on whole numbers, multiplying each sample below limit
	 * by the amplitude of the line's height there.
	 */
	static void renderLine(int x0, int y0, int x1, int y1, float[] samples, int limit) {
		int dy = y1 - y0;
		int adx = x1 - x0;
		if (adx <= 0) {
			return;
		}
		int ady = dy < 0 ? -dy : dy;
		// base is the whole-number slope, step one more in the slope's direction, and ady keeps
		// only the remainder: dy -10 over 4 gives base -2, step -3 and ady 2.
		int base = dy / adx;
		int step = dy < 0 ? base - 1 : base + 1;
		ady -= (base < 0 ? -base : base) * adx;
		int y = y0;
		int error = 0;
		// Heights outside 0..255 are clamped to the table's ends.
		if (x0 < limit) {
			samples[x0] *= INVERSE_DB_TABLE[y < 0 ? 0 : y > 255 ? 255 : y];
		}
		// x1 itself is left out, so a point shared by two segments is multiplied once, by the next
		// segment or the flat tail.
		for (int x = x0 + 1; x < x1; ++x) {
			error += ady;
			if (error >= adx) {
				error -= adx;
				y += step;
			} else {
				y += base;
			}
			if (x < limit) {
				samples[x] *= INVERSE_DB_TABLE[y < 0 ? 0 : y > 255 ? 255 : y];
			}
		}
	}
}
