/*
 * Answers access checks by invoking a stored reflective method on the accessible object, passing
 * the given object as its single argument, and returning the Boolean result.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Method;

public final class ReflectiveCanAccess
  extends AccessCheckBase
{
  public final Method canAccessMethod;
  
  public ReflectiveCanAccess(Method paramMethod)
  {
    this.canAccessMethod = paramMethod;
  }
  
  @Override
  public final boolean canAccess(AccessibleObject paramAccessibleObject, Object paramObject)
  {
    try
    {
      // Any failure, including unboxing a null result, is wrapped in a RuntimeException.
      Object localObject = this.canAccessMethod.invoke(paramAccessibleObject, new Object[] { paramObject });
      Boolean localBoolean = (Boolean)localObject;
      boolean bool = localBoolean.booleanValue();
      return bool;
    }
    catch (Exception localException)
    {
      throw new RuntimeException("Failed invoking canAccess", localException);
    }
  }
}
