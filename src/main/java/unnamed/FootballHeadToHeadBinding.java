package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.opera.android.apexfootball.views.HorizontalBarChartView;

/**
 * The views of the football head-to-head section (layout football_head_to_head): its progress bar, its no-matches
 * text and its content, the two teams' results against each other.
 */
public final class FootballHeadToHeadBinding {
    @NonNull
    public final Content content;
    @NonNull
    public final TextView noMatchesText;
    @NonNull
    public final ProgressBar progressBar;

    public FootballHeadToHeadBinding(@NonNull Content content,
            @NonNull TextView noMatchesText, @NonNull ProgressBar progressBar) {
        this.content = content;
        this.noMatchesText = noMatchesText;
        this.progressBar = progressBar;
    }

    @NonNull
    public static FootballHeadToHeadBinding bind(@NonNull View root) {
        View contentView = find(R.id.content, root);
        LinearLayout contentLayout = (LinearLayout) contentView;
        Content content = new Content(contentLayout, (ImageView) find(R.id.firstTeamLogo, contentView),
                (ImageView) find(R.id.secondTeamLogo, contentView), (TextView) find(R.id.title, contentView),
                (TextView) find(R.id.firstTeamWinsCount, contentView), (TextView) find(R.id.drawsCount, contentView),
                (TextView) find(R.id.secondTeamWinsCount, contentView),
                (HorizontalBarChartView) find(R.id.barChart, contentView),
                (TextView) find(R.id.firstTeamWinsPercent, contentView),
                (TextView) find(R.id.drawsPercent, contentView), (TextView) find(R.id.secondTeamWinsPercent, contentView));
        return new FootballHeadToHeadBinding(content, (TextView) find(R.id.noMatchesText, root),
                (ProgressBar) find(R.id.progress_bar, root));
    }

    private static View find(int id, View root) {
        View view = ViewBindingUtils.findChildViewById(id, root);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    /** The section's content: the teams' logos, their wins and draws as counts, a bar and shares. */
    public static final class Content {
        @NonNull
        public final LinearLayout contentView;
        @NonNull
        public final ImageView firstTeamLogo;
        @NonNull
        public final ImageView secondTeamLogo;
        @NonNull
        public final TextView title;
        @NonNull
        public final TextView firstTeamWinsCount;
        @NonNull
        public final TextView drawsCount;
        @NonNull
        public final TextView secondTeamWinsCount;
        @NonNull
        public final HorizontalBarChartView barChart;
        @NonNull
        public final TextView firstTeamWinsPercent;
        @NonNull
        public final TextView drawsPercent;
        @NonNull
        public final TextView secondTeamWinsPercent;

        public Content(@NonNull LinearLayout contentView, @NonNull ImageView firstTeamLogo,
                @NonNull ImageView secondTeamLogo, @NonNull TextView title, @NonNull TextView firstTeamWinsCount,
                @NonNull TextView drawsCount, @NonNull TextView secondTeamWinsCount,
                @NonNull HorizontalBarChartView barChart, @NonNull TextView firstTeamWinsPercent,
                @NonNull TextView drawsPercent, @NonNull TextView secondTeamWinsPercent) {
            this.contentView = contentView;
            this.firstTeamLogo = firstTeamLogo;
            this.secondTeamLogo = secondTeamLogo;
            this.title = title;
            this.firstTeamWinsCount = firstTeamWinsCount;
            this.drawsCount = drawsCount;
            this.secondTeamWinsCount = secondTeamWinsCount;
            this.barChart = barChart;
            this.firstTeamWinsPercent = firstTeamWinsPercent;
            this.drawsPercent = drawsPercent;
            this.secondTeamWinsPercent = secondTeamWinsPercent;
        }
    }
}
