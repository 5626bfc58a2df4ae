/*
 * Draws the thin-worm indicator: an unselected dot at the given center, plus a selected rounded
 * bar. The bar's span comes from a ScaleValue and its thickness is half that value's height. It
 * reuses WormDrawer's rect and the shared paint, overriding only draw.
 */
package indicator.draw.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import animation.data.AnimationValue;
import animation.data.type.ScaleValue;
import indicator.model.IndicatorOptions;
import indicator.model.Orientation;

public class ThinWormDrawer extends WormDrawer  {

    public ThinWormDrawer(Paint paint, IndicatorOptions options) {
        super(paint, options);
    }

    @Override
    public void draw(
            Canvas canvas,
            AnimationValue value,
            int coordinateX,
            int coordinateY) {

        // Any value that is not a ScaleValue draws nothing.
        if (!(value instanceof ScaleValue)) {
            return;
        }

        ScaleValue worm = (ScaleValue) value;
        int rectStart = worm.rectStart;
        int rectEnd = worm.rectEnd;
        // Integer division: height 8 gives a bar 8 tall centred on the axis, and height 7 gives
        // thickness 3 and a bar 6 tall.
        int thickness = worm.height / 2;
        int radius = options.radius;
        int unselectedColor = options.unselectedColor;
        int selectedColor = options.selectedColor;

        // Horizontal: the bar runs from rectStart to rectEnd along x, centred on coordinateY.
        // Vertical swaps the axes.
        if (options.getOrientation() == Orientation.HORIZONTAL) {
            rect.left = rectStart;
            rect.right = rectEnd;

            rect.top = coordinateY - thickness;
            rect.bottom = coordinateY + thickness;

        } else {
            rect.left = coordinateX - thickness;
            rect.right = coordinateX + thickness;

            rect.top = rectStart;
            rect.bottom = rectEnd;
        }

        // The dot is drawn first so the selected bar paints over it. Its corners are rounded with
        // the dot radius.
        paint.setColor(unselectedColor);
        canvas.drawCircle(coordinateX, coordinateY, radius, paint);

        paint.setColor(selectedColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
