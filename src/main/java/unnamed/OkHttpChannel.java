/*
 * Request/response channel over HTTP POST. Bytes written to the stream from prepareOutput are
 * buffered in memory, sync sends them as one octet-stream POST, and the reply body is read through
 * prepareInput. A ChannelState enforces the call order INITIAL, WRITING_REQUEST,
 * EXCHANGING_PACKETS, RECEIVED_RESPONSE, READING_RESPONSE, after which prepareOutput may start
 * another round. The call, buffer and response are held in atomic references that close receives
 * through this channel. setState never moves the state out of SHUTDOWN.
 */
package unnamed;

import com.welrira.logging.Logger;
import com.welrira.net.protocol.IChannel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.ConnectionPool;
import okhttp3.Cookie;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class OkHttpChannel implements IChannel {
    /**
     * Content type of every request body, which is sent as raw bytes.
     */
    public static final MediaType MEDIA_TYPE_OCTET_STREAM = MediaType.get("application/octet-stream");

    public final OkHttpClient client;
    public final URL url;
    public final Headers headers;
    public final AtomicReference<ChannelState> state = new AtomicReference<>(ChannelState.INITIAL);

    public final AtomicReference<Call> call = new AtomicReference<>();
    public final AtomicReference<ByteArrayOutputStream> requestBuffer = new AtomicReference<>();
    public final AtomicReference<Response> response = new AtomicReference<>();

    /**
     * Timeouts are in milliseconds. The pool keeps at most one idle connection alive for five
     * minutes. The cookie jar receives a reference that starts with an empty cookie list.
     */
    public OkHttpChannel(String url, Map<String, String> headers, int connectTimeout, int readTimeout) throws MalformedURLException {
        // An invalid URL throws MalformedURLException here, before any client is built.
        this.url = new URL(url);
        this.headers = Headers.of(headers);
        AtomicReference<List<Cookie>> cookies = new AtomicReference<>(Collections.emptyList());
        this.client = new OkHttpClient.Builder()
            .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
            .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
            .connectionPool(new ConnectionPool(1, 5, TimeUnit.MINUTES))
            .cookieJar(new SessionCookieJar(cookies))
        .build();
    }

    /**
     * Logs any Exception instead of rethrowing it, so a failing cleanup does not abort the caller.
     * Errors still propagate.
     */
    public static void runSafely(String taskName, Runnable task) {
        try {
            task.run();
        } catch (Exception e) {
            Logger.d("NET.okhttp", e, taskName.concat(" has thrown an exception! Ignoring"));
        }
    }

    /**
     * Passes if the current state equals any of the given states. With no arguments it always
     * throws. The state is read once, and later changes are not seen.
     */
    public final void checkState(ChannelState... expected) {
        ChannelState state = this.state.get();
        for (ChannelState s : expected) {
            if (state == s) return;
        }
        throw new IllegalStateException("Invalid channel state for this method call: " + state);
    }

    public final void setState(ChannelState newState) {
        // Cannot set state on SHUTDOWN.
        if (!(state.get() == ChannelState.SHUTDOWN)) {
            state.set(newState);
        }
    }

    @Override
    public final void close() {
        // Shutdown work is delegated to ChannelRunnable variant 0 inside runSafely, so failures in
        // its run are logged rather than thrown.
        runSafely("Closing OkHttp channel", new ChannelRunnable(this, 0));
    }

    @Override
    public final InputStream prepareInput() {
        // Valid only after sync has stored a response, including one with a non-200 status. Moving
        // to READING_RESPONSE is what lets the next prepareOutput pass its check.
        checkState(ChannelState.RECEIVED_RESPONSE);
        setState(ChannelState.READING_RESPONSE);
        ResponseBody responseBody = response.get().body();
        // A response without a body fails here with NullPointerException rather than returning a
        // null stream.
        Objects.requireNonNull(responseBody);
        return responseBody.byteStream();
    }

    @Override
    public final OutputStream prepareOutput() {
        // INITIAL covers the first request and READING_RESPONSE covers each later one, so a new
        // request cannot begin while an exchange is in flight.
        checkState(ChannelState.INITIAL, ChannelState.READING_RESPONSE);
        setState(ChannelState.WRITING_REQUEST);

        // Passes the stored response reference to the same cleanup task that sync uses. A failure
        // is only logged.
        runSafely("Closing response", new BiRunnable(9, response, new ReferenceCloser(0)));
        // Each round gets a fresh in-memory buffer, and the whole request body stays in memory
        // until sync.
        requestBuffer.set(new ByteArrayOutputStream());

        return requestBuffer.get();
    }

    @Override
    public final void sync() throws IOException {
        checkState(ChannelState.WRITING_REQUEST);
        // EXCHANGING_PACKETS fails the checks in both prepareOutput and prepareInput while the
        // call runs.
        setState(ChannelState.EXCHANGING_PACKETS);

        // Create the request body from current buffer.
        ByteArrayOutputStream buffer = requestBuffer.get();
        byte[] content = buffer.toByteArray();
        // toByteArray has already copied the bytes, so the buffer reference can be dropped.
        requestBuffer.set(null);
        RequestBody body = RequestBody.create(content, MEDIA_TYPE_OCTET_STREAM);

        // Build the request.
        Request request = new Request.Builder()
            .url(url)
            .headers(headers)
            .post(body)
        .build();

        // Create the call and send the request.
        Call call = client.newCall(request);
        // The call is stored before execute blocks, so it can be reached through this channel
        // while waiting.
        this.call.set(call);
        // Blocks within the constructor's timeouts. If it throws IOException, the state stays
        // EXCHANGING_PACKETS.
        Response response = call.execute();
        // If shutdown happened meanwhile, setState keeps SHUTDOWN and the check below sees it.
        setState(ChannelState.RECEIVED_RESPONSE);

        // Store the response.
        this.response.set(response);

        // In case we're already shut down, we need to close the response handle.
        if (state.get() == ChannelState.SHUTDOWN) {
            // After shutdown the response is closed rather than kept for reading, and no status
            // check runs.
            runSafely("Closing response", new BiRunnable(9, this.response, new ReferenceCloser(0)));
            return;
        }

        // Any status other than 200, even another 2xx such as 204, throws an IOException, for
        // example "HTTP 404 Not Found". The state is already RECEIVED_RESPONSE and the response
        // stays stored.
        if (response.code() != 200) {
            throw new IOException("HTTP " + response.code() + " " + response.message());
        }
    }
}
