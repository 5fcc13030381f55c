/*
 * Parses JSON text from a Reader into DataChunk trees, one character at a time, with a single
 * character of lookahead held in next. readChunk and readObject drive the parse. readValue
 * dispatches on the first non-blank character to readChunk, readString, readArray or a bare token.
 * All of them consume structure through expect, separator, peekSkip, peek and read. The lookahead
 * is shared state, so each call on one instance continues exactly where the previous call stopped.
 * End of input surfaces as EOFException and malformed text as JSONSyntaxException.
 */
package com.welrira.model.storage;

import com.welrira.utils.StringPool;

import java.io.EOFException;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import unnamed.ChunkReader;

/**
 * Reads chunks from JSON text: an object is a chunk, numbers become Integer, Long or Double, and an
 * array takes the type of its first element (an empty one reads as an empty string array).
 */
public class JSONDeserializer implements ChunkReader {
	public final Reader reader;
	public final StringPool stringPool;
	/**
	 * -2 means no character is buffered; -1 is the Reader's end-of-input value, so the two never
	 * collide.
	 */
	public int next = -2;

	public JSONDeserializer(Reader reader, StringPool stringPool) {
		this.reader = reader;
		this.stringPool = stringPool;
	}

	public DataChunk readChunk() throws JSONSyntaxException, EOFException {
		expect('{');
		DataChunk chunk = new DataChunk();
		// An empty object {} returns a chunk with no values; without this check readString would
		// fail on the closing brace.
		if (peekSkip() == '}') {
			read();
			return chunk;
		}
		do {
			String key = readString();
			expect(':');
			chunk.putValue(readValue(), key);
		} while (separator('}'));
		return chunk;
	}

	/**
	 * Reads an object whose member values must each be an object, handing each name and its chunk
	 * to the receiver in input order instead of building a result.
	 */
	public void readObject(DataChunkList.Receiver receiver) throws JSONSyntaxException, EOFException {
		expect('{');
		if (peekSkip() == '}') {
			read();
			return;
		}
		do {
			String name = readString();
			expect(':');
			receiver.onNextElement(name, readChunk());
		} while (separator('}'));
	}

	public Object readValue() throws JSONSyntaxException, EOFException {
		int c = peekSkip();
		if (c == '{') {
			return readChunk();
		} else if (c == '"') {
			return readString();
		} else if (c == '[') {
			return readArray();
		}
		// Anything else is a bare token, a run of signs, dots, letters and digits read with peek,
		// so whitespace ends it; true, false and numbers like -1.5e3 are gathered whole, while
		// null or an empty token fails below as a number.
		StringBuilder token = new StringBuilder();
		while (c == '-' || c == '+' || c == '.' || Character.isLetterOrDigit(c)) {
			token.append((char) read());
			c = peek();
		}
		String text = token.toString();
		if (text.equals("true") || text.equals("false")) {
			return Boolean.valueOf(text);
		}
		try {
			// Tokens with no dot or exponent are read as long and narrowed to Integer when the
			// value survives the round trip, e.g. 42 gives Integer, but 3000000000 gives Long
			// because (int) 3000000000 differs.
			if (text.indexOf('.') < 0 && text.indexOf('e') < 0 && text.indexOf('E') < 0) {
				long value = Long.parseLong(text);
				return value == (int) value ? (Object) Integer.valueOf((int) value) : (Object) Long.valueOf(value);
			}
			return Double.valueOf(text);
		} catch (NumberFormatException e) {
			throw new JSONSyntaxException("value: " + text);
		}
	}

