package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;

/**
 * Writes the reply to the oldest reflection check on Layer.reflectionChecks (queued by
 * TimedCache.readNativeMembers) and takes it off the queue. The reply is the check's id, then per
 * slot a status byte: the slot's negative code when the lookup or the run failed (-1 class not
 * found, -2 security, -3 null, -4 other exception, -5 other throwable, as the reader counts them),
 * else 0 and the slot's result: a field's value (type 0) or modifiers (type 2), nothing for a
 * field set (type 1), a method's modifiers (type 4), or for a method run (type 3) a kind byte
 * (0 null, 1 a number as a long, 2 a string, 3 any other object) and the value.
 */
public class InputEncoder {

	static void encode(ByteStream buffer, int unused) {
		ReflectionCache check = (ReflectionCache) Layer.reflectionChecks.first(-2125358742);
		// With no check queued, nothing is written, not even an id.
		if (null == check) {
			return;
		}

		buffer.writeIntBE(check.index * -342284691, (byte) 0);
		for (int i = 0; i < check.count * 877986071; ++i) {
			// A non-zero entry is the code recorded when the slot was looked up. It is sent as it
			// is, and the slot is not run.
			if (check.counts[i] != 0) {
				buffer.writeByte(check.counts[i]);
				continue;
			}

			// The catches are tried from the top, so the specific codes are taken before Exception
			// and Throwable catch the rest. A type outside 0 to 4 writes nothing for its slot, not
			// even a status byte.
			try {
				int type = check.offsets[i];
				if (type == 0) {
					int value = check.fields[i].getInt(null);
					buffer.writeByte(0);
					buffer.writeIntBE(value, (byte) 0);
				} else if (type == 1) {
					check.fields[i].setInt(null, check.ids[i]);
					buffer.writeByte(0);
				} else if (type == 2) {
					int modifiers = check.fields[i].getModifiers();
					buffer.writeByte(0);
					buffer.writeIntBE(modifiers, (byte) 0);
				} else if (type == 3) {
					Object[] args = new Object[check.layers[i].length];
					for (int arg = 0; arg < args.length; ++arg) {
						ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(check.layers[i][arg]));
						args[arg] = in.readObject();
					}

					Object result = check.methods[i].invoke(null, args);
					buffer.writeByte(0);
					// Status 0 goes before the kind byte, so the reader gets both even when the
					// result is null.
					if (null == result) {
						buffer.writeByte(0);
					} else if (result instanceof Number) {
						buffer.writeByte(1);
						buffer.writeLong64(((Number) result).longValue());
					} else if (result instanceof String) {
						buffer.writeByte(2);
						buffer.writeStringNul((String) result);
					} else {
						// For any other object only the kind byte is sent, with no value.
						buffer.writeByte(3);
					}
				} else if (type == 4) {
					int modifiers = check.methods[i].getModifiers();
					buffer.writeByte(0);
					buffer.writeIntBE(modifiers, (byte) 0);
				}
			} catch (ClassNotFoundException e) {
				buffer.writeByte(-1);
			} catch (SecurityException e) {
				buffer.writeByte(-2);
			} catch (NullPointerException e) {
				buffer.writeByte(-3);
			} catch (Exception e) {
				buffer.writeByte(-4);
			} catch (Throwable e) {
				buffer.writeByte(-5);
			}
		}

		// The check is taken off the queue only after every slot has been written.
		check.unlink();
	}
}
