/*
 * Script-op handlers and a per-actor update step that read and write a ScriptState's int slots and
 * an actor's movement, animation and rotation state. Each method wraps a RuntimeException through
 * ErrorWrapper.wrap with a fixed label. refreshPlayerView first picks a movement mode from the
 * actor's timers against client.cycle. It then resets an actor that has left the allowed part of
 * the scene, runs the facing, route and mover updates, and sets a rotation built from the actor's
 * three rotators.
 */
package unnamed;

public class ScriptHandlers {
  public static final int MODE_THREE = 3;
  public static final int MODE_FIVE = 5;
  public static final int MODE_ONE = 1;
  public static final int MODE_TWO = 2;
  public static final int MODE_FOUR = 4;
  public static final int MODE_SIX = 6;

  /**
   * Construction always ends with an Error, which the RuntimeException handler does not catch, so
   * no instance is made.
   */
  ScriptHandlers() throws Throwable {
    try {
      throw new Error();
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "mr.<init>(" + ')');
    }
  }

  /**
   * Updates state.size first, then writes the scaled client.accountIndex into state.indices at the
   * slot one below the scaled new size.
   */
  static final void pushClientValue(ScriptState state, int guard) {
    try {
      state.indices[(state.size -= 1045117277) * 1560878347 - 1] = client.accountIndex * -865245767;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "mr.arh(" + ')');
    }
  }

  /**
   * Only the third branch, reached when neither timer is still ahead of client.cycle, replaces the
   * default movement mode and step; the first two keep the default mode and a step of 0.
   */
  static final void refreshPlayerView(Actor actor, boolean moveFlag, byte guard) {
    try {
      int movementMode = IntSource.defaultSource.value;
      int movementStep = 0;
      if (-799747979 * actor.attackCooldown > client.cycle) {
        Placement2.walkToward(actor, (byte) 114);
      } else if (actor.interactionId * 1974086857 >= client.cycle) {
        Mode2.updateCamera(actor, 1036328914);
      } else {
        SynthTone.moveTowardTarget(actor, moveFlag, -1586095067);
        movementMode = -2044228919 * StateHolder.jobRound;
        movementStep = ChannelType.pendingUpdates * -1009687633;
      }

      // position is read once here and both bounds checks below use it; in a scene 104 tiles wide,
      // x may run from 512 up to but not including 103 * 512 = 52736.
      Vector3 position = actor.getPlacement().position;
      // Outside the scene: drop animations and snap back to the path start
      if ((int) position.x < 512 || (int) position.z < 512
          || (int) position.x >= (client.worldView.getSizeX(779264109) - 1) * 512
          || (int) position.z >= (client.worldView.getHeightTiles(-530116257) - 1) * 512) {
        actor.animator.startSequenceSimple(-1, (byte) -122);

        for (int k = 0; k < actor.actionSlots.length; ++k) {
          actor.actionSlots[k].state = -1317995667;
          actor.actionSlots[k].stream.startSequenceSimple(-1, (byte) -4);
        }

        actor.pendingMasks = null;
        actor.attackCooldown = 0;
        actor.interactionId = 0;
        movementMode = IntSource.defaultSource.value;
        movementStep = 0;
        // Snaps to the centre of the first path tile: with pathX[0] = 10 and size 1, x becomes 10
        // * 512 + 256 = 5376.
        actor.setPosition(new Vector3(actor.pathX[0] * 512 + 256 * actor.getSize(), position.y,
            actor.pathY[0] * 512 + 256 * actor.getSize()));
        actor.onRedraw((byte) -45);
      }

      // For the actor held in Cleanup.activeSetting the margin widens from 512 to 6144, twelve
      // tiles of 512; in a 104-tile scene x must stay below 92 * 512 = 47104, or the same reset
      // runs.
      if (Cleanup.activeSetting == actor) {
        if ((int) position.x < 6144 || (int) position.z < 6144
            || (int) position.x >= (client.worldView.getSizeX(-2077094424) - 12) * 512
            || (int) position.z >= (client.worldView.getHeightTiles(942308251) - 12) * 512) {
          actor.animator.startSequenceSimple(-1, (byte) -61);

          for (int k = 0; k < actor.actionSlots.length; ++k) {
            actor.actionSlots[k].state = -1317995667;
            actor.actionSlots[k].stream.startSequenceSimple(-1, (byte) -64);
          }

          actor.pendingMasks = null;
          actor.attackCooldown = 0;
          actor.interactionId = 0;
          movementMode = IntSource.defaultSource.value;
          movementStep = 0;
          actor.setPosition(new Vector3(actor.pathX[0] * 512 + 256 * actor.getSize(), position.y,
              actor.pathY[0] * 512 + 256 * actor.getSize()));
          actor.onRedraw((byte) 122);
        }
      }

      int facing = LoaderTask.updateActorFacing(actor, -6856498);
      NodeCursor.applyHeadings(actor, -2039363077);
      PendingRequest.handleRouteInput(actor, movementMode, movementStep, facing, 539279068);
      ScrollbarWidget.applyIndexUpdate(actor, movementMode, -5140139);
      ClientUtil.updateMovers(actor, (byte) 0);
      // The coarse positions of the heading, x and z rotators become radians; the pooled transform
      // is released once setRotation has been called.
      Transform2 rotation = Transform2.obtainDefault();
      rotation.setEuler(SineTable.indexToRadians(actor.turnHeading.getCoarsePosition((byte) 69)),
          SineTable.indexToRadians(actor.xRotator.getCoarsePosition((byte) -57)),
          SineTable.indexToRadians(actor.zRotator.getCoarsePosition((byte) 21)));
      actor.setRotation(rotation);
      rotation.release();
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "mr.iw(" + ')');
    }
  }

  static final void createEffect(ScriptState state, int guard) {
    try {
      // state.size is lowered first, so the three operands sit at consecutive slots from the
      // scaled base: axis id, amount, then thousandths.
      state.size -= 1159615465;
      int axisId = state.indices[state.size * 1560878347];
      int rawAmount = state.indices[state.size * 1560878347 + 1];
      int thousandths = state.indices[2 + state.size * 1560878347];
      Axis axis = AxisCodec.findByValue(axisId, (short) -9072);
      float amount = rawAmount;
      // Only the three rotation axes treat the amount as a sine-table index to turn into radians;
      // other axes use the raw int as a float.
      if (Axis.RX == axis || Axis.RY == axis || axis == Axis.RZ) {
        amount = SineTable.indexToRadians(rawAmount);
      }

      // The last argument is thousandths / 1000.0F, so 1500 gives 1.5F.
      Rotator rotator = new Rotator(UiRoot.sharedPool.nextCycleChecked(1562154403), axis, amount, thousandths / 1000.0F);
      UiRoot.sharedPool.addActorChecked(rotator, -252022601);
      // The rotator is added to the shared pool before its scaled index is written back to a
      // script slot.
      state.indices[(state.size -= 1045117277) * 1560878347 - 1] = rotator.index * 796742499;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "mr.aki(" + ')');
    }
  }

  /**
   * Stand-in for the handler of the int HuffmanCodec.discardStackTop pops, which the first commit
   * does not hold: it ends the running script as an op with no case does (it throws, and
   * KeyValueConfig.dispatch wraps the exception).
   */
  static void handleInt(int value, int check) {
    throw new RuntimeException();
  }
}
