/*
 * Signals that no server URL is available; the message says "secured" only when secureConnection
 * is true.
 */
package pl.welrira.roger.exceptions

class NoHostException(secureConnection: Boolean) : Exception(
    "No available server URL for ${if (secureConnection) "secured" else ""} client"
)
