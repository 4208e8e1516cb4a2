package unnamed;

import com.opera.android.apexfootball.db.FootballDatabase_Impl;
import com.opera.android.apexfootball.scores.FootballBetTipsFragment;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

/**
 * Kind 0 builds a bet tips presenter from a FootballBetTipsFragment owner. Any other kind builds a
 * subscription DAO from a FootballDatabase_Impl owner. An owner of the wrong type fails the cast.
 */
public final class FootballInitializer implements Function0 {
    public final int kind;
    public final Object owner;

    public FootballInitializer(Object owner, int kind)
    {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object owner = this.owner;
        switch (kind) {
            case 0:
                KProperty<Object>[] properties = FootballBetTipsFragment.properties;
                return BetTipsPresenterFactory.create((FootballBetTipsFragment) owner);
            default:
                return new FootballSubscriptionDao_Impl((FootballDatabase_Impl) owner);
        }
    }
}
