package indicator.draw.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import animation.data.AnimationValue;
import animation.data.type.ScaleValue;
import indicator.model.IndicatorOptions;
import indicator.model.Orientation;

/**
 * Thin variant: the selected rect's thickness comes from the animated height rather than the
 * radius.
 */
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

        // Only ScaleValue is accepted here; a WormValue or any other type draws nothing.
        if (!(value instanceof ScaleValue)) {
            return;
        }

        ScaleValue worm = (ScaleValue) value;
        int rectStart = worm.rectStart;
        int rectEnd = worm.rectEnd;
        // Integer division: height 10 gives 5 each side of the centre line. Height 9 gives 4, so
        // the rect is 8 thick.
        int thickness = worm.height / 2;
        int radius = options.radiusprivate;
        int unselectedColor = options.unselectedColorprivate;
        int selectedColor = options.selectedColorprivate;

        if (options.getOrientation() == Orientation.HORIZONTAL) {
            rectprivate.left = rectStart;
            rectprivate.right = rectEnd;

            rectprivate.top = coordinateY - thickness;
            rectprivate.bottom = coordinateY + thickness;

        } else {
            rectprivate.left = coordinateX - thickness;
            rectprivate.right = coordinateX + thickness;

            rectprivate.top = rectStart;
            rectprivate.bottom = rectEnd;
        }

        paint.setColor(unselectedColor);
        canvas.drawCircle(coordinateX, coordinateY, radius, paint);

        paint.setColor(selectedColor);
        // The corner radius stays the options radius even when the rect is thinner than that.
        canvas.drawRoundRect(rectprivate, radius, radius, paint);
    }
}
