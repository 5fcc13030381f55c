/*
 * Gson adapter that wraps another adapter and picks its behaviour by kind. Kind 0 maps an
 * AtomicLong to a single number, kind 1 maps an AtomicLongArray to a JSON array of numbers, and
 * any other kind makes the wrapped adapter null-safe. For kinds 0 and 1 each value passes through
 * the wrapped adapter, which must read back a Number and write a Long.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicLongArray;

public final class AtomicTypeAdapter extends TypeAdapter {
    public final int kind;
    public final TypeAdapter adapter;

    public AtomicTypeAdapter(TypeAdapter typeAdapter, int i) {
        this.kind = i;
        this.adapter = typeAdapter;
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        switch (this.kind) {
            case 0:
                // The wrapped adapter's result is cast to Number, so a non-numeric result throws
                // ClassCastException before any AtomicLong is built.
                return new AtomicLong(((Number) this.adapter.read(jsonReader)).longValue());
            case 1:
                // Elements are collected in a list first, because the array length is only known
                // after endArray and an AtomicLongArray has a fixed size. An empty JSON array
                // yields a length-0 array.
                ArrayList arrayList = new ArrayList();
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                    arrayList.add(Long.valueOf(((Number) this.adapter.read(jsonReader)).longValue()));
                }
                jsonReader.endArray();
                int size = arrayList.size();
                AtomicLongArray atomicLongArray = new AtomicLongArray(size);
                for (int i = 0; i < size; i++) {
                    atomicLongArray.set(i, ((Long) arrayList.get(i)).longValue());
                }
                return atomicLongArray;
            default:
                // The null token is consumed so the reader moves past it, and null is returned
                // without calling the wrapped adapter.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    return null;
                }
                return this.adapter.read(jsonReader);
        }
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        switch (this.kind) {
            case 0:
                // Only the current value is written, so an AtomicLong holding 5 becomes the JSON
                // number 5.
                this.adapter.write(jsonWriter, Long.valueOf(((AtomicLong) obj).get()));
                return;
            case 1:
                AtomicLongArray atomicLongArray = (AtomicLongArray) obj;
                jsonWriter.beginArray();
                int length = atomicLongArray.length();
                for (int i = 0; i < length; i++) {
                    this.adapter.write(jsonWriter, Long.valueOf(atomicLongArray.get(i)));
                }
                jsonWriter.endArray();
                return;
            default:
                // A null value is written as JSON null here, so the wrapped adapter never receives
                // null.
                if (obj == null) {
                    jsonWriter.nullValue();
                    return;
                }
                this.adapter.write(jsonWriter, obj);
                return;
        }
    }
}
