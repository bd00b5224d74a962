/*
 * Stand-in for com.jess.ui.TwoWayGridView (the TwoWayGridView library), which no registry serves.
 * A plain working replacement written from the app's callers and layouts: it lays its adapter's
 * items out in lines that scroll vertically (numColumns items a row) or horizontally (numRows items
 * a column), keeps the selected line on screen and moves the selection with the D-pad.
 * XML attributes (res/values/attrs_twoway.xml): app:numColumns, app:numRows,
 * app:scrollDirection="vertical|horizontal" (vertical by default).
 */
package com.jess.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.rallatra.ml.R;

import java.util.Arrays;

public class TwoWayGridView extends TwoWayAbsListView {

    /** True when the lines are rows stacked downwards, false when they are columns going right. */
    private final boolean vertical;
    /** Items in one line: numColumns when vertical, numRows when horizontal. */
    private final int perLine;
    private int[] lineSizes = new int[0];
    private int cellSize;

    public TwoWayGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only numColumns, numRows and scrollDirection are read here: spacing, column width,
        // stretch mode and gravity attributes have no effect and cells sit edge to edge. The
        // library's grid, like GridView, takes those attributes from XML.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TwoWayGridView);
        vertical = a.getInt(R.styleable.TwoWayGridView_scrollDirection, 0) == 0;
        perLine = Math.max(1, a.getInt(vertical ? R.styleable.TwoWayGridView_numColumns
                : R.styleable.TwoWayGridView_numRows, 1));
        a.recycle();
    }

    @Override
    public void setSelection(int position) {
        int count = adapter == null ? 0 : adapter.getCount();
        if (count > 0) {
            moveSelection(Math.max(0, Math.min(position, count - 1)));
        }
    }

    private void moveSelection(int position) {
        selectedPosition = position;
        if (isLaidOut() && !isLayoutRequested()) {
            layoutItems();
            invalidate();
        } else {
            requestLayout();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int count = adapter == null ? 0 : adapter.getCount();
        int sel = selectedPosition;
        if (count == 0 || sel < 0) {
            return super.onKeyDown(keyCode, event);
        }
        int previousLine = sel - perLine;
        int nextLine = sel / perLine < (count - 1) / perLine ? Math.min(sel + perLine, count - 1) : -1;
        int previousInLine = sel % perLine != 0 ? sel - 1 : -1;
        int nextInLine = sel % perLine != perLine - 1 && sel + 1 < count ? sel + 1 : -1;
        int target;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                if (event.getRepeatCount() == 0) {
                    performItemClick(getSelectedView(), sel, adapter.getItemId(sel));
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_UP:
                target = vertical ? previousLine : previousInLine;
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                target = vertical ? nextLine : nextInLine;
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                target = vertical ? previousInLine : previousLine;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                target = vertical ? nextInLine : nextLine;
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        if (target < 0) {
            // At an edge the key is left to the activity and to focus search.
            return false;
        }
        moveSelection(target);
        return true;
    }

    private void measureItem(View child) {
        LayoutParams lp = child.getLayoutParams() != null ? child.getLayoutParams() : generateDefaultLayoutParams();
        int cross = vertical ? lp.width : lp.height;
        int main = vertical ? lp.height : lp.width;
        int crossSpec = cross >= 0 ? MeasureSpec.makeMeasureSpec(cross, MeasureSpec.EXACTLY)
                : cellSize > 0 ? MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int mainSpec = main >= 0 ? MeasureSpec.makeMeasureSpec(main, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(vertical ? crossSpec : mainSpec, vertical ? mainSpec : crossSpec);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mainSpec = vertical ? heightMeasureSpec : widthMeasureSpec;
        int crossSpec = vertical ? widthMeasureSpec : heightMeasureSpec;
        int mainPadding = vertical ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
        int crossPadding = vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int count = adapter == null ? 0 : adapter.getCount();
        int itemMain = 0;
        int itemCross = 0;
        if (count > 0 && (MeasureSpec.getMode(mainSpec) != MeasureSpec.EXACTLY
                || MeasureSpec.getMode(crossSpec) != MeasureSpec.EXACTLY)) {
            // Wrapping sizes follow one item, the first on screen.
            cellSize = MeasureSpec.getMode(crossSpec) == MeasureSpec.EXACTLY
                    ? (MeasureSpec.getSize(crossSpec) - crossPadding) / perLine : 0;
            View sample = getChildCount() > 0 ? getChildAt(0) : adapter.getView(0, null, this);
            measureItem(sample);
            itemMain = vertical ? sample.getMeasuredHeight() : sample.getMeasuredWidth();
            itemCross = vertical ? sample.getMeasuredWidth() : sample.getMeasuredHeight();
        }
        int lines = (count + perLine - 1) / perLine;
        int main = resolveSize(lines * itemMain + mainPadding, mainSpec);
        int cross = resolveSize(perLine * itemCross + crossPadding, crossSpec);
        setMeasuredDimension(vertical ? cross : main, vertical ? main : cross);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutItems();
    }

    /** Size along the scroll axis of one line: its largest item. */
    private int lineSize(int line, int count) {
        if (lineSizes[line] < 0) {
            int size = 0;
            for (int position = line * perLine; position < Math.min(count, (line + 1) * perLine); position++) {
                View child = obtainView(position);
                measureItem(child);
                size = Math.max(size, vertical ? child.getMeasuredHeight() : child.getMeasuredWidth());
            }
            lineSizes[line] = size;
        }
        return lineSizes[line];
    }

    /** Picks the first line so the selected line shows whole, then lays out the lines that fit. */
    private void layoutItems() {
        int count = adapter == null ? 0 : adapter.getCount();
        detachWindow();
        int newFirst = 0;
        if (count > 0) {
            int lines = (count + perLine - 1) / perLine;
            lineSizes = new int[lines];
            Arrays.fill(lineSizes, -1);
            int mainStart = vertical ? getPaddingTop() : getPaddingLeft();
            int crossStart = vertical ? getPaddingLeft() : getPaddingTop();
            int viewport = (vertical ? getHeight() - getPaddingBottom() : getWidth() - getPaddingRight()) - mainStart;
            cellSize = ((vertical ? getWidth() - getPaddingRight() : getHeight() - getPaddingBottom()) - crossStart) / perLine;

            // The window moves only to keep the selected line in view. This stub has no touch or
            // fling scrolling, unlike the library's grid, which scrolls under the finger as
            // GridView does.
            int firstLine = Math.min(firstPosition / perLine, lines - 1);
            int selectedLine = selectedPosition >= 0 ? selectedPosition / perLine : -1;
            if (selectedLine >= 0 && selectedLine < firstLine) {
                firstLine = selectedLine;
            }
            if (selectedLine > firstLine) {
                int start = selectedLine;
                int used = lineSize(selectedLine, count);
                while (start > firstLine && used + lineSize(start - 1, count) <= viewport) {
                    start--;
                    used += lineSize(start, count);
                }
                firstLine = start;
            }
            // Near the end, earlier lines fill the space left after the last one.
            int used = 0;
            for (int line = firstLine; line < lines && used < viewport; line++) {
                used += lineSize(line, count);
            }
            while (firstLine > 0 && used + lineSize(firstLine - 1, count) <= viewport) {
                firstLine--;
                used += lineSize(firstLine, count);
            }

            int offset = 0;
            for (int line = firstLine; line < lines && offset < viewport; line++) {
                int size = lineSize(line, count);
                for (int position = line * perLine; position < Math.min(count, (line + 1) * perLine); position++) {
                    addToWindow(position);
                    View child = obtainView(position);
                    int main = mainStart + offset;
                    int cross = crossStart + (position - line * perLine) * cellSize;
                    if (vertical) {
                        child.layout(cross, main, cross + child.getMeasuredWidth(), main + child.getMeasuredHeight());
                    } else {
                        child.layout(main, cross, main + child.getMeasuredWidth(), cross + child.getMeasuredHeight());
                    }
                }
                offset += size;
            }
            newFirst = firstLine * perLine;
        }
        finishWindow(newFirst, count);
    }
}
