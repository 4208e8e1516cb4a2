/*
 * A Runnable that chooses its action by kind. Kind 0 inserts into the "activities" table of the
 * SyncExecutor's database a row built from the second and third objects. Any other kind passes the
 * second object as a View and the third as a list of views to method b of the first object. A
 * mismatched argument type throws ClassCastException when run is called.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import java.util.List;

public final class DispatchTask2 implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DispatchTask2(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {

        switch (kind) {
            case 0:
                SQLiteDatabase database = (SQLiteDatabase) ((SyncExecutor) first).databaseHolder.getDatabase();
                // When no database is available, the row is dropped without any error.
                if (database != null)
                    database.insert(
                            "activities", null, SyncExecutor.toContentValues((AuthorizedDomainsConfig) second, (NewsItem2) third));
                break;
            default: {
                @SuppressWarnings("unchecked")
                List<View> viewList = (List<View>) third;
                ((com.applovin.impl.v3) this.first).b((View) second, viewList);
            }
        }
    }
}
