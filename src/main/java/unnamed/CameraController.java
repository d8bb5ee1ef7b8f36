package unnamed;

/**
 * Holds the camera state for one world: look point, eye and target bounds, zoom range, rotation
 * angles and locks, and the current behaviour and controller. Most setters throw FrameReadException
 * unless the platform and view mode pair is accepted by isModeValid.
 */
public abstract class CameraController
{
  /**
   * The Constant INFINITY.
   */
  public static final float INFINITY = 1.0F / 0.0F;

  /**
   * The default look x.
   */
  final float defaultLookX = 5120.0F;

  /**
   * The default look y.
   */
  final float defaultLookY = 10.0F;

  /**
   * The default look z.
   */
  final float defaultLookZ = 1.0F;

  /**
   * The platform.
   */
  final GameState platform;

  /**
   * The target min.
   */
  final Vector3 targetMin = new Vector3();

  /**
   * The eye min.
   */
  final Vector3 eyeMin = new Vector3();

  /**
   * The distance min.
   */
  final Vector3 distanceMin = new Vector3();

  /**
   * The distance max.
   */
  final Vector3 distanceMax = new Vector3();

  /**
   * The target max.
   */
  final Vector3 targetMax = new Vector3();

  /**
   * The eye max.
   */
  final Vector3 eyeMax = new Vector3();

  /**
   * The actors.
   */
  final EntryTable actors;

  /**
   * The world.
   */
  final World world;

  /**
   * The min zoom.
   */
  float minZoom;

  /**
   * The max zoom.
   */
  float maxZoom;

  /**
   * The Constant DEFAULT_MIN_ZOOM.
   */
  static final int DEFAULT_MIN_ZOOM = 50;

  /**
   * The Constant DEFAULT_MAX_ZOOM.
   */
  static final int DEFAULT_MAX_ZOOM = 10000;

  /**
   * The zoom speed.
   */
  float zoomSpeed;

  /**
   * The pitch lock.
   */
  boolean pitchAllowed;

  /**
   * The yaw lock.
   */
  boolean yawAllowed;

  /**
   * The projection.
   */
  Projection projection;

  /**
   * The view mode.
   */
  CacheSlotE viewMode;

  /**
   * The camera type.
   */
  CameraType cameraType;

  /**
   * The behaviour.
   */
  AbstractView behaviour;

  /**
   * The controller.
   */
  TerrainRenderer3 controller;

  /**
   * The behaviour kind.
   */
  TextStyle behaviourKind;

  /**
   * The controller kind.
   */
  FrameUpdater controllerKind;

  /**
   * The horizontal field of view, in radians.
   */
  float fovX;

  /**
   * The vertical field of view, in radians.
   */
  float fovY;

  /**
   * The look x.
   */
  float lookX = defaultLookX;

  /**
   * The look y.
   */
  float lookY = defaultLookY;

  /**
   * The look z.
   */
  float lookZ = defaultLookZ;

  /**
   * The distance.
   */
  float distance;

  /**
   * The distance target.
   */
  float distanceTarget;

  /**
   * The preset key.
   */
  int presetKey;

  /**
   * The fov steps.
   */
  int fovSteps = 0;

  /**
   * The fov scale.
   */
  float fovScale = 1.0F;

  /**
   * Shared settings.
   */
  public static Resources2 sharedSettings;

  /**
   * Creates the camera controller for a platform and world.
   *
   * @param platform
   *          the platform
   * @param world
   *          the world
   */
  CameraController( final GameState platform, final World world )
  {
    // The table must exist before reset is called, because reset ends by clearing it. Leaving this
    // order would cause a NullPointerException.
    try
    {
      actors = new EntryTable( 8 );
      this.platform = platform;
      this.world = world;
      // The fields platform and world are assigned before reset, which reads platform to choose
      // the view mode.
      reset( true, -513023129 );
    }
    catch ( final RuntimeException error )
    {
      throw ErrorWrapper.wrap( error, "hf.<init>()" );
    }
  }

  /**
   * Resets the camera state to its defaults.
   *
   * @param allowAlternate
   *          whether the alternate view mode may be chosen
   * @param dummy
   *          the dummy
   */
  public void reset( final boolean allowAlternate, final int dummy )
  {
    try
    {
      projection = Projection.PERSPECTIVE;
      behaviourKind = null;
      behaviour = null;
      controllerKind = null;
      controller = null;
      // The alternate view mode is only chosen off the desktop platform and only when the caller
      // asks for it. On a platform other than DESKTOP or MOBILE it is then chosen, even though
      // isModeValid accepts neither mode for such a platform.
      if ( ( platform != GameState.DESKTOP ) && allowAlternate )
      {
        viewMode = CacheSlotE.ONE_MODE;
      }
      else
      {
        viewMode = CacheSlotE.ZERO_MODE;
      }
      cameraType = CameraType.FREE;
      targetMax.set( 100.0F, 100.0F, 100.0F );
      eyeMax.set( 100.0F, 100.0F, 100.0F );
      zoomSpeed = 0.05F;
      // The minimum bounds start at positive infinity while the maximum bounds start at 100, so
      // the minimum exceeds the maximum until a setter replaces one of them.
      targetMin.set(
        Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY,
        Float.POSITIVE_INFINITY );
      eyeMin.set(
        Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY,
        Float.POSITIVE_INFINITY );
      distanceMin.set( 1.0F, 1.0F, 1.0F );
      distanceMax.set( 1.0F, 1.0F, 1.0F );
      distance = 1.1F;
      distanceTarget = 1.1F;
      minZoom = 50.0F;
      maxZoom = 10000.0F;
      // Both fields of view start at PI/2 (1.5707964 as a float), not at zero.
      fovY = 1.5707964F;
      fovX = 1.5707964F;
      presetKey = -2095401135;
      yawAllowed = true;
      pitchAllowed = true;
      fovSteps = 0;
      fovScale = 1.0F;
      // Clearing the actors is the last step, so the behaviour and controller references are
      // already dropped by the time any clearing side effect runs.
      actors.clear();
    }
    catch ( final RuntimeException error )
    {
      throw ErrorWrapper.wrap( error, "hf.p()" );
    }
  }

  /**
   * Check platform.
   *
   * @return true, if successful
   */
  boolean isPlatformCompatibleA()
  {
    // This has the same rule as isModeValid.
    if ( ( GameState.DESKTOP == platform ) && ( viewMode == CacheSlotE.ZERO_MODE ) )
    {
      return true;
    }
    else if ( ( GameState.MOBILE == platform ) && ( CacheSlotE.ONE_MODE == viewMode ) )
    {
      return true;
    }
    return false;
  }

  /**
   * Gets the view mode.
   *
   * @return the view mode
   */
  public CacheSlotE getViewModeB()
  {
    return viewMode;
  }

  /**
   * Sets the look position check.
   *
   * @param x
   *          the x
   * @param y
   *          the y
   * @param z
   *          the z
   * @throws FrameReadException
   *           the camera exception
   */
  public void setLookPositionChecked(
    final float x, final float y, final float z ) throws FrameReadException
  {
    if ( !isModeValid( (byte) -19 ) )
    {
      throw new FrameReadException();
    }
    lookX = x;
    lookY = y;
    lookZ = z;
  }

  /**
   * Sets the view mode alt.
   *
   * @param mode
   *          the mode
   * @param dummy
   *          the dummy
   */
  public void setViewModeAlt( final CacheSlotE mode, final byte dummy )
  {
    try
    {
      viewMode = mode;
    }
    catch ( final RuntimeException error )
    {
      throw ErrorWrapper.wrap( error, "hf.q()" );
    }
  }

  /**
   * Gets the target min.
   *
   * @return the target min
   */
  public Vector3 getTargetMinB()
  {
    // This returns the internal vector itself, so any change a caller makes to it alters the
    // bounds held here.
    return targetMin;
  }

  /**
   * Gets the eye min.
   *
   * @return the eye min
   */
  public Vector3 getEyeMin()
  {
    return eyeMin;
  }

  /**
   * Gets the behaviour kind.
   *
   * @return the behaviour kind
   */
  public TextStyle getBehaviourKind()
  {
    return behaviourKind;
  }

  /**
   * Sets the zoom distance.
   *
   * @param pos
   *          the pos
   * @param dist
   *          the dist
   * @throws FrameReadException
   *           the camera exception
   */
  public void setZoomDistance( final Vector3 pos, final float dist )
    throws FrameReadException
  {
    // Distance values are only accepted for a camera type that is not enabled. The eye, target and
    // FOV setters require the reverse.
    if ( !isModeValid( (byte) 19 ) || cameraType.enabled )
    {
      throw new FrameReadException();
    }
    // Only the lower distance vector and the current distance change here. distanceMax and
    // distanceTarget keep their previous values.
    distanceMin.assign( pos );
    distance = dist;
  }

  /**
   * Sets the look position.
   *
   * @param x
   *          the x
   * @param y
   *          the y
   * @param z
   *          the z
   * @throws FrameReadException
   *           the camera exception
   */
  public void setLookPosition( final float x, final float y, final float z )
    throws FrameReadException
  {
    if ( !isModeValid( (byte) -78 ) )
    {
      throw new FrameReadException();
    }

    lookX =
      x;
    this.lookY =
      y;
    this.lookZ =
      z;

  }

  /**
   * Validate.
   *
   * @param time
   *          the time
   * @param dummy
   *          the dummy
   * @throws FrameReadException
   *           the camera exception
   */
  public void validate( final float time, final byte dummy ) throws FrameReadException
  {
    try
    {
      if ( !isModeValid( (byte) -30 ) )
      {
        throw new FrameReadException();
      }
    }
    catch ( final RuntimeException error )
    {
      throw ErrorWrapper.wrap( error, "hf.n()" );
    }
  }

  /**
   * Sets the rotation locks plain.
   *
   * @param lockA
   *          the lock
   * @param lockB
   *          the lock b
   * @throws FrameReadException
   *           the camera exception
   */
  public void setRotationLocksPlain( final boolean lockA, final boolean lockB )
    throws FrameReadException
  {
    if ( !isModeValid( (byte) -29 ) )
    {
      throw new FrameReadException();
    }
    yawAllowed = lockA;
    pitchAllowed = lockB;
  }

  /**
   * Gets the min zoom.
   *
   * @return the min zoom
   */
  public float getMinZoom()
  {
    return ( minZoom );
  }

  /**
   * Sets the eye max.
   *
   * @param max
   *          the max
   * @throws FrameReadException
   *           the camera exception
   */
  public void setEyeMax( final Vector3 max ) throws FrameReadException
  {
    if ( isModeValid( (byte) -66 ) && cameraType.enabled )
    {
      eyeMax.assign( max );
    }
    else
    {
      throw new FrameReadException();
    }
  }

  /**
   * Update.
   *
   * @param amount
   *          the amount
   * @param data
   *          the data
   * @param mask
   *          the mask
   * @param width
   *          the width
   * @param height
   *          the height
   */
  public void update(
    final float amount, final int[][][] data, final Frame2 mask,
    final int width, final int height, final int dummy )
  {
    try
    {
      // The order is fixed: the behaviour steps first, then the controller, then each actor. A
      // missing behaviour or controller is skipped, but the actors are still animated.
      if ( behaviour != null )
      {
        behaviour.applyFade( amount, 1413844427 );
      }
      if ( controller != null )
      {
        controller.renderLayer( amount, data, mask, width, height, 95004067 );
      }
      for ( final Animator animator : (Iterable<Animator>) actors )
      {
        animator.setScale( amount, 490882922 );
      }
    }
    catch ( final RuntimeException error )
    {
      throw ErrorWrapper.wrap( error, "hf.s()" );
    }
  }

  /**
   * Reset look position.
   *
   * @throws FrameReadException
   *           the camera exception
   */
  public void resetLookPosition() throws FrameReadException
  {
    if ( !isModeValid( (byte) -5 ) )
    {
      throw new FrameReadException();
    }
    lookX = defaultLookX;
    lookY = defaultLookY;
    lookZ = defaultLookZ;
  }

