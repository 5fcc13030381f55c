/*
 * Runtime form of a JAXB element declaration. The base class builds the model from the builder,
 * the holder and the method; this class narrows the content type, scope, property and type to
 * their runtime forms by casting. The constructor also stores the property's adapter type, if
 * there is one, so it need not be looked up again.
 */
package unnamed;

import com.sun.xml.bind.v2.model.core.Adapter;
import com.sun.xml.bind.v2.model.impl.ElementInfoImpl;
import com.sun.xml.bind.v2.model.impl.RuntimeModelBuilder;
import com.sun.xml.bind.v2.model.runtime.RuntimeClassInfo;
import com.sun.xml.bind.v2.model.runtime.RuntimeElementInfo;
import com.sun.xml.bind.v2.model.runtime.RuntimeElementPropertyInfo;
import com.sun.xml.bind.v2.model.runtime.RuntimeNonElement;
import com.sun.xml.bind.v2.runtime.IllegalAnnotationException;

import java.lang.reflect.Method;

public final class RuntimeElementInfoImpl extends RuntimePropertyBase implements RuntimeElementInfo {
    /**
     * Adapter type of the property, or null if no adapter is used.
     */
    public final Class adapterClass;

    public RuntimeElementInfoImpl(RuntimeModelBuilder modelBuilder, MethodHolder methodHolder, Method method) throws IllegalAnnotationException {
        super(modelBuilder, methodHolder, method);

        // Reads the property that the base constructor set up; unless it is a runtime element
        // property, this cast throws.
        RuntimeElementPropertyInfo property = (RuntimeElementPropertyInfo) this.property;
        Adapter adapter = property.getAdapter();
        if (adapter != null)
            adapterClass = (Class) adapter.adapterType;
        else
            adapterClass = null;
    }

    @Override
    public final ElementInfoImpl.PropertyImpl createPropertyInfo() {
        // Each call creates a new PropertyInfoImpl over this element.
        return (new PropertyInfoImpl(this));
    }

    @Override
    public final RuntimeNonElement getContentType() {
        return (RuntimeNonElement) contentType;
    }

    @Override
    public final RuntimeClassInfo getScope() {
        return (RuntimeClassInfo) scope;
    }

    @Override
    public final Class getType() {
        // Erases the element type through the shared navigator to a raw Class, so a generic type
        // yields its raw class.
        return (Class) NavigatorHolder.navigator.erasure(elementType);
    }

    @Override
    public final RuntimeElementPropertyInfo getProperty() {
        return (RuntimeElementPropertyInfo) property;
    }
}
