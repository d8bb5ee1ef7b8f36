/*
 * Sends the fields inherited from ConfigDefinition as one settingsSync packet on
 * client.connection. onStart, onUpdate and onStop each build the same packet in the same field
 * order, so any change to the layout must be made in all three. The constructor caps three of its
 * arguments before passing them up. A static helper builds a buffer that carries a fresh random
 * four-int key.
 */
package unnamed;

import java.security.SecureRandom;

public class SettingsSyncPacket extends ConfigDefinition implements MessageEntry {

	@Override
	public void onStart() {
		// The writes follow a fixed order: maxPriority, primaryIndex, version, flag byte,
		// sizeLimit, offset, groupId, secondaryIndex. Each field uses its own byte encoding.
		PooledBuffer pooled = LoaderTask.createStreamBuffer(Opcodes.settingsSync, client.connection.byteCounter, (byte) 123);
		pooled.buffer.writeShortAdd(327480889 * maxPriority, (short) 17581);
		pooled.buffer.writeShortLE(primaryIndex * 916302165, (byte) 85);
		pooled.buffer.writeByteNeg(version * -653803389);
		// Both flags are packed into one byte, with visible as bit 1 and enabled as bit 0.
		// For example, both true gives 3 and only enabled gives 1.
		int flagsA = visible ? 2 : 0;
		int flagsB = enabled ? 1 : 0;
		pooled.buffer.writeByteNeg(flagsA | flagsB);
		pooled.buffer.writeIntMixed(803089935 * sizeLimit, -679319307);
		pooled.buffer.writeByte(1785650923 * offset, (byte) -4);
		pooled.buffer.writeShortAdd(69019149 * groupId, (short) 2531);
		pooled.buffer.writeShortLE(614697199 * secondaryIndex, (byte) 29);
		client.connection.sendPacket(pooled, (byte) -33);
	}

	@Override
	public void onUpdate(int flag) {
		try {
			// Same packet as onStart. Only the exception wrapping differs.
			PooledBuffer pooled = LoaderTask.createStreamBuffer(Opcodes.settingsSync, client.connection.byteCounter, (byte) 42);
			pooled.buffer.writeShortAdd(327480889 * maxPriority, (short) 17758);
			pooled.buffer.writeShortLE(primaryIndex * 916302165, (byte) 17);
			pooled.buffer.writeByteNeg(version * -653803389);
			int flagsA = visible ? 2 : 0;
			int flagsB = enabled ? 1 : 0;
			pooled.buffer.writeByteNeg(flagsA | flagsB);
			pooled.buffer.writeIntMixed(803089935 * sizeLimit, -1293449946);
			pooled.buffer.writeByte(1785650923 * offset, (byte) -36);
			pooled.buffer.writeShortAdd(69019149 * groupId, (short) 1809);
			pooled.buffer.writeShortLE(614697199 * secondaryIndex, (byte) 22);
			client.connection.sendPacket(pooled, (byte) -78);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ahf.p(").append(')').toString());
		}
	}

	SettingsSyncPacket(int first, int second, int third, int fourth, int fifth, int sixth, boolean flagA, boolean flagB, int seventh) {
		// third is capped at 65535, and fifth and seventh at 255, the largest unsigned short and
		// unsigned byte. For example, 70000 becomes 65535 and 300 becomes 255. Negative values
		// pass through unchanged.
		super(first, second, third > 65535 ? 65535 : third, fourth, fifth > 255 ? 255 : fifth, sixth, flagA, flagB, seventh > 255 ? 255 : seventh);
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ahf.<init>(").append(')').toString());
		}
	}

	@Override
	public void onStop() {
		// Same packet again as onStart, with no exception wrapping.
		PooledBuffer pooled = LoaderTask.createStreamBuffer(Opcodes.settingsSync, client.connection.byteCounter, (byte) 110);
		pooled.buffer.writeShortAdd(327480889 * maxPriority, (short) 11571);
		pooled.buffer.writeShortLE(primaryIndex * 916302165, (byte) 126);
		pooled.buffer.writeByteNeg(version * -653803389);
		int flagsA = visible ? 2 : 0;
		int flagsB = enabled ? 1 : 0;
		pooled.buffer.writeByteNeg(flagsA | flagsB);
		pooled.buffer.writeIntMixed(803089935 * sizeLimit, 1696459837);
		pooled.buffer.writeByte(1785650923 * offset, (byte) -91);
		pooled.buffer.writeShortAdd(69019149 * groupId, (short) -1866);
		pooled.buffer.writeShortLE(614697199 * secondaryIndex, (byte) 37);
		client.connection.sendPacket(pooled, (byte) -74);
	}

	/**
	 * Returns a 518-byte buffer holding a leading byte 10 followed by four random ints. The same
	 * ints are stored in a fresh LoginManager.xteaKey array, replacing any previous one. The mode
	 * offset is unused.
	 */
	static ByteBuffer2 createSessionKeys(byte mode) {
		try {
			ByteBuffer2 sessionBuffer = new ByteBuffer2(518);
			// SecureRandom makes the key parts unpredictable.
			SecureRandom random = new SecureRandom();
			LoginManager.xteaKey = new int[4];
			// nextDouble is below 1, so each part lies from 0 up to 99999998 and always fits a
			// non-negative int.
			LoginManager.xteaKey[0] = (int) (random.nextDouble() * 9.9999999E7);
			LoginManager.xteaKey[1] = (int) (random.nextDouble() * 9.9999999E7);
			LoginManager.xteaKey[2] = (int) (random.nextDouble() * 9.9999999E7);
			LoginManager.xteaKey[3] = (int) (random.nextDouble() * 9.9999999E7);
			// The leading 10 comes first, then the four key ints in index order. The buffer and
			// the global key therefore always hold the same values.
			sessionBuffer.writeByteD(10, (byte) -59);
			sessionBuffer.writeIntBE(LoginManager.xteaKey[0], (byte) -88);
			sessionBuffer.writeIntBE(LoginManager.xteaKey[1], (byte) -127);
			sessionBuffer.writeIntBE(LoginManager.xteaKey[2], (byte) -54);
			sessionBuffer.writeIntBE(LoginManager.xteaKey[3], (byte) -84);
			return sessionBuffer;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ahf.m(").append(')').toString());
		}
	}
}
