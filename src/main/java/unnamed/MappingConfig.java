package unnamed;

/**
 * One channel mapping read from a setup header: which submap (floor and residue) each channel
 * uses, and the magnitude/angle channel pairs that are coupled. channelMux stays null when there
 * is only one submap, so every channel uses submap 0.
 */
public class MappingConfig {
	int submapCount;
	int couplingSteps;
	int[] magnitudeChannels;
	int[] angleChannels;
	int[] channelMux;
	int[] submapFloors;
	int[] submapResidues;

	/**
	 * Reads the mapping in stream order: its type (16 bits), the submap count, the coupling steps,
	 * two reserved bits, the channel multiplex when there are several submaps, then per submap an
	 * unused time index and its floor and residue numbers.
	 */
	void readSetup(Attenuation stream) {
		// The mapping type; its bits are consumed but the value is not kept.
		stream.readBits(16);
		// A set flag reads 4 bits plus one, giving 1 to 16 submaps.
		this.submapCount = stream.readBit() != 0 ? stream.readBits(4) + 1 : 1;
		if (stream.readBit() != 0) {
			// Eight bits plus one gives 1 to 256 coupling steps.
			this.couplingSteps = stream.readBits(8) + 1;
			this.magnitudeChannels = new int[this.couplingSteps];
			this.angleChannels = new int[this.couplingSteps];
			// Each channel number takes ilog(channels - 1) bits, enough to name the last channel.
			int bits = stream.ilog(stream.channels - 1);
			for (int step = 0; step < this.couplingSteps; ++step) {
				this.magnitudeChannels[step] = stream.readBits(bits);
				this.angleChannels[step] = stream.readBits(bits);
			}
		} else {
			this.couplingSteps = 0;
			this.magnitudeChannels = null;
			this.angleChannels = null;
		}
		stream.readBits(2);
		if (this.submapCount > 1) {
			this.channelMux = new int[stream.channels];
			for (int channel = 0; channel < stream.channels; ++channel) {
				// Four bits per channel, indexing the submap tables read below.
				this.channelMux[channel] = stream.readBits(4);
			}
		} else {
			this.channelMux = null;
		}
		this.submapFloors = new int[this.submapCount];
		this.submapResidues = new int[this.submapCount];
		for (int submap = 0; submap < this.submapCount; ++submap) {
			stream.readBits(8);
			this.submapFloors[submap] = stream.readBits(8);
			this.submapResidues[submap] = stream.readBits(8);
		}
	}
}
