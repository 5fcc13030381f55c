/*
 * Looks up a string by key; the caller passes a default value along with the key.
 */
package unnamed;

public interface StringResolver {
	public String resolve(String key, String defaultValue);
}
