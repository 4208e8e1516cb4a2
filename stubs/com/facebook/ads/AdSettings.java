// Stand-in for Meta Audience Network's AdSettings (6.x API): the served SDK (5.8.0) lacks setDataProcessingOptions
// and no 6.x is served. Only the member the app calls; it keeps the options for the ad SDK to read.
package com.facebook.ads;

public class AdSettings {
	private static String[] dataProcessingOptions = new String[0];
	private static int dataProcessingCountry;
	private static int dataProcessingState;

	public static void setDataProcessingOptions(String[] options, int country, int state) {
		dataProcessingOptions = options != null ? options.clone() : new String[0];
		dataProcessingCountry = country;
		dataProcessingState = state;
	}
}
