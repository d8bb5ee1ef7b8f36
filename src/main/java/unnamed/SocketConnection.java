/*
 * Connects a socket to the SocketStream interface, with each stream sized by the constructor's
 * size argument. Most overrides are one-line delegates, and they fall into groups with identical
 * behaviour: availability checks, counts, reads, writes, halting and closing. Each close path
 * stops the writer first, then closes the socket, then shuts down the reader thread.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;

/**
 * SocketStream over a Socket, with reads and writes going through RingBufferStream and
 * ThreadedWriter.
 */
public class SocketConnection extends SocketStream {

	RingBufferStream reader;

	Socket socket;

	ThreadedWriter writer;

	/**
	 * Halts both streams. setBlocking, flushOutput and skipInput do the same thing.
	 */
	@Override
	public void markOpen() {
		reader.resetStream((byte) -83);
		writer.initStream(1969389001);
	}

	@Override
	public boolean hasAvailable(int count, byte flag) throws IOException {
		try {
			return reader.checkAvailable(count, 1044115670);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ahj.s(").append(')').toString());
		}
	}

	@Override
	public int readUnsigned(int value) throws IOException {
		try {
			return reader.availableCount(1603929197);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ahj.i(").append(')').toString());
		}
	}

	@Override
	public int readBuffer(byte[] bytes, int off, int len, int timeout) throws IOException {
		try {
			return reader.readTimeout(bytes, off, len, 1462122519);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ahj.q(").append(')').toString());
		}
	}

	@Override
	public int readBytes(byte[] bytes, int off, int len) throws IOException {
		return reader.readTimeout(bytes, off, len, 242283177);
	}

	@Override
	public boolean isReady(int count) throws IOException {
		return reader.checkAvailable(count, -8893311);
	}

	@Override
	public void setBlocking(byte unused) {
		try {
			reader.resetStream((byte) -6);
			writer.initStream(165563370);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ahj.u(").append(')').toString());
		}
	}

	@Override
	protected void finalize() {
		try {
			setClosed((byte) -25);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ahj.finalize(").append(')').toString());
		}
	}

	/**
	 * Same effect as setClosed.
	 */
	void shutdown() {
		setClosed((byte) -20);
	}

	@Override
	public int readByte() throws IOException {
		return reader.availableCount(1603929197);
	}

	@Override
	public boolean hasPending(int count) throws IOException {
		return reader.checkAvailable(count, 1924312432);
	}

	@Override
	public int readInt() throws IOException {
		return reader.availableCount(1603929197);
	}

	SocketConnection(Socket socket, int size) throws IOException {
		super();
		try {
			this.socket = socket;
			// The 30000 ms read timeout bounds blocking socket reads. TCP_NODELAY sends small
			// writes at once instead of batching them.
			this.socket.setSoTimeout(30000);
			this.socket.setTcpNoDelay(true);
			// Reader and writer get the same buffer size.
			reader = new RingBufferStream(this.socket.getInputStream(), size);
			this.writer = new ThreadedWriter(this.socket.getOutputStream(), size);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ahj.<init>(").append(')').toString());
		}
	}

	// SocketStream's second three-argument int method; despite the name it reads, like readBytes.
	@Override
	public int writeBytes(byte[] bytes, int off, int len) throws IOException {
		return reader.readTimeout(bytes, off, len, 221838570);
	}

	@Override
	public void setClosed(byte unused) {
		try {
			writer.stop((byte) 76);
			try {
				socket.close();
			} catch (IOException e) {
			}
			reader.shutdownThread(-933000453);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ahj.c(").append(')').toString());
		}
	}

	@Override
	public void sendBytes(byte[] bytes, int off, int len) throws IOException {
		this.writer.writeBufferedChecked(bytes, off, len, 1560878347);
	}

	@Override
	public void writeBuffer(byte[] bytes, int off, int len, int timeout) throws IOException {
		try {
			this.writer.writeBufferedChecked(bytes, off, len, 1560878347);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ahj.f(").append(')').toString());
		}
	}

	/**
	 * Same close sequence as setClosed, without the exception wrapping.
	 */
	@Override
	public void resetBuffers() {
		writer.stop((byte) -74);
		try {
			socket.close();
		} catch (IOException e) {
		}
		reader.shutdownThread(-1749908218);
	}

	@Override
	public void flushOutput() {
		reader.resetStream((byte) -128);
		writer.initStream(-1393250821);
	}

	/**
	 * Same close sequence as setClosed.
	 */
	@Override
	public void closeStream() {
		writer.stop((byte) -1);
		try {
			socket.close();
		} catch (IOException e) {
		}
		reader.shutdownThread(-798302328);
	}

	@Override
	public void skipInput() {
		reader.resetStream((byte) -89);
		writer.initStream(-1855356148);
	}
}
