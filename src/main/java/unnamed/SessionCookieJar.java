/*
 * OkHttp CookieJar backed by an AtomicReference handed in by its creator, who can therefore see or
 * replace the list. Saving builds a new list and swaps it in rather than changing the old one;
 * loading filters the stored list by expiry and URL match.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Keeps the cookies the server sets for the life of one channel and sends back those that match.
 */
public final class SessionCookieJar implements CookieJar {
    public final AtomicReference<List<Cookie>> cookies;

    public SessionCookieJar(AtomicReference<List<Cookie>> cookies) {
        this.cookies = cookies;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> received) {
        // A stored cookie is dropped when any received cookie has the same name and domain; the
        // path is not compared. For example, stored a@x and b@x plus received a@x give b@x
        // followed by the new a@x.
        List<Cookie> merged = new ArrayList<>();
        for (Cookie old : cookies.get()) {
            boolean replaced = false;
            for (Cookie cookie : received) {
                replaced |= cookie.name().equals(old.name()) && cookie.domain().equals(old.domain());
            }
            if (!replaced) {
                merged.add(old);
            }
        }
        merged.addAll(received);
        cookies.set(merged);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> matching = new ArrayList<>();
        // Expired cookies are only skipped here; they stay in the stored list until a new one
        // replaces them.
        long now = System.currentTimeMillis();
        for (Cookie cookie : cookies.get()) {
            if (cookie.expiresAt() > now && cookie.matches(url)) {
                matching.add(cookie);
            }
        }
        return matching;
    }
}