  /**
   * Creates the controller.
   *
   * @param controllerType
   *          the controller type
   * @param overrideMode
   *          the override mode
   * @param dummy
   *          the dummy
   * @return the controller
   * @throws FrameReadException
   *           the camera exception
   */
  public TerrainRenderer3 createController(
    final FrameUpdater controllerType, final boolean overrideMode,
    final int dummy )
    throws FrameReadException
  {
    try
    {
      // The ZERO_MODE view mode needs an explicit override; any other view mode is allowed without
      // one. controllerKind is recorded before construction, so it is set even for a type that
      // matches no branch.
      if ( ( viewMode == CacheSlotE.ZERO_MODE ) && ( !overrideMode ) )
      {
        throw new FrameReadException();
      }

      controllerKind =
        controllerType;

      if ( FrameUpdater.DEFAULT == controllerType )
      {
        controller = new TurretEntity( this );
      }
      else if ( FrameUpdater.NONE == controllerType )
      {
        controller = new CacheSlotA( this );
      }
      else if ( controllerType == FrameUpdater.ALPHA )
      {
        controller = new OrbitController( this );
      }
      else if ( controllerType == FrameUpdater.BETA )
      {
        controller = new CurveInterpolator( this );
      }
      else if ( FrameUpdater.GAMMA == controllerType )
      {
        controller = new PoolConfig( this );
      }

      // If the type matches none of the branches, the earlier controller is kept and returned
      // unchanged, while controllerKind already names the new type.
      return ( controller );
    }
    catch ( final RuntimeException error )
    {
      throw ErrorWrapper.wrap( error, "hf.c()" );
    }
  }

  /**
   * The debug command's camera reset: when the platform and view mode allow camera changes (the
   * guarded setters' rule), the camera goes back to its defaults, keeping its view mode.
   *
   * @return whether the camera was reset
   */
  public boolean tryReset( final int dummy )
  {
    if ( !isModeValid( (byte) 0 ) )
    {
      return ( false );
    }
    reset( viewMode == CacheSlotE.ONE_MODE, 0 );
    return ( true );
  }

  /**
   * Checks if is mode valid.
   *
   * @return true, if is mode valid
   */
  boolean isModeValid( final byte dummy )
  {
    try
    {
      // This returns true for exactly two pairs: DESKTOP with ZERO_MODE, and MOBILE with ONE_MODE.
      // Every other platform and mode combination makes the guarded setters throw.
      if ( ( GameState.DESKTOP == platform ) && ( viewMode == CacheSlotE.ZERO_MODE ) )
      {
        return ( true );
      }
      if ( ( GameState.MOBILE == platform ) && ( CacheSlotE.ONE_MODE == viewMode ) )
      {
        return ( true );
      }
      return ( false );
    }
    catch ( final RuntimeException error )
    {
      throw ErrorWrapper.wrap( error, "hf.u()" );
    }
  }

  /**
   * Gets the min zoom ax.
   *
   * @param dummy
   *          the dummy
   * @return the min zoom ax
   */
  public float getZoomFloor( final short dummy )
  {
    try
    {
      return ( minZoom );
    }
    catch ( final RuntimeException error )
    {
      throw ErrorWrapper.wrap( error, "hf.ax()" );
    }
  }

  public void advance(
    final float amount, final int[][][] data, final Frame2 mask,
    final int width, final int height )
  {
    // Same order as update: behaviour, then controller, then actors.
    if ( behaviour != null )
    {
      behaviour.applyFade( amount, 782491534 );
    }
    if ( controller != null )
    {
      controller.renderLayer( amount, data, mask, width, height, 95004067 );
    }
    for ( final Animator animator : (Iterable<Animator>) actors )
    {
      animator.setScale( amount, 1370591076 );
    }
  }

  /**
   * Sets the target max.
   *
   * @param max
   *          the max
   * @throws FrameReadException
   *           the camera exception
   */
  public void setTargetMax( final Vector3 max ) throws FrameReadException
  {
    if ( isModeValid( (byte) -77 ) && cameraType.enabled )
    {
      targetMax.assign( max );
    }
    else
    {
      throw new FrameReadException();
    }
  }

  /**
   * Sets the target min.
   *
   * @param min
   *          the min
   * @param dummy
   *          the dummy
   * @throws FrameReadException
   *           the camera exception
   */
  public void setTargetMin( final Vector3 min, final int dummy )
    throws FrameReadException
  {
    try
    {
      if ( isModeValid( (byte) -55 ) && cameraType.enabled )
      {
        targetMin.assign( min );
      }
      else
      {
        throw new FrameReadException();
      }
    }
    catch ( final RuntimeException error )
    {
      throw ErrorWrapper.wrap( error, "hf.r()" );
    }
  }

  /**
   * Sets the eye min.
   *
   * @param min
   *          the min
   * @param dummy
   *          the dummy
   * @throws FrameReadException
   *           the camera exception
   */
  public void setEyeMin( final Vector3 min, final int dummy )
    throws FrameReadException
  {
    try
    {
      if ( isModeValid( (byte) -6 ) && cameraType.enabled )
      {
        eyeMin.assign( min );
      }
      else
      {
        throw new FrameReadException();
      }
    }
    catch ( final RuntimeException error )
    {
      throw ErrorWrapper.wrap( error, "hf.a()" );
    }
  }

  /**
   * Sets the target max limit.
   *
   * @param p
   *          the p
   * @throws FrameReadException
   *           the camera exception
   */
  public void setTargetMaxLimit( final Vector3 p ) throws FrameReadException
  {
    if ( isModeValid( (byte) 3 ) && cameraType.enabled )
    {
      targetMax.assign( p );
    }
    else
    {
      throw new FrameReadException();
    }
  }

  /**
   * Reset look and check.
   *
   * @param dummy
   *          the dummy
   * @throws FrameReadException
   *           the camera exception
   */
  public void resetLookAndCheck( final byte dummy ) throws FrameReadException
  {
    try
    {
      if ( !isModeValid( (byte) -52 ) )
      {
        throw new FrameReadException();
      }
      lookX = defaultLookX;
      lookY = defaultLookY;
      lookZ = defaultLookZ;
    }
    catch ( final RuntimeException error )
    {
      throw ErrorWrapper.wrap( error, "hf.l()" );
    }
  }

  /**
   * Sets the target max check.
   *
   * @param p
   *          the p
   * @param dummy
   *          the dummy
   * @throws FrameReadException
   *           the camera exception
   */
  public void setTargetMaxCheck( final Vector3 p, final int dummy )
    throws FrameReadException
  {
    try
    {
      if ( isModeValid( (byte) 42 ) && cameraType.enabled )
      {
        targetMax.assign( p );
      }
      else
      {
        throw new FrameReadException();
      }
    }
    catch ( final RuntimeException error )
    {
      throw ErrorWrapper.wrap( error, "hf.w()" );
    }
  }

  /**
   * The supported camera modes.
   *
   * @param dummy
   *          the dummy
   * @return the modes
   */
  public static CameraMode[] getModes( final int dummy )
  {
    try
    {
      return ( new CameraMode[]{
        CameraMode.DELTA, CameraMode.BETA, CameraMode.EPSILON, CameraMode.ZETA,
        CameraMode.ALPHA, CameraMode.GAMMA,
      } );
    }
    catch ( final RuntimeException error )
    {
      throw ErrorWrapper.wrap( error, "hf.p()" );
    }
  }

  /**
   * Sets the eye max limit.
   *
   * @param max
   *          the max
   * @throws FrameReadException
   *           the camera exception
   */
  public void setEyeMaxLimit( final Vector3 max, final byte dummy )
    throws FrameReadException
  {
    try
    {
      if ( isModeValid( (byte) -4 ) && cameraType.enabled )
      {
        eyeMax.assign( max );
      }
      else
      {
        throw new FrameReadException();
      }
    }
    catch ( final RuntimeException error )
    {
      throw ErrorWrapper.wrap( error, "hf.z()" );
    }
  }

  /**
   * Sets the zoom target.
   *
   * @param pos
   *          the pos
   * @param dist
   *          the dist
   * @param dummy
   *          the dummy
   * @throws FrameReadException
   *           the camera exception
   */
  public void setZoomTarget(
    final Vector3 pos, final float dist, final byte dummy )
    throws FrameReadException
  {
    try
    {
      if ( !isModeValid( (byte) 14 ) || cameraType.enabled )
      {
        throw new FrameReadException();
      }
      // Both distance vectors get the same position and both distances the same value, so the
      // FIXED pose sees identical data whichever way its validate flag is set.
      distanceMin.assign( pos );
      distanceMax.assign( pos );
      distance = dist;
      distanceTarget =
        dist;
    }
    catch ( final RuntimeException error )
    {
      throw ErrorWrapper.wrap( error, "hf.v()" );
    }
  }

  /**
   * Sets the camera type.
   *
   * @param type
   *          the type
   * @param dummy
   *          the dummy
   * @throws FrameReadException
   *           the camera exception
   */
  public void setCameraType( final CameraType type, final byte dummy )
    throws FrameReadException
  {
    try
    {
      if ( !isModeValid( (byte) -3 ) )
      {
        throw new FrameReadException();
      }
      cameraType = type;
    }
    catch ( final RuntimeException error )
    {
      throw ErrorWrapper.wrap( error, "hf.k()" );
    }
  }

  /**
   * Sets the zoom range.
   *
   * @param min
   *          the min
   * @param max
   *          the max
   * @param dummy
   *          the dummy
   * @throws FrameReadException
   *           the camera exception
   */
  public void setZoomRange(
    final float min, final float max, final short dummy )
    throws FrameReadException
  {
    try
    {
      if ( !isModeValid( (byte) -1 ) )
      {
        throw new FrameReadException();
      }
      float minHolder;
      // Any value below 1, including 0 and negative values, falls back to the class default rather
      // than being rejected. For example, (0, 500) becomes the range 50 to 500.
      if ( min < 1.0F )
      {
        minHolder = DEFAULT_MIN_ZOOM;
      }
      else
      {
        minHolder = min;
      }
      float maxHolder;
      if ( max < 1.0F )
      {
        maxHolder = DEFAULT_MAX_ZOOM;
      }
      else
      {
        maxHolder = max;
      }
      // The check runs after the defaults are applied, so a call such as (0, 20) fails: the
      // minimum becomes 50, which is at least 20. NaN inputs skip both default branches and also
      // fail this comparison, so they are stored.
      if ( minHolder >= maxHolder )
      {
        throw new FrameReadException();
      }
      minZoom = minHolder;
      maxZoom = maxHolder;
    }
    catch ( final RuntimeException error )
    {
      throw ErrorWrapper.wrap( error, "hf.j()" );
    }
  }

  /**
   * Sets the fov.
   *
   * @param fov
   *          the fov
   * @param scale
   *          the scale
   * @throws FrameReadException
   *           the camera exception
   */
  public void setFov( final int fov, final float scale,
    final int dummy )
    throws FrameReadException
  {
    try
    {
      // FOV may only change when the camera type is enabled, which is the opposite of the distance
      // setters: those require the camera type not to be enabled.
      if ( !isModeValid( (byte) 48 ) || !cameraType.enabled )
      {
        throw new FrameReadException();
      }
      // fovSteps holds fov multiplied by a constant, not fov itself. Readers in the applyPose
      // methods multiply by -41689017 before use, so any code reading fovSteps must apply that
      // same factor. The int multiplication wraps on overflow.
      fovSteps = 2131609975 * fov;
      fovScale = scale;
    }
    catch ( final RuntimeException error )
    {
      throw ErrorWrapper.wrap( error, "hf.m()" );
    }
  }

