/*
 * Kotlin coroutine continuation for a suspended bitmap decode. It keeps the decoder and the source
 * and input values that must survive between suspension points. On resumption it records the
 * result and calls decode again with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "coil.decode.BitmapFactoryDecoder", f = "BitmapFactoryDecoder.kt", l = {232, 46}, m = "decode")
public final class BitmapDecodeContinuation extends ContinuationImpl {

    public final coil.decode.BitmapFactoryDecoder decoder;

    public Object result;
    public int label;

	public BitmapDecodeContinuation(coil.decode.BitmapFactoryDecoder bitmapFactoryDecoder, ContinuationImpl continuationImpl) {
		super(continuationImpl);
        this.decoder = bitmapFactoryDecoder;
	}

	@Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.decoder.decode(this);
    }

    public coil.decode.ImageSource source;
    public Object input;
}
