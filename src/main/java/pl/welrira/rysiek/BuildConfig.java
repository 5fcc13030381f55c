package pl.welrira.rysiek;

/**
 * The build settings that the code reads. The server address is a setting: it points at this machine, where the
 * server replacement of stubs/ listens, unless the system property rysiek.server.urls names others.
 */
public final class BuildConfig {
	public static final String[] URLS = {"socket://localhost:" + System.getProperty("rysiek.server.port", "7070")};

	/** A comma-separated list of server addresses that takes priority over URLS; null when not set. */
	public static final String CUSTOM_URLS = System.getProperty("rysiek.server.urls");
}