  /**
   * Sets the camera behaviour.
   *
   * @param type
   *          the type
   * @param alt
   *          the alt
   * @return the camera behaviour
   * @throws FrameReadException
   *           the camera exception
   */
  public AbstractView createBehaviour(
    final TextStyle type, final boolean alt )
    throws FrameReadException
  {
    // Same rule as createController: the ZERO_MODE view mode requires the alt flag.
    if ( ( viewMode == CacheSlotE.ZERO_MODE ) && ( !alt ) )
    {
      throw new FrameReadException();
    }
    behaviourKind =
      type;
    if ( TextStyle.ZERO_PLAIN == type )
    {
      behaviour = new LineRenderer( this );
    }
    else if ( type == TextStyle.THREE_PLAIN )
    {
      behaviour = new SmoothTransform( this );
    }
    else if ( type == TextStyle.TWO_FLAG )
    {
      behaviour = new CurvePath( this );
    }
    else if ( type == TextStyle.ONE_PLAIN )
    {
      behaviour = new CameraTarget( this );
    }
    else if ( TextStyle.FOUR_FLAG == type )
    {
      behaviour = new Interpolator( this );
    }
    else if ( type == TextStyle.FIVE_FLAG )
    {
      behaviour = new PooledController( this );
    }
    else if ( TextStyle.SIX_FLAG == type )
    {
      behaviour = new PooledController( this );
    }
    // If the type matches no branch, the earlier behaviour is kept while behaviourKind already
    // holds the new type.
    return ( behaviour );
  }

  /**
   * Sets the zoom range checked.
   *
   * @param min
   *          the min
   * @param max
   *          the max
   * @throws FrameReadException
   *           the camera exception
   */
  public void setZoomRangeA( final float min, final float max )
    throws FrameReadException
  {
    if ( !isModeValid( (byte) -30 ) )
    {
      throw new FrameReadException();
    }
    float minHolder;
    // Same fallback as setZoomRange: values below 1 take the defaults before the ordering check.
    if ( min < 1.0F )
    {
      minHolder = DEFAULT_MIN_ZOOM;
    }
    else
    {
      minHolder = min;
    }
    float maxHolder;
    if ( max < 1.0F )
    {
      maxHolder = DEFAULT_MAX_ZOOM;
    }
    else
    {
      maxHolder = max;
    }
    // Equal bounds are rejected as well, so the minimum must be strictly below the maximum.
    if ( minHolder >= maxHolder )
    {
      throw new FrameReadException();
    }
    minZoom = minHolder;
    maxZoom = maxHolder;
  }

  /**
   * Sets the fov checked.
   *
   * @param fov
   *          the fov
   * @param scale
   *          the scale
   * @throws FrameReadException
   *           the camera exception
   */
  public void setFovChecked( final int fov, final float scale )
    throws FrameReadException
  {
    if ( !isModeValid( (byte) 26 ) || !cameraType.enabled )
    {
      throw new FrameReadException();
    }
    // Same stored form as setFov; the value is only readable after the -41689017 multiplication.
    fovSteps = 2131609975 * fov;
    fovScale = scale;
  }

  /**
   * Sets the angle pair.
   *
   * @param angleX
   *          the angle x
   * @param angleY
   *          the angle y
   * @throws FrameReadException
   *           the camera exception
   */
  public void setAnglePair( final float angleX, final float angleY )
    throws FrameReadException
  {
    if ( !isModeValid( (byte) 34 ) )
    {
      throw new FrameReadException();
    }
    fovX =
      angleX;
    fovY =
      angleY;
  }

  /**
   * Sets the target max checked.
   *
   * @param max
   *          the max
   * @throws FrameReadException
   *           the camera exception
   */
  public void setTargetMaxChecked( final Vector3 max )
    throws FrameReadException
  {
    if ( isModeValid( (byte) 37 ) && cameraType.enabled )
    {
      targetMax.assign( max );
    }
    else
    {
      throw new FrameReadException();
    }
  }

  /**
   * Sets the distance min and distance.
   *
   * @param max
   *          the position
   * @param dist
   *          the dist
   * @throws FrameReadException
   *           the camera exception
   */
  public void setTargetLimit( final Vector3 max, final float dist,
    final int dummy )
    throws FrameReadException
  {
    try
    {
      if ( !isModeValid( (byte) 2 ) || cameraType.enabled )
      {
        throw new FrameReadException();
      }
      // Despite the parameter name, this writes distanceMin, not targetMax.
      distanceMin.assign( max );
      distance =
        dist;
    }
    catch ( final RuntimeException error )
    {
      throw ErrorWrapper.wrap( error, "hf.g()" );
    }
  }

  /**
   * Creates the controller.
   *
   * @param controllerType
   *          the controller type
   * @param overrideMode
   *          the override mode
   * @return the controller
   * @throws FrameReadException
   *           the camera exception
   */
  public TerrainRenderer3 createControllerA(
    final FrameUpdater controllerType, final boolean overrideMode )
    throws FrameReadException
  {
    // Same gate and fallthrough as createController.
    if ( ( viewMode == CacheSlotE.ZERO_MODE ) && ( !overrideMode ) )
    {
      throw new FrameReadException();
    }
    controllerKind =
      controllerType;
    if ( FrameUpdater.DEFAULT == controllerType )
    {
      controller = new TurretEntity( this );
    }
    else if ( FrameUpdater.NONE == controllerType )
    {
      controller = new CacheSlotA( this );
    }
    else if ( controllerType == FrameUpdater.ALPHA )
    {
      controller = new OrbitController( this );
    }
    else if ( controllerType == FrameUpdater.BETA )
    {
      controller = new CurveInterpolator( this );
    }
    else if ( FrameUpdater.GAMMA == controllerType )
    {
      controller = new PoolConfig( this );
    }
    return ( controller );
  }

  /**
   * Sets the target min.
   *
   * @param min
   *          the min
   * @throws FrameReadException
   *           the camera exception
   */
  public void setTargetMinSecure( final Vector3 min )
    throws FrameReadException
  {
    if ( isModeValid( (byte) -12 ) && cameraType.enabled )
    {
      targetMin.assign( min );
    }
    else
    {
      throw new FrameReadException();
    }
  }

  /**
   * Sets the eye min.
   *
   * @param min
   *          the min
   * @throws FrameReadException
   *           the camera exception
   */
  public void setEyeMinChecked( final Vector3 min )
    throws FrameReadException
  {
    if ( isModeValid( (byte) -40 ) && cameraType.enabled )
    {
      eyeMin.assign( min );
    }
    else
    {
      throw new FrameReadException();
    }
  }

  /**
   * Sets the target min.
   *
   * @param min
   *          the min
   * @throws FrameReadException
   *           the camera exception
   */
  public void setTargetMinChecked( final Vector3 min )
    throws FrameReadException
  {
    if ( isModeValid( (byte) -114 ) && cameraType.enabled )
    {
      targetMin.assign( min );
    }
    else
    {
      throw new FrameReadException();
    }
  }

  /**
   * Sets the zoom range B.
   *
   * @param min
   *          the min
   * @param max
   *          the max
   * @throws FrameReadException
   *           the camera exception
   */
  public void setZoomRangeB( final float min, final float max )
    throws FrameReadException
  {
    if ( !isModeValid( (byte) -72 ) )
    {
      throw new FrameReadException();
    }
    float minHolder;
    // Same fallback as setZoomRange: values below 1 take the defaults before the ordering check.
    if ( min < 1.0F )
    {
      minHolder = DEFAULT_MIN_ZOOM;
    }
    else
    {
      minHolder = min;
    }
    float maxHolder;
    if ( max < 1.0F )
    {
      maxHolder = DEFAULT_MAX_ZOOM;
    }
    else
    {
      maxHolder = max;
    }
    // Equal bounds are rejected as well, so the minimum must be strictly below the maximum.
    if ( minHolder >= maxHolder )
    {
      throw new FrameReadException();
    }
    minZoom = minHolder;
    maxZoom = maxHolder;
  }

  /**
   * Reset look B.
   *
   * @throws FrameReadException
   *           the camera exception
   */
  public void resetLookB() throws FrameReadException
  {
    if ( !isModeValid( (byte) 98 ) )
    {
      throw new FrameReadException();
    }
    lookX = defaultLookX;
    lookY = defaultLookY;
    lookZ = defaultLookZ;
  }

  /**
   * Sets the rotation locks B.
   *
   * @param lockA
   *          the lock
   * @param lockB
   *          the lock b
   * @throws FrameReadException
   *           the camera exception
   */
  public void setRotationLocksB( final boolean lockA, final boolean lockB )
    throws FrameReadException
  {
    if ( !isModeValid( (byte) 62 ) )
    {
      throw new FrameReadException();
    }
    yawAllowed =
      lockA;
    pitchAllowed =
      lockB;
  }

  /**
   * Sets the rotation locks c.
   *
   * @param lockA
   *          the lock
   * @param lockB
   *          the lock b
   * @throws FrameReadException
   *           the camera exception
   */
  public void setRotationLocksC( final boolean lockA, final boolean lockB )
    throws FrameReadException
  {
    if ( !isModeValid( (byte) -77 ) )
    {
      throw new FrameReadException();
    }
    yawAllowed =
      lockA;
    pitchAllowed =
      lockB;
  }

  /**
   * Sets the target max.
   *
   * @param max
   *          the max
   * @throws FrameReadException
   *           the camera exception
   */
  public void setTargetMaxSecure( final Vector3 max )
    throws FrameReadException
  {
    if ( isModeValid( (byte) -16 ) && cameraType.enabled )
    {
      targetMax.assign( max );
    }
    else
    {
      throw new FrameReadException();
    }
  }

  /**
   * Apply pose A2.
   *
   * @param validate
   *          the validate
   * @param amount
   *          the amount
   * @param position
   *          the position
   * @param orientation
   *          the orientation
   * @param look
   *          the look
   * @param distance
   *          the distance
   */
  public void applyPoseA2(
    final boolean validate, final float amount, final Vector3 position,
    final Transform2 orientation, final Vector3 look, final Vector3 distance )
  {
    // The validate flag chooses the eye bounds when true and the target bounds when false. ORBIT
    // and FREE use these bounds plus the decoded FOV and lookX and lookY. A camera type outside
    // the three branches applies no pose at all.
    if ( CameraType.ORBIT == cameraType )
    {
      CollisionSolver.moveAndSlide(
        amount, position, look, distance, validate ? eyeMin : targetMin,
        validate ? eyeMax : targetMax, -41689017 * fovSteps, fovScale, lookX, lookY,
        -248019021 );
    }
    else if ( CameraType.FREE == cameraType )
    {
      KeyRef.resolveCollision(
        amount, position, orientation, look, distance,
        validate ? eyeMin : targetMin, validate ? eyeMax : targetMax, -41689017 * fovSteps,
        fovScale, lookX, lookY, 1404473390 );
    }
    else if ( cameraType == CameraType.FIXED )
    {
      // FIXED uses the distance data instead: distanceMax with distanceTarget when validate is
      // true, otherwise distanceMin with distance. It also passes lookZ, not lookY.
      FlagConfigE.resolveCollision(
        amount, position, orientation, look, distance,
        validate ? distanceMax : distanceMin, validate ? distanceTarget
          : this.distance, lookX, lookZ );
    }
  }

  /**
   * Sets the fov secure.
   *
   * @param fov
   *          the fov
   * @param scale
   *          the scale
   * @throws FrameReadException
   *           the camera exception
   */
  public void setFovSecure( final int fov, final float scale )
    throws FrameReadException
  {
    if ( !isModeValid( (byte) 45 ) || !cameraType.enabled )
    {
      throw new FrameReadException();
    }
    // Same stored form as setFov; the value is only readable after the -41689017 multiplication.
    fovSteps =
      2131609975 * fov;
    fovScale =
      scale;
  }

  /**
   * Sets the fov guarded.
   *
   * @param fov
   *          the fov
   * @param scale
   *          the scale
   * @throws FrameReadException
   *           the camera exception
   */
  public void setFovGuarded( final int fov, final float scale )
    throws FrameReadException
  {
    if ( !isModeValid( (byte) -44 ) || !cameraType.enabled )
    {
      throw new FrameReadException();
    }
    // Same stored form as setFov; the value is only readable after the -41689017 multiplication.
    fovSteps = 2131609975 * fov;
    fovScale =
      scale;
  }

  /**
   * Gets the roll, always zero here.
   *
   * @param dummy
   *          the dummy
   * @return zero
   */
  float getZeroA( final byte dummy )
  {
    try
    {
      // Roll is always zero; buildViewMatrix relies on this value.
      return ( 0.0F );
    }
    catch ( final RuntimeException error )
    {
      throw ErrorWrapper.wrap( error, "hf.am()" );
    }
  }

