package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.util.Locale;

/**
 * The win/draw/lose odds row of a match card (the odds view with its three cells odd_1..odd_3: home,
 * draw, away). Without win/draw/lose odds the row is hidden; the reader's picked odd is marked
 * selected.
 */
public final class OddsView {
    @Nullable
    public final View container;
    @Nullable
    public final TextView homeOdds;
    @Nullable
    public final TextView drawOdds;
    @Nullable
    public final TextView awayOdds;

    public OddsView(@Nullable View container) {
        this.container = container;
        homeOdds = container == null ? null : container.findViewById(ViewIds.odd_1);
        drawOdds = container == null ? null : container.findViewById(ViewIds.odd_2);
        awayOdds = container == null ? null : container.findViewById(ViewIds.odd_3);
    }

    public void bind(@NonNull MatchInfo2 match, @Nullable OddsInfo odds) {
        if (container == null) {
            return;
        }
        boolean shown = false;
        if (odds != null) {
            BettingOddSelection picked = odds.getSelectedOdd();
            for (WinDrawLoseOdd odd : odds.getBettingOdds().getWinDrawLose()) {
                TextView cell = odd.getType() == OddOutcomeType.HOME ? homeOdds
                        : odd.getType() == OddOutcomeType.DRAW ? drawOdds : awayOdds;
                if (cell == null) {
                    continue;
                }
                cell.setText(String.format(Locale.US, "%.2f", odd.getValue()));
                cell.setSelected(picked != null && picked.getOddId().equals(odd.getOddId()));
                shown = true;
            }
        }
        container.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    /** Light text on the dark theme, dark text on the light one. */
    public static void applyDarkMode(@Nullable TextView view, boolean nightMode) {
        if (view == null) {
            return;
        }
        view.setTextColor(ContextCompat.getColor(view.getContext(), nightMode ? ColorResources2.white : ColorResources2.black_80));
    }
}
