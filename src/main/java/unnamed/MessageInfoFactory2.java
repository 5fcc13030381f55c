/*
 * Supplies protobuf-lite message info for generated message classes through one shared instance.
 * Only subclasses of GeneratedMessageLite are supported, and isSupported and getMessageInfo apply
 * the same check.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.GeneratedMessageLite;

public final class MessageInfoFactory2
  implements MessageInfoFactory
{
  public static final MessageInfoFactory2 instance = new MessageInfoFactory2();
  
  @Override
  public final ProtoMessageInfo getMessageInfo(Class paramClass)
  {
    boolean bool = GeneratedMessageLite.class.isAssignableFrom(paramClass);
    if (!bool)
    {
      throw new IllegalArgumentException("Unsupported message type: ".concat(paramClass.getName()));
    }
    try
    {
      // An instance is obtained through GeneratedMessageLite.f and asked for BUILD_MESSAGE_INFO.
      // Any failure, including a result of the wrong type, is rethrown with the class name.
      Object localObject = GeneratedMessageLite.f(paramClass.asSubclass(GeneratedMessageLite.class)).dynamicMethod(GeneratedMessageLite.MethodToInvoke.BUILD_MESSAGE_INFO);
      return (ProtoMessageInfo)localObject;
    }
    catch (Exception localException)
    {
      throw new RuntimeException("Unable to get message info for ".concat(paramClass.getName()), localException);
    }
  }
  
  @Override
  public final boolean isSupported(Class paramClass)
  {
    return GeneratedMessageLite.class.isAssignableFrom(paramClass);
  }
}