  /**
   * Sets the fov safe.
   *
   * @param fov
   *          the fov
   * @param scale
   *          the scale
   * @throws FrameReadException
   *           the camera exception
   */
  public void setFovSafe( final int fov, final float scale )
    throws FrameReadException
  {
    if ( !isModeValid( (byte) -52 ) || !cameraType.enabled )
    {
      throw new FrameReadException();
    }
    // Same stored form as setFov; the value is only readable after the -41689017 multiplication.
    fovSteps = 2131609975 * fov;
    fovScale = scale;
  }

  /**
   * Sets the rotation locks plain B.
   *
   * @param lockA
   *          the lock
   * @param lockB
   *          the lock b
   * @throws FrameReadException
   *           the camera exception
   */
  public void setRotationLocksPlainB( final boolean lockA,
    final boolean lockB ) throws FrameReadException
  {
    if ( !isModeValid( (byte) 79 ) )
    {
      throw new FrameReadException();
    }
    yawAllowed =
      lockA;
    pitchAllowed =
      lockB;
  }

  /**
   * Returns zero.
   *
   * @return zero
   */
  float getZeroB()
  {
    return 0.0F;
  }

  /**
   * Checks if is yaw allowed.
   *
   * @return true, if is yaw allowed
   */
  public boolean isYawAllowedB()
  {
    return ( yawAllowed );
  }

  /**
   * Gets the horizontal field of view.
   *
   * @return the horizontal field of view, in radians
   */
  public float getFovX()
  {
    return ( fovX );
  }

  /**
   * Apply pose B2.
   *
   * @param validate
   *          the validate
   * @param amount
   *          the amount
   * @param position
   *          the position
   * @param orientation
   *          the orientation
   * @param look
   *          the look
   * @param distance
   *          the distance
   */
  public void applyPoseB2(
    final boolean validate, final float amount, final Vector3 position,
    final Transform2 orientation, final Vector3 look, final Vector3 distance )
  {
    // Same selection rules as applyPoseA2.
    if ( CameraType.ORBIT == cameraType )
    {
      CollisionSolver.moveAndSlide(
        amount, position, look, distance, validate ? eyeMin : targetMin,
        validate ? eyeMax : targetMax, -41689017 * fovSteps, fovScale, lookX, lookY,
        477313954 );
    }
    else if ( CameraType.FREE == cameraType )
    {
      KeyRef.resolveCollision(
        amount, position, orientation, look, distance,
        validate ? eyeMin : targetMin, validate ? eyeMax : targetMax, -41689017 * fovSteps,
        fovScale, lookX, lookY, 1404473390 );
    }
    else if ( cameraType == CameraType.FIXED )
    {
      FlagConfigE.resolveCollision(
        amount, position, orientation, look, distance,
        validate ? distanceMax : distanceMin, validate ? distanceTarget
          : this.distance, lookX, lookZ );
    }
  }

  public void drawB( final Position screenPos, final Transform3 modelMatrix,
    final RenderContext3 renderContext, final int width, final int height )
  {
    // This follows the same ready gate and projection choice as draw.
    if ( isReady( (byte) 120 ) )
    {
      behaviour.drawFrame(
        screenPos, modelMatrix, width, height,
        controller.getScale( -237618616 ), (byte) 65 );
      controller.drawSprite( screenPos, width, height, -481383908 );
      if ( projection == Projection.PERSPECTIVE )
      {
        renderContext.setFrustum(
          minZoom, maxZoom, fovX, fovY );
      }
      else
      {
        renderContext.setOrtho(
          minZoom, maxZoom, 512276597 * presetKey );
      }
      for ( final Animator animator : (Iterable<Animator>) actors )
      {
        animator.processFinal(
          screenPos, modelMatrix, renderContext, -845610353 );
      }
    }
  }

  /**
   * Apply pose C.
   *
   * @param validate
   *          the validate
   * @param amount
   *          the amount
   * @param position
   *          the position
   * @param orientation
   *          the orientation
   * @param look
   *          the look
   * @param distance
   *          the distance
   */
  public void applyPoseC(
    final boolean validate, final float amount, final Vector3 position,
    final Transform2 orientation, final Vector3 look, final Vector3 distance )
  {
    // Same selection rules as applyPoseA2.
    if ( CameraType.ORBIT == cameraType )
    {
      CollisionSolver.moveAndSlide(
        amount, position, look, distance, validate ? eyeMin : targetMin,
        validate ? eyeMax : targetMax, -41689017 * fovSteps, fovScale, lookX, lookY,
        1780513800 );
    }
    else if ( CameraType.FREE == cameraType )
    {
      KeyRef.resolveCollision(
        amount, position, orientation, look, distance,
        validate ? eyeMin : targetMin, validate ? eyeMax : targetMax, -41689017 * fovSteps,
        fovScale, lookX, lookY, 1404473390 );
    }
    else if ( cameraType == CameraType.FIXED )
    {
      FlagConfigE.resolveCollision(
        amount, position, orientation, look, distance,
        validate ? distanceMax : distanceMin, validate ? distanceTarget
          : this.distance, lookX, lookZ );
    }
  }

  /**
   * Apply pose c2.
   *
   * @param validate
   *          the validate
   * @param amount
   *          the amount
   * @param position
   *          the position
   * @param orientation
   *          the orientation
   * @param look
   *          the look
   * @param distance
   *          the distance
   */
  public void applyPoseSmooth(
    final boolean validate, final float amount, final Vector3 position,
    final Transform2 orientation, final Vector3 look, final Vector3 distance )
  {
    // Same selection rules as applyPoseA2.
    if ( CameraType.ORBIT == cameraType )
    {
      CollisionSolver.moveAndSlide(
        amount, position, look, distance, validate ? eyeMin : targetMin,
        validate ? eyeMax : targetMax, -41689017 * fovSteps, fovScale, lookX, lookY,
        205174712 );
    }
    else if ( CameraType.FREE == cameraType )
    {
      KeyRef.resolveCollision(
        amount, position, orientation, look, distance,
        validate ? eyeMin : targetMin, validate ? eyeMax : targetMax, -41689017 * fovSteps,
        fovScale, lookX, lookY, 1404473390 );
    }
    else if ( cameraType == CameraType.FIXED )
    {
      FlagConfigE.resolveCollision(
        amount, position, orientation, look, distance,
        validate ? distanceMax : distanceMin, validate ? distanceTarget
          : this.distance, lookX, lookZ );
    }
  }

  /**
   * Sets the view mode.
   *
   * @param viewMode
   *          the new view mode
   */
  public void setViewMode( final CacheSlotE viewMode )
  {
    this.viewMode = viewMode;
  }

  /**
   * Apply pose e2.
   *
   * @param validate
   *          the validate
   * @param amount
   *          the amount
   * @param position
   *          the position
   * @param orientation
   *          the orientation
   * @param look
   *          the look
   * @param distance
   *          the distance
   */
  public void applyPoseFull(
    final boolean validate, final float amount, final Vector3 position,
    final Transform2 orientation, final Vector3 look, final Vector3 distance,
    final byte dummy )
  {
    try
    {
      // Same selection rules as applyPoseA2.
      if ( CameraType.ORBIT == cameraType )
      {
        CollisionSolver.moveAndSlide(
          amount, position, look, distance, validate ? eyeMin : targetMin,
          validate ? eyeMax : targetMax, -41689017 * fovSteps, fovScale, lookX, lookY,
          1015831513 );
      }
      else if ( CameraType.FREE == cameraType )
      {
        KeyRef.resolveCollision(
          amount, position, orientation, look, distance,
          validate ? eyeMin : targetMin, validate ? eyeMax : targetMax, -41689017 * fovSteps,
          fovScale, lookX, lookY, 1404473390 );
      }
      else if ( cameraType == CameraType.FIXED )
      {
        FlagConfigE.resolveCollision(
          amount, position, orientation, look, distance,
          validate ? distanceMax : distanceMin, validate ? distanceTarget
            : this.distance, lookX, lookZ );
      }
    }
    catch ( final RuntimeException error )
    {
      throw ErrorWrapper.wrap( error, "hf.i()" );
    }
  }

  /**
   * Builds the view matrix.
   *
   * @param dummy
   *          the dummy
   * @return the transform
   */
  public Transform2 buildViewMatrix( final byte dummy )
  {
    try
    {
      // A new Transform2 is taken from Transform2.obtain on every call, so each call returns a
      // separate transform.
      final Transform2 transform = Transform2.obtainDefault();
      // Roll comes from getZeroA, which always returns 0, so the transform only carries yaw and
      // pitch. Both angles are computed fresh from the controller and behaviour positions; the
      // stored fovX and fovY are the fields of view, not these angles.
      transform.setEuler(
        getYawAngle( (byte) 4 ), getPitch( -2044444014 ),
        getZeroA( (byte) 118 ) );
      return ( transform );
    }
    catch ( final RuntimeException error )
    {
      throw ErrorWrapper.wrap( error, "hf.ap()" );
    }
  }

  /**
   * Builds the view matrix.
   *
   * @return the transform
   */
  public Transform2 buildOrientation()
  {
    final Transform2 transform = Transform2.obtainDefault();
    // Same as buildViewMatrix: the angles are derived from positions and the roll is zero.
    transform.setEuler(
      getYawAngle( (byte) 4 ), getPitch( -1894923499 ),
      getZeroA( (byte) 122 ) );
    return ( transform );
  }

  /**
   * Builds the view matrix.
   *
   * @return the transform
   */
  public Transform2 buildOrientationB()
  {
    final Transform2 transform = Transform2.obtainDefault();
    // Same as buildViewMatrix: the angles are derived from positions and the roll is zero.
    transform.setEuler(
      getYawAngle( (byte) 4 ), getPitch( -1722230161 ),
      getZeroA( (byte) 87 ) );
    return ( transform );
  }

  /**
   * Builds the view matrix.
   *
   * @return the transform
   */
  public Transform2 buildOrientationC()
  {
    final Transform2 transform = Transform2.obtainDefault();
    // Same as buildViewMatrix: the angles are derived from positions and the roll is zero.
    transform.setEuler(
      getYawAngle( (byte) 4 ), getPitch( -1952539395 ),
      getZeroA( (byte) 72 ) );
    return ( transform );
  }

  /**
   * Builds the view matrix.
   *
   * @return the transform
   */
  public Transform2 buildOrientationD()
  {
    final Transform2 transform = Transform2.obtainDefault();
    // Same as buildViewMatrix: the angles are derived from positions and the roll is zero.
    transform.setEuler(
      getYawAngle( (byte) 4 ), getPitch( -1709868354 ),
      getZeroA( (byte) 124 ) );
    return ( transform );
  }

  /**
   * Gets the world.
   *
   * @return the world
   */
  public World getWorldB()
  {
    return world;
  }

  /**
   * Sets the rotation locks d.
   *
   * @param lockA
   *          the lock
   * @param lockB
   *          the lock b
   * @throws FrameReadException
   *           the camera exception
   */
  public void setRotationLocksD( final boolean lockA, final boolean lockB )
    throws FrameReadException
  {
    if ( !isModeValid( (byte) 64 ) )
    {
      throw new FrameReadException();
    }
    yawAllowed =
      lockA;
    pitchAllowed =
      lockB;
  }

  /**
   * Gets the target min vector.
   *
   * @param dummy
   *          the dummy
   * @return the target min vector
   */
  public Vector3 getTargetMinVector( final byte dummy )
  {
    try
    {
      // This returns the internal vector, the same object as getTargetMinB.
      return ( targetMin );
    }
    catch ( final RuntimeException error )
    {
      throw ErrorWrapper.wrap( error, "hf.ab()" );
    }
  }

  /**
   * Sets the eye max.
   *
   * @param max
   *          the max
   * @throws FrameReadException
   *           the camera exception
   */
  public void setEyeMaxGuarded( final Vector3 max )
    throws FrameReadException
  {
    if ( isModeValid( (byte) 22 ) && cameraType.enabled )
    {
      eyeMax.assign( max );
    }
    else
    {
      throw new FrameReadException();
    }
  }

