/*
 * Binds a sports event row. After the base binding, it fills the date and time from the item's
 * info and shows placeholder scores for both teams. Cricket gets a two-line placeholder with a
 * small grey second line, while other sports get a single bold dash. Only football shows a colon
 * divider.
 */
package unnamed;

import android.content.Context;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ScoreRowViewHolder extends SportsEventViewHolder {

    public final TextView dateView;

    public final TextView dividerView;

    public final TextView team1ResultView;

    public final TextView team2ResultView;

    public final TextView timeView;

    public ScoreRowViewHolder(View view, boolean z) {
        super(view, z);
        this.timeView = (TextView) view.findViewById(R.id.time);
        this.dateView = (TextView) view.findViewById(R.id.date);
        this.team1ResultView = (TextView) view.findViewById(R.id.team1Result);
        this.team2ResultView = (TextView) view.findViewById(R.id.team2Result);
        this.dividerView = (TextView) view.findViewById(R.id.divider);
    }

    @Override
    public final void onBound(@NonNull KeyedItem keyedItem) {
        super.onBound(keyedItem);
        // Every bound item must be an Item3, or the cast throws ClassCastException.
        Item3 item3 = (Item3) keyedItem;
        this.dateView.setText(item3.info.date);
        this.timeView.setText(item3.info.time);
        SportType type = item3.info.sportType;
        TextView textView = this.timeView;
        Context context = textView.getContext();
        SportType type2 = SportType.CRICKET;
        // The HTML markup is resolved into styled text with the time view's context. Both teams
        // get the same placeholder, chosen by comparing the sport type with CRICKET.
        Spanned team1Result = StringResolver.resolve(context, type == type2 ? "<strong> - </strong><br/> <font size=\"8px\" color=\"#929292\"> <small> - </small></font>" : "<strong> - </strong>");
        this.team1ResultView.setText(team1Result);
        this.team2ResultView.setText(StringResolver.resolve(textView.getContext(), type == type2 ? "<strong> - </strong><br/> <font size=\"8px\" color=\"#929292\"> <small> - </small></font>" : "<strong> - </strong>"));
        if (type == SportType.FOOTBALL) {
            this.dividerView.setText(":");
        } else {
            // Setting empty text is needed because holders are reused: a holder that last showed a
            // football row would otherwise keep its colon.
            this.dividerView.setText("");
        }
    }
}
