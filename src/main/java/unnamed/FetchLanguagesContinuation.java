/*
 * Coroutine continuation that, when resumed, stores the resumed value and calls
 * fetchAvailableLanguages again with itself, so the suspended call can carry on from where it
 * stopped.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.usercentrics.sdk.v2.language.repository.LanguageRepository", f = "LanguageRepository.kt", l = {22}, m = "fetchAvailableLanguages")
public final class FetchLanguagesContinuation extends ContinuationImpl {

	public LanguageRepository spilledRepository;
	public boolean spilledFlag;
	public Object result;
	public int label;

	public final LanguageRepository repository;

	public FetchLanguagesContinuation(LanguageRepository languageRepository, ContinuationImpl completion) {
		super(completion);
		this.repository = languageRepository;
	}

	@Override
	public final Object invokeSuspend(@NotNull Object obj) {

		this.result = obj;
		// Sets the sign bit of label, which Kotlin coroutines use to mark the next call as the
		// resumption of this frame.
		this.label |= Integer.MIN_VALUE;

		return repository.fetchAvailableLanguages(null, null, false, this);
	}
}
