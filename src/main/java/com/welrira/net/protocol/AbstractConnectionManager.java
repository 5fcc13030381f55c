/*
 * Holds a fixed list of server addresses and a RequestProcessor, and hands out packet exchangers
 * by trying one address per call, rotating to the next after a failure. run and stop delegate to
 * the processor, and connection outcomes go through overridable hooks that log by default.
 */
package com.welrira.net.protocol;

import com.welrira.logging.Logger;

import java.io.IOException;

public abstract class AbstractConnectionManager implements Runnable, PacketExchangerFactory, RequestProcessor.Listener
{
    public final ServerAddress[] addresses;
	public final RequestProcessor processor;
    public int currentIndex;

	public AbstractConnectionManager(ServerAddress[] addresses)
	{
		// Rejected because connect() indexes addresses[currentIndex], which starts at 0.
		if (addresses.length == 0)
			throw new IllegalArgumentException();

		this.addresses = addresses;
        this.processor = new RequestProcessor(this, this);
	}

	public abstract DataPacketExchanger connect(ServerAddress address) throws IOException;

	public void err(String message)
	{
		Logger.e("AbstractConnectionManager", message);
	}

	public RequestProcessor getProcessor()
	{
		return this.processor;
	}

	public void log(String message)
	{
		Logger.d("AbstractConnectionManager", message);
	}

    public void onConnectFailed(ServerAddress address, boolean lastServer, IOException e)
    {
        this.err("Unable to connect to " + address + ": " + e);
    }

    public void onConnectSucceeded(ServerAddress address)
	{
		this.log("Connected to " + address);
	}

    public void onFinished(RequestProcessor processor)
	{
	}

    // tries the current address; on failure moves on to the next one for the following attempt
    public DataPacketExchanger connect()
    {
        ServerAddress address = this.addresses[this.currentIndex];

        try
        {
            DataPacketExchanger exchanger = this.connect(address);
            this.onConnectSucceeded(address);
            return exchanger;
        }
        catch (IOException e)
        {
            // lastServer is true when the failing address is the final entry; e.g. with three
            // addresses, failing at index 2 reports true and wraps currentIndex back to 0.
            this.onConnectFailed(address, (this.currentIndex + 1) == this.addresses.length, e);
            this.currentIndex =  (this.currentIndex + 1) % this.addresses.length;
        }

        // Null signals failure; callers call again to try the next address.
        return null;
    }

	public void run()
	{
		this.processor.run();
	}

	public void stop()
	{
        this.processor.stop();
	}
}
