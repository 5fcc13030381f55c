package unnamed;

import java.io.IOException;

/**
 * Reader over data with a current position and a total length.
 *
 */
public interface PositionedReader
{
   /**
    * Read a single unsigned byte.
    * 
    * @return read value as a non-negative integer
    * @throws IOException on read error
    */
   int readUnsignedByte() throws IOException;

   /**
    * Set the position in the underlying data.
    * 
    * @param position position to seek to
    * @throws IOException on read error
    */
   void seek(int position) throws IOException;

   /**
    * Return current position in the underlying data.
    * 
    * @return current position
    */
   long getPosition();

   /**
    * Return total length of the underlying data.
    * 
    * @return total length
    * 
    * @throws IOException on read error
    */
   long getLength() throws IOException;

   /**
    * Read a single unsigned short.
    * 
    * @return read value as a non-negative integer
    * @throws IOException on read error
    */
   int readUnsignedShort() throws IOException;
}
