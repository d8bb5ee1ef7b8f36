/*
 * Hashes strings for the StringHasher interface and holds scene and script operations. These
 * update the object placed on a map tile, apply pending scene-object changes, compare and branch
 * on the int stack, and set up a debug console panel. updateTileObjects and processEntityMove
 * first check bounds against client.worldView's size, then end in FileStore.tryPlaceObject,
 * SceneObject.applyAt or a route-target update. processEntityMove acts on a SceneObject's removed
 * and dirty flags and unlinks the object once its change is fully applied. Runtime failures are
 * rethrown through ErrorWrapper with a short tag.
 */
package unnamed;

final class SceneOps implements StringHasher {
    @Override
    public long hashString(String string) {
        return SpawnMessage.hashString(string, (byte) -9);
    }

    /**
     * The seed argument i is not passed on, so only the string reaches SpawnMessage.hashString.
     */
    @Override
    public long hashStringSeeded(String string, int i) {
        try {
            // Any failure is rethrown through ErrorWrapper with a tag naming this method.
            return SpawnMessage.hashString(string, (byte) -101);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("fb.p(").append(')').toString());
        }
    }

   static final void pushSlotValue(ScriptState state, int flag) {
      try {
         // The frame id comes from the int stack. The frame's modelGroupBc is pushed only when
         // locTypeBg decodes to 1; otherwise -1 is pushed. ResourceArchive.storeStackValue writes
         // both of these fields.
         ComponentFrame frame = ModeCode.findEntity(state.indices[(state.size -= -1045117277) * 1560878347], (byte)19);
         state.indices[(state.size -= 1045117277) * 1560878347 - 1] = frame.locTypeBg * 1795407587 == 1?frame.modelGroupBc * -885699141:-1;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("fb.sj(").append(')').toString());
      }
   }
   
   static void initGlobalTables(int flag) {
      try {
         // The panel size comes from the ascent and descent of two font metric objects plus fixed
         // offsets.
         DebugConsole.panelHeight = ViewportWidget.helper.descent * -1303721003 + 2091682527 * ViewportWidget.helper.ascent + 28349690;
         DebugConsole.panelWidth = -141322478 + (FlagConfigC.cacheHandle.descent * -1836994687 + -305383325 * FlagConfigC.cacheHandle.ascent);
         // All 500 lines start as empty strings, so no line is null before anything is printed.
         DebugConsole.lines = new String[500];

         for(int index = 0; index < DebugConsole.lines.length; ++index) {
            DebugConsole.lines[index] = "";
         }

         // The first line printed is text looked up for RenderOptions.language.
         DebugConsole.print(TextLookup.table.getText(RenderOptions.language, (byte) 75), 1198558419);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("fb.i(").append(')').toString());
      }
   }
   
   static final void jumpIfLessOrEqual(ScriptState state, short flag) {
      try {
         // The size change is exactly twice the step used when one value is read. The two slots
         // compared are the one at the new size and the one after it.
         state.size -= -2090234554;
         if(state.indices[state.size * 1560878347] <= state.indices[1 + 1560878347 * state.size]) {
            // When the test holds, seed moves by the offset stored in sortKeys at the current
            // seed; when the first value is greater, seed is left unchanged.
            state.seed += state.sortKeys[1311857793 * state.seed] * -283450495;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("fb.al(").append(')').toString());
      }

   }
   
   public static void updateTileObjects(int plane, int tileXa, int tileYa, int objectKind, int objectType, int orientation, int placeX, int placeY, int flag) {
	   try {
	      // Only tiles with at least one tile beyond them on both axes are handled. For example,
	      // with a size of 104, x from 0 to 102 passes and 103 is skipped.
	      if (tileXa >= 0 && tileYa >= 0 && tileXa < client.worldView.getSizeX(192483497) - 1 && tileYa < client.worldView.getHeightTiles(-70218538) - 1) {
	         // Without a frame template there is nothing to update, so the method returns at once.
	         if (client.worldView.getFrameTemplate((short)261) == null) {
	            return;
	         }

	         ChannelState2 element;
	         // objectKind selects the layer: 0 is a wall plus the bottom element, 1 a wall
	         // decoration, 2 a game object and 3 a ground decoration. Any other value does
	         // nothing.
	         if (objectKind == 0) {
	            element = (ChannelState2) client.worldView.getFrameTemplate((short)261).getWall(plane, tileXa, tileYa, (byte)-81);
	            ChannelState2 secondElement = (ChannelState2) client.worldView.getFrameTemplate((short)261).getBottomElement(plane, tileXa, tileYa, 1325072708);
	            // Type 2 skips the wall itself but still updates the bottom element below.
	            if (element != null && objectType != 2) {
	               // Elements of this subtype get a route target on their pane instead of a new
	               // placement.
	               if(element instanceof ViewRenderer) {
		            ((ViewRenderer) element).pane.setRouteTarget(placeX, placeY, (byte) 73);
	               } else {
	            	   FileStore.tryPlaceObject(plane, objectKind, tileXa, tileYa, element.peekAt(-1063021302), orientation, objectType, placeX, placeY, (byte) -71);  
	               }
	            }

	            if (null != secondElement) {
	               if(secondElement instanceof ViewRenderer) {
	            	  ((ViewRenderer) secondElement).pane.setRouteTarget(placeX, placeY, (byte) 126);
	               } else {
	            	   FileStore.tryPlaceObject(plane, objectKind, tileXa, tileYa, secondElement.peekAt(1373157200), orientation, objectType, placeX, placeY, (byte) -102); 
	               }
	            }
	         } else {
	            if (objectKind == 1) {
	               element = (ChannelState2) client.worldView.getFrameTemplate((short)261).getWallDecoration(plane, tileXa, tileYa, -876956353);
	               if (null != element) {
	                  if(element instanceof SpriteEntity) {
		                 ((SpriteEntity) element).sprite.setRouteTarget(placeX, placeY, (byte) 25);
	                  } else {
	                	  // The value from peekAt is placed again with type fixed at 4 and an
	                	  // orientation derived from objectType. Types outside 4 to 8 place
	                	  // nothing.
	                	  final int peekAt = element.peekAt(627050430);
	 	                  if (objectType == 4 || 5 == objectType) {
	 		            	  FileStore.tryPlaceObject(plane, objectKind, tileXa, tileYa, peekAt, orientation, 4, placeX, placeY, (byte) -95);  
	 	                  } else if (objectType == 6) {
	 		            	  FileStore.tryPlaceObject(plane, objectKind, tileXa, tileYa, peekAt, orientation + 4, 4, placeX, placeY, (byte) -49);  
	 	                  } else if (7 == objectType) {
	 		            	  // (2 + orientation & 3) parses as (orientation + 2) & 3. For
	 		            	  // example, orientation 3 gives (5 & 3) + 4 = 5.
	 		            	  FileStore.tryPlaceObject(plane, objectKind, tileXa, tileYa, peekAt, (2 + orientation & 3) + 4, 4, placeX, placeY, (byte) -57);  
	 	                  } else if (8 == objectType) {
	 		            	  // Type 8 places twice, using the same two orientations as types 6
	 		            	  // and 7.
	 		            	  FileStore.tryPlaceObject(plane, objectKind, tileXa, tileYa, peekAt, orientation + 4, 4, placeX, placeY, (byte) -17);  
	 		            	  FileStore.tryPlaceObject(plane, objectKind, tileXa, tileYa, peekAt, (2 + orientation & 3) + 4, 4, placeX, placeY, (byte) -35);  
	 	                  }  
	                  }
	               }
	            } else {
	               if (objectKind == 2) {
	            	  element = (ChannelState2) client.worldView.getFrameTemplate((short)261).getGameObject(plane, tileXa, tileYa, client.layerFilter, 691936149);
	                  if (element != null) {
	                     if (objectType == 11) {
	                        // Type 11 is treated as type 10 before placement.
	                        objectType = 10;
	                     }

	                     if(element instanceof SceneModel) {
	                        ((SceneModel) element).state.setRouteTarget(placeX, placeY, (byte) 82);
	                     } else {
	                       FileStore.tryPlaceObject(plane, objectKind, tileXa, tileYa, element.peekAt(-393575976), orientation, objectType, placeX, placeY, (byte) -126);  
	                     }
	                  }
	               } else if (3 == objectKind) {
	        	      element = (ChannelState2) client.worldView.getFrameTemplate((short)261).getGroundDecoration(plane, tileXa, tileYa, (byte) -13);
	                  if (element != null) {
	                     if(element instanceof SceneEntity) {
	   	                    ((SceneEntity) element).state.setRouteTarget(placeX, placeY, (byte) 64);
	                     } else {
	                    	 FileStore.tryPlaceObject(plane, objectKind, tileXa, tileYa, element.peekAt(-97002176), orientation, objectType, placeX, placeY, (byte) -52); 
	                     }
	                  }
	               }
	            }
	         }
	      }
	   } catch (RuntimeException e) {
	      throw ErrorWrapper.wrap(e, new StringBuilder().append("fb.ka(").append(')').toString());
	   }
	   }
   
   static final void processEntityMove(SceneObject sceneObject, boolean overlayOnly, int flag) {
	   try {
	      if(sceneObject.removed) {
	         // A removed object whose permission check fails is left linked and unchanged.
	         if(sceneObject.fromA * -1176711241 < 0 || FloatBuffer.checkPermission(client.worldView.getObjectTable((byte)3), sceneObject.fromA * -1176711241, sceneObject.fromB * -1117114739, 677621398)) {
	            if(!overlayOnly) {
	               FileStore.tryPlaceObject(sceneObject.level * -1167822489, sceneObject.type * 683812957, -601086845 * sceneObject.x, -1915292823 * sceneObject.y, sceneObject.fromA * -1176711241, sceneObject.extraX * -1523941417, sceneObject.fromB * -1117114739, -1, 0, (byte) -70);
	            } else {
	               SceneObject.applyAt(-1167822489 * sceneObject.level, sceneObject.type * 683812957, -601086845 * sceneObject.x, sceneObject.y * -1915292823, null);
	            }

	            sceneObject.unlink((byte)8);
	         }
	      } else if(sceneObject.dirty && sceneObject.x * -601086845 >= 1 && -1915292823 * sceneObject.y >= 1 && sceneObject.x * -601086845 <= client.worldView.getSizeX(1178671008) - 2 && sceneObject.y * -1915292823 <= client.worldView.getHeightTiles(202991360) - 2 && (-558959965 * sceneObject.targetA < 0 || FloatBuffer.checkPermission(client.worldView.getObjectTable((byte)3), -558959965 * sceneObject.targetA, sceneObject.targetB * 1469802043, -399606733))) {
	         if(!overlayOnly) {
	            FileStore.tryPlaceObject(sceneObject.level * -1167822489, sceneObject.type * 683812957, -601086845 * sceneObject.x, -1915292823 * sceneObject.y, sceneObject.targetA * -558959965, sceneObject.extraA * 1717491967, sceneObject.targetB * 1469802043, -1, 0, (byte) -74);
	         } else {
	            SceneObject.applyAt(-1167822489 * sceneObject.level, 683812957 * sceneObject.type, -601086845 * sceneObject.x, -1915292823 * sceneObject.y, sceneObject.sceneData);
	         }

	         // dirty is cleared whether or not the flags are reset afterwards.
	         sceneObject.dirty = false;
	         // The object is unlinked when targetA and fromA are both -1, or when targetA, the
	         // extra value and the second value all equal their from counterparts. Calls with
	         // overlayOnly set never unlink here.
	         if(!overlayOnly && sceneObject.targetA * -558959965 == -1176711241 * sceneObject.fromA && sceneObject.fromA * -1176711241 == -1) {
	            sceneObject.unlink((byte)8);
	         } else if(!overlayOnly && -558959965 * sceneObject.targetA == -1176711241 * sceneObject.fromA && sceneObject.extraX * -1523941417 == sceneObject.extraA * 1717491967 && -1117114739 * sceneObject.fromB == 1469802043 * sceneObject.targetB) {
	            sceneObject.unlink((byte)8);
	         }
	      }
	   } catch (RuntimeException e) {
	      throw ErrorWrapper.wrap(e, new StringBuilder().append("fb.c(").append(')').toString());
	   }

	   }
}
