/*
 * Wraps another transducer so each parsed value is first trimmed of surrounding whitespace, then
 * recorded in the current unmarshalling context's ID table, and only then parsed by the wrapped
 * core.
 */
package unnamed;

import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.api.AccessorException;
import com.sun.xml.bind.v2.runtime.FilterTransducer;
import com.sun.xml.bind.v2.runtime.Transducer;
import com.sun.xml.bind.v2.runtime.unmarshaller.UnmarshallingContext;

import org.xml.sax.SAXException;

public final class IdStringTransducer extends FilterTransducer {

    @Override
    public final Object parse(CharSequence text) throws AccessorException, SAXException {
        // Example: "  item7 " becomes "item7"; the trimmed form is both registered and parsed, so
        // the two match.
        String id = WhiteSpaceProcessor.trim(text).toString();
        UnmarshallingContext.getInstance().addToIdTable(id);
        return core.parse(id);
    }

    protected IdStringTransducer(Transducer core) {
        super(core);
    }
}
