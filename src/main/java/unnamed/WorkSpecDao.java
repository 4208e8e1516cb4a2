package unnamed;

import android.annotation.SuppressLint;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

@SuppressLint("UnknownNullness")
public interface WorkSpecDao {
    int countAll();

    int countByTag(@NotNull String str);

    int countRunning();

    int countWorkSpecsByState(@NotNull String str);

    void deleteById(@NotNull String str);

    void deleteByName(@NotNull String str);

    @NotNull
    ArrayList getAllPendingWork();

    @NotNull
    ArrayList getAllWorkSpecs();

    @NotNull
    ArrayList getCompletedWork();

    @NotNull
    ArrayList getInputsByName(@NotNull String str);

    @NotNull
    ArrayList getScheduledWork();

    @NotNull
    ArrayList getTagsById(@NotNull String str);

    @NotNull
    ArrayList getUnfinishedSince(long j);

    androidx.work.WorkInfo.State getStateById(@NotNull String str);

    androidx.work.impl.model.WorkSpec getWorkSpecById(@NotNull String str);

    @NotNull
    ArrayList getWorkSpecIdsByGroup(@NotNull String str);

    @NotNull
    ArrayList getWorkSpecIdsByTag(@NotNull String str);

    @NotNull
    ArrayList getWorkSpecsByLimit(int i);

    @NotNull
    ArrayList getWorkSpecsByPrefix(@NotNull String str);

    boolean hasUnfinishedWork();

    void insertWorkSpec(@NotNull androidx.work.impl.model.WorkSpec workSpec);

    void setGeneration(int i, @NotNull String str);

    void setNextScheduleTime(long j, @NotNull String str);

    void setOutput(@NotNull String str, @NotNull androidx.work.Data bVar);

    void setStateByGeneration(int i, @NotNull String str);

    /**
     * Returns an int, as getRunAttemptCount and updateNextScheduleTime also do.
     */
    int updateStateById(@NotNull androidx.work.WorkInfo.State state, @NotNull String str);

    int getRunAttemptCount(@NotNull String str);

    int updateNextScheduleTime(long j, @NotNull String str);
}
