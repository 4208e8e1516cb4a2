/*
 * Factory that creates typed token arrays and parses one token from a reader. In strict mode a
 * token is just bytes with the default type. Otherwise the reader supplies an int type code, a
 * comma and the bytes, and null is returned when the code maps to no known type.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.IOException;

public final class TokenParserFactory implements TokenRegistry.Factory {

  public final boolean strictMode;

  public TokenParserFactory(boolean p) {
    strictMode = p;
  }

  @NonNull
  @Override
  public TokenRegistry.Token[] newArray(int size) {
    return new TokenRegistry.TypedToken[size];
  }

  @Override
  public TokenRegistry.Token parse(@NonNull TokenReader sx) throws IOException, TokenReader.FormatException {
    final TokenRegistry.TypedToken token;
    if (strictMode) {
      token = new TokenRegistry.TypedToken(sx.readBytes(), TokenRegistry.DEFAULT_TYPE);
    } else {
      int h = sx.readInt();
      sx.expect(',');
      ByteString nc = sx.readBytes();
      TokenRegistry.TokenType p = TokenRegistry.typeOf(h);

      if (p == null) {
        token = null;
      } else {
        token = new TokenRegistry.TypedToken(nc, p);
      }
    }
    return token;
  }
}
