package com.welrira.net.protocol;

import com.welrira.logging.Logger;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import unnamed.LaggingInputStream;

/**
 * A {@link IChannel} implementation that mimics 3G network behavior by sleeping at each call to
 * read().
 * 
 *
 */
public class Obstructive3gNetworkChannel implements IChannel
{
	/**
	 * Supplies the delay used to slow reads down to test slow-network behavior.
	 */
	public interface LagManager
	{
		/**
		 * Resets the lag value.
		 */
		public void reset();
	
		/**
		 * @return the desired lag, in milliseconds
		 */
		public int getLag();
	}
	
	/** The underlying channel */
	public final IChannel channel;

	public final LagManager lagManager;
	
	/**
	 * @param channel the underlying channel
	 * @param lagManager the lag manager
	 * */
	public Obstructive3gNetworkChannel(IChannel channel, LagManager lagManager)
	{
		this.channel = channel;
		this.lagManager = lagManager;
	}

	@Override
	public void close()
	{
		channel.close();
	}

	@Override
	public InputStream prepareInput() throws EOFException
	{
		final InputStream result = channel.prepareInput();
		// The lagging stream calls onRead back during reads.
		return new LaggingInputStream(this, result, 2);
	}
	
	/**
	 * Sleeps for the current lag when it is positive, then resets it; zero or negative means no
	 * delay. An interrupt cuts the sleep short and skips the reset.
	 */
	public void onRead()
	{
		final int lagging = lagManager.getLag();
		if (lagging > 0)
		{
			try
			{
				Logger.d(getClass().getSimpleName(), "3G sleep: %d", lagging);
				Thread.sleep(lagging);
				lagManager.reset();
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
	}

	@Override
	public OutputStream prepareOutput()
	{
		// Only input is slowed; output goes straight through.
		return channel.prepareOutput();
	}

	@Override
	public void sync() throws IOException
	{
		channel.sync();
	}
	
}
