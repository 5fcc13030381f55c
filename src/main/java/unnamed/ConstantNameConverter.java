/*
 * Converts a name to a constant name using the standard JAXB rules. A result that is a Java
 * keyword is passed to BundleHelper.concat with an underscore instead of being returned as is.
 */
package unnamed;

import com.sun.xml.bind.api.impl.NameConverter;

import javax.lang.model.SourceVersion;

public final class ConstantNameConverter extends NameConverter.Standard {
    @Override
    public final String toConstantName(String str) {
        String constantName = super.toConstantName(str);
        if (!SourceVersion.isKeyword(constantName)) {
            return constantName;
        }
        return BundleHelper.concat("_", constantName);
    }
}
