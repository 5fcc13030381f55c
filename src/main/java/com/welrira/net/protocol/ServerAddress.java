/*
 * Splits a server URL into scheme, host, an optional port and an optional path. It cuts at ://,
 * then at the first slash, then at the first colon, and keeps each piece exactly as given.
 * toString joins the stored pieces back in the same order.
 */
package com.welrira.net.protocol;

/**
 * Represents an url address of a server.
 */
public class ServerAddress {
    public final Integer port;

    public final String path;

    public final String scheme;

    public final String host;

    public ServerAddress(String url) {
        int pos = url.indexOf("://");

        // Rejects input with no :// as well as input that starts with it, since the scheme may not
        // be empty.
        if (pos < 1) {
            throw new IllegalArgumentException();
        }

        scheme = url.substring(0, pos);
        url = url.substring(pos + 3);
        if (url.length() == 0) {
            throw new IllegalArgumentException();
        }

        // The path keeps its leading slash, and only the text before it is searched for a port.
        pos = url.indexOf('/');
        if (pos == -1) {
            path = null;
        }
        else {
            path = url.substring(pos);
            url = url.substring(0, pos);
        }

        pos = url.indexOf(':');
        if (pos == -1) {
            port = null;
        }
        else {
            // Everything after the first colon must parse as an int, or NumberFormatException is
            // thrown. Example: an authority of h:81 gives host h and port 81.
            port = new Integer(Integer.parseInt(url.substring(pos + 1)));
            url = url.substring(0, pos);
        }
        // May be empty, as with an authority of just :81; getHost maps that case to localhost, but
        // toString keeps the empty host.
        host = url;
    }

    public static ServerAddress[] fromArray(String[] urls) {
        ServerAddress[] addresses = new ServerAddress[urls.length];
        for (int i = 0; i < addresses.length; ++i) {
            addresses[i] = new ServerAddress(urls[i]);
        }
        return addresses;
    }

    public String getHost() {
        String host = this.host;
        return host.length() == 0 ? "localhost" : host;
    }

    public String getPath() {
        return path;
    }

    public Integer getPort() {
        return port;
    }

    public String getScheme() {
        return scheme;
    }

    public String toString() {
        StringBuffer buffer = new StringBuffer();

        buffer.append(this.scheme);
        buffer.append("://");
        buffer.append(this.host);

        if (null != this.port) {
            buffer.append(':');
            buffer.append(this.port);
        }

        if (null != path) {
            buffer.append(this.path);
        }

        return buffer.toString();
    }
}
