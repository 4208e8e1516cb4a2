package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.apexfootball.oscore.data.db.OscoreDatabase_Impl;

/** A DAO of the oscore database, made on its first use by the database's lazy holder (DeferredAction2). */
public final class OscoreDaoImpl {
    @NonNull
    public final OscoreDatabase_Impl database;

    public OscoreDaoImpl(@NonNull OscoreDatabase_Impl database) {
        this.database = database;
    }
}
