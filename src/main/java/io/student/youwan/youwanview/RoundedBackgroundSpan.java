/*
 * Replaces a run of text with a label it draws itself: getSize reserves the text width plus
 * padding on both sides, and draw fills that same box before writing the text inside it.
 */
package io.student.youwan.youwanview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Draws its text in white on a blue rounded rectangle, as a label inside a line of text.
 */
public class RoundedBackgroundSpan extends ReplacementSpan {
    private static final int BACKGROUND = Color.parseColor("#4972FF");
    private static final int PADDING = 8;
    private static final float RADIUS = 8;

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The measured text is rounded to whole pixels and gets 8 px on each side; text measuring
        // 40.4 px gives 40 + 16 = 56. fm is left untouched, so the line keeps its height.
        return Math.round(paint.measureText(text, start, end)) + 2 * PADDING;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The paint is shared with the rest of the line, so its color is saved here and put back
        // after drawing.
        int color = paint.getColor();
        // The box spans the line from top to bottom, and its width comes from getSize so it
        // matches the space reserved.
        RectF rect = new RectF(x, top, x + getSize(paint, text, start, end, null), bottom);
        paint.setColor(BACKGROUND);
        canvas.drawRoundRect(rect, RADIUS, RADIUS, paint);
        paint.setColor(Color.WHITE);
        // Text starts PADDING in from the box's left edge and sits on the line's baseline y.
        canvas.drawText(text, start, end, x + PADDING, y, paint);
        paint.setColor(color);
    }
}
