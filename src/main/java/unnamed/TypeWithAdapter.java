/*
 * Delegates both directions to the adapter held by the factory. The type check happens only on
 * read, after the whole value has been parsed.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * The adapter of a type-hierarchy factory for one requested subtype: reads and writes through the factory's adapter
 * and rejects a read value that is not of the requested type.
 */
public final class TypeWithAdapter extends TypeAdapter {
    public final TypeAdapterFactoryImpl factory;
    public final Class requestedType;

    public TypeWithAdapter(TypeAdapterFactoryImpl factory, Class requestedType) {
        this.factory = factory;
        this.requestedType = requestedType;
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        factory.adapter.write(out, value);
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        Object result = factory.adapter.read(in);
        // null passes through unchecked. For example, with requestedType Integer and a String
        // read, the JsonSyntaxException names both classes and the reader's previous path.
        if (result != null && !requestedType.isInstance(result)) {
            throw new JsonSyntaxException("Expected a " + requestedType.getName() + " but was "
                    + result.getClass().getName() + "; at path " + in.getPreviousPath());
        }
        return result;
    }
}
