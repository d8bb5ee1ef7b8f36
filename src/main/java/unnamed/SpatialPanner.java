/*
 * Computes two gains for an object following a route, taking the listener position from the
 * EffectManager. Loudness comes from a rectangular box centred on the source, fading in from the
 * box edges. The left/right balance comes from the source's bearing relative to either a yaw angle
 * or a shared rotation counter, and it is pulled toward the centre when the source is near. Both
 * interface methods run the same calculation. The static helpers cover script stack operations, a
 * lookup over dirty locations, building a layout definition from a buffer, and preparing login
 * state.
 */
package unnamed;

class SpatialPanner implements Listener2 {

    final EffectManager manager;
    public static ObjectCache3 sharedRenderBuffer;

    SpatialPanner(EffectManager managerObj) {
        this.manager = managerObj;
    }

    // Fills gains[0] and gains[1] from the source's position relative to the listener.
    @Override
    public void applyFloatsWithMode(Object object, float[] gains, Object[] params, byte check) {
        try {
            PathFollower pathObj = (PathFollower) object;

            // The source position and the inner and outer distances come from the PathFollower.
            // The listener is the manager's last stored position.
            Vector3 sourcePosition = pathObj.getRoute(99151993);
            float minDistance = pathObj.getSpeed((byte) 102);
            float maxDistance = pathObj.getDistance((short) 4095);
            Vector3 listenerPosition = manager.getLastPosition(-156631432);
            Vector3 relativePosition = Vector3.difference(sourcePosition, listenerPosition);
            float leftIntensity = 0.0F;
            // 8192 is half of the 16384-step circle used below. A source with no x or z offset
            // keeps this value, giving a fraction of 0.5 and both gains equal to intensity·√0.5.
            int currentPanAngle = 8192;
            float distance = relativePosition.length();
            // 6.1035156E-5 is 1/16384, which turns a pan value into a fraction of the full circle.
            float panDirectionScalar = (float) currentPanAngle * 6.1035156E-5F;

            // At or beyond maxDistance, intensity is 0, so both gains end up 0 whatever the pan.
            if (distance >= maxDistance) {
                leftIntensity = 0.0F;
            } else {
                // A params entry that is not a Float throws ClassCastException, and a null one
                // throws NullPointerException on unboxing. Both are wrapped by the catch.
                float boxWidth = (Float) params[0];
                float boxHeight = (Float) params[1];

                // Intensity is nonzero only while the listener is strictly inside a box centred on
                // the source, boxWidth wide along x and boxHeight along z. Outside the box, even
                // within maxDistance, it stays 0.
                if (listenerPosition.x > sourcePosition.x - boxWidth / 2.0F && listenerPosition.x < sourcePosition.x + boxWidth / 2.0F && listenerPosition.z > sourcePosition.z - boxHeight / 2.0F && listenerPosition.z < sourcePosition.z + boxHeight / 2.0F) {
                    float distanceLeft = Math.abs(listenerPosition.x - (sourcePosition.x + boxWidth / 2.0F));
                    float distanceRight = Math.abs(listenerPosition.x - (sourcePosition.x - boxWidth / 2.0F));
                    float distanceUp = Math.abs(listenerPosition.z - (sourcePosition.z + boxHeight / 2.0F));
                    float distanceDown = Math.abs(listenerPosition.z - (sourcePosition.z - boxHeight / 2.0F));

                    // Intensity rises linearly from 0 at the nearest edge to 1 once the listener
                    // is maxDistance − minDistance inside on both axes. Example: a span of 8, 2
                    // units from the nearest x edge and 4 from the nearest z edge gives min(0.25,
                    // 0.5) = 0.25. The strict box test keeps edge distances positive, so a zero
                    // span gives infinity, which the clamp turns into 1.
                    float boxFalloffDistance = maxDistance - minDistance;

                    float inverseDistanceLeft = 1.0F / boxFalloffDistance * Math.min(distanceLeft, distanceRight);
                    float inverseDistanceVertical = 1.0F / boxFalloffDistance * Math.min(distanceUp, distanceDown);

                    float clampedLeft = Math.min(Math.max(inverseDistanceLeft, 0.0F), 1.0F);
                    float clampedVertical = Math.min(Math.max(inverseDistanceVertical, 0.0F), 1.0F);

                    leftIntensity = Math.min(clampedLeft, clampedVertical);
                }

                if (relativePosition.x != 0.0F || relativePosition.z != 0.0F) {
                    // When the scaled scene counter equals 6, the bearing is measured against the
                    // yaw from UiRoot.sharedPool. Otherwise it is measured against
                    // DefinitionDecoder2.sharedCounter.
                    if (6 == 130907325 * LayoutUtil.sceneCounter) {
                        float cameraPitch = UiRoot.sharedPool.getYawAngle((byte) 4);

                        if (relativePosition.x != 0.0F || relativePosition.z != 0.0F) {
                            float cameraPanAngle = -1.0F * cameraPitch;
                            // 2607.5945876176133 is 16384/(2π), which converts radians into steps
                            // of the 16384-step circle. Subtracting 4096 turns a quarter circle,
                            // and the mask wraps the result into 0..16383.
                            int absoluteCameraPan = (int) (2607.5945876176133 * cameraPanAngle);
                            absoluteCameraPan -= (int) (2607.5945876176133 * Math.atan2(relativePosition.x, relativePosition.z));
                            absoluteCameraPan -= 4096;
                            absoluteCameraPan &= 16383;

                            // Folding values above 8192 mirrors the angle into 0..8192, so
                            // bearings of equal size on either side give the same value.
                            if (absoluteCameraPan > 8192) {
                                absoluteCameraPan = 16384 - absoluteCameraPan;
                            }

                            int panMixFactor;

                            // The mix factor grows from 8192 at distance 0 to 16384 at 4096 and
                            // beyond. At distance 2048 it is 8192 + 4096 = 12288.
                            if (distance <= 0.0F) {
                                panMixFactor = 8192;
                            } else if (distance >= 4096.0F) {
                                panMixFactor = 16384;
                            } else {
                                panMixFactor = (int) (8192.0F + 8192.0F * distance / 4096.0F);
                            }

                            // Near sources are squeezed toward the centre: a factor of 8192 limits
                            // the pan to 4096..12288, while 16384 allows the full 0..16384.
                            // Example: factor 12288 with angle 8192 gives 2048 + 12288 = 14336, a
                            // fraction of 0.875. The largest product, 16384·8192, fits in an int.
                            int panWeight = (16384 - panMixFactor) / 2 + panMixFactor * absoluteCameraPan / 8192;
                            currentPanAngle = panWeight;
                        }

                        panDirectionScalar = (float) currentPanAngle * 6.1035156E-5F;
                    } else {
                        // The shared counter is already in circle steps, so only the atan2 bearing
                        // needs converting. The fold and mix steps below match the yaw branch.
                        int worldRotation = -(1012006159 * DefinitionDecoder2.sharedCounter);
                        worldRotation -= (int) (2607.5945876176133 * Math.atan2(relativePosition.x, relativePosition.z));
                        worldRotation -= 4096;
                        worldRotation &= 16383;

                        if (worldRotation > 8192) {
                            worldRotation = 16384 - worldRotation;
                        }

                        int panScaleMinimized;

                        if (distance <= 0.0F) {
                            panScaleMinimized = 8192;
                        } else if (distance >= 4096.0F) {
                            panScaleMinimized = 16384;
                        } else {
                            panScaleMinimized = (int) (8192.0F + 8192.0F * distance / 4096.0F);
                        }

                        int finalPanAngle = (16384 - panScaleMinimized) / 2 + panScaleMinimized * worldRotation / 8192;
                        currentPanAngle = finalPanAngle;
                        panDirectionScalar = (float) currentPanAngle * 6.1035156E-5F;
                    }
                }
            }

            // The square roots give an equal-power split, so gain0² + gain1² equals intensity².
            // For a fraction of 0.875, gain0 ≈ 0.354·intensity and gain1 ≈ 0.935·intensity.
            gains[0] = (float) (currentPanAngle < 0 ? leftIntensity : (double) leftIntensity * Math.sqrt(1.0F - panDirectionScalar));
            gains[1] = (float) (currentPanAngle < 0 ? -leftIntensity : (double) leftIntensity * Math.sqrt(panDirectionScalar));
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "es.p(" + ')');
        }
    }

    @Override
    public void applyFloats(Object object, float[] gains, Object[] params) {
        PathFollower pathObj = (PathFollower) object;

        Vector3 sourcePosition = pathObj.getRoute(99151993);
        float minDistance = pathObj.getSpeed((byte) 105);
        float maxDistance = pathObj.getDistance((short) 4095);
        Vector3 listenerPosition = manager.getLastPosition(-156631432);
        Vector3 relativePosition = Vector3.difference(sourcePosition, listenerPosition);
        float leftIntensity = 0.0F;
        int currentPanAngle = 8192;
        float distance = relativePosition.length();
        float panDirectionScalar = (float) currentPanAngle * 6.1035156E-5F;
        if (distance >= maxDistance) {
            leftIntensity = 0.0F;
        } else {
            float boxWidth = (Float) params[0];
            float boxHeight = (Float) params[1];
            if (listenerPosition.x > sourcePosition.x - boxWidth / 2.0F && listenerPosition.x < sourcePosition.x + boxWidth / 2.0F && listenerPosition.z > sourcePosition.z - boxHeight / 2.0F && listenerPosition.z < sourcePosition.z + boxHeight / 2.0F) {
                float distanceLeft = Math.abs(listenerPosition.x - (sourcePosition.x + boxWidth / 2.0F));
                float distanceRight = Math.abs(listenerPosition.x - (sourcePosition.x - boxWidth / 2.0F));
                float distanceUp = Math.abs(listenerPosition.z - (sourcePosition.z + boxHeight / 2.0F));
                float distanceDown = Math.abs(listenerPosition.z - (sourcePosition.z - boxHeight / 2.0F));
                float boxFalloffDistance = maxDistance - minDistance;
                float inverseDistanceLeft = 1.0F / boxFalloffDistance * Math.min(distanceLeft, distanceRight);
                float inverseDistanceVertical = 1.0F / boxFalloffDistance * Math.min(distanceUp, distanceDown);
                float clampedLeft = Math.min(Math.max(inverseDistanceLeft, 0.0F), 1.0F);
                float clampedVertical = Math.min(Math.max(inverseDistanceVertical, 0.0F), 1.0F);
                leftIntensity = Math.min(clampedLeft, clampedVertical);
            }
            if (relativePosition.x != 0.0F || relativePosition.z != 0.0F) {
                if (6 == 130907325 * LayoutUtil.sceneCounter) {
                    float cameraPitch = UiRoot.sharedPool.getYawAngle((byte) 4);
                    if (relativePosition.x != 0.0F || relativePosition.z != 0.0F) {
                        float cameraPanAngle = -1.0F * cameraPitch;
                        int absoluteCameraPan = (int) (2607.5945876176133 * cameraPanAngle);
                        absoluteCameraPan -= (int) (2607.5945876176133 * Math.atan2(relativePosition.x, relativePosition.z));
                        absoluteCameraPan -= 4096;
                        absoluteCameraPan &= 16383;
                        if (absoluteCameraPan > 8192) {
                            absoluteCameraPan = 16384 - absoluteCameraPan;
                        }
                        int panMixFactor;
                        if (distance <= 0.0F) {
                            panMixFactor = 8192;
                        } else if (distance >= 4096.0F) {
                            panMixFactor = 16384;
                        } else {
                            panMixFactor = (int) (8192.0F + 8192.0F * distance / 4096.0F);
                        }
                        int panWeight = (16384 - panMixFactor) / 2 + panMixFactor * absoluteCameraPan / 8192;
                        currentPanAngle = panWeight;
                    }
                    panDirectionScalar = (float) currentPanAngle * 6.1035156E-5F;
                } else {
                    int worldRotation = -(1012006159 * DefinitionDecoder2.sharedCounter);
                    worldRotation -= (int) (2607.5945876176133 * Math.atan2(relativePosition.x, relativePosition.z));
                    worldRotation -= 4096;
                    worldRotation &= 16383;
                    if (worldRotation > 8192) {
                        worldRotation = 16384 - worldRotation;
                    }
                    int panScaleMinimized;
                    if (distance <= 0.0F) {
                        panScaleMinimized = 8192;
                    } else if (distance >= 4096.0F) {
                        panScaleMinimized = 16384;
                    } else {
                        panScaleMinimized = (int) (8192.0F + 8192.0F * distance / 4096.0F);
                    }
                    int finalPanAngle = (16384 - panScaleMinimized) / 2 + panScaleMinimized * worldRotation / 8192;
                    currentPanAngle = finalPanAngle;
                    panDirectionScalar = (float) currentPanAngle * 6.1035156E-5F;
                }
            }
        }
        gains[0] = (float) (currentPanAngle < 0 ? leftIntensity : (double) leftIntensity * Math.sqrt(1.0F - panDirectionScalar));
        gains[1] = (float) (currentPanAngle < 0 ? -leftIntensity : (double) leftIntensity * Math.sqrt(panDirectionScalar));
    }

    static final void pushArrayLength(ScriptState state, int check) {
        try {
            // Exactly one entry is pushed either way: the number of display modes when
            // MathUtil2.enabled is set, and 0 otherwise.
            if (MathUtil2.enabled) {
                ScreenMode[] zones = ScriptFunctions.getDisplayModes((byte) 87);
                state.indices[(state.size -= 1045117277) * 1560878347 - 1] = zones.length;
            } else {
                state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 0;
            }
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "es.ahv(" + ')');
        }
    }

    static final void multiplyStack(ScriptState state, int check) {
        try {
            // This one adjustment equals two of the pop adjustments used elsewhere (2 ×
            // -1045117277), so it removes both operands at once. The first operand is read at the
            // new top and the second one slot above it.
            state.size -= -2090234554;
            int first = state.indices[state.size * 1560878347];
            int second = state.indices[1 + state.size * 1560878347];
            // The product is pushed back, so two entries in leave one out. Overflow wraps as Java
            // int multiplication does.
            state.indices[1560878347 * (state.size -= 1045117277) - 1] = second * first;
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "es.aaw(" + ')');
        }
    }

    public static TimedEntry findActiveWidget(int check) {
        try {
            // Returns null when either the dirty-location collection or its iterator is unset.
            if (null == DisplaySettings.dirtyLocs || DisplaySettings.entityIterator == null) {
                return null;
            } else {
                // Binds the shared iterator to dirtyLocs and then asks it for its first entry.
                DisplaySettings.entityIterator.bindAt(DisplaySettings.dirtyLocs, -105779907);

                TimedEntry entry = (TimedEntry) DisplaySettings.entityIterator.firstFrom(-25252236);
                if (entry == null) {
                    return null;
                }

                ItemDef definition = DisplaySettings.textureDefs.getSpriteSheet(entry.locId * 310777601, -980468817);
                // The first entry is returned only when its definition exists, is shadowed and is
                // in range of the two player positions. Otherwise the search goes on in
                // findNextTargetAlt.
                if (definition != null && definition.shadowed && definition.isInRangeChecked(DisplaySettings.playerLocA, DisplaySettings.playerLocB, (byte) 8)) {
                    return entry;
                }

                return DisplaySettings.findNextTargetAlt();
            }
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "es.ec(" + ')');
        }
    }

    public static EntryDefinition buildFromDefinition(ByteBuffer2 buf, int check) {
        try {
            // The definition is read before the signed short count, so in the buffer the count
            // must follow the definition.
            ScriptedEntity raw = (ScriptedEntity) NameCodec.readDefinition(buf, (short) 318);
            int count = buf.readShortSignedC(1608292127);

            // Each raw field is passed times its own multiplier, in the constructor's argument
            // order, with the count last.
            return new LayoutEntryDefinition(
                    raw.mode,
                    raw.rule,
                    442773781 * raw.primary,
                    raw.hold * -19422931,
                    -1452950149 * raw.stride,
                    750541061 * raw.delay,
                    raw.width * 1459700449,
                    raw.limit * 624550945,
                    raw.extra * -513766815,
                    raw.startX * -1400770343,
                    -981436077 * raw.startY,
                    raw.endX * 807348457,
                    raw.endY * 1055263059,
                    raw.width2 * 1533201981,
                    1388052405 * raw.height,
                    count
            );
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "es.k(" + ')');
        }
    }

    static boolean prepareLogin(boolean autoLogin, boolean offline, String username, String password, long sessionId) {
        try {
            // The arguments are stored before any check, so a rejected call still leaves the
            // username and password in LoginManager.
            LoginManager.reconnecting = autoLogin;
            // loginSlot is set only for a request that is not offline, and pendingLogin records
            // the offline flag itself.
            if (!offline) {
                LoginManager.loginSlot = -1416077139;
            }

            LoginManager.pendingLogin = offline;
            LoginManager.username = username;
            LoginManager.password = password;
            LoginManager.sessionToken = 1894149079935113873L * sessionId;

            // Empty credentials are rejected only when the login is not offline. A null username
            // or password at this point would throw on equals and be wrapped.
            if (!LoginManager.pendingLogin && (LoginManager.username.equals("") || LoginManager.password.equals(""))) {
                IntervalTable.setModeValue(3, (byte) 2);
                EntityUpdates.updateClientState(-1185993178);
                return false;
            } else {
                // The three error fields are reset unless the scaled world type equals 168.
                if (168 != LoginManager.worldType * 350844109) {
                    LoginManager.errorCode = 0;
                    LoginManager.detailByte = -644482123;
                    LoginManager.detailValue = 362946467;
                }

                // On acceptance, the session is marked unflushed, and the tick and retry counters
                // restart at 0 before true is returned.
                LoginManager.loginSession.flushed = false;
                IntervalTable.setModeValue(-3, (byte) 2);
                LoginManager.loginState = 1240841052;
                LoginManager.tickCounter = 0;
                LoginManager.retryCount = 0;
                return true;
            }
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "es.j(" + ')');
        }
    }
}
