/*
 * Wraps another DataSource and decrypts its bytes with AES in CBC mode with PKCS7 padding, using
 * the key and IV given at construction. open builds and initialises a new cipher, then puts a
 * CipherInputStream over a lazily opened upstream stream. read pulls decrypted bytes from that
 * stream, and close drops the stream and closes upstream. Uri, headers and transfer listeners are
 * passed straight through to upstream. read needs a prior successful open.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * A {@link DataSource} that decrypts data read from an upstream source using AES.
 */
public final class AesDecryptingDataSource implements DataSource {

  public final DataSource upstream;
  public final byte[] key;
  public final byte[] iv;

  @Nullable
  public CipherInputStream decryptStream;

  public AesDecryptingDataSource(DataSource upstream, byte[] key, byte[] iv) {
    this.upstream = upstream;
    this.key = key;
    this.iv = iv;
  }

  @Override
  public final long open(DataSpec dataSpec) throws IOException {
    Cipher aesCipher;
    try {
      // A missing algorithm or padding is rethrown unchecked rather than as IOException.
      aesCipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
    } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
      throw new RuntimeException(e);
    }
    // An AES key must be 16, 24 or 32 bytes and the CBC IV 16 bytes; otherwise init fails and
    // surfaces here as a RuntimeException.
    SecretKeySpec aesKey = new SecretKeySpec(key, "AES");
    IvParameterSpec ivSpec = new IvParameterSpec(iv);
    try {
      aesCipher.init(Cipher.DECRYPT_MODE, aesKey, ivSpec);
    } catch (InvalidKeyException | InvalidAlgorithmParameterException e) {
      throw new RuntimeException(e);
    }
    LazyOpenInputStream openInputStream = new LazyOpenInputStream(upstream, dataSpec);
    decryptStream = new CipherInputStream(openInputStream, aesCipher);
    openInputStream.open();
    // The decrypted length is not known in advance.
    return -1;
  }

  @Override
  public final int read(byte[] buffer, int offset, int length) throws IOException {
    int bytesRead = decryptStream.read(buffer, offset, length);
    // Any negative count is turned into -1, the end-of-input value returned to callers.
    return bytesRead < 0 ? -1 : bytesRead;
  }

  @Nullable
  @Override
  public final Uri getUri() {
    return upstream.getUri();
  }

  @Override
  public final Map<String, List<String>> getResponseHeaders() {
    return upstream.getResponseHeaders();
  }

  @Override
  public final void addTransferListener(TransferListener transferListener) {
    upstream.addTransferListener(Objects.requireNonNull(transferListener));
  }

  @Override
  public final void close() throws IOException {
    // The guard makes close do nothing before open or on a second call, so upstream is closed once
    // per open.
    if (decryptStream != null) {
      this.decryptStream = null;
      upstream.close();
    }
  }

}
