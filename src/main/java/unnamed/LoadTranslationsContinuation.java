/*
 * Holds the suspended state of TranslationService.loadTranslations; when resumed, it stores the
 * result and calls that method again with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.usercentrics.sdk.v2.translation.service.TranslationService", f = "TranslationService.kt", l = {14}, m = "loadTranslations")
public final class LoadTranslationsContinuation extends ContinuationImpl {
    public final TranslationService this$0;
    public TranslationService self;
    public Object result;
    public int state;

    public LoadTranslationsContinuation(TranslationService translationService,
                                 ContinuationImpl completion) {
        super(completion);
        this.this$0 = translationService;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Setting the top bit with OR leaves the lower bits of state unchanged, so the step
        // recorded there survives the re-entry.
        this.state |= 0x80000000;
        return this.this$0.loadTranslations(null, false, this);
    }
}
