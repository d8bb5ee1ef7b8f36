/*
 * Holds a prefix, suffix and label string; its static setChunkData stores a pair of byte arrays in
 * one slot of a component, allocating the component's 11-slot arrays on first non-null use and
 * keeping hasTextureDp in step.
 */
package unnamed;

public class ResourceKey {
		
	final String suffix;
	final String prefix;
	final String label;
	
	static int ownerCount = 0;
	
	ResourceKey(String prefix, String suffix, String label) {
		try {
			this.prefix = prefix;
			this.suffix = suffix;
			this.label = label;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "he.<init>(" + ')');
		}
	}
	
	static final void setChunkData(ComponentFrame component, int index, byte[] chunkData1, byte[] chunkData2, ScriptState _ctx, int _dummy) {
		try {
			if(component.textureDataDu == null) {
				// With nothing allocated yet, a null chunk returns early and leaves the arrays
				// null.
				if(chunkData1 == null) {
					return;
				}

				component.textureDataDu = new byte[11][];
				component.textureDataDb = new byte[11][];
				component.textureIdsDw = new int[11];
				component.textureIdsDs = new int[11];
				component.valueArrayDv = new int[11];
			}
		
			// index must be 0 to 10.
			component.textureDataDu[index] = chunkData1;
			if(chunkData1 == null) {
				// After a slot is cleared, hasTextureDp stays true only if some slot still holds
				// data or a positive value.
				component.hasTextureDp = false;
				for(int i = 0; i < component.textureDataDu.length; i++) { //check if there is any content left
					if(null != component.textureDataDu[i] || component.valueArrayDv[i] > 0) {
						component.hasTextureDp = true;
						break;
					}
				}
			} else {
				component.hasTextureDp = true;
			}
			// chunkData2 is stored even when chunkData1 is null.
			component.textureDataDb[index] = chunkData2;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "he.km(" + ')');
		}
	}
	

}
