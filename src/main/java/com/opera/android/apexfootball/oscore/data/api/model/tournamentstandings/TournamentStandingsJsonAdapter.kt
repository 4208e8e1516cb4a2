/*
 * Converts a TournamentStandings object to and from a JSON object. Moshi supplies the adapter for
 * the "groups" list of Group values. Reading skips any other key, and it fails if "groups" is
 * missing or null.
 */
package com.opera.android.apexfootball.oscore.data.api.model.tournamentstandings

import java.io.IOException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class TournamentStandingsJsonAdapter(moshi: Moshi) : JsonAdapter<TournamentStandings>() {
  /**
   * selectName returns 0 when the current key is "groups" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("groups")

  private val groupsAdapter: JsonAdapter<List<Group>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Group::class.java), emptySet(), "groups")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): TournamentStandings {
    // Stays null until the key is read, so a missing "groups" key fails after the loop instead of
    // yielding an empty list.
    var groups: List<Group>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> groups = groupsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groups", "groups", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TournamentStandings(
        groups = groups ?: throw Util.missingProperty("groups", "groups", reader)
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: TournamentStandings?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("groups")
    groupsAdapter.toJson(writer, value_.groups)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("TournamentStandings").append(')')
  }
}
