package unnamed;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;

public final class BooleanEncoder implements ValueEncoder {
    @Override
    public final void encode(Object value, Object encoderContext) throws IOException {
        // encoderContext must be a ValueEncoderContext and value a Boolean. Other types throw ClassCastException.
        ValueEncoderContext context = (ValueEncoderContext) encoderContext;
        context.add((Boolean) value);
    }
}
