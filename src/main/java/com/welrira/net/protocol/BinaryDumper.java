/*
 * Prints a stream as a hex dump, sixteen bytes per row with an extra gap after the eighth,
 * followed by the same bytes as characters with control and whitespace characters shown as dots.
 */
package com.welrira.net.protocol;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;

public class BinaryDumper
{
	public static void print(InputStream in, PrintStream out) throws IOException
	{
		final int[] row = new int[16];
		int c, rowPos = 0;

		while ((c = in.read()) != -1)
		{
			row[rowPos] = c & 0xFF;
			final String hex = Integer.toString(c, 16).toUpperCase();
			if (hex.length() == 1)
				out.print('0');
			out.print(hex);
			out.print(' ');

			if (rowPos == 7)
				out.print(' ');

			if (rowPos == 15)
			{
				out.print(' ');
				for (int i = 0; i < 16; i++)
				{
					char x = (char) row[i];
					if (Character.isISOControl(x) || Character.isWhitespace(x))
						out.print('.');
					else
						out.print(x);
				}
				out.println();
				// Set to -1 so the increment below starts the next row at 0.
				rowPos = -1;
			}

			rowPos++;
		}

		// A short final row is padded with three spaces per missing byte so its character column
		// lines up with full rows.
		if (rowPos > 0)
		{
			for (int i = rowPos; i < 16; i++)
			{
				if (i == 7)
					out.print(' ');
				out.print("   ");
			}
			out.print(' ');

			for (int i = 0; i < rowPos; i++)
			{
				char x = (char) row[i];
				if (Character.isISOControl(x) || Character.isWhitespace(x))
					out.print('.');
				else
					out.print(x);
			}
			out.println();
		}
	}
}
