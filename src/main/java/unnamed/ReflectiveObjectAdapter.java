/*
 * Reads JSON into an object that the stored constructor creates, one bound field at a time. Each
 * value is written straight into its field by reflection, and b returns the built object
 * unchanged.
 */
package unnamed;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.internal.reflect.ReflectionHelper;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.MalformedJsonException;

import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.LinkedHashMap;

/**
 * Adapter that builds an object with its constructor and sets each bound field on it directly.
 */
public final class ReflectiveObjectAdapter extends ReflectiveTypeAdapterFactory.Adapter {
  public final ObjectConstructor constructor;

  public ReflectiveObjectAdapter(
      ObjectConstructor constructor, LinkedHashMap boundFields) {
    super(boundFields);
    this.constructor = constructor;
  }

  /**
   * Creates the empty instance that the fields are later set on.
   */
  @Override
  public final Object a() {
    return constructor.construct();
  }

  @Override
  public final Object b(Object value) {
    return value;
  }

  @Override
  public final void c(Object instance, JsonReader in, BoundFieldInfo boundField)
      throws MalformedJsonException, IllegalAccessException, MalformedURLException, UnknownHostException {
    Object fieldValue = boundField.typeAdapter.read(in);
    // A null read for a primitive field is skipped, so the field keeps its default value.
    // Field.set would reject null for a primitive.
    if (fieldValue != null || !boundField.isPrimitive) {
      boolean requiresAccessCheck = boundField.requiresAccessCheck;
      Field fieldBeingAccessed = boundField.field;
      // When an access check is needed, ReflectiveTypeAdapterFactory.a runs before the write. Only
      // when no check is needed are static final fields rejected, with a JsonIOException that
      // names the field.
      if (requiresAccessCheck) {
        ReflectiveTypeAdapterFactory.a(fieldBeingAccessed, instance);
      } else if (boundField.isStaticFinal) {
        String fieldDescription = ReflectionHelper.getAccessibleObjectDescription(fieldBeingAccessed, false);
        throw new JsonIOException(BundleHelper.concat("Cannot set value of 'static final' ", fieldDescription));
      }
      // Field.set can throw IllegalAccessException, which is why the method declares it.
      fieldBeingAccessed.set(instance, fieldValue);
    }
  }
}