  /**
   * Sets the eye max secure.
   *
   * @param max
   *          the max
   * @throws FrameReadException
   *           the camera exception
   */
  public void setEyeMaxSecure( final Vector3 max )
    throws FrameReadException
  {
    if ( isModeValid( (byte) -76 ) && cameraType.enabled )
    {
      eyeMax.assign( max );
    }
    else
    {
      throw new FrameReadException();
    }
  }

  /**
   * Sets the target max.
   *
   * @param max
   *          the max
   * @throws FrameReadException
   *           the camera exception
   */
  public void setTargetMaxVerified( final Vector3 max )
    throws FrameReadException
  {
    if ( isModeValid( (byte) 89 ) && cameraType.enabled )
    {
      targetMax.assign( max );
    }
    else
    {
      throw new FrameReadException();
    }
  }

  /**
   * Check platform.
   *
   * @return true, if successful
   */
  boolean isPlatformCompatibleB()
  {
    if ( ( GameState.DESKTOP == platform ) && ( viewMode == CacheSlotE.ZERO_MODE ) )
    {
      return ( true );
    }
    else if ( ( GameState.MOBILE == platform ) && ( CacheSlotE.ONE_MODE == viewMode ) )
    {
      return ( true );
    }
    return ( false );
  }

  /**
   * Check platform.
   *
   * @return true, if successful
   */
  boolean isPlatformCompatibleC()
  {
    if ( ( GameState.DESKTOP == platform ) && ( viewMode == CacheSlotE.ZERO_MODE ) )
    {
      return ( true );
    }
    else if ( ( GameState.MOBILE == platform ) && ( CacheSlotE.ONE_MODE == viewMode ) )
    {
      return ( true );
    }
    return ( false );
  }

  /**
   * Check platform.
   *
   * @return true, if successful
   */
  boolean isPlatformCompatibleD()
  {
    if ( ( GameState.DESKTOP == platform ) && ( viewMode == CacheSlotE.ZERO_MODE ) )
    {
      return ( true );
    }
    else if ( ( GameState.MOBILE == platform ) && ( CacheSlotE.ONE_MODE == viewMode ) )
    {
      return ( true );
    }
    return ( false );
  }

  /**
   * Update.
   *
   * @param amount
   *          the amount
   * @param data
   *          the data
   * @param mask
   *          the mask
   * @param width
   *          the width
   * @param height
   *          the height
   */
  public void updateAll(
    final float amount, final int[][][] data, final Frame2 mask,
    final int width, final int height )
  {
    // Same order as update: behaviour, then controller, then actors.
    if ( behaviour != null )
    {
      behaviour.applyFade( amount, 1302761990 );
    }
    if ( controller != null )
    {
      controller.renderLayer( amount, data, mask, width, height, 95004067 );
    }
    for ( final Animator animator : (Iterable<Animator>) actors )
    {
      animator.setScale( amount, 472952914 );
    }
  }

  /**
   * Apply pose a2.
   *
   * @param validate
   *          the validate
   * @param amount
   *          the amount
   * @param position
   *          the position
   * @param orientation
   *          the orientation
   * @param look
   *          the look
   * @param distance
   *          the distance
   */
  public void applyPoseA(
    final boolean validate, final float amount, final Vector3 position,
    final Transform2 orientation, final Vector3 look, final Vector3 distance )
  {
    // Same selection rules as applyPoseA2.
    if ( CameraType.ORBIT == cameraType )
    {
      CollisionSolver.moveAndSlide(
        amount, position, look, distance, validate ? eyeMin : targetMin,
        validate ? eyeMax : targetMax, -41689017 * fovSteps, fovScale, lookX, lookY,
        -345465905 );
    }
    else if ( CameraType.FREE == cameraType )
    {
      KeyRef.resolveCollision(
        amount, position, orientation, look, distance,
        validate ? eyeMin : targetMin, validate ? eyeMax : targetMax, -41689017 * fovSteps,
        fovScale, lookX, lookY, 1404473390 );
    }
    else if ( cameraType == CameraType.FIXED )
    {
      FlagConfigE.resolveCollision(
        amount, position, orientation, look, distance,
        validate ? distanceMax : distanceMin, validate ? distanceTarget
          : this.distance, lookX, lookZ );
    }
  }

  /**
   * Removes the actor.
   *
   * @param index
   *          the index
   */
  public void removeActorAt( final int index, final int dummy )
  {
    try
    {
      // The lookup may find nothing for the index; in that case the call does nothing. A non-null
      // actor is unlinked from the table.
      final Animator animator = (Animator) actors.findNode( index );
      if ( null != animator )
      {
        animator.unlink( (byte) 8 );
      }
    }
    catch ( final RuntimeException error )
    {
      throw ErrorWrapper.wrap( error, "hf.d()" );
    }
  }

  /**
   * Sets the eye max.
   *
   * @param position
   *          the position
   * @throws FrameReadException
   *           the camera exception
   */
  public void setEyeMaxChecked( final Vector3 position )
    throws FrameReadException
  {
    if ( isModeValid( (byte) -82 ) && cameraType.enabled )
    {
      eyeMax.assign( position );
    }
    else
    {
      throw new FrameReadException();
    }
  }

  /**
   * Gets the zoom speed.
   *
   * @return the zoom speed
   */
  public float getSpeed()
  {
    return ( zoomSpeed );
  }

  /**
   * Gets the max zoom.
   *
   * @param dummy
   *          the dummy
   * @return the max zoom
   */
  public float getMaxZoom( final byte dummy )
  {
    try
    {
      return ( maxZoom );
    }
    catch ( final RuntimeException error )
    {
      throw ErrorWrapper.wrap( error, "hf.aj()" );
    }
  }

  /**
   * Gets the controller kind.
   *
   * @return the controller kind
   */
  public FrameUpdater getControllerKind( final byte dummy )
  {
    try
    {
      return ( controllerKind );
    }
    catch ( final RuntimeException error )
    {
      throw ErrorWrapper.wrap( error, "hf.aw()" );
    }
  }

  /**
   * Draw.
   *
   * @param screenPos
   *          the screen pos
   * @param modelMatrix
   *          the model matrix
   * @param renderContext
   *          the render context
   * @param width
   *          the width
   * @param height
   *          the height
   */
  public void draw(
    final Position screenPos, final Transform3 modelMatrix,
    final RenderContext3 renderContext, final int width, final int height,
    final int dummy )
  {
    try
    {
      // Nothing is drawn unless isReady holds, which means both objects exist, the behaviour is
      // valid and the controller has a target. That check makes it possible to dereference both
      // objects below without a null check.
      if ( isReady( (byte) 27 ) )
      {
        behaviour.drawFrame(
          screenPos, modelMatrix, width, height,
          controller.getScale( -237618616 ), (byte) -123 );
        controller.drawSprite( screenPos, width, height, -738718904 );
        // PERSPECTIVE uses the stored angle fields, not the angles computed from positions. Any
        // other projection uses presetKey after multiplying it by a constant.
        if ( projection == Projection.PERSPECTIVE )
        {
          renderContext.setFrustum(
            minZoom, maxZoom, fovX, fovY );
        }
        else
        {
          renderContext.setOrtho(
            minZoom, maxZoom, 512276597 * presetKey );
        }
        for ( final Animator animator : (Iterable<Animator>) actors )
        {
          animator.processFinal(
            screenPos, modelMatrix, renderContext, 1164516272 );
        }
      }
    }
    catch ( final RuntimeException error )
    {
      throw ErrorWrapper.wrap( error, "hf.ak()" );
    }
  }

  /**
   * Add an actor.
   *
   * @param actor
   *          the actor
   */
  public void addActor( final Animator actor )
  {
    // The key is the actor's slot multiplied by a constant, with int wraparound, so lookups must
    // use that same derived key.
    actors.addNode(
      actor, actor.index * 796742499 );
  }

  /**
   * Add an actor.
   *
   * @param actor
   *          the actor
   * @param dummy
   *          the dummy
   */
  public void addActorChecked( final Animator actor, final int dummy )
  {
    try
    {
      // The key is derived the same way as in addActor.
      actors.addNode(
        actor, actor.index * 796742499 );
    }
    catch ( final RuntimeException error )
    {
      throw ErrorWrapper.wrap( error, "hf.t()" );
    }
  }

  /**
   * Returns zero.
   *
   * @return zero
   */
  float getBaseOffset()
  {
    return ( 0.0F );
  }

  /**
   * Gets the behaviour.
   *
   * @return the behaviour
   */
  public AbstractView getBehaviour( final byte dummy )
  {
    try
    {
      return ( behaviour );
    }
    catch ( final RuntimeException error )
    {
      throw ErrorWrapper.wrap( error, "hf.al()" );
    }
  }

  /**
   * Returns zero.
   *
   * @return zero
   */
  float getZeroC()
  {
    return 0.0F;
  }

  /**
   * Checks if is yaw allowed.
   *
   * @return true, if is yaw allowed
   */
  public boolean isYawAllowed( final int dummy )
  {
    try
    {
      return ( yawAllowed );
    }
    catch ( final RuntimeException error )
    {
      throw ErrorWrapper.wrap( error, "hf.az()" );
    }
  }

  /**
   * Gets the controller position.
   *
   * @return the controller position
   */
  public Vector3 getControllerPosition( final byte dummy )
  {
    try
    {
      // Null means there is no controller or it has no target; callers such as getPitch treat that
      // case as an angle of 0.
      if ( ( null == controller ) || !controller.isEnabled( (byte) 31 ) )
      {
        return ( null );
      }
      return ( controller.getSurface( -1442630999 ) );
    }
    catch ( final RuntimeException error )
    {
      throw ErrorWrapper.wrap( error, "hf.ad()" );
    }
  }

  /**
   * Gets the world.
   *
   * @return the world
   */
  public World getWorld( final int dummy )
  {
    try
    {
      return ( world );
    }
    catch ( final RuntimeException error )
    {
      throw ErrorWrapper.wrap( error, "hf.as()" );
    }
  }

  /**
   * Gets the behaviour type.
   *
   * @return the behaviour type
   */
  public TextStyle getBehaviourType( final short dummy )
  {
    try
    {
      return ( behaviourKind );
    }
    catch ( final RuntimeException error )
    {
      throw ErrorWrapper.wrap( error, "hf.an()" );
    }
  }

  /**
   * Gets the pitch angle.
   *
   * @return the pitch angle
   */
  public float getPitch( final int dummy )
  {
    try
    {
      final Vector3 eyeVector = getControllerPosition( (byte) 16 );
      final Vector3 playerVector = getCameraPosition( -356409460 );
      float pitchAngle =
        0.0F;
      if ( ( null != eyeVector ) && ( playerVector != null ) )
      {
        // The vector runs from the controller position to the behaviour position, and Y is negated
        // before atan2, so a positive result means the behaviour position lies below the
        // controller position. The horizontal length is the second argument, so the result stays
        // within -PI/2 to PI/2; for a difference of (3, -4, 4), lenXZ is 5 and the pitch is
        // atan2(4, 5), about 0.675 radians.
        final Vector3 lookVector = Vector3.difference( playerVector, eyeVector );
        final float lenXZ =
          ( float ) Math.sqrt( ( lookVector.x * lookVector.x )
            + ( lookVector.z * lookVector.z ) );
        pitchAngle =
          ( float ) Math.atan2( -lookVector.y, lenXZ );
        // Both vectors are released only when both are non-null. If just one position exists, that
        // vector is returned to the caller of this method without being released.
        eyeVector.release();
        playerVector.release();
      }
      return ( pitchAngle );
    }
    catch ( final RuntimeException error )
    {
      throw ErrorWrapper.wrap( error, "hf.af()" );
    }
  }

  /**
   * Gets the camera position.
   *
   * @return the camera position
   */
  public Vector3 getCameraPosition( final int dummy )
  {
    try
    {
      // Null means there is no behaviour or it is not valid.
      if ( ( null == behaviour ) || ( !behaviour.isAllowed( 2048470346 ) ) )
      {
        return ( null );
      }
      return ( behaviour.getSprite( 999393235 ) );
    }
    catch ( final RuntimeException error )
    {
      throw ErrorWrapper.wrap( error, "hf.at()" );
    }
  }

