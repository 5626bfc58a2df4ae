/*
 * Draws a row of dots, one for each page of a ViewPager, and redraws when the pager reports a new
 * page. Sizes are fixed in dp at construction and turned into pixels by the screen density, and
 * onMeasure and onDraw both lay out the dots on a step of one diameter plus padding. setViewPager
 * must be called after the pager has its adapter, since it reads the page count from it. The
 * selected position and the page count survive a configuration change through IndicatorSavedState.
 */
package indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import indicator.draw.IndicatorDrawer;
import indicator.model.IndicatorOptions;
import indicator.model.IndicatorSavedState;

/** One dot per page of a ViewPager, the selected page's dot in the selected colour. */
public class PageIndicatorView extends View implements ViewPager.OnPageChangeListener {
    public final IndicatorOptions options = new IndicatorOptions();
    public final IndicatorDrawer drawer;

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Example: at density 2.0 the radius is 12 px and the padding 16 px, so each dot takes a
        // 40 px step.
        options.radius = (int) (6 * density);
        options.padding = (int) (8 * density);
        // The cast truncates, so density 1.5 gives a 1 px stroke.
        options.strokeWidth = (int) density;
        options.scaleFactor = 0.7f;
        options.selectedColor = Color.parseColor("#1565C0");
        options.unselectedColor = Color.parseColor("#BDBDBD");
        drawer = new IndicatorDrawer(options);
    }

    public void setViewPager(ViewPager pager) {
        // Throws if the pager has no adapter yet.
        options.pageSize = pager.getAdapter().getCount();
        pager.addOnPageChangeListener(this);
        // Marks the pager's current page now, because the listener fires only on later changes.
        onPageSelected(pager.getCurrentItem());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int diameter = options.radius * 2;
        // The measure specs are ignored; example: 3 pages at radius 12 and padding 16 give 3 × 40
        // = 120 by 40 px.
        setMeasuredDimension(options.pageSize * (diameter + options.padding), diameter + options.padding);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int step = options.radius * 2 + options.padding;
        for (int position = 0; position < options.pageSize; position++) {
            drawer.position = position;
            // Each dot is centred in its own step: with a step of 40, the centres fall at x = 20,
            // 60 and 100.
            drawer.centerX = position * step + step / 2;
            // Centred in the actual height, which can differ from the measured one.
            drawer.centerY = getHeight() / 2;
            drawer.draw(canvas, position == options.selectedPosition);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The old selection is kept in lastSelectedPosition before it is replaced.
        options.lastSelectedPosition = options.selectedPosition;
        options.selectedPosition = position;
        options.currentPosition = position;
        // invalidate schedules onDraw to repaint with the new selection.
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        IndicatorSavedState state = new IndicatorSavedState(super.onSaveInstanceState());
        state.selectedPosition = options.selectedPosition;
        state.pageSize = options.pageSize;
        state.currentPosition = options.currentPosition;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast holds for state saved by onSaveInstanceState here.
        IndicatorSavedState saved = (IndicatorSavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        options.selectedPosition = saved.selectedPosition;
        options.pageSize = saved.pageSize;
        options.currentPosition = saved.currentPosition;
        invalidate();
    }
}
