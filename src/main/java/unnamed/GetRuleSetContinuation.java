/*
 * Continuation for a suspending getRuleSet call on a RuleSetApi. On resume it stores the result,
 * sets the top bit of label and calls getRuleSet again with itself, so that call goes on from the
 * recorded label. savedApi and savedArgument keep values across the suspension.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.usercentrics.sdk.v2.ruleset.api.RuleSetApi", f = "RuleSetApi.kt", l = {20}, m = "getRuleSet")
public final class GetRuleSetContinuation extends ContinuationImpl {
    public RuleSetApi savedApi;
    public String savedArgument;
    public Object result;
    public int label;
    public final RuleSetApi api;

    public GetRuleSetContinuation(RuleSetApi api, ContinuationImpl continuation) {
        super(continuation);
        this.api = api;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.api.getRuleSet(null, null, this);
    }
}
