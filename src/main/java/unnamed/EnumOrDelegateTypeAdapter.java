/*
 * A Gson TypeAdapter that works in one of two modes, and its three Object fields change meaning
 * with the mode. In enum mode (built from an enum class) it reads a string by looking up the
 * serialized name or an alternate first and the constant's toString second, and it writes the
 * serialized name. In delegating mode (built from a Gson, an adapter and a declared type) reads go
 * straight to the delegate. Writes may switch to the adapter for the value's runtime class.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.internal.bind.SerializationDelegatingTypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.security.AccessController;
import java.util.HashMap;
import java.util.Map;

public final class EnumOrDelegateTypeAdapter extends TypeAdapter {

    /**
     * In enum mode this maps each constant to its serialized name; in delegating mode it holds the
     * declared Type.
     */
    public final Object typeOrConstantToName;
    public final Object primary;
	public final Object secondary;
    /**
     * 0 means delegating mode and 1 means enum mode; read and write treat any value other than 0
     * as enum mode.
     */
    public final int mode;

	public EnumOrDelegateTypeAdapter(Class clazz) {
        this.mode = 1;

        this.primary = new HashMap<>();
        this.secondary = new HashMap<>();
        this.typeOrConstantToName = new HashMap<>();

        try {
            final Field[] fields = (Field[]) AccessController
                    .doPrivileged(new DeclaredMembersAction(this, clazz, 0));

            for (final Field field : fields) {
                // Each field is read as a static enum constant through field.get(null), so the
                // array must hold only the enum's constant fields.
                final Enum enumConstant = (Enum) field.get(null);
                final String name = enumConstant.name();
                final String toString = enumConstant.toString();
                final SerializedName annotation = field.getAnnotation(SerializedName.class);
                String customName = name;
                // With @SerializedName(value = "x", alternate = {"y"}), both "x" and "y" read as
                // this constant, but writing uses only "x".
                if (annotation != null) {
                    customName = annotation.value();
                    for (final String alternate : annotation.alternate()) {
                        ((Map) this.primary).put(alternate, enumConstant);
                    }
                }
                ((Map) this.primary).put(customName, enumConstant);
                ((Map) this.secondary).put(toString, enumConstant);
                ((Map) this.typeOrConstantToName).put(enumConstant, customName);
            }
        } catch (final IllegalAccessException e) {
            // An IllegalAccessException is wrapped in an unchecked AssertionError, so it leaves
            // the constructor without being declared.
            throw new AssertionError(e);
        }
    }

    /**
     * In delegating mode, primary holds the Gson, secondary holds the delegate adapter and
     * typeOrConstantToName holds the declared type.
     */
    public EnumOrDelegateTypeAdapter(Gson gson, TypeAdapter delegate, Type constructorType) {
        super();
        this.mode = 0;
        this.primary = gson;
        this.secondary = delegate;
        this.typeOrConstantToName = constructorType;
    }

	@Override
    public final Object read(final JsonReader jsonReader) throws IOException,
            UnknownHostException {

        switch (this.mode) {
            case 0:
                // Reading always uses the declared delegate; only writing looks at the runtime
                // type.
                return ((TypeAdapter) this.secondary).read(jsonReader);

            default:
                // A JSON null reads as a null constant without a lookup in either map.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    return null;
                }

                final String nextString = jsonReader.nextString();
                // Suppose an unannotated constant RED has the toString "red". Then "RED" matches
                // in primary, "red" falls through to secondary, and an unknown string yields null
                // instead of an error.
                final Enum enumValue = (Enum) ((Map) this.primary).get(nextString);
                return (enumValue == null) ?
                        ((Map) this.secondary).get(nextString) :
                        enumValue;
        }
    }

    @Override
    public final void write(final JsonWriter jsonWriter, final Object o) throws IOException {

        switch (this.mode) {
            case 0:
                TypeAdapter delegate = (TypeAdapter) this.secondary;
                Type type = (Type) this.typeOrConstantToName;
                final Type runtimeType;
                // The runtime class is used only for non-null values whose declared type is a
                // Class or a TypeVariable. For example, an Integer in a field declared as Object
                // looks up Integer's adapter.
                if (o != null && (type instanceof Class || type instanceof TypeVariable)) {
                    runtimeType = o.getClass();
                } else {
                    runtimeType = type;
                }

                if (runtimeType != type) {
                    final TypeAdapter typeAdapter = ((Gson) this.primary).getAdapter(TypeToken.get(runtimeType));
                    if (typeAdapter instanceof ReflectiveTypeAdapterFactory.Adapter) {
                        // Prefer the runtime type adapter only when the declared one is reflective too.
                        TypeAdapter current = delegate;
                        // Unwraps serialization delegates down to the innermost adapter, and stops
                        // when a delegate returns itself so the loop cannot spin forever.
                        while (current instanceof SerializationDelegatingTypeAdapter) {
                            TypeAdapter serializationDelegate =
                                    ((SerializationDelegatingTypeAdapter) current).getSerializationDelegate();
                            if (serializationDelegate == current) {
                                break;
                            }
                            current = serializationDelegate;
                        }
                        // When both adapters are reflective, the runtime class's adapter is used;
                        // a declared adapter that is not reflective is kept.
                        if (current instanceof ReflectiveTypeAdapterFactory.Adapter) {
                            delegate = typeAdapter;
                        }
                    }
                    else {
                        // A runtime-type adapter that is not reflective always replaces the
                        // declared one.
                        delegate = typeAdapter;
                    }
                }

                delegate.write(jsonWriter, o);
                return;

            default:
                final Enum enumValue = (Enum) o;
                // Writes the serialized name (the annotation value or name()), never toString; a
                // null value is written as JSON null.
                jsonWriter.value((enumValue == null) ? null : (String) ((Map) this.typeOrConstantToName).get(enumValue));
        }
    }

}