	public Object readArray() throws JSONSyntaxException, EOFException {
		expect('[');
		List<Object> values = new ArrayList<Object>();
		if (peekSkip() == ']') {
			read();
		} else {
			do {
				values.add(readValue());
			} while (separator(']'));
		}
		// The first element picks the array type; an empty array takes "" as its first element, so
		// it comes back as a zero-length String[].
		Object first = values.isEmpty() ? "" : values.get(0);
		int n = values.size();
		try {
			// A later element of another kind makes toArray throw ArrayStoreException or a cast
			// throw ClassCastException, and both are reported as a mixed array.
			if (first instanceof DataChunk) {
				return values.toArray(new DataChunk[n]);
			} else if (first instanceof String) {
				return values.toArray(new String[n]);
			} else if (first instanceof Boolean) {
				boolean[] array = new boolean[n];
				for (int i = 0; i < n; i++) array[i] = (Boolean) values.get(i);
				return array;
			} else if (first instanceof Double) {
				double[] array = new double[n];
				for (int i = 0; i < n; i++) array[i] = ((Number) values.get(i)).doubleValue();
				return array;
			} else if (first instanceof Number) {
				long[] longs = new long[n];
				boolean fitsInt = true;
				for (int i = 0; i < n; i++) {
					longs[i] = ((Number) values.get(i)).longValue();
					fitsInt &= longs[i] == (int) longs[i];
				}
				if (!fitsInt) return longs;
				int[] ints = new int[n];
				for (int i = 0; i < n; i++) ints[i] = (int) longs[i];
				return ints;
			}
		} catch (ClassCastException | ArrayStoreException e) {
			throw new JSONSyntaxException("mixed array");
		}
		// Reached when the first element is none of these kinds, e.g. when it is itself an array.
		throw new JSONSyntaxException("array");
	}

	public String readString() throws JSONSyntaxException, EOFException {
		expect('"');
		StringBuilder builder = new StringBuilder();
		// Loops until an unescaped quote; read throws EOFException if input ends inside the
		// string.
		for (int c = read(); c != '"'; c = read()) {
			if (c == '\\') {
				c = read();
				switch (c) {
					case 'n': builder.append('\n'); break;
					case 't': builder.append('\t'); break;
					case 'r': builder.append('\r'); break;
					case 'b': builder.append('\b'); break;
					case 'f': builder.append('\f'); break;
					case 'u':
						int code = 0;
						for (int i = 0; i < 4; i++) {
							int digit = Character.digit(read(), 16);
							if (digit < 0) throw new JSONSyntaxException("\\u");
							code = code * 16 + digit;
						}
						builder.append((char) code);
						break;
					// Other escapes keep the escaped character itself, which covers \", \\ and \/.
					default: builder.append((char) c);
				}
			} else {
				builder.append((char) c);
			}
		}
		String value = builder.toString();
		// Every key and string value passes through the pool when one is set.
		return stringPool != null ? stringPool.get(value) : value;
	}

	/** True after a comma, false after the closing character. */
	public boolean separator(char close) throws JSONSyntaxException, EOFException {
		// The character is consumed before it is checked, so on error the offending character is
		// already gone.
		int c = peekSkip();
		read();
		if (c == ',') return true;
		if (c == close) return false;
		throw new JSONSyntaxException("unexpected " + (char) c);
	}

	public void expect(char expected) throws JSONSyntaxException, EOFException {
		int c = peekSkip();
		if (c != expected) throw new JSONSyntaxException("expected " + expected + ", got " + (char) c);
		read();
	}

	public int peekSkip() throws EOFException {
		while (Character.isWhitespace(peek())) read();
		return peek();
	}

	public int peek() throws EOFException {
		// Fills the buffer lazily, so repeated peeks without a read return the same character.
		if (next == -2) {
			try {
				next = reader.read();
			} catch (EOFException e) {
				throw e;
			} catch (IOException e) {
				throw new EOFException(e.toString());
			}
		}
		return next;
	}

	public int read() throws EOFException {
		int c = peek();
		// End of input is never consumed: -1 stays buffered, so every later read throws again.
		if (c == -1) throw new EOFException();
		next = -2;
		return c;
	}

	/**
	 * A checked IOException raised when JSON input is malformed.
	 */
	public static class JSONSyntaxException extends IOException {
		public JSONSyntaxException() {
			super();
		}

		public JSONSyntaxException(String message) {
			super(message);
		}
	}
}
