package unnamed;

/**
 * Thrown by ResourceArchive when the data it decodes carries a format version other than the one
 * it reads. It keeps the archive, the version found and the version expected.
 */
public class VersionMismatchException extends Exception {

	final ResourceArchive archive;
	final int version;
	final int expectedVersion;

	VersionMismatchException(ResourceArchive archive, int version, int expectedVersion) {
		// The message gives the version found, then the one expected, e.g. "version 3, expected
		// 2".
		super("version " + version + ", expected " + expectedVersion);
		this.archive = archive;
		this.version = version;
		this.expectedVersion = expectedVersion;
	}
}
