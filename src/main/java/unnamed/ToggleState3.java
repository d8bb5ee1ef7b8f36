package unnamed;

public class ToggleState3 {

	boolean enabled;

	boolean active;

	/**
	 * Callback invoked when the state is cleared. May be null.
	 */
	BufferAccessor listener;

	BufferAccessor pendingListener;

	ToggleState3(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * True only when active is set and enabled is false.
	 */
	boolean isActive() {
		return this.active && !this.enabled;
	}

	boolean isRunning() {
		return this.active && !this.enabled;
	}

	boolean isFinished() {
		return this.active && !this.enabled;
	}

	/**
	 * Sets active and answers isActive: a state made with enabled set stays off.
	 */
	boolean canEnable() {
		this.active = true;
		return this.isActive();
	}

	/**
	 * Detaches the listener if present, then clears active. release, cancel, close and dispose
	 * behave the same way.
	 */
	void stop() {
		if (null != this.listener) this.listener.flush();
		this.active = false;
	}

	void release() {
		if (null != this.listener) this.listener.flush();
		this.active = false;
	}

	void cancel() {
		if (null != this.listener) this.listener.flush();
		this.active = false;
	}

	void close() {
		if (null != this.listener) this.listener.flush();
		this.active = false;
	}

	void dispose() {
		if (null != this.listener) this.listener.flush();
		this.active = false;
	}

}
