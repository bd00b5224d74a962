/*
 * Stand-in for com.jess.ui.TwoWayAbsListView (the TwoWayGridView library), which no registry serves.
 * A plain working replacement written from the app's callers: a TwoWayAdapterView over a
 * ListAdapter that watches the adapter, keeps child views for the visible window only, reports
 * that window to an OnScrollListener and turns a tap on a child into an item click.
 */
package com.jess.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

public abstract class TwoWayAbsListView extends TwoWayAdapterView<ListAdapter> {

    public interface OnScrollListener {
        /**
         * The touch scroll state (1) is not defined here, unlike the library's listener.
         */
        int SCROLL_STATE_IDLE = 0;
        int SCROLL_STATE_FLING = 2;

        void onScrollStateChanged(TwoWayAbsListView view, int scrollState);

        void onScroll(TwoWayAbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }

    ListAdapter adapter;
    /** Set when the adapter's data changed: every child is asked from the adapter again. */
    boolean dataChanged;
    private OnScrollListener onScrollListener;
    private int reportedFirst = -1;
    private int reportedCount = -1;
    private int reportedTotal = -1;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged = true;
            int count = adapter.getCount();
            selectedPosition = count == 0 ? AdapterView.INVALID_POSITION
                    : Math.max(0, Math.min(selectedPosition, count - 1));
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    /** Views taken out of the window in this layout pass, by adapter position. */
    private final SparseArray<View> oldViews = new SparseArray<>();
    /** Views obtained in this layout pass, by adapter position. */
    private final SparseArray<View> passViews = new SparseArray<>();

    public TwoWayAbsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = newAdapter;
        removeAllViewsInLayout();
        firstPosition = 0;
        dataChanged = true;
        selectedPosition = AdapterView.INVALID_POSITION;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            if (adapter.getCount() > 0) {
                selectedPosition = 0;
            }
        }
        resetSelectionNotice();
        requestLayout();
        invalidate();
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
        reportedFirst = -1;
        requestLayout();
    }

    /** Begins a layout pass: the current children leave the window but stay at hand by position. */
    void detachWindow() {
        oldViews.clear();
        passViews.clear();
        for (int i = 0; i < getChildCount(); i++) {
            oldViews.put(firstPosition + i, getChildAt(i));
        }
        detachAllViewsFromParent();
    }

    /** The view for a position in this pass: the old child if the data is unchanged, else the adapter's. */
    View obtainView(int position) {
        View view = passViews.get(position);
        if (view == null) {
            View old = oldViews.get(position);
            // Only the same position's old view is offered for reuse here; the library's list
            // reuses any scrapped view.
            view = old != null && !dataChanged ? old : adapter.getView(position, old, this);
            passViews.put(position, view);
        }
        return view;
    }

    /** Puts the view for a position back as the next child. */
    void addToWindow(int position) {
        View view = obtainView(position);
        LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = generateDefaultLayoutParams();
        }
        if (oldViews.get(position) == view) {
            attachViewToParent(view, -1, lp);
        } else {
            addViewInLayout(view, -1, lp, true);
        }
    }

    /** Ends a layout pass: drops the old children left out, marks the selected one, tells the listeners. */
    void finishWindow(int newFirst, int total) {
        for (int i = 0; i < oldViews.size(); i++) {
            View old = oldViews.valueAt(i);
            if (old.getParent() == null) {
                removeDetachedView(old, false);
            }
        }
        oldViews.clear();
        passViews.clear();
        dataChanged = false;
        firstPosition = newFirst;
        updateSelectedStates();
        int visible = getChildCount();
        if (onScrollListener != null
                && (newFirst != reportedFirst || visible != reportedCount || total != reportedTotal)) {
            boolean moved = reportedFirst >= 0 && newFirst != reportedFirst;
            reportedFirst = newFirst;
            reportedCount = visible;
            reportedTotal = total;
            // Here fling and then idle are reported around every move of the window, even one made
            // by a key. The library reports the actual touch and fling states.
            if (moved) {
                onScrollListener.onScrollStateChanged(this, OnScrollListener.SCROLL_STATE_FLING);
            }
            onScrollListener.onScroll(this, newFirst, visible, total);
            if (moved) {
                onScrollListener.onScrollStateChanged(this, OnScrollListener.SCROLL_STATE_IDLE);
            }
        }
        checkSelectionChanged();
    }

    /** The selected child shows state_selected while the list has focus. */
    void updateSelectedStates() {
        for (int i = 0; i < getChildCount(); i++) {
            boolean selected = firstPosition + i == selectedPosition && hasFocus();
            if (getChildAt(i).isSelected() != selected) {
                getChildAt(i).setSelected(selected);
            }
        }
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        updateSelectedStates();
    }

    /** A tap on a child selects its item and clicks it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || adapter == null) {
            return false;
        }
        // Only a tap's release is handled here; the library's list also scrolls and flings on a
        // drag.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Rect frame = new Rect();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.getHitRect(frame);
                if (frame.contains((int) event.getX(), (int) event.getY())) {
                    int position = firstPosition + i;
                    setSelection(position);
                    performItemClick(child, position, adapter.getItemId(position));
                    break;
                }
            }
        }
        return true;
    }
}
