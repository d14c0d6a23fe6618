// Stand-in for a bar chart library's bar chart view that a shrinker moved into this package.
// Written from its callers: it draws the data sets as bars with a left value axis, an optional
// right axis, an x axis at the top or bottom and a description, and pans and zooms horizontally.
package flutter.android.view.charts.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import flutter.android.view.c.c.AxisBase;
import flutter.android.view.c.c.ComponentBase;
import flutter.android.view.c.c.XAxis;
import flutter.android.view.charts.data.BarEntry;
import flutter.android.view.charts.data.ChartDataSet;
import flutter.android.view.charts.data.ChartData;

public class BarChart extends View {

    private final AxisBase axisLeft = new AxisBase();
    private final AxisBase axisRight = new AxisBase();
    private final XAxis xAxis = new XAxis();
    private final ComponentBase description = new ComponentBase();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF area = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private float zoom = 1f;
    private float offset;
    private float lastX;
    private ChartData data;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, getResources().getDisplayMetrics()));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Zooms horizontally only, between one and eight times; the library's pinch also
                // scales the y axis and has no upper cap by default.
                zoom = Math.max(1f, Math.min(8f, zoom * detector.getScaleFactor()));
                invalidate();
                return true;
            }
        });
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public AxisBase getAxisLeft() {
        return axisLeft;
    }

    public AxisBase getAxisRight() {
        return axisRight;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public ComponentBase getDescription() {
        return description;
    }

    public void setData(ChartData data) {
        this.data = data;
        zoom = 1f;
        offset = 0f;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) {
            return false;
        }
        if (scaleEnabled) {
            scaleDetector.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (dragEnabled && event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1) {
            offset += event.getX() - lastX;
            lastX = event.getX();
            invalidate();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float text = paint.getTextSize();
        area.set(getPaddingLeft() + text / 2, getPaddingTop() + text * 1.5f,
                getWidth() - getPaddingRight() - text / 2, getHeight() - getPaddingBottom() - text / 2);
        if (data == null || area.width() <= 0 || area.height() <= 0) {
            return;
        }
        // Starting at zero means negative values never set the scale, whereas the library's axis
        // extends below zero for them.
        float maxY = 0f;
        float slots = 1f;
        for (ChartDataSet<?> set : data.dataSets) {
            for (BarEntry e : set.entries) {
                maxY = Math.max(maxY, e.y);
                slots = Math.max(slots, e.x + 1);
            }
        }
        String top = String.valueOf((long) maxY);
        if (axisLeft.enabled) {
            area.left += paint.measureText(top) + text / 2;
        }
        if (axisRight.enabled) {
            area.right -= paint.measureText(top) + text / 2;
        }
        if (xAxis.enabled && xAxis.position == XAxis.XAxisPosition.TOP) {
            area.top += text * 1.2f;
        } else if (xAxis.enabled) {
            area.bottom -= text * 1.2f;
        }
        if (description.enabled) {
            area.bottom -= text * 1.2f;
        }
        drawAxis(canvas, axisLeft, area.left, maxY, Paint.Align.RIGHT);
        drawAxis(canvas, axisRight, area.right, maxY, Paint.Align.LEFT);

        float slot = area.width() * zoom / slots;
        offset = Math.max(Math.min(0f, offset), area.width() - slot * slots);
        float xLine = xAxis.position == XAxis.XAxisPosition.TOP ? area.top : area.bottom;
        if (xAxis.enabled && xAxis.drawAxisLine) {
            paint.setColor(0xFF9E9E9E);
            canvas.drawLine(area.left, xLine, area.right, xLine, paint);
        }
        canvas.save();
        canvas.clipRect(area.left, getPaddingTop(), area.right, getHeight());
        paint.setTextAlign(Paint.Align.CENTER);
        int count = data.dataSets.size();
        float barWidth = slot * 0.8f / Math.max(1, count);
        for (int s = 0; s < slots; s++) {
            float x = area.left + offset + s * slot;
            if (xAxis.enabled && xAxis.drawGridLines) {
                paint.setColor(0xFFE0E0E0);
                canvas.drawLine(x, area.top, x, area.bottom, paint);
            }
            if (xAxis.enabled) {
                paint.setColor(0xFF616161);
                float y = xAxis.position == XAxis.XAxisPosition.TOP ? area.top - text * 0.3f : area.bottom + text * 1.1f;
                canvas.drawText(String.valueOf(s), x + slot / 2, y, paint);
            }
        }
        for (int i = 0; i < count; i++) {
            ChartDataSet<?> set = data.dataSets.get(i);
            for (BarEntry e : set.entries) {
                float left = area.left + offset + e.x * slot + slot * 0.1f + i * barWidth;
                // The tallest bar fills the full height, whereas the library's axis leaves space
                // above it by default.
                float barTop = area.bottom - area.height() * (maxY > 0 ? e.y / maxY : 0f);
                paint.setColor(set.color);
                canvas.drawRect(left, barTop, left + barWidth, area.bottom, paint);
                if (set.drawValues) {
                    paint.setColor(0xFF424242);
                    // Cuts values to whole numbers, so 7.9 is labelled 7, whereas the library's
                    // default formatter keeps decimals.
                    canvas.drawText(String.valueOf((long) e.y), left + barWidth / 2, barTop - text * 0.3f, paint);
                }
            }
        }
        canvas.restore();
        // Draws the first data set's label as the description, whereas the library draws the
        // description's own text here and lists data set labels in a separate legend, which this
        // chart lacks.
        if (description.enabled && count > 0 && data.dataSets.get(0).label != null) {
            paint.setColor(0xFF616161);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(data.dataSets.get(0).label, area.right, getHeight() - getPaddingBottom() - text * 0.3f, paint);
        }
    }

    private void drawAxis(Canvas canvas, AxisBase axis, float x, float maxY, Paint.Align align) {
        if (!axis.enabled) {
            return;
        }
        float text = paint.getTextSize();
        paint.setTextAlign(align);
        // Always five labels from zero to the tallest value: with maxY 10 they read 0, 2, 5, 7, 10
        // after truncation, whereas the library picks its own label count and steps.
        for (int step = 0; step <= 4; step++) {
            float y = area.bottom - area.height() * step / 4;
            if (axis.drawGridLines) {
                paint.setColor(0xFFE0E0E0);
                canvas.drawLine(area.left, y, area.right, y, paint);
            }
            paint.setColor(0xFF616161);
            float labelX = align == Paint.Align.RIGHT ? x - text / 4 : x + text / 4;
            canvas.drawText(String.valueOf((long) (maxY * step / 4)), labelX, y + text / 3, paint);
        }
        if (axis.drawAxisLine) {
            paint.setColor(0xFF9E9E9E);
            canvas.drawLine(x, area.top, x, area.bottom, paint);
        }
    }
}
