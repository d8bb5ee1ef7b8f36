package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Field;
import java.nio.file.Files;

import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import sun.misc.Unsafe;

/**
 * A script's write of a client var's bits (ScriptHelper.refreshWidget, twin of
 * SoundEffect.applyQueuedUpdate) queues the whole var, with the bits replaced, as an int-var update
 * (type 1), which the update drain (SceneRegion2.processUpdates) stores into Resources2.syncTracker,
 * the client vars: the bits left alone come from that client var, not from the player var of the
 * same id (ConnectionPool.definitions). Buffer has no concrete subclass in the tree: so this runs
 * with a one-line subclass compiled here.
 */
class VarcBitQueueTest {

	/**
	 * Statics the test replaces; they are saved before and put back after each test.
	 */
	static final String[] STATICS = { "unnamed.ConnectionPool.definitions", "unnamed.Resources2.syncTracker", "unnamed.Grade.cache",
			"unnamed.SoundEffect.cache" };
	Object[] saved = new Object[STATICS.length];
	Unsafe unsafe;

	/**
	 * Inverse of an odd int modulo 2^32 by Newton's step: starting from the number itself the low
	 * 3 bits are right, since an odd square is 1 mod 8, and each step doubles them, 3, 6, 12, 24,
	 * 48 and more, past 32 within five steps.
	 */
	static int inverse(int multiplier) {
		int inverse = multiplier;
		for (int i = 0; i < 5; i++) {
			inverse *= 2 - multiplier * inverse;
		}
		return inverse;
	}

	static Field field(String path) throws Exception {
		int dot = path.lastIndexOf('.');
		return field(Class.forName(path.substring(0, dot)), path.substring(dot + 1));
	}

	static Field field(Class<?> type, String name) throws Exception {
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	@BeforeEach
	void needsTheVarStores() throws Exception {
		// Unsafe's allocateInstance makes the objects below without running their constructors.
		Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
		theUnsafe.setAccessible(true);
		unsafe = (Unsafe) theUnsafe.get(null);
		for (int i = 0; i < STATICS.length; i++) {
			saved[i] = field(STATICS[i]).get(null);
		}
	}

	@AfterEach
	void restore() throws Exception {
		// Unsafe is set just before the statics are saved, so with it unset saved holds only
		// nulls, which are not written back.
		if (unsafe != null) {
			for (int i = 0; i < STATICS.length; i++) {
				field(STATICS[i]).set(null, saved[i]);
			}
		}
	}

	/** A Buffer of the given id: a subclass with empty bodies, compiled and defined in this package. */
	Object buffer(File dir, int id) throws Exception {
		File source = new File(dir, "unnamed/VarBuffer.java");
		source.getParentFile().mkdirs();
		Files.writeString(source.toPath(), "package unnamed; class VarBuffer extends Buffer { VarBuffer(int id) { super(null, id); }"
				+ " void decodeOpcode(ByteBuffer2 b, int o, byte d) {} Object getDefault(short d) { return 0; }"
				+ " void handleOpcode(ByteBuffer2 b, int o) {} }");
		JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
		// Compiled against the location holding the main classes; 0 is javac's success code.
		assertEquals(0, javac.run(null, null, null, "-nowarn", "-cp",
				new File(Class.forName("unnamed.Buffer").getProtectionDomain().getCodeSource().getLocation().toURI()).getPath(), "-d", dir.getPath(),
				source.getPath()));
		Class<?> type;
		try {
			// A class defined by an earlier test in this loader is reused, as defining the same
			// name twice fails.
			type = Class.forName("unnamed.VarBuffer");
		} catch (ClassNotFoundException e) {
			// defineClass puts the class in this test's loader and package, where Buffer's
			// package-private members are reachable.
			type = MethodHandles.lookup().defineClass(Files.readAllBytes(new File(dir, "unnamed/VarBuffer.class").toPath()));
		}
		var make = type.getDeclaredConstructor(int.class);
		make.setAccessible(true);
		return make.newInstance(id);
	}

	@Test
	void aBitWriteKeepsTheOtherBitsOfItsClientVar(@TempDir File dir) throws Exception {
		Object varc = buffer(dir, 5);
		// player var 5 holds 0x0f
		Object players = unsafe.allocateInstance(Class.forName("unnamed.ImageCache"));
		field(players.getClass(), "values").set(players, new int[] { 0, 0, 0, 0, 0, 0x0f });
		Object dispatcher = unsafe.allocateInstance(Class.forName("unnamed.ScriptDispatcher"));
		field(dispatcher.getClass(), "lookup").set(dispatcher, players);
		field(STATICS[0]).set(null, dispatcher);
		// client var 5 holds 0xf0
		Object store = unsafe.allocateInstance(Class.forName("unnamed.OverrideStore"));
		store.getClass().getMethod("setIntRange", int.class, int.class, int.class).invoke(store, 5, 0xf0, 0);
		Object clientVars = unsafe.allocateInstance(Class.forName("unnamed.SlotSyncTracker"));
		// The storage field is declared on CacheSlotC, which SlotSyncTracker is.
		field(Class.forName("unnamed.CacheSlotC"), "storage").set(clientVars, store);
		field(STATICS[1]).set(null, clientVars);
		// bit field 42: bits 0 to 3 of client var 5
		Class<?> refType = Class.forName("unnamed.KeyRef");
		Object ref = unsafe.allocateInstance(refType);
		field(refType, "modelOverlay").set(ref, varc);
		field(refType, "bitOffset").setInt(ref, 0);
		// Stored times the inverse of 1135075247, so a read multiplying by that constant gives 3.
		field(refType, "bitCount").setInt(ref, 3 * inverse(1135075247));
		Object holder = unsafe.allocateInstance(Class.forName("unnamed.FlagHolder"));
		NodeCache table = new NodeCache(64);
		// Bit field 42 is looked up by its id in this table.
		table.put(ref, 42);
		field(holder.getClass(), "table").set(holder, table);
		field(STATICS[2]).set(null, holder);
		// An empty queue of 16 for the update to land in.
		field(STATICS[3]).set(null, Class.forName("unnamed.EntryTable").getConstructor(int.class).newInstance(16));

		// Writes 3 into bit field 42.
		ScriptHelper.refreshWidget(42, 3, (byte) 0);

		SoundEffect update = SoundEffect.obtainNode(1, 5);
		// Client var 0xf0 with bits 0 to 3 set to 3 is 0xf3; built from player var 0x0f it would
		// be 0x03.
		assertEquals(0xf3, update.count * -848061995, "client var 5 with bits 0 to 3 set to 3");
	}
}
