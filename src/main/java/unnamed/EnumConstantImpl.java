/*
 * An immutable JAXB enum constant that holds the constant's name, its lexical value, its enclosing
 * enum leaf and a link to another constant.
 */
package unnamed;

import com.sun.xml.bind.v2.model.core.EnumConstant;
import com.sun.xml.bind.v2.model.core.EnumLeafInfo;

public class EnumConstantImpl implements EnumConstant {

    public final EnumLeafInfoImpl enclosingLeaf;
    /**
     * Holds the constant that was passed to the constructor as next, so each instance can point on
     * to another constant in a chain.
     */
    public final EnumConstantImpl parentConstant;
    public final String lexicalValue;
    public final String name;

    public EnumConstantImpl(EnumLeafInfoImpl leaf, String name, String lexicalValue, EnumConstantImpl next) {
        this.lexicalValue = lexicalValue;
        this.enclosingLeaf = leaf;
        this.name = name;
        this.parentConstant = next;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final String getLexicalValue() {
        return this.lexicalValue;
    }

    @Override
    public final EnumLeafInfo getEnclosingClass() {
        return this.enclosingLeaf;
    }

}
