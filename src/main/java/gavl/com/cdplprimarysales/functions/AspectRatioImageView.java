/*
 * An ImageView that, once it holds a drawable with a known width, takes the width its parent
 * offers and works out its height from the drawable's own proportions, so the picture keeps its
 * aspect ratio. Without a drawable, or with one of unknown width, it measures like a plain
 * ImageView.
 */
package gavl.com.cdplprimarysales.functions;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AspectRatioImageView extends ImageView {
    public AspectRatioImageView(Context context) {
        super(context);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        if (drawable != null) {

            // Only the size part of the spec is read, whatever its mode, and the height spec is
            // ignored on this path.
            int mWidth = MeasureSpec.getSize(widthMeasureSpec);
            int intrinsicWidth = drawable.getIntrinsicWidth();

            // Drawables with no natural size report a width of -1, and this check also keeps the
            // division below away from zero.
            if (intrinsicWidth > 0) {
                // Multiplying before dividing keeps integer precision, so a 400x300 image in a
                // 1080-wide slot gets 300*1080/400 = 810.
                int mHeight = drawable.getIntrinsicHeight() * mWidth / intrinsicWidth;

                setMeasuredDimension(mWidth, mHeight);
            } else
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        } else
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
