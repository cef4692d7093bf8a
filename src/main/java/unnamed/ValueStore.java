/*
 * Returns a RequestBuilder2 for a key, by get or post.
 */
package unnamed;

public interface ValueStore {
    RequestBuilder2 get(String key);

    RequestBuilder2 post(String key);
}
