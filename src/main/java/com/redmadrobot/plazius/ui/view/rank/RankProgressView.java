package com.redmadrobot.plazius.ui.view.rank;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The row between ranks: the title of the next rank with what is left to reach it, a progress bar
 * (percent of the way to the next rank) and, above the bar, the confirmation title. A border is
 * drawn around the row unless it is raised as an alert.
 */
public class RankProgressView extends LinearLayout {

    private final TextView nextRankTitle;
    private final TextView progressTitle;
    private final ProgressBar progressBar;
    private final GradientDrawable border = new GradientDrawable();

    public RankProgressView(Context context) {
        this(context, null);
    }

    public RankProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        border.setCornerRadius(padding / 2f);
        border.setColor(0xFFFFFFFF);
        setBackground(border);

        nextRankTitle = new TextView(context);
        nextRankTitle.setTextColor(0xDE000000);
        addView(nextRankTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        progressTitle = new TextView(context);
        progressTitle.setTextColor(0x8A000000);
        addView(progressTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setDrawBorder(true);
    }

    public void setNextRankTitle(String title) {
        nextRankTitle.setText(title);
    }

    /** progress: percent of the way to the next rank, 0..100. */
    public void setProgress(float progress) {
        progressBar.setProgress(Math.round(progress));
    }

    public void setProgressVisible(boolean visible) {
        progressTitle.setVisibility(visible ? VISIBLE : GONE);
        progressBar.setVisibility(visible ? VISIBLE : GONE);
    }

    /** The title over the bar; the bar itself stays only when showProgress. */
    public void setProgressTitle(String title, boolean showProgress) {
        progressTitle.setText(title);
        progressBar.setVisibility(showProgress ? VISIBLE : GONE);
    }

    public void setDrawBorder(boolean drawBorder) {
        border.setStroke(drawBorder ? 2 : 0, 0x1F000000);
    }
}
