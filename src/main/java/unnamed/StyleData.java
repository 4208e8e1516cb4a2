package unnamed;

/** A record of the usage statistics report: a part of the client record (MergeableConfig). */
public final class StyleData extends StatsRecord {
}
