/*
 * Looks up a scene object at one fixed world coordinate and checks it against an expected id.
 * resolveTile turns the coordinate into offsets from the world view's anchor, rejects offsets
 * outside the view or a missing frame template, and picks the wall, wall decoration, game object
 * or ground decoration layer from a client state value chosen by levelIndex. The find methods
 * return that object only when its peekAt value matches expectedId, else null. Static helpers
 * forward a script queue entry, queue a packet and list Mode4 values.
 */
package unnamed;

public class TileQuery {
   final Coordinate origin;
   /**
    * Index into client.stateValues whose entry selects the layer searched; it is read through
    * getPlaneValue and its copies.
    */
   final int levelIndex;
   /**
    * Compared, after a multiplier, with the found object's peekAt value.
    */
   final int expectedId;

   public ChannelState2 findEntityAt(int unused) {
      try {
	      ChannelState2 entity = this.resolveTile(687107839);
      if(entity == null) {
         return null;
      } else {
         // A tile that holds an object with another id also gives null, so callers cannot tell
         // that case from an empty tile.
         return entity.peekAt(-485242869) != this.expectedId * -418017507 ? null : entity;
      }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vh.s(" + ')');
      }
   }

   public TileQuery(Coordinate origin, int level, int unused, int expectedId) {
      try {
	      this.origin = origin;
      this.levelIndex = -1849192803 * level;
      this.expectedId = expectedId * 568699701;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vh.<init>(" + ')');
      }
   }

   /**
    * Same lookup as findEntityAt without the ErrorWrapper wrapping; findMatchingTileAlt and
    * findMatchingTileOther repeat it.
    */
   public ChannelState2 findMatchingTile() {
	      ChannelState2 entity = this.resolveTile(503573212);
      if(entity == null) {
         return null;
      } else {
         return entity.peekAt(839776178) != this.expectedId * -418017507 ? null : entity;
      }
   }

   ChannelState2 resolveTile(int unused) {
      try {
	      int plane = this.origin.plane * -1425934351;
      Coordinate base = client.worldView.getAnchor(-1902307640);
      // Both coordinates use the same multiplier, so dx and dy depend only on how far origin lies
      // from the anchor; a negative offset is rejected below.
      int dx = this.origin.x * 97548161 - 97548161 * base.x;
      int dy = this.origin.y * -875526773 - base.y * -875526773;
      // Offsets must lie in [0, sizeX) and [0, heightTiles), and a frame template must exist,
      // before any layer is queried.
      if(dx >= 0 && dy >= 0 && dx < client.worldView.getSizeX(-2130594515) && dy < client.worldView.getHeightTiles(121073798) && client.worldView.getFrameTemplate((short) 261) != null) {
         // State value 0 means wall, 1 wall decoration, 2 game object filtered by
         // client.entityMatcher and 3 ground decoration; any other value finds nothing.
         switch(this.getPlaneValue(369232360)) {
         case 0:
            // The cast throws ClassCastException if the layer holds another type, and the catch
            // wraps it.
            return (ChannelState2)client.worldView.getFrameTemplate((short) 261).getWall(plane, dx, dy, (byte) -92);
         case 1:
            return (ChannelState2)client.worldView.getFrameTemplate((short) 261).getWallDecoration(plane, dx, dy, -89692465);
         case 2:
            return (ChannelState2)client.worldView.getFrameTemplate((short) 261).getGameObject(plane, dx, dy, client.entityMatcher, 833056439);
         case 3:
            return (ChannelState2)client.worldView.getFrameTemplate((short) 261).getGroundDecoration(plane, dx, dy, (byte) -47);
         default:
            return null;
         }
      } else {
         return null;
      }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vh.i(" + ')');
      }
   }

   /**
    * getPlane, getPlaneRef and getPlaneIndex all read the same state value as getPlaneValue.
    */
   int getPlane() {
      return client.stateValues[-277649483 * this.levelIndex];
   }

   int getPlaneRef() {
      return client.stateValues[-277649483 * this.levelIndex];
   }

   int getPlaneIndex() {
      return client.stateValues[-277649483 * this.levelIndex];
   }

   public ChannelState2 findMatchingTileAlt() {
	      ChannelState2 entity = this.resolveTile(1994650721);
      if(entity == null) {
         return null;
      } else {
         return entity.peekAt(271735674) != this.expectedId * -418017507 ? null : entity;
      }
   }
   public ChannelState2 findMatchingTileOther() {
	      ChannelState2 entity = this.resolveTile(1218766072);
      if(entity == null) {
         return null;
      } else {
         return entity.peekAt(-1168781057) != this.expectedId * -418017507 ? null : entity;
      }
   }

   /**
    * Same steps as resolveTile, but exceptions propagate unwrapped.
    */
   ChannelState2 resolveTileDirect() {

      int plane = this.origin.plane * -1425934351;
      Coordinate base = client.worldView.getAnchor(-252903522);
      int dx = this.origin.x * 97548161 - 97548161 * base.x;
      int dy = this.origin.y * -875526773 - base.y * -875526773;
      if(dx >= 0 && dy >= 0 && dx < client.worldView.getSizeX(1719031298) && dy < client.worldView.getHeightTiles(399072864) && client.worldView.getFrameTemplate((short) 261) != null) {
         switch(this.getPlaneValue(-319084184)) {
         case 0:
            return (ChannelState2)client.worldView.getFrameTemplate((short) 261).getWall(plane, dx, dy, (byte) -36);
         case 1:
            return (ChannelState2)client.worldView.getFrameTemplate((short) 261).getWallDecoration(plane, dx, dy, -1728875378);
         case 2:
            return (ChannelState2)client.worldView.getFrameTemplate((short) 261).getGameObject(plane, dx, dy, client.entityMatcher, 1218636374);
         case 3:
            return (ChannelState2)client.worldView.getFrameTemplate((short) 261).getGroundDecoration(plane, dx, dy, (byte) -35);
         default:
            return null;
         }
      } else {
         return null;
      }
    }

   int getPlaneValue(int unused) {
      try {
      return client.stateValues[-277649483 * this.levelIndex];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vh.p(" + ')');
      }
    }

   static final void processEvent(ScriptState state, int unused) {
      try {
		 // Same queue choice as executeScript in NameCodec; here the entry goes to
		 // setSecondaryText.
		 ScriptFrame frame = state.dirty ? state.secondaryQueue : state.primaryQueue;
	      CacheSlotH.setSecondaryText(frame.current, frame.nodeList, state, 1165372064);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vh.mq(" + ')');
      }
   }

   static final void sendIdlePing(ScriptState state, int unused) {
      try {
	      // The state argument is not read; an opcode117 packet is built with the connection's
	      // byte counter and queued on that same connection.
	      PooledBuffer buf = LoaderTask.createStreamBuffer(Opcodes.opcode117, client.connection.byteCounter, (byte) 43);
	      client.connection.queuePacket(buf);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vh.sd(" + ')');
      }
    }

   public static Mode4[] getModeValues(int unused) {
      try {
      // Builds a new nineteen-element array on each call, so positions follow this listing order.
      return new Mode4[]{Mode4.first, Mode4.second, Mode4.third, Mode4.fourth, Mode4.fifth, Mode4.sixth, Mode4.seventh, Mode4.eighth, Mode4.ninth, Mode4.tenth, Mode4.eleventh, Mode4.twelfth, Mode4.thirteenth, Mode4.fourteenth, Mode4.fifteenth, Mode4.sixteenth, Mode4.seventeenth, Mode4.eighteenth, Mode4.nineteenth};
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vh.p(" + ')');
      }
     }
}
