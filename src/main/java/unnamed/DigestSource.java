package unnamed;

import java.io.IOException;
import java.security.MessageDigest;

/** Bytes that can be fed, a range at a time, into message digests. */
public interface DigestSource {
    long length();

    void updateDigest(MessageDigest[] messageDigests, long offset, int length) throws IOException;
}
