/*
 * Pairs a class with a JAXBContext built for it at construction. A JAXBException from newInstance
 * propagates, so no holder is made.
 */
package unnamed;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

public final class JaxbContextHolder {
    public final JAXBContext context;
    public final Class type;

    public JaxbContextHolder(Class cls) throws JAXBException {
        type = cls;
        context = JAXBContext.newInstance(cls);
    }
}
