/*
 * Turns host URL strings into server addresses and filters URLs down to the supported schemes.
 */
package pl.welrira.roger.utils

import com.welrira.net.protocol.ServerAddress
import pl.welrira.roger.exceptions.NoHostException

object UrlUtils {

    private fun String.startsWithPrefix(prefix: String) =
            startsWith(prefix) && length > prefix.length

    @JvmStatic
    @Throws(NoHostException::class)
    fun createServerAddresses(urls: Array<String>): Array<ServerAddress>
    {
        if ( urls.isEmpty() )
        {
            throw NoHostException( false )
        }
        return ServerAddress.fromArray(urls)
    }

    @JvmStatic
    fun filter(urls: Array<String>): Array<String> =
        (urls.filter {
            it.startsWithPrefix("http://")
                    || it.startsWithPrefix("https://")
        } + urls.filter {
            it.startsWithPrefix("socket://")
        }).filterNot {
            it.isNullOrBlank()
        }.toTypedArray()

}
