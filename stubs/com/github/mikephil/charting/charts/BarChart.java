/*
 * Draws only the first data set, placing each bar by its index rather than its x value and
 * clamping negative values to zero, whereas MPAndroidChart places bars by x, draws every set and
 * draws negative bars below the zero line.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/**
 * Stand-in for MPAndroidChart's bar chart: a View that draws one bar per entry in the data set's
 * colours, scaled to the largest value, the x labels from the axis formatter under the bars, the
 * legend text at the top and the description at the bottom right. No touch, zoom or scaling.
 */
public class BarChart extends View {

    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Description description = new Description();
    private BarData data;
    private float phaseY = 1f;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(BarData data) {
        this.data = data;
    }

    public BarData getData() {
        return data;
    }

    // bars always fill their slots here
    public void setFitBars(boolean fit) {
    }

    // the stand-in never scales
    public void setScaleEnabled(boolean enabled) {
    }

    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no data this stub draws nothing, while MPAndroidChart draws its no-data text.
        if (data == null) return;
        BarDataSet set = data.getDataSetByIndex(0);
        float scale = getResources().getDisplayMetrics().scaledDensity;
        float top = legend.getTextSize() * scale * 3, bottom = getHeight() * 0.6f;
        float max = 0;
        for (int i = 0; i < set.getEntryCount(); i++) max = Math.max(max, set.getEntryForIndex(i).getY());
        float slot = getWidth() / (float) Math.max(1, set.getEntryCount());

        paint.setTypeface(xAxis.getTypeface());
        for (int i = 0; i < set.getEntryCount(); i++) {
            BarEntry entry = set.getEntryForIndex(i);
            float centre = slot * (i + 0.5f), half = slot * data.getBarWidth() / 2;
            float height = max > 0 ? Math.max(entry.getY(), 0) / max * (bottom - top) * phaseY : 0;
            paint.setColor(set.getColor(i));
            canvas.drawRect(centre - half, bottom - height, centre + half, bottom, paint);

            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(set.getValueTextSize() * scale);
            // Value labels take the left axis text colour here, whereas MPAndroidChart uses the
            // data set's own value text colour.
            paint.setColor(axisLeft.getTextColor());
            canvas.drawText(String.valueOf(entry.getY()), centre, bottom - height - 4, paint);

            // the label starts under its bar and is turned by the axis' angle
            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setTextSize(xAxis.getTextSize() * scale);
            paint.setColor(xAxis.getTextColor());
            canvas.save();
            canvas.rotate(xAxis.getLabelRotationAngle(), centre, bottom + 8);
            canvas.drawText(xAxis.getValueFormatter().getAxisLabel(entry.getX(), xAxis), centre, bottom + 8, paint);
            canvas.restore();
        }

        paint.setTypeface(null);
        paint.setColor(axisLeft.getTextColor());
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(legend.getTextSize() * scale);
        canvas.drawText(set.getLabel(), getWidth() / 2f, legend.getTextSize() * scale, paint);
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(description.getText(), getWidth(), getHeight() - 4, paint);
    }
}
