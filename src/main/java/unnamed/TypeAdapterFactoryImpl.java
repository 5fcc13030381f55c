/*
 * Gson factory that returns one fixed adapter for a type chosen by kind. Kind 0 matches an exact
 * raw class, 1 matches a class and its subtypes, and other values match an exact TypeToken. Gson
 * gets null for every type the factory does not cover, which makes it ask the next factory.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class TypeAdapterFactoryImpl
implements TypeAdapterFactory {
    public final int kind;
    public final Object value;
    public final TypeAdapter adapter;

    public TypeAdapterFactoryImpl(Object object, TypeAdapter typeAdapter, int kind) {
        this.kind = kind;
        this.value = object;
        this.adapter = typeAdapter;
    }

    @Override
    public final TypeAdapter create(Gson gson, TypeToken typeToken) {
        int kind = this.kind;
        TypeAdapter typeAdapter = this.adapter;
        Object value = this.value;
        switch (kind) {
            case 0: {
                return typeToken.getRawType() != (Class)value ? null : typeAdapter;
            }
            case 1: {
                Class rawType = typeToken.getRawType();
                // Example: with value Number.class, a request for Integer is accepted and wrapped
                // in TypeWithAdapter with the concrete raw type, while a request for Object
                // returns null.
                return ((Class)value).isAssignableFrom(rawType) ? new TypeWithAdapter(this, rawType) : null;
            }
            default: {
                return !typeToken.equals((TypeToken)value) ? null : typeAdapter;
            }
        }
    }

    @Override
    public final String toString() {
        int kind = this.kind;
        TypeAdapter typeAdapter = this.adapter;
        Object object = this.value;
        switch (kind) {
            default: {
                return super.toString();
            }
            case 1: {
                return "Factory[typeHierarchy=" + ((Class)object).getName() + ",adapter=" + typeAdapter + "]";
            }
            case 0: 
        }
        return "Factory[type=" + ((Class)object).getName() + ",adapter=" + typeAdapter + "]";
    }
}
