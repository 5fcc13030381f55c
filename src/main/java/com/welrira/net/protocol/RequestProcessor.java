/*
 * Runs a worker loop on its own thread. The loop takes requests from a priority queue, sends each
 * one through a DataPacketExchanger, reads the response into the request's handler, and reports
 * each step to the request's DispatchClient. Other threads call enqueue, setFilter, filterEnqueued
 * and stop. The queue, filter and exchanger are shared with them under this object's monitor, and
 * wait/notify is the wake-up signal. Any I/O failure, or the lack of an exchanger, puts the
 * request back in the queue and makes the next pass close the old exchanger and connect a new one.
 * Stopping closes the exchanger and calls the listener once before run returns.
 */
package com.welrira.net.protocol;

import java.io.EOFException;
import java.io.IOException;
import java.util.Iterator;
import java.util.PriorityQueue;

/**
 * Processes queued requests, reconnecting and requeueing a request when it fails.
 */
public class RequestProcessor implements Runnable {

    public interface Listener {
        void onFinished(RequestProcessor processor);
    }

    public final PacketExchangerFactory exchangerFactory;

    /**
     * Holds RequestContainer objects. With no comparator, the queue orders them by their natural
     * ordering, so containers must be Comparable or add fails with ClassCastException.
     */
    public final PriorityQueue queue = new PriorityQueue();

    public final RequestProcessor.Listener listener;

    /**
     * Volatile so that isRunning can read the flag without taking the monitor; the writes in stop
     * and run happen under the lock.
     */
    public volatile boolean running;

    public DataPacketExchanger exchanger;

    public RequestFilter filter;

    public RequestProcessor(PacketExchangerFactory exchangerFactory,
            RequestProcessor.Listener listener) {
        this.exchangerFactory = exchangerFactory;
        this.running = true;
        this.listener = listener;
    }

    public synchronized void enqueue(RequestContainer container) {
        queue.add(container);
        // Wakes the thread blocked in run's wait so that it picks up the new request.
        notify();
    }

    public boolean isRunning() {
        return running;
    }

    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        // Starts true so that the first pass connects before any request is taken.
        boolean requireConnect = true;

        for (;;) {
            // CONNECT
            if (requireConnect) {
                DataPacketExchanger oldExchanger;

                // The old exchanger is detached under the lock but closed outside it, so a slow
                // close does not block enqueue or stop.
                synchronized (this) {
                    oldExchanger = exchanger;
                    exchanger = null;
                }

                if (oldExchanger != null) {
                    oldExchanger.close();
                }

                // Connects outside the lock. If this yields null, the request taken below is
                // requeued, and the next pass tries to connect again.
                DataPacketExchanger newExchanger = exchangerFactory.connect();

                synchronized (this) {
                    exchanger = newExchanger;
                }
            }

            // GET QUEUED REQUEST
            RequestContainer container;
            RequestFilter filter;
            DataPacketExchanger exchanger;

            synchronized (this) {
                // The loop re-checks after every wake-up, which covers spurious wake-ups and a
                // stop arriving while the queue is empty.
                while (running && queue.isEmpty()) {
                    try {
                        this.wait();
                    }
                    catch (InterruptedException ie) {
                        // An interrupt is treated as a stop request.
                        running = false;
                    }
                }

                if (!running) {
                    // STOP:

                    // close the exchanger
                    DataPacketExchanger tmpExchanger;
                    synchronized (this) {
                        tmpExchanger = this.exchanger;
                        this.exchanger = null;
                    }
                    if (tmpExchanger != null)
                        tmpExchanger.close();

                    // notify listener
                    if (null != listener)
                        listener.onFinished(this);

                    return;
                }

                // Takes the queue head. The filter and exchanger are copied under the lock, so a
                // setFilter during processing affects only later requests.
                container = (RequestContainer)queue.poll();
                filter = this.filter;
                exchanger = this.exchanger;
            }

            // PROCESS QUEUED REQUEST
            boolean success = false;

            if (exchanger != null) {
                DispatchClient dispatchClient = container.getDispatchClient();
                DataPacket requestPacket = container.getRequestPacket();

                try {
                    // A filter rejection still counts as success: the dispatch client gets
                    // onRequestCanceled and no reconnect follows.
                    if (filter == null || filter.filterRequest(container)) {
                        ResponseHandler handler = container.getHandler();

                        // send request packet and notify the dispatch client
                        exchanger.sendPacket(requestPacket);
                        if (dispatchClient != null) {
                            dispatchClient.onRequestDispatched(requestPacket);
                        }

                        // receive the response packet and notify the dispatch client
                        if (!exchanger.receivePacket(
                                new ResponseHandlerBridge(requestPacket, handler))) {
                            // False from receivePacket means the stream ended. Throwing
                            // EOFException routes this into the IOException branch, which requeues
                            // the request and reconnects.
                            throw new EOFException();
                        }
                        if (dispatchClient != null) {
                            dispatchClient.onRequestCompleted(requestPacket);
                        }
                    }
                    else {
                        // the request was canceled
                        if (dispatchClient != null) {
                            dispatchClient.onRequestCanceled(requestPacket);
                        }
                    }
                    success = true;
                }
                catch (IOException ioe) {
                    // notify the dispatch client
                    if (dispatchClient != null) {
                        dispatchClient.onRequestError(requestPacket);
                    }
                }
            }
            // Any failure, including having no exchanger, forces a reconnect before the next
            // request.
            requireConnect = !success;

            // if failure - requeue the request
            if (requireConnect) {
                synchronized (this) {
                    // The request goes back by priority, so a higher-priority request queued
                    // meanwhile is sent before it.
                    queue.offer(container);
                }
            }
        }
    }

    public synchronized void setFilter(RequestFilter filter) {
        this.filter = filter;
    }

    /**
     * Drops every queued request that the given filter rejects. Dropped requests get no
     * DispatchClient callback.
     */
    public synchronized void filterEnqueued(RequestFilter filter) {
        for (Iterator it = queue.iterator(); it.hasNext();) {
            if (!filter.filterRequest((RequestContainer)it.next())) {
                it.remove();
            }
        }
    }

    public synchronized void filterEnqueued() {
        RequestFilter filter = this.filter;
        if (filter != null) {
            filterEnqueued(filter);
        }
    }

    /**
     * Takes effect only when the loop next waits for the queue, so a request already being
     * processed completes first.
     */
    public synchronized void stop() {
        running = false;
        notify();
    }
}
