package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * The reply to one map-server request. UrlLoader builds it on the service's executor thread with
 * the opened response stream: the whole stream is read here, the request's FutureResult stops
 * being ready (for a ResourceBase, ready means still waiting), and the service counts one request
 * fewer in flight. A null stream (the connect failed) or a read that fails leaves no data.
 * getStatus is 1 once the reply was read in full and -1 when it was not.
 */
public class Archive {

	byte[] data;

	int status;

	Archive(MapRequestService owner, InputStream stream, FutureResult sink, URL source) {
		try {
			if (null != stream) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] chunk = new byte[4096];
				int read;
				// The whole reply is read in 4096-byte chunks until the end of the stream.
				while ((read = stream.read(chunk)) != -1) {
					out.write(chunk, 0, read);
				}
				stream.close();
				this.data = out.toByteArray();
				this.status = 1;
			} else {
				this.status = -1;
			}
		} catch (IOException e) {
			this.data = null;
			this.status = -1;
		} finally {
			// The finally block runs on success, on a null stream and on a failed read alike, so
			// every reply releases its sink and takes one request off the in-flight count.
			sink.ready = false;
			owner.addPendingCount(1513374052);
		}
	}

	byte[] readAll(byte check) {
		return this.data;
	}

	int getStatus(int check) {
		return this.status;
	}
}
