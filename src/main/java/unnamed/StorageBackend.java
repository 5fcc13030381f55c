/*
 * Contract for a keyed store that holds a value with an expiry and returns its data as bytes.
 */
package unnamed;

public interface StorageBackend {
    void release();

    String getKey();

    void reset();

    void store(long expiry, String value);

    byte[] getData();
}
