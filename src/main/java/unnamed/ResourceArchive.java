/*
 * Decodes a versioned archive of config groups and tree nodes from bytes, and also holds script
 * operations that work on a ScriptState's stacks. The constructor runs load once. load reads a
 * version that must be 4, then a label and three counts, then the records in that same order, all
 * through one DataReader, so each decode continues where the previous one stopped. The script
 * operations read operands from the int or object stack, consult shared client state, and push a
 * result or change a frame. Runtime failures are rethrown through ErrorWrapper with a short tag.
 */
package unnamed;

public class ResourceArchive {

	TreeNode[] entries;
	String label;
	/**
	 * Upper limit on string length, enforced by DataReader's string reads: a length of 256 is
	 * still accepted, while 257 is rejected.
	 */
	static final int MAX_STRING_LENGTH = 256;
	ConfigEntry[] primaryGroups;
	ConfigEntry[] secondaryGroups;
	static final int EXPECTED_VERSION = 4;
	static final int FORMAT_VERSION = 2;
	
	public ResourceArchive(byte[] data) throws VersionMismatchException {
		try {
			load(data, 1404695648);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fc.<init>(").append(')').toString());
		}
	}
	
	void load(byte[] data, int flag) throws VersionMismatchException {
		try {
			DataReader reader = new DataReader(data);
			int version = reader.readShortWithFlag(-1558115517);
			// Any other version stops decoding before the label is read, so the fields stay as
			// they were.
			if(EXPECTED_VERSION != version) {
				throw new VersionMismatchException(this, version, EXPECTED_VERSION);
			}
			
			label = reader.readLengthPrefixedString(-119984423);
			// All three counts are read before any record, because the records follow the header
			// in the data. A count read as a negative short makes the array allocation fail.
			primaryGroups = new ConfigEntry[reader.readShortWithFlag(-952111197)];
			secondaryGroups = new ConfigEntry[reader.readShortWithFlag(-1185779678)];
			entries = new TreeNode[reader.readShortWithFlag(-773608449)];
			
			// Primary groups come first, then secondary groups, then entries. This order must
			// match the data, since each decode consumes bytes from the shared reader.
			for(int i = 0; i < primaryGroups.length; ++i) {
				primaryGroups[i] = new ConfigEntry();
				primaryGroups[i].decodeWrapped(reader, 1039495120);
			}
			
			for(int i = 0; i < secondaryGroups.length; ++i) {
				secondaryGroups[i] = new ConfigEntry();
				secondaryGroups[i].decodeWrapped(reader, 1039495120);
			}
			
			for(int i = 0; i < entries.length; ++i) {
				entries[i] = new TreeNode();
				entries[i].decode(reader, (byte)-6);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fc.p(").append(')').toString());
		}
		
	}
	
	public static PooledNode acquirePooled(boolean flipped, int flag) {
	   try {
	      // Holding the pool lock makes the empty check and the pop a single step, so two threads
	      // cannot take the same node.
	      synchronized(PooledNode.pool) {
	         PooledNode node;
	         if(PooledNode.pool.isEmpty()) {
	            node = new PooledNode();
	         } else {
	            node = (PooledNode)PooledNode.pool.pop();
	         }

	         // Only flipped is set here; a node taken from the pool keeps its other fields as it
	         // left them.
	         node.flipped = flipped;
	         return node;
	      }
	   } catch (RuntimeException e) {
	      throw ErrorWrapper.wrap(e, new StringBuilder().append("fc.p(").append(')').toString());
	   }
	   }
	
	static final void storeStackValue(ComponentFrame frame, FrameContext ctx, ScriptState state, byte flag) {
		try {
			// Writes both fields that SceneOps.pushSlotValue reads: a fixed value for locTypeBg
			// and the stack value for modelGroupBc.
			frame.locTypeBg = 1366486422;
		    frame.effectHj = null;
		    frame.modelGroupBc = state.indices[(state.size -= -1045117277) * 1560878347] * 1550741363;
		    // The packet is sent only when cacheKeyAs decodes to -1 and the context is not lazy.
		    if(frame.cacheKeyAs * -1239780273 == -1 && !ctx.lazy) {
		       CacheKey.dispatchPacket(frame.cacheKeyAl * 1134545283, -1575635560);
		    }
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fc.gk(").append(')').toString());
		}
	}
	
	static final void executeScript(ScriptState state, int flag) {
	   try {
	      // state.dirty selects the secondary queue; otherwise the primary queue supplies the
	      // current node and the node list.
	      ScriptFrame region = state.dirty?state.secondaryQueue:state.primaryQueue;
	      OverlayRenderer2.setHook(region.current, region.nodeList, state, 1909228200);
	   } catch (RuntimeException e) {
	      throw ErrorWrapper.wrap(e, new StringBuilder().append("fc.le(").append(')').toString());
	   }
	   }
	
	static final void sendChatMessage(ScriptState state, int flag) {
		try {
			// The message text is taken from the object stack state.values.
			SpriteDecoder.sendMessage((String)state.values[(state.cursor -= 156841511) * 217504151], 1348444444);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fc.xv(").append(')').toString());
		}
	}
	
	static final void storeSessionState(ScriptState state, int flag) {
	   try {
	      // When a shared sink exists, pushes 1 and records the sink and its record access under
	      // Key.tertiaryKey. Otherwise it pushes 0 and leaves loader and lookup untouched.
	      if(Tier.sharedSink != null) {
	         state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 1;
	         state.loader = Tier.sharedSink;
	         state.lookup.put(Key.tertiaryKey, NetworkBuffer.createRecordAccess(state.loader, (byte) 0));
	      } else {
	         state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 0;
	      }
	   } catch (RuntimeException e) {
	      throw ErrorWrapper.wrap(e, new StringBuilder().append("fc.yq(").append(')').toString());
	   }

	}
	
	static final void raiseError(ScriptState state, int flag) {
	   try {
	      // This method's own handler catches the exception, so callers always receive the
	      // ErrorWrapper result instead.
	      throw new RuntimeException("");
	   } catch (RuntimeException e) {
	      throw ErrorWrapper.wrap(e, new StringBuilder().append("fc.afa(").append(')').toString());
	   }
	   }
	
	static final void pushSetting(ScriptState state, int flag) {
		try {
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = LoginManager.detailValue * 904983541;    
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fc.amp(").append(')').toString());
		}
	}
	
	static final void pushFlagState(ScriptState state, int flag) {
		try {
			// Pushes 1 only when the event queue's mode index is exactly 1, and 0 otherwise.
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = GameState.preferences.eventQueue.getModeIndex((short) 10469) == 1?1:0;   
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fc.aol(").append(')').toString());
		}
	}
	
	public static boolean isReady(byte b) {
		try {
			return StageLoader.running;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fc.s(").append(')').toString());
		}
	}
	
	static final void lookupArrayValue(ScriptState state, byte flag) {
	   try {
	      // Five operands are read from consecutive int-stack slots: the primary and secondary
	      // type chars, the table id, the key and the element index.
	      int primary = state.indices[(state.size -= -930619089) * 1560878347];
	      int secondary = state.indices[1 + 1560878347 * state.size];
	      int tableId = state.indices[2 + state.size * 1560878347];
	      int key = state.indices[3 + 1560878347 * state.size];
	      int index = state.indices[4 + 1560878347 * state.size];
	      // A table id of -1, or a table whose two type chars differ from the given pair, fails
	      // before any lookup.
	      if(tableId == -1) {
	         throw new RuntimeException();
	      } else {
	    	  IndexedValueTable table = CacheFile.sharedCache.getTableWithFile(tableId, 477504613);
	    	  if (table.secondaryChar != secondary) {
	    		  throw new RuntimeException();	  
	    	  }
	    	  
	    	  if (primary != table.primaryChar) {
	    		  throw new RuntimeException();
	    	  }
	    	  
	         // Example: if findIndices returns {7, 9}, index 1 pushes 9, while index 2, index -1
	         // or a null array throws.
	         int[] values = table.findIndices(key, 595201889);
	         if(index >= 0 && values != null && values.length > index) {
	            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = values[index];
	         } else {
	            throw new RuntimeException();
	         }
	      }
	   } catch (RuntimeException e) {
	      throw ErrorWrapper.wrap(e, new StringBuilder().append("fc.we(").append(')').toString());
	   }
	   }
}
