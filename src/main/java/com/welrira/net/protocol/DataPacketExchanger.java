package com.welrira.net.protocol;

import com.welrira.model.storage.JSONDeserializer$JSONSyntaxException;
import com.welrira.net.IPacketsFilter;

import java.io.EOFException;
import java.io.IOException;
import java.io.UTFDataFormatException;

public interface DataPacketExchanger {

	void setPacketsFilter(IPacketsFilter filter);
	
	/**
	 * Returns the whole packet, while the overload below streams chunks to a receiver and returns
	 * a success flag.
	 */
	DataPacket receivePacket() throws JSONDeserializer$JSONSyntaxException, EOFException, UTFDataFormatException;
	boolean receivePacket(DataPacketExchanger$Receiver target) throws JSONDeserializer$JSONSyntaxException, EOFException, UTFDataFormatException;
	void sendPacket(DataPacket packet) throws IOException;
	void close();
}
