package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.App;
import com.opera.android.apexfootball.FootballMainFragment;

/**
 * The component of one fragment: it fills the injected fields of the fragments that attach through
 * FragmentComponentManager.
 */
public final class FragmentComponent implements FootballFragmentListener, GeneratedFragmentInjector {
	@NonNull
	public final AppComponent app;
	@NonNull
	public final ActivityRetainedComponent retained;
	@NonNull
	public final ActivityComponent activity;

	public FragmentComponent(@NonNull AppComponent app, @NonNull ActivityRetainedComponent retained,
			@NonNull ActivityComponent activity) {
		this.app = app;
		this.retained = retained;
		this.activity = activity;
	}

	@Override
	public void onFootballMainFragment(@NonNull FootballMainFragment fragment) {
		fragment.oscoreRemoteConfig = new RemoteConfig(App.appContext);
		fragment.onBackPressedDispatcher = fragment.requireActivity().getOnBackPressedDispatcher();
	}
}
