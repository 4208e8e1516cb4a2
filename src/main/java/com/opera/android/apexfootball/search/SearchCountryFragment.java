package com.opera.android.apexfootball.search;

import androidx.fragment.app.Fragment;

/**
 * The football country search screen, as its injector names it; its up button (TypedClickListener's
 * default kind) navigates up.
 */
public final class SearchCountryFragment extends Fragment {
}
