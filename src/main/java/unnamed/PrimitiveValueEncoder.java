/*
 * Writes a single primitive value into a Firebase encoder context. The kind chosen at construction
 * decides whether the value is written as a string or as a boolean.
 */
package unnamed;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;

public final class PrimitiveValueEncoder implements ValueEncoder {
    public final int kind;   // 0=String, otherwise Boolean

    public PrimitiveValueEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public final void encode(Object value, Object ctx) throws IOException {
        switch (kind) {
            case 0: {
                String str = (String) value;
                ValueEncoderContext ctx0 = (ValueEncoderContext) ctx;
                ctx0.add(str);
                return;
            }
            // Every kind other than 0 takes this path. A null value throws NullPointerException
            // when unboxed.
            default: {
                Boolean b = (Boolean) value;
                ValueEncoderContext ctx0 = (ValueEncoderContext) ctx;
                ctx0.add(b.booleanValue());
                return;
            }
        }
    }
}