  /**
   * Gets the yaw angle.
   *
   * @return the yaw angle
   */
  public float getYawAngle( final byte dummy )
  {
    try
    {
      final Vector3 eyeVector = getControllerPosition( (byte) 16 );
      final Vector3 playerVector = getCameraPosition( 1344724629 );
      float yawAngle =
        0.0F;
      if ( ( null != eyeVector ) && ( null != playerVector ) )
      {
        // Y is zeroed so that only the horizontal direction counts. The atan2(x, z) argument order
        // measures the angle from +Z toward +X; a difference of (1, 7, 1) gives PI/4, and the
        // method then returns PI - PI/4, about 2.356.
        final Vector3 lookVector = Vector3.difference( eyeVector, playerVector );
        lookVector.y =
          0.0F;
        yawAngle =
          ( float ) Math.atan2( lookVector.x, lookVector.z );
        eyeVector.release();
        playerVector.release();
      }
      // When either position is missing, the angle stays 0, so the method returns PI rather than
      // zero. Callers cannot tell "no target" apart from a target that lies straight along +Z.
      return ( (float) ( Math.PI - yawAngle ) );
    }
    catch ( final RuntimeException error )
    {
      throw ErrorWrapper.wrap( error, "hf.ar()" );
    }
  }

  /**
   * Gets the controller data.
   *
   * @return the controller data
   */
  public double[] getControllerData()
  {
    if ( ( controller == null ) || !controller.isEnabled( (byte) -81 ) )
    {
      return ( null );
    }
    return ( controller.getTransform( 218675764 ) );
  }

  /**
   * Clear actors.
   */
  public void clearActors( final byte dummy )
  {
    try
    {
      actors.clear();
    }
    catch ( final RuntimeException error )
    {
      throw ErrorWrapper.wrap( error, "hf.ag()" );
    }
  }

  /**
   * Clear actors.
   */
  public void clearActorsA()
  {
    actors.clear();
  }

  /**
   * Clear actors.
   */
  public void clearActorsB()
  {
    actors.clear();
  }

  /**
   * Clear actors.
   */
  public void clearActorsC()
  {
    actors.clear();
  }

  /**
   * Gets the actor.
   *
   * @param index
   *          the index
   * @return the actor
   */
  public Animator getActorAt( final int index, final byte dummy )
  {
    try
    {
      return ( (Animator) actors.findNode( index ) );
    }
    catch ( final RuntimeException error )
    {
      throw ErrorWrapper.wrap( error, "hf.y()" );
    }
  }

  /**
   * Removes the actor.
   *
   * @param index
   *          the index
   */
  public void removeActor( final int index )
  {
    // The behaviour is the same as removeActorAt: a missing actor is ignored.
    final Animator animator = (Animator) actors.findNode( index );
    if ( null != animator )
    {
      animator.unlink( (byte) 8 );
    }
  }

  /**
   * Removes the actor.
   *
   * @param index
   *          the index
   */
  public void removeActorAtB( final int index )
  {
    // The behaviour is the same as removeActorAt: a missing actor is ignored.
    final Animator animator = (Animator) actors.findNode( index );
    if ( null != animator )
    {
      animator.unlink( (byte) 8 );
    }
  }

  /**
   * Gets the controller data.
   *
   * @return the controller data
   */
  public double[] getControllerData2( final byte dummy )
  {
    try
    {
      if ( ( controller == null ) || !controller.isEnabled( (byte) -15 ) )
      {
        return ( null );
      }
      return ( controller.getTransform( -1844176215 ) );
    }
    catch ( final RuntimeException error )
    {
      throw ErrorWrapper.wrap( error, "hf.au()" );
    }
  }

  /**
   * Gets the controller data.
   *
   * @return the controller data
   */
  public double[] getControllerDataB()
  {
    if ( ( controller == null ) || !controller.isEnabled( (byte) 17 ) )
    {
      return ( null );
    }
    return ( controller.getTransform( -373527919 ) );
  }

  /**
   * Checks if is ready.
   *
   * @return true, if is ready
   */
  public boolean isReady( final byte dummy )
  {
    try
    {
      // Each condition is checked in order so that the later calls never run on a null object.
      if ( ( null == behaviour ) || ( null == controller ) )
      {
        return ( false );
      }
      if ( !behaviour.isAllowed( -1073838146 ) )
      {
        return ( false );
      }
      if ( !controller.isEnabled( (byte) 12 ) )
      {
        return ( false );
      }
      return ( true );
    }
    catch ( final RuntimeException error )
    {
      throw ErrorWrapper.wrap( error, "hf.ac()" );
    }
  }

  /**
   * Checks if is ready.
   *
   * @return true, if is ready
   */
  public boolean isReadyB()
  {
    // The checks are the same, in the same order, as in isReady.
    if ( ( null == behaviour ) || ( null == controller ) )
    {
      return ( false );
    }
    if ( !behaviour.isAllowed( 190479546 ) )
    {
      return ( false );
    }
    if ( !controller.isEnabled( (byte) 53 ) )
    {
      return ( false );
    }
    return ( true );
  }

  /**
   * Checks if is ready.
   *
   * @return true, if is ready
   */
  public boolean isReadyC()
  {
    // The checks are the same, in the same order, as in isReady.
    if ( ( null == behaviour ) || ( null == controller ) )
    {
      return ( false );
    }
    if ( !behaviour.isAllowed( -685979578 ) )
    {
      return ( false );
    }
    if ( !controller.isEnabled( (byte) 86 ) )
    {
      return ( false );
    }
    return ( true );
  }

  /**
   * Draw.
   *
   * @param screenPos
   *          the screen pos
   * @param modelMatrix
   *          the model matrix
   * @param renderContext
   *          the render context
   * @param width
   *          the width
   * @param height
   *          the height
   */
  public void drawC( final Position screenPos, final Transform3 modelMatrix,
    final RenderContext3 renderContext, final int width, final int height )
  {
    // This follows the same ready gate and projection choice as draw.
    if ( isReady( (byte) 124 ) )
    {
      behaviour.drawFrame(
        screenPos, modelMatrix, width, height,
        controller.getScale( -237618616 ), (byte) 20 );
      controller.drawSprite( screenPos, width, height, -1388664944 );
      if ( projection == Projection.PERSPECTIVE )
      {
        renderContext.setFrustum(
          minZoom, maxZoom, fovX, fovY );
      }
      else
      {
        renderContext.setOrtho(
          minZoom, maxZoom, 512276597 * presetKey );
      }
      for ( final Animator animator : (Iterable<Animator>) actors )
      {
        animator.processFinal(
          screenPos, modelMatrix, renderContext, -202550457 );
      }
    }
  }

  /**
   * Draw.
   *
   * @param screenPos
   *          the screen pos
   * @param modelMatrix
   *          the model matrix
   * @param renderContext
   *          the render context
   * @param width
   *          the width
   * @param height
   *          the height
   */
  public void drawD( final Position screenPos, final Transform3 modelMatrix,
    final RenderContext3 renderContext, final int width, final int height )
  {
    // This follows the same ready gate and projection choice as draw.
    if ( isReady( (byte) 36 ) )
    {
      behaviour.drawFrame(
        screenPos, modelMatrix, width, height,
        controller.getScale( -237618616 ), (byte) 46 );
      controller.drawSprite( screenPos, width, height, -203898664 );
      if ( projection == Projection.PERSPECTIVE )
      {
        renderContext.setFrustum(
          minZoom, maxZoom, fovX, fovY );
      }
      else
      {
        renderContext.setOrtho(
          minZoom, maxZoom, 512276597 * presetKey );
      }
      for ( final Animator animator : (Iterable<Animator>) actors )
      {
        animator.processFinal(
          screenPos, modelMatrix, renderContext, 1954065522 );
      }
    }
  }

  /**
   * Draw.
   *
   * @param screenPos
   *          the screen pos
   * @param modelMatrix
   *          the model matrix
   * @param renderContext
   *          the render context
   * @param width
   *          the width
   * @param height
   *          the height
   */
  public void drawE( final Position screenPos, final Transform3 modelMatrix,
    final RenderContext3 renderContext, final int width, final int height )
  {
    // This follows the same ready gate and projection choice as draw.
    if ( isReady( (byte) 20 ) )
    {
      behaviour.drawFrame(
        screenPos, modelMatrix, width, height,
        controller.getScale( -237618616 ), (byte) -58 );
      controller.drawSprite( screenPos, width, height, -1248432079 );
      if ( projection == Projection.PERSPECTIVE )
      {
        renderContext.setFrustum(
          minZoom, maxZoom, fovX, fovY );
      }
      else
      {
        renderContext.setOrtho(
          minZoom, maxZoom, 512276597 * presetKey );
      }
      for ( final Animator animator : (Iterable<Animator>) actors )
      {
        animator.processFinal(
          screenPos, modelMatrix, renderContext, 1667193737 );
      }
    }
  }

  /**
   * Returns zero.
   *
   * @return zero
   */
  float getZeroD()
  {
    return 0.0F;
  }

  /**
   * Creates the behaviour.
   *
   * @param behaviourType
   *          the behaviour type
   * @param forceCreate
   *          the force create
   * @return the behaviour
   * @throws FrameReadException
   *           the camera exception
   */
  public AbstractView createBehaviourAlt(
    final TextStyle behaviourType, final boolean forceCreate,
    final int dummy )
    throws FrameReadException
  {
    try
    {
      // Same rule as createController: the ZERO_MODE view mode requires the force flag.
      if ( ( viewMode == CacheSlotE.ZERO_MODE ) && ( !forceCreate ) )
      {
        throw new FrameReadException();
      }
      behaviourKind =
        behaviourType;
      if ( TextStyle.ZERO_PLAIN == behaviourType )
      {
        behaviour = new LineRenderer( this );
      }
      else if ( behaviourType == TextStyle.THREE_PLAIN )
      {
        behaviour = new SmoothTransform( this );
      }
      else if ( behaviourType == TextStyle.TWO_FLAG )
      {
        behaviour = new CurvePath( this );
      }
      else if ( behaviourType == TextStyle.ONE_PLAIN )
      {
        behaviour = new CameraTarget( this );
      }
      else if ( TextStyle.FOUR_FLAG == behaviourType )
      {
        behaviour = new Interpolator( this );
      }
      else if ( behaviourType == TextStyle.FIVE_FLAG )
      {
        behaviour = new PooledController( this );
      }
      else if ( TextStyle.SIX_FLAG == behaviourType )
      {
        behaviour = new PooledController( this );
      }
      return ( behaviour );
    }
    catch ( final RuntimeException error )
    {
      throw ErrorWrapper.wrap( error, "hf.f()" );
    }
  }

  /**
   * Gets the behaviour kind.
   *
   * @return the behaviour kind
   */
  public TextStyle getBehaviourTypeB()
  {
    return ( behaviourKind );
  }

  /**
   * Gets the behaviour kind.
   *
   * @return the behaviour kind
   */
  public TextStyle getBehaviourTypeC()
  {
    return ( behaviourKind );
  }

  /**
   * Gets the controller kind.
   *
   * @return the controller kind
   */
  public FrameUpdater getControllerKindAlt()
  {
    return ( controllerKind );
  }

  /**
   * Gets the behaviour position.
   *
   * @return the behaviour position
   */
  public Vector3 getBehaviourPosition()
  {
    if ( ( null == behaviour ) || ( !behaviour.isAllowed( 1694869271 ) ) )
    {
      return ( null );
    }
    return ( behaviour.getSprite( 888780226 ) );
  }

  /**
   * Gets the controller position.
   *
   * @return the controller position
   */
  public Vector3 getControllerPositionAlt()
  {
    if ( ( null == controller ) || !controller.isEnabled( (byte) -49 ) )
    {
      return ( null );
    }
    return ( controller.getSurface( -1395802376 ) );
  }

  public TerrainRenderer3 getController()
  {
    return ( controller );
  }

  public AbstractView getBehaviourB()
  {
    return ( behaviour );
  }

