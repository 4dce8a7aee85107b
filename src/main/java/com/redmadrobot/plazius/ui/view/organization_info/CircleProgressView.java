/*
 * Ring-and-icon widget: onDraw paints a filled stub circle, a faint full track and a progress arc,
 * while the icon and three labels are child views laid over that drawing. Labels start hidden, and
 * each text setter shows its label; only the counter can be hidden again. Out-of-range progress is
 * clamped only when drawing.
 */
package com.redmadrobot.plazius.ui.view.organization_info;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A round icon inside a progress ring, with a percent label under the icon, a counter badge and a
 * centre text. The ring is drawn clockwise from the top for progressPercent of 100; the circle
 * under the icon is filled with the stub colour.
 */
public class CircleProgressView extends FrameLayout {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint stubPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringBounds = new RectF();
    private final ImageView circleImageView;
    private final TextView percentTextView;
    private final TextView counterTextView;
    private final TextView centerTextView;
    private float progressPercent;
    /**
     * Stays false until the first setProgressPercent, so a view never given progress draws no
     * stub, track or arc; nothing resets it.
     */
    private boolean progressGiven;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw unless this flag is cleared, and the ring would then never
        // appear.
        setWillNotDraw(false);
        float stroke = dp(3);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(0xFFFF7A00);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(0x1F000000);
        stubPaint.setColor(0xFFEEEEEE);

        circleImageView = new ImageView(context);
        circleImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The icon is inset 6 dp on each side while the stroke is 3 dp, so the icon, drawn after
        // onDraw, leaves the ring uncovered.
        int inset = (int) dp(6);
        LayoutParams imageParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        imageParams.setMargins(inset, inset, inset, inset);
        addView(circleImageView, imageParams);

        // Children draw in the order they were added, so the labels sit over the icon and the
        // counter badge is on top.
        centerTextView = label(context, Gravity.CENTER);
        percentTextView = label(context, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        counterTextView = label(context, Gravity.END | Gravity.TOP);
        counterTextView.setBackgroundColor(0xFFFF7A00);
        counterTextView.setTextColor(Color.WHITE);
    }

    private TextView label(Context context, int gravity) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public ImageView getCircleImageView() {
        return circleImageView;
    }

    public TextView getPercentTextView() {
        return percentTextView;
    }

    public float getProgressPercent() {
        return progressPercent;
    }

    public void setProgressPercent(float percent) {
        // The raw value is kept even above 100 or below 0; onDraw does the clamping.
        progressPercent = percent;
        progressGiven = true;
        invalidate();
    }

    public void setPercentText(String text) {
        percentTextView.setText(text);
        percentTextView.setVisibility(VISIBLE);
    }

    public void setCounterText(String text) {
        counterTextView.setText(text);
        counterTextView.setVisibility(VISIBLE);
    }

    public void hideCounter() {
        counterTextView.setVisibility(GONE);
    }

    public void setCenterText(String text) {
        centerTextView.setText(text);
        centerTextView.setVisibility(VISIBLE);
    }

    public void setCircleStubColor(int color) {
        stubPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // a ring given no progress (the other kind's ring of a card layout that gifts and season tickets share) draws nothing
        if (!progressGiven) return;
        // Insetting by half the stroke keeps the whole stroke inside the view: in a 100 px view
        // with a 6 px stroke, the oval spans 3 to 97.
        float half = ringPaint.getStrokeWidth() / 2;
        ringBounds.set(half, half, getWidth() - half, getHeight() - half);
        // stubPaint keeps the default fill style, so this fills the circle, and the track is then
        // stroked over its edge.
        canvas.drawOval(ringBounds, stubPaint);
        canvas.drawOval(ringBounds, trackPaint);
        // The sweep starts at -90 degrees (the top) and runs clockwise: 25 gives 90 degrees, 150
        // is clamped to a full 360, and a negative value draws no arc.
        canvas.drawArc(ringBounds, -90f, 360f * Math.max(0f, Math.min(progressPercent, 100f)) / 100f, false, ringPaint);
    }
}
