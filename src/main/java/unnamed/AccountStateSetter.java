package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Two-argument callback that stores the second argument as the account session. The first is
 * unused.
 */
public final class AccountStateSetter extends LambdaBase implements Function2 {

    public final AccountStore account;

    public AccountStateSetter(AccountStore account) {
        super(2);
        this.account = account;
    }

    @Override
    public final Object invoke(Object unused, Object session) {
        account.getState().session = (AbstractSession) session;
        return Unit.INSTANCE;
    }
}
