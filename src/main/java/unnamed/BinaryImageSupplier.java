/*
 * Reports whether the device can decode a fixed embedded image, calling DeviceInfo.canDecodeImage
 * on each get().
 */
package unnamed;

public final class BinaryImageSupplier implements ValueProvider {
    @Override
    public final Object get() {
        return DeviceInfo.canDecodeImage("UklGRkoAAABXRUJQVlA4WAoAAAAQAAAAAAAAAAAAQUxQSAwAAAABBxAR/Q9ERP8DAABWUDggGAAAADABAJ0BKgEAAQADADQlpAADcAD++/1QAA==");
    }
}
