/*
 * Keeps one shared PlayerSyncHandler scene for a freely moving camera. A setup method builds the
 * scene with a position controller placed from a Transform and an orientation behaviour starting
 * at zero, sets eye and target bounds, records the pointer position and marks the scene
 * initialized. An update method then turns the camera from pointer drags and moves it with held
 * keys before stepping the scene. A reset method drops the scene. setupScene, initScene,
 * reloadScene and loadScene run the same setup steps, updateFollowCamera and updateCamera the same
 * update steps, and the four reset methods the same reset. The file also has a random transform
 * helper, a one-time tile pass and two script stack operations.
 */
package unnamed;

public class SceneManager
{
	/**
	 * Null until a setup method runs and again after any reset. The update methods dereference it
	 * without a check, so a setup must come first.
	 */
	static PlayerSyncHandler scene = null;
	
	/**
	 * Always throws an Error, so no instance can be made; the catch handles only RuntimeException
	 * and lets the Error pass.
	 */
	SceneManager() throws Throwable
	{
		try
		{
			throw new Error();
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "g.<init>(" + ")");
		}
	}
	
	/**
	 * Reads the same flag as isReady.
	 */
	static boolean isActive()
	{
		return initialized;
	}
	
	static boolean isReady()
	{
		return initialized;
	}
	
	/**
	 * Replaces any existing scene with a new one built on client.display.
	 */
	static void setupScene(Transform transform)
	{
		scene = new PlayerSyncHandler(client.display);
		scene.setViewModeAlt(CacheSlotE.ONE_MODE, (byte) 38);

		// A FrameReadException skips the remaining configuration steps, but the pointer position
		// is still recorded and initialized is still set afterwards.
		try
		{
			CacheSlotA cam1 = (CacheSlotA) scene.createController(FrameUpdater.NONE, false, 869981659);
			SmoothTransform cam2 = (SmoothTransform) scene.createBehaviourAlt(TextStyle.THREE_PLAIN, false, -1606337097);
			cam1.setTransform(transform, -180138085);
			cam2.setCurrent(new Transform2(0.0F, 0.0F, 0.0F), (byte) 84);
			// The eye and target maxima are 99999 on each axis; both minima are positive infinity
			// on each axis.
			scene.setEyeMaxLimit(Vector3.of(99999.0F, 99999.0F, 99999.0F), (byte) 91);
			scene.setEyeMin(Vector3.of(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY), -1749795978);
			scene.setTargetMaxCheck(Vector3.of(99999.0F, 99999.0F, 99999.0F), -1088528022);
			scene.setTargetMin(Vector3.of(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY), 187551864);
		}
		catch (FrameReadException ignored)
		{
		}

		// Records the pointer so the first drag after setup measures movement from here.
		prevPosition = MouseInput.instance.getMouseX(-1345270552) * -905478907;
		prevRotation = MouseInput.instance.getMouseY((byte) 10) * -656531911;
		initialized = true;
	}

	/**
	 * prevPosition holds the last pointer x and prevRotation the last pointer y, each stored
	 * scaled and multiplied back by another constant when read.
	 */
	static int prevPosition = 0;
	static int prevRotation = 0;
	static boolean initialized = false;

	/**
	 * Performs the same steps as setupScene.
	 */
	static void initScene(Transform transform)
	{

		scene = new PlayerSyncHandler(client.display);
		scene.setViewModeAlt(CacheSlotE.ONE_MODE, (byte) 93);

		try
		{
			CacheSlotA cam1 = (CacheSlotA) scene.createController(FrameUpdater.NONE, false, -1428166423);
			SmoothTransform cam2 = (SmoothTransform) scene.createBehaviourAlt(TextStyle.THREE_PLAIN, false, -1460292280);
			cam1.setTransform(transform, 858926485);

			cam2.setCurrent(new Transform2(0.0F, 0.0F, 0.0F), (byte) 84);

			scene.setEyeMaxLimit(Vector3.of(99999.0F, 99999.0F, 99999.0F), (byte) 54);
			scene.setEyeMin(Vector3.of(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY), 466902126);
			scene.setTargetMaxCheck(Vector3.of(99999.0F, 99999.0F, 99999.0F), -2058650489);
			scene.setTargetMin(Vector3.of(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY), 1774291974);
		}
		catch (FrameReadException ignored)
		{
		}

		prevPosition = MouseInput.instance.getMouseX(-1345270552) * -905478907;
		prevRotation = MouseInput.instance.getMouseY((byte) 10) * -656531911;
		initialized = true;
	}

	/**
	 * Performs the same steps as setupScene.
	 */
	static void reloadScene(Transform transform)
	{
		scene = new PlayerSyncHandler(client.display);
		scene.setViewModeAlt(CacheSlotE.ONE_MODE, (byte) 86);

		try
		{
			CacheSlotA cam1 = (CacheSlotA) scene.createController(FrameUpdater.NONE, false, 1401663999);
			SmoothTransform cam2 = (SmoothTransform) scene.createBehaviourAlt(TextStyle.THREE_PLAIN, false, -1431575578);
			cam1.setTransform(transform, 1322540356);

			cam2.setCurrent(new Transform2(0.0F, 0.0F, 0.0F), (byte) 84);

			scene.setEyeMaxLimit(Vector3.of(99999.0F, 99999.0F, 99999.0F), (byte) 11);
			scene.setEyeMin(Vector3.of(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY), 877428617);
			scene.setTargetMaxCheck(Vector3.of(99999.0F, 99999.0F, 99999.0F), -1593556510);
			scene.setTargetMin(Vector3.of(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY), 1393243587);
		}
		catch (FrameReadException ignored)
		{
		}

		prevPosition = MouseInput.instance.getMouseX(-1345270552) * -905478907;
		prevRotation = MouseInput.instance.getMouseY((byte) 10) * -656531911;
		initialized = true;
	}

	/**
	 * One camera step; scene must be set. With a focus entity, the view angles are derived from
	 * its size. A drag applies pitch, then yaw. Held keys shift the position, which is written
	 * back before the scene is stepped.
	 */
	static void updateFollowCamera()
	{
		CacheSlotA cam1 = (CacheSlotA) scene.getControllerAlt((byte) 66);
		SmoothTransform cam2 = (SmoothTransform) scene.getBehaviour((byte) -80);
		Vector3 camPos = cam1.getPosition(-1802899041);
		Transform2 rotation = cam2.copyCurrent((short) -4598);
		
		// Each angle is 2·atan(half size / 1000). For example, a width of 2000 gives 2·atan(1), a
		// quarter turn.
		if (null != client.focusEntity) {
			int width = client.focusEntity.animationFrameAo * 1863491553;
			int height = client.focusEntity.animationFrameAa * 430671529;
			float distance = 1000.0F;
			float halfWidth = width / 2.0F;
			float halfHeight = height / 2.0F;
			float fovX = (float) (2.0D * Math.atan((double) (halfWidth / distance)));
			float fovY = (float) (2.0D * Math.atan((double) (halfHeight / distance)));
			try
			{

				scene.setAnglePairChecked(fovX, fovY, (byte) -22);
			}
			catch (FrameReadException ignored)
			{
			}
		}
		// Dragging rotates the camera by the pointer movement since the last update
		if (MouseInput.instance.isHeld(-1475758978))
		{
			Transform2 pitchRotation = Transform2.obtainIdentity();
			// Pitch is the pointer's y movement since the last call divided by 200, applied about
			// the x axis. For example, 100 pixels down gives 0.5.
			float pitchAngle = (MouseInput.instance.getMouseY((byte) 10) - 1253601289 * prevRotation) / 200.0F;
			pitchRotation.setAxisAngleFloats(1.0F, 0.0F, 0.0F, pitchAngle);
			rotation.multiply(pitchRotation);
			// Yaw turns about world up as rotated by the already pitched orientation. Its angle is
			// the previous x minus the current x, divided by 200, so moving right gives a negative
			// angle.
			Vector3 upAxis = Vector3.of(0.0F, 1.0F, 0.0F);
			upAxis.rotateBy(rotation);
			Transform2 yawRotation = Transform2.obtainIdentity();
			float yawAngle = (prevPosition * -953497651 - MouseInput.instance.getMouseX(-1345270552)) / 200.0F;
			yawRotation.setAxisAngleVec(upAxis, yawAngle);
			rotation.multiply(yawRotation);
			cam2.setCurrent(rotation, (byte) 84);
		}

		// The pointer is recorded on every call, even without a drag, so a new drag measures
		// movement from the previous call.
		prevPosition = MouseInput.instance.getMouseX(-1345270552) * -905478907;
		prevRotation = MouseInput.instance.getMouseY((byte) 10) * -656531911;
		// The movement steps below rotate their offsets by the conjugate of the current
		// orientation.
		rotation.conjugate();

		// Keys 96-99 move the camera along its own axes
		Vector3 step;
		// Key 98 moves +25 along z, 99 moves −25 along z, 96 moves −25 along x and 97 moves +25
		// along x. Each offset is rotated and its y flipped. Held keys add up, so 98 and 99
		// together cancel.
		if (Config.keyboard.isHeld(98)) {
			step = Vector3.of(0.0F, 0.0F, 25.0F);
			step.rotateBy(rotation);
			step.y *= -1.0F;
			camPos.add(step);
		}

		if (Config.keyboard.isHeld(99)) {
			step = Vector3.of(0.0F, 0.0F, -25.0F);
			step.rotateBy(rotation);
			step.y *= -1.0F;
			camPos.add(step);
		}

		if (Config.keyboard.isHeld(96)) {
			step = Vector3.of(-25.0F, 0.0F, 0.0F);
			step.rotateBy(rotation);
			step.y *= -1.0F;
			camPos.add(step);
		}

		if (Config.keyboard.isHeld(97)) {
			step = Vector3.of(25.0F, 0.0F, 0.0F);
			step.rotateBy(rotation);
			step.y *= -1.0F;
			camPos.add(step);
		}

		// The position is truncated to whole units when written back.
		cam1.setTransform(new Transform(0, (int) camPos.x, (int) camPos.y, (int) camPos.z), -462056339);

		Coordinate base = client.worldView.getAnchor(1176648250);
		// Shifting by 9 multiplies by 512. For example, an anchor x of 50 gives 25600.
		int baseX = base.x * 97548161 << 9;
		int baseY = base.y * -875526773 << 9;

		// Steps the scene by a fixed 0.02 with the map heights, the icon frame and the anchor
		// offsets.
		scene.update(0.02F, client.worldView.getMapData(419735565).heights, client.worldView.getIconFrame(-755863561), baseX, baseY, -2019039421);
	}
	/**
	 * Performs the same steps as updateFollowCamera.
	 */
	static void updateCamera()
	{
		CacheSlotA cam1 = (CacheSlotA) scene.getControllerAlt((byte) 66);
		SmoothTransform cam2 = (SmoothTransform) scene.getBehaviour((byte) -122);
		Vector3 camPos = cam1.getPosition(-1874531332);
		Transform2 rotation = cam2.copyCurrent((short) -3543);
		
		if (null != client.focusEntity) {
			int width = client.focusEntity.animationFrameAo * 1863491553;
			int height = client.focusEntity.animationFrameAa * 430671529;
			float distance = 1000.0F;
			float halfWidth = width / 2.0F;
			float halfHeight = height / 2.0F;
			float fovX = (float) (2.0D * Math.atan((double) (halfWidth / distance)));
			float fovY = (float) (2.0D * Math.atan((double) (halfHeight / distance)));
			try
			{

				scene.setAnglePairChecked(fovX, fovY, (byte) -83);
			}
			catch (FrameReadException ignored)
			{
			}
		}
		// Dragging rotates the camera by the pointer movement since the last update
		if (MouseInput.instance.isHeld(-1475758978))
		{
			Transform2 pitchRotation = Transform2.obtainIdentity();
			float pitchAngle = (MouseInput.instance.getMouseY((byte) 10) - 1253601289 * prevRotation) / 200.0F;
			pitchRotation.setAxisAngleFloats(1.0F, 0.0F, 0.0F, pitchAngle);
			rotation.multiply(pitchRotation);
			Vector3 upAxis = Vector3.of(0.0F, 1.0F, 0.0F);
			upAxis.rotateBy(rotation);
			Transform2 yawRotation = Transform2.obtainIdentity();
			float yawAngle = (prevPosition * -953497651 - MouseInput.instance.getMouseX(-1345270552)) / 200.0F;
			yawRotation.setAxisAngleVec(upAxis, yawAngle);
			rotation.multiply(yawRotation);
			cam2.setCurrent(rotation, (byte) 84);
		}
		
		prevPosition = MouseInput.instance.getMouseX(-1345270552) * -905478907;
		prevRotation = MouseInput.instance.getMouseY((byte) 10) * -656531911;
		rotation.conjugate();

		// Keys 96-99 move the camera along its own axes
		Vector3 step;
		if (Config.keyboard.isHeld(98)) {
			step = Vector3.of(0.0F, 0.0F, 25.0F);
			step.rotateBy(rotation);
			step.y *= -1.0F;
			camPos.add(step);
		}

		if (Config.keyboard.isHeld(99)) {
			step = Vector3.of(0.0F, 0.0F, -25.0F);
			step.rotateBy(rotation);
			step.y *= -1.0F;
			camPos.add(step);
		}

		if (Config.keyboard.isHeld(96)) {
			step = Vector3.of(-25.0F, 0.0F, 0.0F);
			step.rotateBy(rotation);
			step.y *= -1.0F;
			camPos.add(step);
		}

		if (Config.keyboard.isHeld(97)) {
			step = Vector3.of(25.0F, 0.0F, 0.0F);
			step.rotateBy(rotation);
			step.y *= -1.0F;
			camPos.add(step);
		}

		cam1.setTransform(new Transform(0, (int) camPos.x, (int) camPos.y, (int) camPos.z), -1372675160);

		Coordinate base = client.worldView.getAnchor(1374694324);
		int baseX = base.x * 97548161 << 9;
		int baseY = base.y * -875526773 << 9;

		scene.update(0.02F, client.worldView.getMapData(-1194293030).heights, client.worldView.getIconFrame(256272312), baseX, baseY, -2019039421);
	}
	/**
	 * Drops the scene and clears initialized, so a setup method must run before the next update.
	 */
	static void resetScene()
	{
		scene = null;
		initialized = false;
	}

	/**
	 * Runs the same steps as setupScene, with a RuntimeException rethrown through
	 * ErrorWrapper.wrap.
	 */
	static void loadScene(Transform transform, byte dummy) {
		
		try
		{
			scene = new PlayerSyncHandler(client.display);
			scene.setViewModeAlt(CacheSlotE.ONE_MODE, (byte) 100);

			try
			{
				CacheSlotA cam1 = (CacheSlotA) scene.createController(FrameUpdater.NONE,  false, 426060456);
				SmoothTransform cam2 = (SmoothTransform) scene.createBehaviourAlt(TextStyle.THREE_PLAIN, false, -124000761);
				cam1.setTransform(transform, -1806698108);

				cam2.setCurrent(new Transform2(0.0F, 0.0F, 0.0F), (byte) 84);

				scene.setEyeMaxLimit(Vector3.of(99999.0F, 99999.0F, 99999.0F), (byte) 99);
				scene.setEyeMin(Vector3.of(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY), 1648666715);
				scene.setTargetMaxCheck(Vector3.of(99999.0F, 99999.0F, 99999.0F), -2022078120);
				scene.setTargetMin(Vector3.of(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY), 1060936590);
			}
			catch (FrameReadException ignored)
			{
			}

			prevPosition = MouseInput.instance.getMouseX(-1345270552) * -905478907;
			prevRotation = MouseInput.instance.getMouseY((byte) 10) * -656531911;
			initialized = true;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "g.p(" + ")");
		}
	
	}
	
	/**
	 * Has the same effect as resetScene.
	 */
	static void clearScene() {
		
		scene = null;
		initialized = false;
		
	}
	
	/**
	 * Has the same effect as resetScene.
	 */
	static void releaseScene() {
		
		scene = null;
		initialized = false;
		
	}
	
	/**
	 * Has the same effect as resetScene.
	 */
	static void destroyScene() {
		
		scene = null;
		initialized = false;
		
	}
	
	/**
	 * Applies a random turn about y, then an x offset of (0.5 + 0.5r)·256 − 128 = 128r, which lies
	 * in [0, 128), then a second random turn about y. For example, r = 0.5 gives an offset of 64.
	 */
	public static Transform3 randomRotation(int dummy) {
		
		try {
			Transform3 transform = new Transform3();
			transform.setRotation(0.0F, 1.0F, 0.0F, (float)(Math.random() * 3.141592653589793D * 2.0D));
			transform.translate((float)(0.5D + 0.5D * Math.random()) * 256.0F - 128.0F, 0.0F, 0.0F);
			transform.rotate(0.0F, 1.0F, 0.0F, (float)(Math.random() * 3.141592653589793D * 2.0D));
			return transform;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "g.s(" + ")");
		}
		
	}
	
	/**
	 * Once: has every loc on the scene's tiles, and on its overlay's tiles when it keeps them
	 * apart, reset its model (SoundParams.unlinkTileEntities calls each loc's skipBytes).
	 */
	public static void playMusic(int dummy) {
		
		try {
			// musicLoaded is set only after both passes finish, so an exception leaves it false
			// and the next call repeats the passes.
			if(!client.musicLoaded) {
				
				SoundParams.unlinkTileEntities(client.worldView.getFrameTemplate((short)261).tiles, 490734098);
				if(client.worldView.getFrameTemplate((short)261).altTrack != null) {
					
					SoundParams.unlinkTileEntities(client.worldView.getFrameTemplate((short)261).altTrack, -654395632);
					
				}
				client.musicLoaded = true;
				
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "g.p(" + ")");
		}

	}
	
	/**
	 * Reads the Buffer operand at the current seed. A zero sortKeys entry at that same index
	 * selects lookup and any other value selects reverse, each keyed by the buffer's owner. Then,
	 * by the buffer's value type, it pops an int, a long or an object into that record; any other
	 * type throws.
	 */
	static final void runScriptOp(ScriptState state, byte dummy) {
		
		try {
			Buffer buffer = (Buffer) state.sink.objectOperands[state.seed * 1311857793];
			RecordAccess access = (RecordAccess) (state.sortKeys[state.seed * 1311857793] == 0 ? state.lookup
					.get(buffer.owner) : state.reverse.get(buffer.owner));
			ValueType type = buffer.getValueType((byte) 127);
			if (type == ValueType.INTEGER_TYPE) {
				
				// For the owner Key.secondaryKey, a sound hook runs before the store.
				if (Key.secondaryKey == buffer.owner)
					FollowerTask.playSound(buffer, -1145710163);
				
				access.storeIntPair(buffer,
						state.indices[(state.size -= -1045117277) * 1560878347], -1791534792);
			} else if (ValueType.LONG_TYPE == type)
				access.storeLong(buffer,
						state.longValues[(state.head -= 1279309791) * -2130852833]);
			else {
				if (type != ValueType.STRING_TYPE)
					throw new RuntimeException();
				if (buffer.owner == Key.secondaryKey)
					MenuState.refreshSound(buffer, -1670194977);
				access.storeObject(buffer,
						state.values[(state.cursor -= 156841511) * 217504151], -1326418721);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "g.e(" + ")");
		}
		
	}
	
	/**
	 * Lowers size by twice the single-pop step used elsewhere in these files, which removes two
	 * entries. When the two values are equal, seed moves by the current instruction's sortKeys
	 * operand. For example, a stack ending in 4, 4 takes the jump.
	 */
	static final void branchIfEqual(ScriptState state, int dummy) {
		
		try {
			state.size -= -2090234554;
			if (state.indices[state.size * 1560878347 + 1] == state.indices[1560878347 * state.size])
				state.seed += state.sortKeys[state.seed * 1311857793] * -283450495;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "g.y(" + ")");
		}
		
	}
	
	/**
	 * Sets minimapState to 0 and the destination x and y to fixed stored values.
	 */
	static void resetState(int dummy) {
		
		try {
			CacheBridge.minimapState = 0;
			CacheBridge.destinationX = 1661011775;
			CacheBridge.destinationY = -324571057;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "g.s(" + ")");
		}
		
	}
	
}
