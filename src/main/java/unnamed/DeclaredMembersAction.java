/*
 * Reflects on a class as a PrivilegedAction, so it can be run through
 * AccessController.doPrivileged: mode 0 returns the class's enum-constant fields with access
 * enabled, and any other mode returns its declared methods.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.security.PrivilegedAction;
import java.util.ArrayList;

public final class DeclaredMembersAction implements PrivilegedAction {
    public final Object target;
    public final int mode;
    public final Class clazz;

    public DeclaredMembersAction(Object target, Class clazz, int mode) {
        this.mode = mode;
        this.target = target;
        this.clazz = clazz;
    }

    @Override
    public final Object run() {
        Field[] fields;
        switch (mode) {
            case 0:
                fields = this.clazz.getDeclaredFields();
                // Sized to all declared fields as an upper bound; only enum constants are kept, in
                // the order getDeclaredFields returns them.
                ArrayList enumFields = new ArrayList(fields.length);
                Field[] declared = fields;
                int count = declared.length;
                int idx;
                for (idx = 0; idx < count; ++idx) {
                    Field field = declared[idx];
                    if (field.isEnumConstant()) {
                        enumFields.add(field);
                    }
                }

                fields = (Field[]) enumFields.toArray(new Field[0]);
                // One bulk call enables access on every returned field; an empty array is returned
                // when the class declares no enum constants.
                AccessibleObject.setAccessible(fields, true);
                return fields;
            default:
                return this.clazz.getDeclaredMethods();
        }
    }
}
