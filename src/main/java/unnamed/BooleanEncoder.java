package unnamed;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;

public final class BooleanEncoder implements ValueEncoder {
    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // obj2 must be a ValueEncoderContext and obj a Boolean. Other types throw ClassCastException.
        ValueEncoderContext context = (ValueEncoderContext) obj2;
        context.add((Boolean) obj);
    }
}
