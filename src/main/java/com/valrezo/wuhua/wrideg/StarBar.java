/*
 * A five-star rating view. Each star takes a slot 1.25 star-sizes wide, which leaves a
 * quarter-star gap. A touch sets a whole-star mark from the x position unless touch has been
 * turned off, and setStarMark clamps any mark to 0–5 and redraws. onDraw builds a single star path
 * and draws it in each slot: first in grey, then in gold, clipped to the part of the star the mark
 * covers. This lets a fractional mark fill a star partly.
 */
package com.valrezo.wuhua.wrideg;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

//五星评分，可触摸打分
public class StarBar extends View {
    private static final int STAR_COUNT = 5;
    private float starMark;
    /**
     * When false, touches are not handled and go on to other views, so the view only shows a
     * rating.
     */
    private boolean isOnTouch = true;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path starPath = new Path();

    public StarBar(Context context) {
        super(context);
    }

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsOnTouch(boolean isOnTouch) {
        this.isOnTouch = isOnTouch;
    }

    public void setStarMark(float starMark) {
        // Clamped to 0–5, so a touch past the last star still gives 5.
        this.starMark = Math.max(0, Math.min(STAR_COUNT, starMark));
        invalidate();
    }

    public float getStarMark() {
        return starMark;
    }

    private float starSize() {
        // The star size is limited by both the height and the width. With a width of 250 and a
        // height of 100, the size is min(100, 250/6.25) = 40 and each slot is 50 wide.
        return Math.min(getHeight(), getWidth() / (STAR_COUNT * 1.25f));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default size is 16 dp per star: 16 × 5 × 1.25 = 100 dp wide and 16 dp tall.
        // resolveSize lets the parent's measure spec override it.
        float size = 16 * getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (size * STAR_COUNT * 1.25f), widthMeasureSpec),
                resolveSize((int) size, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isOnTouch) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            // The mark is rounded up to whole stars. With 50 px slots, x = 120 gives ceil(2.4) =
            // 3, and x = 0 gives 0.
            setStarMark((float) Math.ceil(event.getX() / (starSize() * 1.25f)));
        }
        // Every event is consumed when enabled, so the view keeps getting the MOVE events of the
        // same gesture.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = starSize();
        float r = size / 2;
        starPath.reset();
        // Ten points, 36° apart, starting at the top (−90°), alternate between the outer radius
        // and 0.4 of it to form a five-pointed star inside a size×size box.
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float len = i % 2 == 0 ? r : r * 0.4f;
            float x = r + (float) (len * Math.cos(angle));
            float y = r + (float) (len * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
        for (int i = 0; i < STAR_COUNT; i++) {
            canvas.save();
            // Each star moves one slot to the right and is centred vertically in the view.
            canvas.translate(i * size * 1.25f, (getHeight() - size) / 2);
            paint.setColor(Color.parseColor("#DDDDDD"));
            canvas.drawPath(starPath, paint);
            // The fill is the part of the mark that reaches this star. With a mark of 3.5, stars
            // 0–2 are full, star 3 is half filled and star 4 stays grey.
            float fill = Math.max(0, Math.min(1, starMark - i));
            if (fill > 0) {
                // The clip limits the gold fill to the left `fill` share of the star's width.
                canvas.clipRect(0, 0, size * fill, size);
                paint.setColor(Color.parseColor("#FFB400"));
                canvas.drawPath(starPath, paint);
            }
            // Restoring drops both the translation and the clip before the next star is drawn.
            canvas.restore();
        }
    }
}
