/*
 * Holds a city, state or country location entry with its country details, built either from a JSON
 * object by fromJson or from a Parcel. fromJson checks the required fields for each type and
 * throws JSONException on the first failure. The Parcel constructor reads back the six strings
 * that writeToParcel writes, in the same order. The type is stored and carried as its string value
 * in both paths, so CityType.value is the shared format.
 */
package com.opera.android.news.newsfeed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CityMeta;

public class NormalCityMeta extends CityMeta implements Parcelable
{
    private static final String KEY_DISPLAY_NAME = "display_name";
    private static final String KEY_STATE_NAME = "state_name";
    private static final String KEY_CITY_ID = "city_id";
    private static final String KEY_COUNTRY = "country";
    private static final String KEY_TYPE = "type";
    private static final String KEY_COUNTRY_NAME = "country_name";

    @NonNull
    public final CityType type;
    @NonNull
    public final String country;
    @NonNull
    public final String countryName;

    public NormalCityMeta(@NonNull String id, @NonNull String displayName, @NonNull String stateName,
                   @NonNull CityType type, @NonNull String country,
                   @NonNull String countryName)
    {
        super(id, displayName, stateName);
        this.type = type;
        this.country = country;
        this.countryName = countryName;
    }

    @NonNull
    public static NormalCityMeta fromJson(@NonNull JSONObject root) throws JSONException
    {
        // getString throws when city_id is absent, and the emptiness check also rejects an id that
        // is present but empty.
        String id = root.getString(KEY_CITY_ID);
        if (TextUtils.isEmpty(id))
            throw new JSONException("invalid city id");

        String typeString = root.getString(KEY_TYPE);
        CityType type = null;
        for (CityType t : CityType.values()) {
            if (t.value.equals(typeString)) {
                type = t;
                break;
            }
        }
        if (type == null)
            throw new JSONException("invalid city type");
        // optString gives an empty string when the key is absent, so a COUNTRY entry may carry
        // empty display and state names. CITY needs both names, and STATE needs only the state
        // name.
        String display = root.optString(KEY_DISPLAY_NAME);
        if (type == CityType.CITY && TextUtils.isEmpty(display))
            throw new JSONException("invalid display name");
        String state = root.optString(KEY_STATE_NAME);
        if ((type == CityType.CITY || type == CityType.STATE) && TextUtils.isEmpty(state))
            throw new JSONException("city or state type must have valid state name");

        String country = root.getString(KEY_COUNTRY);
        if (TextUtils.isEmpty(country))
            throw new JSONException("invalid country");
        String countryName = root.getString(KEY_COUNTRY_NAME);
        if (TextUtils.isEmpty(countryName))
            throw new JSONException("invalid country name");

        return new NormalCityMeta(id, display, state, type, country,
                countryName);
    }

    public static final Creator<NormalCityMeta> CREATOR = new Creator<NormalCityMeta>()
    {
        @Override
        public NormalCityMeta createFromParcel(Parcel source)
        {
            return new NormalCityMeta(source);
        }

        @Override
        public NormalCityMeta[] newArray(int size)
        {
            return new NormalCityMeta[size];
        }
    };

    @Override
    public final int describeContents()
    {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags)
    {
        // The order must match the Parcel constructor exactly: id, display name, state name, type
        // value, country, country name.
        dest.writeString(id);
        dest.writeString(displayName);
        dest.writeString(stateName);
        dest.writeString(type.value);
        dest.writeString(country);
        dest.writeString(countryName);
    }

    public NormalCityMeta(Parcel in)
    {
        // Java evaluates arguments left to right, so these three reads take the id, display name
        // and state name in the order they were written.
        super(in.readString(), in.readString(), in.readString());

        String typeString = in.readString();
        CityType type = null;
        for (CityType t : CityType.values()) {
            if (t.value.equals(typeString)) {
                type = t;
                break;
            }
        }
        // An unrecognised type string falls back to COUNTRY here, whereas fromJson throws on the
        // same input.
        if (type == null)
            type = CityType.COUNTRY;
        this.type = type;
        this.country = in.readString();
        this.countryName = in.readString();
    }

    public enum CityType
    {
        /**
         * These string values are what JSON type fields and parcels carry, so renaming one breaks
         * both formats.
         */
        COUNTRY("country"), STATE("state"), CITY("city");

        @NonNull
        public final String value;

        CityType(@NonNull String value)
        {
            this.value = value;
        }
    }
}
