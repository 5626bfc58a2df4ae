package indicator.draw;

import android.graphics.Canvas;
import android.graphics.Paint;

import animation.type.AnimationType;
import indicator.draw.shape.CircleDrawer;
import indicator.draw.shape.ColorDrawer;
import indicator.draw.shape.DropDrawer;
import indicator.draw.shape.ExpandDrawer;
import indicator.draw.shape.FillDrawer;
import indicator.draw.shape.ScaleDrawer;
import indicator.draw.shape.StrokeDrawer;
import indicator.draw.shape.SwapDrawer;
import indicator.draw.shape.ThinWormDrawer;
import indicator.draw.shape.WormDrawer;
import indicator.model.IndicatorOptions;

/**
 * Holds one drawer per shape, all sharing one Paint and one options object, plus the position and
 * centre of the item drawn by the next call.
 */
public class IndicatorDrawer {

    public CircleDrawer circleDrawerprivate;
    public StrokeDrawer strokeDrawerprivate;
    public ScaleDrawer scaleDrawerprivate;
    public WormDrawer wormDrawerprivate;
    public ColorDrawer colorDrawerprivate;
    public FillDrawer fillDrawerprivate;
    public DropDrawer dropDrawerprivate;
    public ThinWormDrawer thinWormDrawerprivate;
    public ExpandDrawer expandDrawerprivate;
    public SwapDrawer swapDrawerprivate;

    public int centerXprivate;
    public int centerYprivate;
    public int positionprivate;

    /**
     * Every drawer gets this same Paint, so a colour set by one drawer stays on it until the next
     * draw sets its own.
     */
    public IndicatorDrawer(IndicatorOptions options) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        circleDrawerprivate = new CircleDrawer(paint, options);
        strokeDrawerprivate = new StrokeDrawer(paint, options);
        scaleDrawerprivate = new ScaleDrawer(paint, options);
        wormDrawerprivate = new WormDrawer(paint, options);
        colorDrawerprivate = new ColorDrawer(paint, options);
        dropDrawerprivate = new DropDrawer(paint, options);
        thinWormDrawerprivate = new ThinWormDrawer(paint, options);
        fillDrawerprivate = new FillDrawer(paint, options);
        expandDrawerprivate = new ExpandDrawer(paint, options);
        swapDrawerprivate = new SwapDrawer(paint, options);
    }

    /**
     * Draws one circle for positionprivate at (centerXprivate, centerYprivate), so callers must
     * set those fields before each call.
     */
    public void draw(Canvas canvas, boolean isSelectedItem) {
        // Nothing is drawn while strokeDrawerprivate is null.
        if (strokeDrawerprivate != null) {
            CircleDrawer circleDrawer = circleDrawerprivate;
            int position = positionprivate;
            int coordinateX = centerXprivate;
            int coordinateY = centerYprivate;

            // This is the same options instance passed to the constructor, shared by all drawers.
            IndicatorOptions options = circleDrawer.options;
            float radius = options.radiusprivate;
            int strokeWidth = options.strokeWidthprivate;
            float scaleFactor = options.scaleFactorprivate;
            int color = options.selectedColorprivate;
            int unselectedColor = options.unselectedColorprivate;
            int selectedPosition = options.selectedPositionprivate;
            AnimationType animationType = options.getAnimationType();

            // Scale animations shrink the radius of the unselected (or selected, for SCALE_DOWN) item
            if (animationType == AnimationType.SCALE && !isSelectedItem
                    || animationType == AnimationType.SCALE_DOWN && isSelectedItem) {
                // For example, radius 10 with scaleFactor 0.7 draws a circle of radius 7.
                radius *= scaleFactor;
            }

            // The colour follows the position match alone and does not depend on isSelectedItem.
            if (position != selectedPosition) {
                color = unselectedColor;
            }

            Paint paint;
            // Under FILL, unselected items use the circle drawer's strokePaint, and its width is
            // reset from options on every call.
            if (animationType == AnimationType.FILL && position != selectedPosition) {
                paint = circleDrawer.strokePaint;
                paint.setStrokeWidth(strokeWidth);
            } else {
                paint = circleDrawer.paint;
            }

            // The colour is set just before drawing because the paint is shared between drawers.
            paint.setColor(color);
            canvas.drawCircle(coordinateX, coordinateY, radius, paint);
        }
    }
}
