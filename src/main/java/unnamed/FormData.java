package unnamed;

import androidx.annotation.NonNull;

/** A form's parts, as its one subclass (Base64MimePart) names them. */
public final class FormData {
    private FormData() {
    }

    /**
     * One part of a form. Its subclass only hands on the values it is made with and adds its own header: nothing reads
     * the values, and the part adds no headers of its own.
     */
    public static class Part {
        public Part(String name, AuthorizedDomainsConfig edition, String value, String type, String fileName,
                String description) {
        }

        public void addHeaders(@NonNull StreamSink sink) {
        }
    }
}
