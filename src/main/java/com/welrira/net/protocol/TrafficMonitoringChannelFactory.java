/*
 * Decorates every channel opened by the inner factory with a TrafficMonitoringChannel. All those
 * channels report to one shared listener, which the PrintStream constructor builds as a
 * PrintStreamTrafficListener.
 */
package com.welrira.net.protocol;

import java.io.PrintStream;

import unnamed.PrintStreamTrafficListener;
import unnamed.TrafficMonitoringChannel;

public class TrafficMonitoringChannelFactory extends WrappingChannelFactory {

    public final TrafficListener listener;

    public TrafficMonitoringChannelFactory(ChannelFactory factory, PrintStream out) {
        this(factory, new PrintStreamTrafficListener(out));
    }

    public TrafficMonitoringChannelFactory(ChannelFactory factory, TrafficListener listener) {
        super(factory);
        this.listener = listener;
    }

    public IChannel wrap(IChannel channel) {
        return new TrafficMonitoringChannel(channel, listener);
    }
}
