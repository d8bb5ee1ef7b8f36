/*
 * Holds a session's state and its parallel key, index and value arrays, and provides two static
 * client actions. When asked to reload, resetSession closes every entry in client.subInterfaces,
 * installs a fresh table and lays out the new root interface. sendMessage takes one int from a
 * script state and sends it in a packet.
 */
package unnamed;

public class ClientSession {
	int    state;
	long[] keys;
	int[]  indices;
	ScriptCode buffer;
	Object[] values;
	
	static int tagCounter;
	
	ClientSession() {
		try {
			this.state = -743149633;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "uu.<init>(" + ')');
		}
	}
	
	/**
	 * With reload false, only the redraw flag is set. With reload true, the old root slot is reset
	 * and each old sub-interface is closed while the old table is still being walked, before a new
	 * table replaces it.
	 */
	static void resetSession(boolean reload, byte unused) {
      try {
         if(reload) {
            if(-1 != client.rootInterface * -485036517) {
               FlaggedNode.resetSlot(-485036517 * client.rootInterface, 426577777);
            }

            for(ActionBase entry = (ActionBase)client.subInterfaces.headNode(1964067041); entry != null; entry = (ActionBase)client.subInterfaces.advance(1556899023)) {
               // An entry that a close above unlinked restarts the walk from the first entry; the loop
               // ends once the table yields no entry.
               if(!entry.isLinkedAt(156841511)) {
                  entry = (ActionBase)client.subInterfaces.headNode(1983236237);
                  if(entry == null) {
                     break;
                  }
               }

               CacheConfig.updatePlayers(entry, true, false, -1881933008);
            }

            client.rootInterface = -811219987;
            client.subInterfaces = new EntryTable(8);
            ByteArrays.allocateTables(62049803);
            // The new root comes from the default definition. The layout, render-flag reset and
            // model release run only when that root is not -1.
            client.rootInterface = ModelData.DEFAULT_DEFINITION.offsetB * -1111005055;
            if(client.rootInterface * -485036517 != -1) {
               OpcodeHandlers.layoutRoot(false, (byte)-89);
               SceneHelper.resetRenderFlags(-485307984);
               CacheStore.releaseModel(client.rootInterface * -485036517, null, 217040615);
            }
         }

         // This is set on both paths, so a call without reload still forces a redraw.
         client.needsRedraw = true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "uu.gc(" + ')');
      }
   }

   static final void sendMessage(ScriptState state, int unused) {
      try {
         // Steps state.size and reads the int at that position, which the packet then carries as a
         // big-endian int over client.connection.
         int value = state.indices[(state.size -= -1045117277) * 1560878347];
         PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.sendInt, client.connection.byteCounter, (byte)111);
         packet.buffer.writeIntBE(value, (byte) -384652994);
         client.connection.sendPacket(packet, (byte) -82);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "uu.ti(" + ')');
      }
   }
}
