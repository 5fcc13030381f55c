package unnamed;

/**
 * Declares nothing beyond DefaultsBase; INSTANCE is the only instance created here.
 */
public final class EmptyDefaults extends DefaultsBase {

	/** The shared instance of EmptyDefaults. */
	public static final EmptyDefaults INSTANCE = new EmptyDefaults();

}
