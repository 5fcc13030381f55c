/*
 * Contract for a handler that takes requests of type Rq for a presenter it holds and that can be
 * recycled.
 */
package pl.welrira.roger.net.registration

import com.welrira.net.protocol.DataPacket
import pl.welrira.roger.ui.presenters.net.NetworkPresenter

interface ActivityNetworkHandler<T : NetworkPresenter, Rq, Rs : DataPacket> {
    fun handleRequest(data: Rq)

    var presenterActivity: T

    /**
     * The default body only stores the presenter; implementations decide what an unset or reset
     * presenter means.
     */
    fun setPresenter(presenter: T) {
        presenterActivity = presenter
    }

    fun recycle()
}
