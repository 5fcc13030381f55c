/*
 * Creates instances by reflectively invoking a stored method on a stored target, passing the
 * requested class as the only argument.
 */
package unnamed;

import com.google.gson.internal.UnsafeAllocator;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class MethodAllocator extends UnsafeAllocator {
   public final Method method;
   public final Object target;

   public MethodAllocator(Object target, Method method) {
      this.method = method;
      this.target = target;
   }

      @Override
      public final Object newInstance(Class instance) throws IllegalAccessException, InvocationTargetException {
          // UnsafeAllocator.a runs on the class before the method is invoked.
          UnsafeAllocator.a(instance);
          Object[] args = new Object[]{instance};
          return this.method.invoke(this.target, args);
      }
   }
