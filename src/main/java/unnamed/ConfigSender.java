/*
 * Holds eight values for one config packet and queues that packet on the client connection
 * whenever onStart, onUpdate or onStop runs; all three write the same fields in the same order.
 * Setters fill the fields between sends: the option setters clamp a value and route it by option
 * number, the flag setters OR bits into generation, and the weight and offset setters replace
 * their value. Each field is stored multiplied by a fixed constant and read back through a paired
 * constant, so any new read or write must use the same constants as the lines around it.
 */
package unnamed;

public class ConfigSender extends PacketBase implements MessageEntry {

	public void setOffset(int value, int dummy) {
		try {
			// Replaces offset with no clamp; changeOffset, updateOffset and assignOffset do the
			// same without the error wrapping.
			this.offset = value * -952513001;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ahz.n(" + ')');
		}
	}

	@Override
	public void onUpdate(int dummy) {
		try {
			// The write order is the packet layout: velocity, generation, weight, offset,
			// lastTick, waitTimer, zOrder, bufferSize. Moving or dropping one write shifts every
			// later byte, and onStart and onStop build the identical packet.
			PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.configPacket, client.connection.byteCounter, (byte) 76);
			packet.buffer.writeMediumBE(745346811 * this.velocity, (byte) 16);
			packet.buffer.writeIntBE(-1442536975 * this.generation, (byte) -481777347);
			packet.buffer.writeIntMixed2(this.weight * -1406700825, -261342184);
			packet.buffer.writeIntLEAlt(-2006300249 * this.offset, (byte) -88);
			packet.buffer.writeIntMixed(this.lastTick * 540316259, (byte) 88);
			packet.buffer.writeMediumBE(waitTimer * 1001479029, (byte) 16);
			packet.buffer.writeIntMixed(182869451 * this.zOrder, (byte) 117);
			packet.buffer.writeShortAdd(bufferSize * 1478970863, -609847185);
			client.connection.queuePacket(packet);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ahz.p(" + ')');
		}
	}

	public void addFlags(int flags, byte dummy) {
		try {
			// Read, OR, store: bits can only be added, never cleared, and repeating a bit changes
			// nothing. Example: stored 0b0101 with flags 0b0011 leaves 0b0111.
			this.generation = (flags | -1442536975 * this.generation) * -984207599;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ahz.u(" + ')');
		}
	}

	/**
	 * The flag bits ORed in so far by addFlags and the other flag setters.
	 */
	public int getFlags(int dummy) {
		return -1442536975 * this.generation;
	}

	public void setWeight(int value, int dummy) {
		try {
			// Overwrites weight with no clamp; updateWeight and assignWeight repeat this without
			// the wrapper.
			this.weight = value * -2132967209;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ahz.c(" + ')');
		}
	}

	@Override
	public void onStop() {
		PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.configPacket, client.connection.byteCounter, (byte) 38);
		packet.buffer.writeMediumBE(velocity * 745346811, (byte) 16);
		packet.buffer.writeIntBE(-1442536975 * generation, (byte) -1512674452);
		packet.buffer.writeIntMixed2(weight * -1406700825, -171379654);
		packet.buffer.writeIntLEAlt(-2006300249 * this.offset, (byte) -56);
		packet.buffer.writeIntMixed(lastTick * 540316259, (byte) 49);
		packet.buffer.writeMediumBE(waitTimer * 1001479029, (byte) 16);
		packet.buffer.writeIntMixed(zOrder * 182869451, (byte) 43);
		packet.buffer.writeShortAdd(bufferSize * 1478970863, -1118407935);
		client.connection.queuePacket(packet);
	}

	/**
	 * Only the upper end is clamped, so negative values pass through unchanged. Example: option 0
	 * with 40000 stores 32767 in bufferSize, and option 1 with 9000000 stores 8388607 in
	 * waitTimer. Options 0, 1, 3 and 5 each set one field, and any other option number changes
	 * nothing.
	 */
	public void setOption(int optionId, int value) {
		// option 0 is limited to a short, the others to 23 bits
		if (optionId == 0 && value > 32767) {

			value = 32767;
		} else if (value > 8388607) {
			value = 8388607;
		}
		switch (optionId) {
			case 0:
				this.bufferSize = value * 1550024975;
				break;
			case 1:
				this.waitTimer = -1674683171 * value;
				break;
			case 3:
				this.zOrder = value * -583671837;
				break;
			case 5:
				this.velocity = value * 324109363;
				break;
		}

	}

	/**
	 * Same arithmetic as addFlags; mergeFlags, includeFlags, combineFlags and setFlagBits are
	 * further copies, so a change to the flag rule has to be made in all of them.
	 */
	public void orFlags(int flags) {
		this.generation = (flags | -1442536975 * this.generation) * -984207599;
	}

	public void updateWeight(int value) {
		this.weight = value * -2132967209;
	}

	public void assignWeight(int value) {
		this.weight = value * -2132967209;
	}

	public void mergeFlags(int flags) {
		this.generation = (flags | -1442536975 * this.generation) * -984207599;
	}

	public void includeFlags(int flags) {
		this.generation = (flags | -1442536975 * this.generation) * -984207599;
	}

	public void combineFlags(int flags) {
		this.generation = (flags | -1442536975 * this.generation) * -984207599;
	}

	/**
	 * Same clamp and routing as setOption, but wrapped so that a runtime failure carries this
	 * method's tag; updateOption, changeOption and assignOption repeat it unwrapped.
	 */
	public void applyOption(int optionId, int value, int dummy) {
		try {
			if (optionId == 0 && value > 32767) {
				value = 32767;
			} else if (value > 8388607) {
				value = 8388607;
			}

			switch (optionId) {
				case 0:
					this.bufferSize = value * 1550024975;
					break;
				case 1:
					this.waitTimer = -1674683171 * value;
					break;
				case 3:
					this.zOrder = value * -583671837;
					break;
				case 5:
					this.velocity = value * 324109363;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ahz.x(" + ')');
		}
	}

	public void setFlagBits(int flags) {
		this.generation = (flags | -1442536975 * this.generation) * -984207599;
	}

	public void changeOffset(int value) {
		this.offset = value * -952513001;
	}

	public void updateOffset(int value) {
		this.offset = value * -952513001;
	}

	public void assignOffset(int value) {
		this.offset = value * -952513001;
	}

	public void updateOption(int optionId, int value) {
		if (optionId == 0 && value > 32767) {
			value = 32767;
		} else if (value > 8388607) {
			value = 8388607;
		}

		switch (optionId) {
			case 0:
				this.bufferSize = value * 1550024975;
				break;
			case 1:
				this.waitTimer = -1674683171 * value;
				break;
			case 3:
				this.zOrder = value * -583671837;
				break;
			case 5:
				this.velocity = value * 324109363;
		}

	}

	public void changeOption(int optionId, int value) {
		if (optionId == 0 && value > 32767) {

			value = 32767;
		} else if (value > 8388607) {
			value = 8388607;
		}
		switch (optionId) {
			case 0:
				this.bufferSize = value * 1550024975;
				break;
			case 1:
				this.waitTimer = -1674683171 * value;
				break;
			case 3:
				this.zOrder = value * -583671837;
				break;
			case 5:
				this.velocity = value * 324109363;
		}
	}

	public void assignOption(int optionId, int value) {
		if (optionId == 0 && value > 32767) {
			value = 32767;
		} else if (value > 8388607) {
			value = 8388607;
		}

		switch (optionId) {
			case 0:
				this.bufferSize = value * 1550024975;
				break;
			case 1:
				this.waitTimer = -1674683171 * value;
				break;
			case 3:
				this.zOrder = value * -583671837;
				break;
			case 5:
				this.velocity = value * 324109363;
		}
	}

	@Override
	public void onStart() {
		// Reads whatever the setters have stored so far, and nothing here clears the fields
		// afterwards. A later send therefore repeats these values unless a setter runs in between.
		PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.configPacket, client.connection.byteCounter, (byte) 38);
		packet.buffer.writeMediumBE(this.velocity * 745346811, (byte) 16);
		packet.buffer.writeIntBE(-1442536975 * this.generation, (byte) 2011523177);
		packet.buffer.writeIntMixed2(this.weight * -1406700825, 203057337);
		packet.buffer.writeIntLEAlt(-2006300249 * this.offset, (byte) 60);
		packet.buffer.writeIntMixed(this.lastTick * 540316259, (byte) -21);
		packet.buffer.writeMediumBE(waitTimer * 1001479029, (byte) 16);
		packet.buffer.writeIntMixed(this.zOrder * 182869451, (byte) -36);
		packet.buffer.writeShortAdd(this.bufferSize * 1478970863, 794689564);
		client.connection.queuePacket(packet);
	}
}
