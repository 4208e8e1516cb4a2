package unnamed;

import java.io.IOException;

public final class BooleanEncoder implements FieldWriter {
    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // obj2 must be a WriterContext and obj a Boolean. Other types throw ClassCastException.
        WriterContext context = (WriterContext) obj2;
        context.add((Boolean) obj);
    }
}
