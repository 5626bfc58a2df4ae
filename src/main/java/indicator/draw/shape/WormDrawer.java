/*
 * Draws the worm indicator: an unselected dot at the given center, then a selected rounded
 * rectangle. The rectangle runs from WormValue.rectStart to rectEnd along the orientation axis and
 * is 2*radius across. ThinWormDrawer extends this class and reuses its rect.
 */
package indicator.draw.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import animation.data.AnimationValue;
import animation.data.type.WormValue;
import indicator.model.IndicatorOptions;
import indicator.model.Orientation;

public class WormDrawer extends ShapeDrawer {

    /**
     * Allocated once and overwritten on every draw, so it holds the most recently drawn bounds.
     */
    public RectF rect;

    public WormDrawer(Paint paint, IndicatorOptions options) {
        super(paint, options);
        rect = new RectF();
    }

    public void draw(
            Canvas canvas,
            AnimationValue value,
            int coordinateX,
            int coordinateY) {

        // Any value that is not a WormValue draws nothing.
        if (!(value instanceof WormValue)) {
            return;
        }

        WormValue worm = (WormValue) value;
        int rectStart = worm.rectStart;
        int rectEnd = worm.rectEnd;
        int radius = options.radius;
        int unselectedColor = options.unselectedColor;
        int selectedColor = options.selectedColor;

        if (options.getOrientation() == Orientation.HORIZONTAL) {
            rect.left = rectStart;
            rect.right = rectEnd;
            // For example, coordinateY 20 and radius 6 give top 14 and bottom 26, so the bar
            // matches the dot's diameter.
            rect.top = coordinateY - radius;
            rect.bottom = coordinateY + radius;

        } else {
            rect.left = coordinateX - radius;
            rect.right = coordinateX + radius;
            rect.top = rectStart;
            rect.bottom = rectEnd;
        }

        // The dot is drawn before the bar, so the selected bar covers it where they overlap.
        paint.setColor(unselectedColor);
        canvas.drawCircle(coordinateX, coordinateY, radius, paint);

        paint.setColor(selectedColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
