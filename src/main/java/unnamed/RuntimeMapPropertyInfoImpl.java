/*
 * Runtime model of a JAXB map property. Key and value types come from the superclass and are cast
 * to RuntimeNonElement. The field accessor is taken from the seed when the object is built.
 */
package unnamed;

import com.sun.xml.bind.v2.model.runtime.RuntimeMapPropertyInfo;
import com.sun.xml.bind.v2.model.runtime.RuntimeNonElement;
import com.sun.xml.bind.v2.runtime.reflect.Accessor;

import java.util.Collection;
import java.util.List;

public final class RuntimeMapPropertyInfoImpl extends com.sun.xml.bind.v2.model.impl.e implements RuntimeMapPropertyInfo {
	public final Accessor accessor;

	public RuntimeNonElement getKeyType() {
		// Throws ClassCastException if the superclass type is not a RuntimeNonElement; the value
		// getter does the same.
		return (RuntimeNonElement)super.getKeyType();
	}

	public RuntimeNonElement getValueType() {
		return (RuntimeNonElement)super.getValueType();
	}

	public RuntimeMapPropertyInfoImpl(ModelBuilder builder, PropertySeed seed) {
		super(builder, seed);
		// The seed must be an AccessorPropertySeed, or construction throws ClassCastException.
		this.accessor = ((AccessorPropertySeed)seed).accessor;
	}

	public boolean elementOnlyContent() {
		// Always true for this property kind.
		return true;
	}

	public Accessor getAccessor() {
		return this.accessor;
	}

	public Collection ref() {
		return (List)super.ref();
	}
}
