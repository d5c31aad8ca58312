/*
 * Reads the stored scores from the database and shows them as a bar chart with one bar per
 * chapter. The six values from tbl_score become bars at x positions 0 to 5, the legend carries the
 * cumulative total from DBHelper.getScore, and a value formatter turns each x position into a
 * chapter title. Any exception thrown during the query or chart setup is caught and ignored, which
 * leaves the chart unconfigured.
 */
package com.drasalix.cinterviewqa;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class Analysis extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analysis);
        try {
            DBHelper db = new DBHelper(this);
            final SQLiteDatabase edb = db.getReadableDatabase();
            // Rows are taken in the order the query returns them, and that order decides which
            // bar, and therefore which chapter label, each score gets.
            Cursor cursor = edb.rawQuery("select Score from tbl_score", null);
            // The do-while below reads the first row without checking this call's result, so an
            // empty table throws and ends in the catch.
            cursor.moveToFirst();
            // Holds exactly six scores; a seventh row would overflow the array and also jump to
            // the catch.
            float YValues[] = new float[6];
            int i = 0;
            do {
                YValues[i++] = cursor.getFloat(cursor.getColumnIndex("Score"));
            } while (cursor.moveToNext()); //move the cursor to next row.
            cursor.close();
            BarChart barChart = findViewById(R.id.chart);
            float barWidth;
            List<BarEntry> entries = new ArrayList<>();

            // The x values 0 to 5 match the indexes of xLabels, so bar 2 is labelled "Arrays and
            // Pointers".
            entries.add(new BarEntry(0f, YValues[0]));
            entries.add(new BarEntry(1f, YValues[1]));
            entries.add(new BarEntry(2f, YValues[2]));
            entries.add(new BarEntry(3f, YValues[3]));
            entries.add(new BarEntry(4f, YValues[4]));
            entries.add(new BarEntry(5f, YValues[5]));


            // The result is split on ':' and used as total, then score, in the legend text, so it
            // must contain at least one colon.
            String score = db.getScore(db);
            String token[] = score.split(":");

            BarDataSet barDataSet = new BarDataSet(entries, "Your cumulative score out of " + token[0] + " is " + token[1]);
            barDataSet.setValueTextSize(14f);

            BarData data = new BarData(barDataSet);
            int Colors[] = {R.color.Pink_Rose, R.color.Lavender, R.color.Mint, R.color.Grass, R.color.Sunflower, R.color.Bittersweet};

            // These are color resource ids resolved through this context, applied to the bars in
            // order.
            barDataSet.setColors(Colors, this);


            // A width below 1.0 leaves a gap between bars, which sit one x unit apart.
            barWidth = 0.7f;


            data.setBarWidth(barWidth);
            barChart.setData(data);

            barChart.setFitBars(true);
            barChart.invalidate();
            barChart.animateY(2000);
            barChart.setScaleEnabled(false);

            barChart.getLegend().setTextSize(14f);
            barChart.getLegend().setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
            barChart.getLegend().setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);

            barChart.getAxisRight().setEnabled(false);
            barChart.getAxisLeft().setTextSize(14f);
            final Description description = new Description();
            description.setText("");
            barChart.setDescription(description);

            final List<String> xLabels = new ArrayList<>();
            xLabels.add("Basics of C");
            xLabels.add("Storage Classes and Functions");
            xLabels.add("Arrays and Pointers");
            xLabels.add("User Defined Data Types");
            xLabels.add("Preprocessor Directives");
            xLabels.add("Miscellaneous Concepts");

            XAxis xAxis = barChart.getXAxis();
            xAxis.setTypeface(ResourcesCompat.getFont(this, R.font.montserrat));
            xAxis.setTextColor(Color.BLUE);
            // A granularity of 1 stops labels from being drawn at fractional positions, which the
            // formatter would map to a truncated index.
            xAxis.setGranularity(1f);
            xAxis.setLabelRotationAngle(-90f);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setTextSize(18f);

            xAxis.setDrawAxisLine(false);
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getAxisLabel(float value, AxisBase axis) {
                    // Positions outside 0 to 5, such as -0.5 or 6, get an empty label, and (int)
                    // truncates 2.0 to index 2.
                    if (!(value >= 0 && value <= xLabels.size() - 1))
                        return "";

                    return xLabels.get((int) value);
                }
            });

        } catch (Exception ex) {
        }


    }
}
