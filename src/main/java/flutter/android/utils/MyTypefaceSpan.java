/*
 * Applies one fixed Typeface both when text is drawn and when it is measured, so measured widths
 * match the drawn glyphs.
 */
package flutter.android.utils;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * A TypefaceSpan that draws with the given Typeface instead of a family name.
 */
public class MyTypefaceSpan extends TypefaceSpan {
    private final Typeface typeface;

    /**
     * family goes only to the superclass; both overrides ignore it and use typeface.
     */
    public MyTypefaceSpan(String family, Typeface typeface) {
        super(family);
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setTypeface(typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTypeface(typeface);
    }
}