  public TerrainRenderer3 getControllerAlt( final byte dummy )
  {
    try
    {
      return ( controller );
    }
    catch ( final RuntimeException error )
    {
      throw ErrorWrapper.wrap( error, "hf.ae()" );
    }
  }

  /**
   * Gets the min zoom B.
   *
   * @return the min zoom B
   */
  public float getMinZoomB()
  {
    return ( minZoom );
  }

  /**
   * Gets the max zoom B.
   *
   * @return the max zoom B
   */
  public float getMaxZoomB()
  {
    return ( maxZoom );
  }

  /**
   * Creates the controller.
   *
   * @param controllerType
   *          the controller type
   * @param overrideMode
   *          the override mode
   * @return the controller
   * @throws FrameReadException
   *           the camera exception
   */
  public TerrainRenderer3 createControllerB(
    final FrameUpdater controllerType, final boolean overrideMode )
    throws FrameReadException
  {
    // Same gate and fallthrough as createController.
    if ( ( viewMode == CacheSlotE.ZERO_MODE ) && ( !overrideMode ) )
    {
      throw new FrameReadException();
    }
    controllerKind =
      controllerType;
    if ( FrameUpdater.DEFAULT == controllerType )
    {
      controller = new TurretEntity( this );
    }
    else if ( FrameUpdater.NONE == controllerType )
    {
      controller = new CacheSlotA( this );
    }
    else if ( controllerType == FrameUpdater.ALPHA )
    {
      controller = new OrbitController( this );
    }
    else if ( controllerType == FrameUpdater.BETA )
    {
      controller = new CurveInterpolator( this );
    }
    else if ( FrameUpdater.GAMMA == controllerType )
    {
      controller = new PoolConfig( this );
    }
    return ( controller );
  }

  /**
   * Gets the horizontal field of view.
   *
   * @return the horizontal field of view, in radians
   */
  public float getFovXChecked( final byte dummy )
  {
    try
    {
      return ( fovX );
    }
    catch ( final RuntimeException error )
    {
      throw ErrorWrapper.wrap( error, "hf.ai()" );
    }
  }

  /**
   * Sets the rotation locks.
   *
   * @param yawLock
   *          the yaw lock
   * @param pitchLock
   *          the pitch lock
   * @throws FrameReadException
   *           the camera exception
   */
  public void setRotationLocks( final boolean yawLock, final boolean pitchLock,
    final int dummy )
    throws FrameReadException
  {
    try
    {
      if ( !isModeValid( (byte) 9 ) )
      {
        throw new FrameReadException();
      }
      yawAllowed =
        yawLock;
      pitchAllowed =
        pitchLock;
    }
    catch ( final RuntimeException error )
    {
      throw ErrorWrapper.wrap( error, "hf.e()" );
    }
  }

  /**
   * Gets the yaw angle.
   *
   * @return the yaw angle
   */
  public float getYawDelta()
  {
    final Vector3 eyeVector = getControllerPosition( (byte) 16 );
    final Vector3 playerVector = getCameraPosition( 1859116706 );
    float yawAngle =
      0.0F;
    if ( ( null != eyeVector ) && ( null != playerVector ) )
    {
      final Vector3 lookVector = Vector3.difference( eyeVector, playerVector );
      lookVector.y =
        0.0F;
      yawAngle =
        ( float ) Math.atan2( lookVector.x, lookVector.z );
      eyeVector.release();
      playerVector.release();
    }
    // Same rule as getYawAngle: with no controller target or no valid behaviour the result is PI,
    // not zero.
    return ( (float) ( Math.PI - yawAngle ) );
  }

  /**
   * Sets the look position.
   *
   * @param x
   *          the x
   * @param y
   *          the y
   * @param z
   *          the z
   * @throws FrameReadException
   *           the camera exception
   */
  public void setLookPositionSafe( final float x, final float y, final float z,
    final int b )
    throws FrameReadException
  {
    try
    {
      if ( !isModeValid( (byte) -93 ) )
      {
        throw new FrameReadException();
      }
      this.lookX =
        x;
      this.lookY =
        y;
      this.lookZ =
        z;
    }
    catch ( final RuntimeException error )
    {
      throw ErrorWrapper.wrap( error, "hf.b()" );
    }
  }

  /**
   * Creates the controller.
   *
   * @param controllerType
   *          the controller type
   * @param overrideMode
   *          the override mode
   * @return the controller
   * @throws FrameReadException
   *           the camera exception
   */
  public TerrainRenderer3 createControllerD(
    final FrameUpdater controllerType, final boolean overrideMode )
    throws FrameReadException
  {
    // Same gate and fallthrough as createController.
    if ( ( viewMode == CacheSlotE.ZERO_MODE ) && ( !overrideMode ) )
    {
      throw new FrameReadException();
    }
    controllerKind =
      controllerType;
    if ( FrameUpdater.DEFAULT == controllerType )
    {
      controller = new TurretEntity( this );
    }
    else if ( FrameUpdater.NONE == controllerType )
    {
      controller = new CacheSlotA( this );
    }
    else if ( controllerType == FrameUpdater.ALPHA )
    {
      controller = new OrbitController( this );
    }
    else if ( controllerType == FrameUpdater.BETA )
    {
      controller = new CurveInterpolator( this );
    }
    else if ( FrameUpdater.GAMMA == controllerType )
    {
      controller = new PoolConfig( this );
    }
    return ( controller );
  }

  /**
   * Checks if is yaw allowed.
   *
   * @return true, if is yaw allowed
   */
  public boolean isYawAllowedAlt()
  {
    return ( yawAllowed );
  }

  /**
   * Gets the pitch angle.
   *
   * @return the pitch angle
   */
  public float getPitchB()
  {
    final Vector3 eyeVector = getControllerPosition( (byte) 16 );
    final Vector3 playerVector = getCameraPosition( 1056040551 );
    float pitchAngle =
      0.0F;
    if ( ( null != eyeVector ) && ( playerVector != null ) )
    {
      // Same pitch rule as getPitch: the direction runs from the controller position to the
      // behaviour position, and Y is negated so that positions below the controller give a
      // positive pitch.
      final Vector3 lookVector = Vector3.difference( playerVector, eyeVector );
      final float lenXZ =
        ( float ) Math.sqrt( ( lookVector.x * lookVector.x )
          + ( lookVector.z * lookVector.z ) );
      pitchAngle =
        ( float ) Math.atan2( -lookVector.y, lenXZ );
      eyeVector.release();
      playerVector.release();
    }
    return ( pitchAngle );
  }

  /**
   * Reset look position.
   *
   * @throws FrameReadException
   *           the camera exception
   */
  public void resetLookC() throws FrameReadException
  {
    if ( !isModeValid( (byte) 21 ) )
    {
      throw new FrameReadException();
    }
    lookX = defaultLookX;
    lookY = defaultLookY;
    lookZ = defaultLookZ;
  }

  /**
   * Gets the pitch angle.
   *
   * @return the pitch angle
   */
  public float getPitchC()
  {
    final Vector3 eyeVector = getControllerPosition( (byte) 16 );
    final Vector3 playerVector = getCameraPosition( -1101013553 );
    float pitchAngle =
      0.0F;
    if ( ( null != eyeVector ) && ( playerVector != null ) )
    {
      // Same pitch rule as getPitch; the vectors are released only when both positions exist.
      final Vector3 lookVector = Vector3.difference( playerVector, eyeVector );
      final float lenXZ =
        ( float ) Math.sqrt( ( lookVector.x * lookVector.x )
          + ( lookVector.z * lookVector.z ) );
      pitchAngle =
        ( float ) Math.atan2( -lookVector.y, lenXZ );
      eyeVector.release();
      playerVector.release();
    }
    return ( pitchAngle );
  }

  /**
   * Gets the yaw angle.
   *
   * @return the yaw angle
   */
  public float getYawDeltaD()
  {
    final Vector3 eyeVector = getControllerPosition( (byte) 16 );
    final Vector3 playerVector = getCameraPosition( 1649431467 );
    float yawAngle =
      0.0F;
    if ( ( null != eyeVector ) && ( null != playerVector ) )
    {
      // Same yaw rule as getYawAngle: Y is dropped and atan2(x, z) is measured from +Z.
      final Vector3 lookVector = Vector3.difference( eyeVector, playerVector );
      lookVector.y =
        0.0F;
      yawAngle =
        ( float ) Math.atan2( lookVector.x, lookVector.z );
      eyeVector.release();
      playerVector.release();
    }
    return ( (float) ( Math.PI - yawAngle ) );
  }

  /**
   * Reset look position.
   *
   * @throws FrameReadException
   *           the camera exception
   */
  public void resetLookD() throws FrameReadException
  {
    if ( !isModeValid( (byte) -63 ) )
    {
      throw new FrameReadException();
    }
    lookX = defaultLookX;
    lookY = defaultLookY;
    lookZ = defaultLookZ;
  }

  /**
   * Gets the yaw angle.
   *
   * @return the yaw angle
   */
  public float getYawDeltaE()
  {
    final Vector3 eyeVector = getControllerPosition( (byte) 16 );
    final Vector3 playerVector = getCameraPosition( -556996018 );
    float yawAngle =
      0.0F;
    if ( ( null != eyeVector ) && ( null != playerVector ) )
    {
      // Same yaw rule as getYawAngle; with any position missing the result is PI.
      final Vector3 lookVector = Vector3.difference( eyeVector, playerVector );
      lookVector.y =
        0.0F;
      yawAngle =
        ( float ) Math.atan2( lookVector.x, lookVector.z );
      eyeVector.release();
      playerVector.release();
    }
    return ( (float) ( Math.PI - yawAngle ) );
  }

  /**
   * Gets the max zoom C.
   *
   * @return the max zoom C
   */
  public float getMaxZoomC()
  {
    return ( maxZoom );
  }

  /**
   * Gets the eye min vector.
   *
   * @param dummy
   *          the dummy
   * @return the eye min vector
   */
  public Vector3 getEyeMinVector( final byte dummy )
  {
    try
    {
      return ( eyeMin );
    }
    catch ( final RuntimeException error )
    {
      throw ErrorWrapper.wrap( error, "hf.av()" );
    }
  }

  /**
   * Gets the zoom speed.
   *
   * @return the zoom speed
   */
  public float getZoomSpeedB()
  {
    return ( zoomSpeed );
  }

  /**
   * Gets the zoom speed.
   *
   * @return the zoom speed
   */
  public float getZoomSpeedC()
  {
    return ( zoomSpeed );
  }

  /**
   * Gets the target min.
   *
   * @return the target min
   */
  public Vector3 getTargetMinC()
  {
    return ( targetMin );
  }

  /**
   * Checks if pitch is allowed.
   *
   * @return true, if pitch is allowed
   */
  public boolean canPitch( final byte dummy )
  {
    try
    {
      return ( pitchAllowed );
    }
    catch ( final RuntimeException error )
    {
      throw ErrorWrapper.wrap( error, "hf.aq()" );
    }
  }

  /**
   * Checks if pitch is allowed.
   *
   * @return true, if pitch is allowed
   */
  public boolean isPitchAllowed()
  {
    return ( pitchAllowed );
  }

  /**
   * Gets the zoom speed.
   *
   * @return the zoom speed
   */
  public float getZoomSpeedD()
  {
    return ( zoomSpeed );
  }

  /**
   * Gets the target max.
   *
   * @return the target max
   */
  public Vector3 getTargetMaxB()
  {
    return ( targetMax );
  }

  /**
   * Gets the target max.
   *
   * @return the target max
   */
  public Vector3 getTargetMaxC()
  {
    return ( targetMax );
  }

