/*
 * Acts as a Gson TypeAdapterFactory that serves one family of types, picked by kind: arrays,
 * java.util.Date, enums, or one of java.sql Date, Time and Timestamp. create checks the requested
 * token against that family and returns an adapter, or null so Gson moves on to the next
 * registered factory. Array adapters wrap Gson's adapter for the component type, and the SQL kinds
 * hand off to Gson's SqlTypesSupport factories.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.bind.ArrayTypeAdapter;
import com.google.gson.internal.bind.DateTypeAdapter;
import com.google.gson.internal.sql.SqlTypesSupport;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Date;

public final class BuiltinTypeAdapterFactory implements TypeAdapterFactory {
   /**
    * 0 means arrays, 1 java.util.Date, 2 enums, 3 java.sql.Date, 4 Time, and any other value
    * Timestamp.
    */
   public final int kind;

   public BuiltinTypeAdapterFactory(int kind) {
      this.kind = kind;
   }

   @Override
   public final TypeAdapter create(Gson gson, TypeToken token) {
      Object adapter = null;
      Class rawType;
      TypeAdapter delegate;
      switch(this.kind) {
      case 0:
         Type type = token.getType();
         // Generic arrays such as List<String>[] and plain array classes such as int[] both
         // qualify; any other type gets null.
         if (!(type instanceof GenericArrayType) && (!(type instanceof Class) || !((Class)type).isArray())) {
            return (TypeAdapter)adapter;
         }

         Type componentType = $Gson$Types.getArrayComponentType(type);
         delegate = gson.getAdapter(TypeToken.get(componentType));
         return (TypeAdapter)(new ArrayTypeAdapter(gson, delegate, $Gson$Types.getRawType(componentType)));
      case 1:
         rawType = token.getRawType();
         // The match uses ==, so subclasses of Date are not served.
         return (TypeAdapter)(rawType == Date.class ? new DateTypeAdapter() : null);
      case 2:
         Class enumClass = Enum.class;
         rawType = token.getRawType();
         if (enumClass.isAssignableFrom(rawType) && rawType != Enum.class) {
            // An enum constant with its own body is an anonymous subclass whose isEnum is false,
            // so its superclass is used to reach the declaring enum.
            Class enumType = !rawType.isEnum() ? rawType.getSuperclass() : rawType;
            return (TypeAdapter)(new EnumOrDelegateTypeAdapter(enumType));
         }

         return (TypeAdapter)adapter;
      case 3:
         rawType = token.getRawType();
         return (TypeAdapter)(rawType == java.sql.Date.class ? SqlTypesSupport.DATE_FACTORY.create(gson, token) : null);
      case 4:
         rawType = token.getRawType();
         return (TypeAdapter)(rawType == Time.class ? SqlTypesSupport.TIME_FACTORY.create(gson, token) : null);
      default:
         rawType = token.getRawType();
         if (rawType == Timestamp.class) {
            return SqlTypesSupport.TIMESTAMP_FACTORY.create(gson, token);
         } else {
            return (TypeAdapter)adapter;
         }
      }
   }
}
