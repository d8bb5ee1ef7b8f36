/*
 * Holds an OggStreamState for subclasses, which implement packet processing and lifecycle hooks;
 * both submit methods call processPacket and then lower pendingCount. Static helpers handle a
 * script stack operation, an exit-or-resume step and the login handshake. The handshake is a
 * polled state machine. Each call advances a tick counter and retries past a timeout. In IDLE it
 * builds, encrypts and sends a login packet and moves to ACTIVE. In ACTIVE it waits for one
 * response byte, then either installs two ISAAC ciphers and resets connection state or closes the
 * connection.
 */
package unnamed;

import jagtheora.ogg.OggPacket;
import jagtheora.ogg.OggStreamState;

import java.io.IOException;

public abstract class PacketStreamHandler extends Node2
{

	// ========================
	// Fields
	// ========================

	final OggStreamState stream;
	/**
	 * Lowered by a fixed constant after each packet that goes through submitPacket or feedPacket.
	 */
	int pendingCount;
	static Sprite[] cacheEntries;


	// ========================
	// Constructor
	// ========================

	PacketStreamHandler(OggStreamState stream)
	{
		try
		{
			this.stream = stream;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "ags.<init>(" + ')');
		}
	}


	// ========================
	// Abstract methods
	// ========================

	abstract void processPacket(OggPacket packet, int param1);
	abstract void reset();
	abstract void handleHeader(OggPacket packet);
	abstract void handleData(OggPacket packet);
	abstract void setState(int state);
	abstract void finish();


	// ========================
	// Methods
	// ========================


	// 用途: 接收 OGG 数据包，提交给子类处理，并递减 pendingCount
	void submitPacket(OggPacket packet, byte unused)
	{
		try
		{
			// processPacket runs first, so if it throws, the count is left unchanged.
			this.processPacket(packet, -923452749);
			this.pendingCount -= 774615293;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "ags.p(" + ')');
		}
	}

	// 用途: 提交一个 packet，内部调用 processPacket 并递减 pendingCount
	void feedPacket(OggPacket packet)
	{
		this.processPacket(packet, 862202522);
		this.pendingCount -= 774615293;
	}


	// ========================
	// Static methods
	// ========================


	// 用途: 从脚本状态中弹出一个整数，取对应条目的值推入栈
	static final void pushIntField(ScriptState state, byte unused)
	{
		try
		{
			// Reads id from indices after adjusting size. The label of source.entries[id] is then
			// stored in values after adjusting cursor. An id outside entries throws and is
			// rethrown wrapped.
			int id = state.indices[(state.size -= -1045117277) * 1560878347];
			state.values[(state.cursor += 156841511) * 217504151 - 1] = state.source.entries[id].label;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "ags.zk(" + ')');
		}
	}


	// 用途: 若窗口存在则先处理窗口，之后若状态为退出则执行系统退出
	static final void exitIfRequested(ScriptState unused, byte unused2)
	{
		try
		{
			// When the flag is set and a window exists, an update is requested with the
			// preferences' scaled texture value before the status check.
			if (MathUtil2.enabled && ViewportBounds.window != null)
			{
				SampleRates.requestUpdate(GameState.preferences.textureState.getScaledValue(2016412202), -1, -1, false, 217465079);
			}

			// The exit status shuts down through NodeList before System.exit(0) ends the JVM. Any
			// other status resumes through ClientControl.
			if (StatusSource.getStatus((byte) 5) == StatusValues.exitStatus)
			{
				NodeList.shutdown(-2097421720);
				System.exit(0);
			}
			else
			{
				ClientControl.resume((byte) 57);
			}
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "ags.ahl(" + ')');
		}
	}


	// 用途: 登录协议状态机，发送登录请求并处理服务器响应
	static void updateLoginState(byte unused)
	{
		try
		{
			// With no login stage set there is nothing to drive, so the call returns at once.
			if (null == ClientState.loginStage)
			{
				return;
			}

			try
			{
				int threshold;
				// A scaled retry count of zero allows 250 ticks and any other count allows 2000.
				// Once the scaled tick counter exceeds that threshold, retryLoginA runs, and the
				// rest of the call still proceeds.
				if (0 == ClientState.retryCount * 761521271)
				{
					threshold = 250;
				}
				else
				{
					threshold = 2000;
				}

				ClientState.tickCounter += 1347152507;

				if (ClientState.tickCounter * 1326015667 > threshold)
				{
					ClientState.retryLoginA();
				}

				// In IDLE a connection is opened with 15000 as the timeout argument, the login
				// packet is built and sent, and the stage becomes ACTIVE in the same call.
				if (ClientState.loginStage == LoginStage.IDLE)
				{
					client.connection.setConnection(ConnectionPool.openConnection(ConnectionStage.currentSlot.dial((byte) -84), 15000, 936882093), ConnectionStage.currentSlot.host, (byte) -98);
					client.connection.clearQueue(1332827444);

					PooledBuffer pooled = AudioStream.newStream(1666546224);
					pooled.buffer.writeByte(2118848731 * ClientConfig2.active.code, (byte) -21);
					// headerStart marks the offset after this zero short. The length later passed
					// to writeShortAtB is measured from that mark.
					pooled.buffer.writeShortBE(0, 1002555170);
					int headerStart = pooled.buffer.offset * -129418455;
					pooled.buffer.writeShortBE(806, -1007252876);
					pooled.buffer.writeShortBE(1, 864299620);
					// The returned key array is kept as sessionSeed. It serves as the encryption
					// key for the payload and later seeds both ciphers.
					ClientState.sessionSeed = KeyRef.sendLoginKeys(pooled, 1125313473);
					// Every byte from payloadStart to the offset after the bump below is passed to
					// encodeXteaRangeAlt, keyed by sessionSeed.
					int payloadStart = -129418455 * pooled.buffer.offset;
					pooled.buffer.writeStringNul(client.loginName);
					pooled.buffer.writeShortBE(-859759943 * client.buildNumber, -546382210);
					pooled.buffer.writeIntBE(-1786923521 * client.configParam, (byte) -31);
					pooled.buffer.writeIntBE(-2060794317 * client.subBuildNumber, (byte) -117);
					pooled.buffer.writeCStringC(WidgetKind.cachedName, 49428730);
					pooled.buffer.writeByte(RenderOptions.language.getId((byte) 33), (byte) -15);
					pooled.buffer.writeByte(307592199 * client.game.id, (byte) -95);
					Registry.readHeader(pooled.buffer, (byte) -20);

					String chatLine = client.authToken;
					// A byte of 1 precedes the token when one is present; a lone 0 means none.
					pooled.buffer.writeByte(chatLine == null ? 0 : 1);
					if (null != chatLine)
					{
						pooled.buffer.writeStringNul(chatLine);
					}

					RegionMarker.pool.writeTo(pooled.buffer, -1995326633);
					pooled.buffer.offset += 108853167;
					pooled.buffer.encodeXteaRangeAlt(ClientState.sessionSeed, payloadStart, -129418455 * pooled.buffer.offset, (byte) 111);
					pooled.buffer.writeShortAtB(pooled.buffer.offset * -129418455 - headerStart, (byte) 2);
					client.connection.sendPacket(pooled, (byte) -16);
					client.connection.flushOutput(-1927937128);
					ClientState.loginStage = LoginStage.ACTIVE;
				}

				// Any stage other than ACTIVE stops here until a later call.
				if (ClientState.loginStage != LoginStage.ACTIVE)
				{
					return;
				}

				// A vanished connection while ACTIVE is treated like a timeout and triggers a
				// retry.
				if (client.connection.peekConnection(-1154224969) == null)
				{
					ClientState.retryLoginA();
					return;
				}

				// The reply is read only once at least one byte is available; otherwise the next
				// call polls again.
				if (client.connection.peekConnection(-1417219453).hasAvailable(1, (byte) 0))
				{
					client.connection.peekConnection(1124842805).readBuffer(client.connection.ioCounter.data, 0, 1, -807877884);
					// The byte is masked to 0–255 and looked up among the protocol kinds.
					ClientState.connectionState = (ProtocolKind) ModelCache.findById(PacketSender2.buildKindArray(-1317696829), client.connection.ioCounter.data[0] & 255, (byte) 1);

					// For KIND_F, one cipher is seeded with sessionSeed and another with each seed
					// word plus 50, so a word of 7 becomes 57. The second cipher goes to
					// ioCounter, and the pending packet, previous types and length are cleared.
					if (ProtocolKind.KIND_F == ClientState.connectionState)
					{
						client.connection.byteCounter = new IsaacCipher(ClientState.sessionSeed);
						int[] offsets = new int[4];

						for (int index = 0; index < 4; ++index)
						{
							offsets[index] = ClientState.sessionSeed[index] + 50;
						}

						client.connection.spareCounter = new IsaacCipher(offsets);
						new IsaacCipher(offsets);
						client.connection.ioCounter.setCipher(client.connection.spareCounter, 2021613965);
						CacheIndexData.changeGameState(0, -1853485681);
						client.connection.clearQueue(855817909);
						client.connection.ioCounter.offset = 0;
						client.connection.pendingPacket = null;
						client.connection.previousType = null;
						client.connection.olderType = null;
						client.connection.pendingLength = 0;
						ConnectionPool.definitions.lookup.reset((byte) -93);
						LoginSuccessHandler.resetAmsStates(16711935);
					}
					else
					{
						// Any other reply closes the connection.
						client.connection.closeConnection(768319555);
					}

					// Both outcomes clear the handshake and the login stage, so later calls return
					// at the null check.
					client.connection.handshake = null;
					ClientState.loginStage = null;
				}
			}
			catch (IOException e)
			{
				// An I/O failure takes the same retry path as a timeout.
				ClientState.retryLoginA();
			}
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "ags.j(" + ')');
		}
	}

}
