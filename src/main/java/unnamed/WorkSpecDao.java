/*
 * A data-access contract for stored work specs. It covers counts, deletes, lookups by id, name,
 * tag, group, prefix or limit, and updates to state, generation, output, run attempts and schedule
 * time. List queries return raw ArrayLists marked never null. getStateById and getWorkSpecById
 * carry no nullness mark, and the interface suppresses the lint check for that.
 */
package unnamed;

import android.annotation.SuppressLint;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

@SuppressLint("UnknownNullness")
public interface WorkSpecDao {
    int countAll();

    int countByTag(@NotNull String tag);

    int countRunning();

    int countWorkSpecsByState(@NotNull String state);

    void deleteById(@NotNull String id);

    void deleteByName(@NotNull String name);

    @NotNull
    ArrayList getAllPendingWork();

    @NotNull
    ArrayList getAllWorkSpecs();

    @NotNull
    ArrayList getCompletedWork();

    @NotNull
    ArrayList getInputsByName(@NotNull String name);

    @NotNull
    ArrayList getScheduledWork();

    @NotNull
    ArrayList getTagsById(@NotNull String id);

    @NotNull
    ArrayList getUnfinishedSince(long j);

    androidx.work.WorkInfo.State getStateById(@NotNull String id);

    androidx.work.impl.model.WorkSpec getWorkSpecById(@NotNull String id);

    @NotNull
    ArrayList getWorkSpecIdsByGroup(@NotNull String str);

    @NotNull
    ArrayList getWorkSpecIdsByTag(@NotNull String tag);

    @NotNull
    ArrayList getWorkSpecsByLimit(int limit);

    @NotNull
    ArrayList getWorkSpecsByPrefix(@NotNull String prefix);

    boolean hasUnfinishedWork();

    void insertWorkSpec(@NotNull androidx.work.impl.model.WorkSpec workSpec);

    void setGeneration(int i, @NotNull String str);

    void setNextScheduleTime(long j, @NotNull String str);

    void setOutput(@NotNull String str, @NotNull androidx.work.Data output);

    void setStateByGeneration(int i, @NotNull String str);

    /**
     * Unlike the void setters, this returns an int count to the caller.
     */
    int updateStateById(@NotNull androidx.work.WorkInfo.State state, @NotNull String id);

    int getRunAttemptCount(@NotNull String str);

    int updateNextScheduleTime(long j, @NotNull String str);
}
