package unnamed

import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The sheet of options for a team; a picked option goes to the activity's TeamActionsViewModel. */
class TeamOptionsDialog : BottomSheetDialogFragment() {
    @JvmField
    val viewModel: Lazy<TeamActionsViewModel> = activityViewModels()
}
