package com.elnodor.image.nten.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Random;

/**
 * Slide captcha: the picture (stretched to the view) with a darkened square gap; the square cut
 * from the gap is drawn on the gap's row at movePercent of the free width. The check passes when
 * the piece sits on the gap.
 */
public class VerifyView extends AppCompatImageView {
    private final Random random = new Random();
    private final Paint gapPaint = new Paint();
    private Bitmap bitmap;
    private int gapX, gapY, piece;
    private double movePercent;

    public VerifyView(Context context) {
        this(context, null);
    }

    public VerifyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gapPaint.setColor(0x99000000);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        pickGap();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        pickGap();
    }

    /** Gap x in 20%..80% of the width, y anywhere the square fits; piece is a fifth of the width. */
    private void pickGap() {
        int w = getWidth(), h = getHeight();
        if (bitmap == null || w == 0 || h == 0) return;
        piece = w / 5;
        gapX = (int) (w * 0.2 + random.nextDouble() * w * 0.6);
        gapY = random.nextInt(Math.max(1, h - piece));
        invalidate();
    }

    public double getGapPercent() { return gapX / (double) (getWidth() - piece); }

    public void setMovePercent(double percent) {
        movePercent = percent;
        invalidate();
    }

    public boolean isVerificationSuccess(double tolerance) {
        return Math.abs(movePercent - getGapPercent()) <= tolerance;
    }

    /** The new gap is posted, so a seek bar still handling the touch is checked against the old one. */
    public void reset() {
        movePercent = 0;
        post(this::pickGap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        if (bitmap == null || piece == 0) {
            super.onDraw(canvas);
            return;
        }
        canvas.drawBitmap(bitmap, null, new Rect(0, 0, w, h), null);
        canvas.drawRect(gapX, gapY, gapX + piece, gapY + piece, gapPaint);
        float sx = bitmap.getWidth() / (float) w, sy = bitmap.getHeight() / (float) h;
        Rect src = new Rect((int) (gapX * sx), (int) (gapY * sy), (int) ((gapX + piece) * sx), (int) ((gapY + piece) * sy));
        int left = (int) (movePercent * (w - piece));
        canvas.drawBitmap(bitmap, src, new Rect(left, gapY, left + piece, gapY + piece), null);
    }
}
