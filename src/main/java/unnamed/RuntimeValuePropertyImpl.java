/*
 * Runtime model of a value property, built by the base class from a ModelBuilder and PropertySeed.
 * It reports itself as its own source and narrows the base target to RuntimeNonElement by a cast.
 * It never claims element-only content, and it serves both ref() and refList() from the base
 * refList. initialize requests the transducer before the base initialization runs.
 */
package unnamed;

import com.sun.xml.bind.v2.model.runtime.RuntimeNonElement;
import com.sun.xml.bind.v2.model.runtime.RuntimePropertyInfo;
import com.sun.xml.bind.v2.model.runtime.RuntimeValuePropertyInfo;

import java.util.Collection;
import java.util.List;

public final class RuntimeValuePropertyImpl extends PropertyInfoBase implements RuntimeValuePropertyInfo {

    @Override
    public final RuntimePropertyInfo getSource() {
        return this;
    }

    @Override
    public final RuntimeNonElement getTarget() {
        return (RuntimeNonElement) super.getTarget();
    }

    public RuntimeValuePropertyImpl(ModelBuilder builder, PropertySeed prop) {
        super(builder, prop);
    }

    @Override
    public final void initialize() {
        getTransducer();
        super.initialize();
    }

    @Override
    public final boolean elementOnlyContent() {
        return false;
    }

    @Override
    public final List refList() {
        return super.refList();
    }

    @Override
    public final Collection ref() {
        return super.refList();
    }
}