  /**
   * Creates the controller c.
   *
   * @param controllerType
   *          the controller type
   * @param overrideMode
   *          the override mode
   * @return the controller
   * @throws FrameReadException
   *           the camera exception
   */
  public TerrainRenderer3 createControllerC(
    final FrameUpdater controllerType, final boolean overrideMode )
    throws FrameReadException
  {
    // Same gate and fallthrough as createController.
    if ( ( viewMode == CacheSlotE.ZERO_MODE ) && ( !overrideMode ) )
    {
      throw new FrameReadException();
    }
    controllerKind =
      controllerType;
    if ( FrameUpdater.DEFAULT == controllerType )
    {
      controller = new TurretEntity( this );
    }
    else if ( FrameUpdater.NONE == controllerType )
    {
      controller = new CacheSlotA( this );
    }
    else if ( controllerType == FrameUpdater.ALPHA )
    {
      controller = new OrbitController( this );
    }
    else if ( controllerType == FrameUpdater.BETA )
    {
      controller = new CurveInterpolator( this );
    }
    else if ( FrameUpdater.GAMMA == controllerType )
    {
      controller = new PoolConfig( this );
    }
    return ( controller );
  }

  public void setZoomSpeedChecked( final float speed, final byte dummy )
    throws FrameReadException
  {
    try
    {
      if ( !isModeValid( (byte) -31 ) )
      {
        throw new FrameReadException();
      }
      zoomSpeed = speed;
    }
    catch ( final RuntimeException error )
    {
      throw ErrorWrapper.wrap( error, "hf.x()" );
    }
  }

  /**
   * Creates the controller e.
   *
   * @param controllerType
   *          the controller type
   * @param overrideMode
   *          the override mode
   * @return the controller
   * @throws FrameReadException
   *           the camera exception
   */
  public TerrainRenderer3 createControllerE(
    final FrameUpdater controllerType, final boolean overrideMode )
    throws FrameReadException
  {
    // Same gate and fallthrough as createController.
    if ( ( viewMode == CacheSlotE.ZERO_MODE ) && ( !overrideMode ) )
    {
      throw new FrameReadException();
    }
    controllerKind =
      controllerType;
    if ( FrameUpdater.DEFAULT == controllerType )
    {
      controller = new TurretEntity( this );
    }
    else if ( FrameUpdater.NONE == controllerType )
    {
      controller = new CacheSlotA( this );
    }
    else if ( controllerType == FrameUpdater.ALPHA )
    {
      controller = new OrbitController( this );
    }
    else if ( controllerType == FrameUpdater.BETA )
    {
      controller = new CurveInterpolator( this );
    }
    else if ( FrameUpdater.GAMMA == controllerType )
    {
      controller = new PoolConfig( this );
    }
    return ( controller );
  }

  /**
   * Sets the camera behaviour.
   *
   * @param type
   *          the type
   * @param alt
   *          the alt
   * @return the camera behaviour
   * @throws FrameReadException
   *           the camera exception
   */
  public AbstractView createBehaviourB(
    final TextStyle type, final boolean alt )
    throws FrameReadException
  {
    // Same gate and fallthrough as createBehaviour.
    if ( ( viewMode == CacheSlotE.ZERO_MODE ) && ( !alt ) )
    {
      throw new FrameReadException();
    }
    behaviourKind =
      type;
    if ( TextStyle.ZERO_PLAIN == type )
    {
      behaviour = new LineRenderer( this );
    }
    else if ( type == TextStyle.THREE_PLAIN )
    {
      behaviour = new SmoothTransform( this );
    }
    else if ( type == TextStyle.TWO_FLAG )
    {
      behaviour = new CurvePath( this );
    }
    else if ( type == TextStyle.ONE_PLAIN )
    {
      behaviour = new CameraTarget( this );
    }
    else if ( TextStyle.FOUR_FLAG == type )
    {
      behaviour = new Interpolator( this );
    }
    else if ( type == TextStyle.FIVE_FLAG )
    {
      behaviour = new PooledController( this );
    }
    else if ( TextStyle.SIX_FLAG == type )
    {
      behaviour = new PooledController( this );
    }
    return ( behaviour );
  }

  /**
   * Gets the zoom speed.
   *
   * @param dummy
   *          the dummy
   * @return the zoom speed
   */
  public float getZoomSpeed( final short dummy )
  {
    try
    {
      return ( zoomSpeed );
    }
    catch ( final RuntimeException error )
    {
      throw ErrorWrapper.wrap( error, "hf.ah()" );
    }
  }

  /**
   * Gets the target max.
   *
   * @param dummy
   *          the dummy
   * @return the target max
   */
  public Vector3 getTargetMax( final int dummy )
  {
    try
    {
      return ( targetMax );
    }
    catch ( final RuntimeException error )
    {
      throw ErrorWrapper.wrap( error, "hf.ao()" );
    }
  }

  /**
   * Sets the zoom speed.
   *
   * @param speed
   *          the speed
   * @throws FrameReadException
   *           the camera exception
   */
  public void setZoomSpeed( final float speed ) throws FrameReadException
  {
    if ( !isModeValid( (byte) 24 ) )
    {
      throw new FrameReadException();
    }
    zoomSpeed = speed;
  }

  /**
   * Sets the zoom target.
   *
   * @param pos
   *          the pos
   * @param dist
   *          the dist
   * @throws FrameReadException
   *           the camera exception
   */
  public void setZoomTargetB( final Vector3 pos, final float dist )
    throws FrameReadException
  {
    if ( !isModeValid( (byte) -104 ) || cameraType.enabled )
    {
      throw new FrameReadException();
    }
    distanceMin.assign( pos );
    distanceMax.assign( pos );
    distance = dist;
    distanceTarget = dist;
  }

  /**
   * Sets the zoom target.
   *
   * @param pos
   *          the pos
   * @param dist
   *          the dist
   * @throws FrameReadException
   *           the camera exception
   */
  public void setZoomTargetC( final Vector3 pos, final float dist )
    throws FrameReadException
  {
    if ( !isModeValid( (byte) -42 ) || cameraType.enabled )
    {
      throw new FrameReadException();
    }
    distanceMin.assign( pos );
    distanceMax.assign( pos );
    distance = dist;
    distanceTarget = dist;
  }

  /**
   * Sets the distance max and distance target.
   *
   * @param pos
   *          the pos
   * @param dist
   *          the dist
   * @throws FrameReadException
   *           the camera exception
   */
  public void setZoomDistanceMax( final Vector3 pos, final float dist )
    throws FrameReadException
  {
    if ( !isModeValid( (byte) 68 ) || cameraType.enabled )
    {
      throw new FrameReadException();
    }
    // Only the upper distance vector and distanceTarget change here; these are the values that
    // applyPose reads when validate is true.
    distanceMax.assign( pos );
    distanceTarget = dist;
  }

  /**
   * Sets the distance max and distance target.
   *
   * @param pos
   *          the pos
   * @param dist
   *          the dist
   * @param dummy
   *          the dummy
   * @throws FrameReadException
   *           the camera exception
   */
  public void setZoomDistanceMaxChecked( final Vector3 pos, final float dist,
    final int dummy )
    throws FrameReadException
  {
    try
    {
      if ( !isModeValid( (byte) 71 ) || cameraType.enabled )
      {
        throw new FrameReadException();
      }
      distanceMax.assign( pos );
      distanceTarget = dist;
    }
    catch ( final RuntimeException error )
    {
      throw ErrorWrapper.wrap( error, "hf.o()" );
    }
  }

  /**
   * Sets the angle pair.
   *
   * @param angleX
   *          the angle x
   * @param angleY
   *          the angle y
   * @throws FrameReadException
   *           the camera exception
   */
  public void setAnglePairB( final float angleX, final float angleY )
    throws FrameReadException
  {
    if ( !isModeValid( (byte) -1 ) )
    {
      throw new FrameReadException();
    }
    fovX = angleX;
    fovY = angleY;
  }

  /**
   * Sets the angle pair.
   *
   * @param angleX
   *          the angle x
   * @param angleY
   *          the angle y
   * @param dummy
   *          the dummy
   * @throws FrameReadException
   *           the camera exception
   */
  public void setAnglePairChecked( final float angleX, final float angleY,
    final byte dummy )
    throws FrameReadException
  {
    try
    {
      if ( !isModeValid( (byte) -24 ) )
      {
        throw new FrameReadException();
      }
      fovX = angleX;
      fovY = angleY;
    }
    catch ( final RuntimeException error )
    {
      throw ErrorWrapper.wrap( error, "hf.h()" );
    }
  }

  /**
   * Gets the eye max.
   *
   * @param dummy
   *          the dummy
   * @return the eye max
   */
  public Vector3 getEyeMax( final int dummy )
  {
    try
    {
      // This returns the internal vector, so changes made by the caller affect eyeMax.
      return ( eyeMax );
    }
    catch ( final RuntimeException error )
    {
      throw ErrorWrapper.wrap( error, "hf.aa()" );
    }
  }

  /**
   * Gets the eye max.
   *
   * @return the eye max
   */
  public Vector3 getEyeMaxB()
  {
    return ( eyeMax );
  }

  /**
   * Gets the view mode.
   *
   * @param dummy
   *          the dummy
   * @return the view mode
   */
  public CacheSlotE getViewMode( final int dummy )
  {
    try
    {
      return ( viewMode );
    }
    catch ( final RuntimeException error )
    {
      throw ErrorWrapper.wrap( error, "hf.ay()" );
    }
  }

  /**
   * Gets the view mode.
   *
   * @return the view mode
   */
  public CacheSlotE getViewModeC()
  {
    return ( viewMode );
  }

  /**
   * Gets the actor.
   *
   * @param index
   *          the index
   * @return the actor
   */
  public Animator getActor( final int index )
  {
    return ( (Animator) actors.findNode( index ) );
  }

  public AbstractView getBehaviourC()
  {
    return ( behaviour );
  }

  /**
   * Gets the world.
   *
   * @return the world
   */
  public World getWorldC()
  {
    return ( world );
  }

  /**
   * Sets the look position.
   *
   * @param x
   *          the x
   * @param y
   *          the y
   * @param z
   *          the z
   * @throws FrameReadException
   *           the camera exception
   */
  public void setLookPositionB( final float x, final float y, final float z )
    throws FrameReadException
  {
    if ( !isModeValid( (byte) -7 ) )
    {
      throw new FrameReadException();
    }
    lookX = x;
    lookY = y;
    lookZ = z;
  }

  /**
   * Gets the target min.
   *
   * @return the target min
   */
  public Vector3 getTargetMinD()
  {
    return ( targetMin );
  }

  /**
   * Creates the pending component request if the component allows it and
   * none is pending yet.
   *
   * @param component
   *          the component
   * @param context
   *          the context
   * @param dummy
   *          the dummy
   */
  static final void openPendingComponent( final ComponentFrame component,
    final ScriptState context, final int dummy )
  {
    try
    {
      // A new request is made only when the component's settings allow it and no request is
      // pending, so at most one request is pending at a time.
      if ( client.getComponentSettings( component ).isBit0SetArg( -1414583446 )
        && ( client.pendingComponent == null ) )
      {
        // The event is posted before the pending request is created. The id and childId are
        // multiplied by the same constants in both calls, so the two see matching keys.
        MenuState.sendWorldPosition(
          1134545283 * component.cacheKeyAl, -1239780273 * component.cacheKeyAs,
          -2076294456 );
        client.pendingComponent =
          LinkUtil.findWidgetChild(
            component.cacheKeyAl * 1134545283, -1239780273 * component.cacheKeyAs,
            143780331 );
        // The request is submitted only after it is stored in pendingComponent, so the slot is
        // already taken while the request is being submitted.
        FrameUpdater.markRedraw( client.pendingComponent, (byte) -63 );
      }
    }
    catch ( final RuntimeException error )
    {
      throw ErrorWrapper.wrap( error, "hf.br()" );
    }
  }

  /**
   * Removes a registry entry and releases its data.
   *
   * @param key
   *          the key
   * @param dummy
   *          the dummy
   */
  public static void removeEntry( final int key, final byte dummy )
  {
    try
    {
      final RegionSelector entry = (RegionSelector) SceneNodes.nodes.findNode( key );
      if ( null != entry )
      {
        // The entry's owner is closed before the command goes out and before the entry itself
        // is unlinked.
        entry.owner.close( (byte) -105 );
        ThreadUtil.sendCommand( entry.sizeLimit * -803227889, entry.enabled, (byte) -94 );
        entry.unlink( (byte) 8 );
      }
    }
    catch ( final RuntimeException error )
    {
      throw ErrorWrapper.wrap( error, "hf.i()" );
    }
  }
}
