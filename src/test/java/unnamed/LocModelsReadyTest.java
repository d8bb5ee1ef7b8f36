package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

/**
 * The map loader (ConnectionPool.flagVisible) counts the placed locs whose models are not ready
 * (LocDefinition.isReady): loc 7's model 3 is first not in the model store (its source, a
 * CachedArchive whose map worker is idle, gives nothing yet), then arrives.
 */
class LocModelsReadyTest {

	@Test
	void aLocCountsUntilItsModelFileArrives() throws Exception {
		// Built without a constructor; only the fields the model lookup reads are set.
		ComponentEnv models = ScriptStackOpsTest.withoutConstructor(ComponentEnv.class);
		models.index = ScriptStackOpsTest.withoutConstructor(ArchiveIndex.class);
		// Group 3 holds one file, model 3. Groups 0 to 2 hold none.
		models.index.fileCapacities = new int[] { 0, 0, 0, 1 };
		models.index.groupCrcs = new int[4];
		models.index.groupVersions = new int[4];
		models.entries = new Object[4];
		models.subEntries = new Object[4][];
		models.discardPacked = true;
		Object source = ScriptStackOpsTest.withoutConstructor(Class.forName("unnamed.CachedArchive"));
		StreamRequestHandlerTest.field(source.getClass(), "CA_config").set(source, Class.forName("unnamed.EntryTable").getConstructor(int.class).newInstance(16));
		StreamRequestHandlerTest.field(source.getClass(), "CA_idx").set(source, models.index);
		// The map worker is made without its constructor and so stays idle: a request for group 3
		// yields nothing.
		StreamRequestHandlerTest.field(source.getClass(), "CA_mapWorker").set(source, ScriptStackOpsTest.withoutConstructor(Class.forName("unnamed.MapRequestService")));
		StreamRequestHandlerTest.field(ComponentEnv.class, "source").set(models, source);
		Class<?> defType = Class.forName("unnamed.LocDefinition");
		Object loader = ScriptStackOpsTest.withoutConstructor(Class.forName("unnamed.DefinitionLoader5"));
		NodeCache cache = new NodeCache(16);
		StreamRequestHandlerTest.field(loader.getClass(), "mainCache").set(loader, cache);
		StreamRequestHandlerTest.field(loader.getClass(), "indexStore").set(loader, models);
		Object def = defType.getDeclaredConstructor().newInstance();
		StreamRequestHandlerTest.field(defType, "loader").set(def, loader);
		// form 10 with one model, id 3
		LocWallDecorationTest.invoke(def, "decode", new Class<?>[] { ByteBuffer2.class, byte.class }, new ByteBuffer2(new byte[] { 46, 1, 10, 1, 0, 3, 0 }), (byte) 0);
		// Cached under 7, so flagVisible finds loc 7 without reading it from a store.
		cache.put(def, 7);
		// Missing: the count is 1, and the slots report loc 7 and model 3.
		assertArrayEquals(new int[] { 1, 7, 3 }, count(loader));
		// Once file 3 is present the model is ready: the count drops to 0 and both slots keep -1.
		models.subEntries[3] = new Object[] { ModelData3Test.model() };
		assertArrayEquals(new int[] { 0, -1, -1 }, count(loader));
	}

	/** The count for loc 7 placed once at 0,0 as a centrepiece, the loc id and the model id it reports. */
	static int[] count(Object loader) throws Exception {
		Class<?> slotType = Class.forName("unnamed.ScriptOps4");
		// Both slots start at -1 and stay there when nothing is missing.
		Object missingLoc = slotType.getConstructor(int.class).newInstance(-1);
		Object missingModel = slotType.getConstructor(int.class).newInstance(-1);
		java.lang.reflect.Method flagVisible = Class.forName("unnamed.ConnectionPool").getMethod("flagVisible", loader.getClass(), byte[].class, int.class,
				int.class, int.class, int.class, slotType, slotType, byte.class);
		// id delta 8 (loc 7), position delta 1 (0,0), type 10 rotation 0 (10 << 2 | 0), end of positions, end of list
		int count;
		try {
			count = (Integer) flagVisible.invoke(null, loader, new byte[] { 8, 1, 40, 0, 0 }, 0, 0, 8, 8, missingLoc, missingModel, (byte) 0);
		} catch (java.lang.reflect.InvocationTargetException e) {
			// The cause is rethrown, so a failure shows the real exception rather than the
			// reflection wrapper.
			if (e.getCause() instanceof Exception) {
				throw (Exception) e.getCause();
			}
			throw (Error) e.getCause();
		}
		java.lang.reflect.Field value = slotType.getField("value");
		// The slots' values are stored under a multiplier; -1991258745 reads them back.
		return new int[] { count, value.getInt(missingLoc) * -1991258745, value.getInt(missingModel) * -1991258745 };
	}
}
