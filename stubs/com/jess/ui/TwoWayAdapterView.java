/*
 * Stand-in for com.jess.ui.TwoWayAdapterView (the TwoWayGridView library), which no registry serves.
 * A plain working replacement written from the app's callers: a ViewGroup holding an adapter's
 * views, with a selected position, the item click / item selected listeners and the visible window.
 * (android.widget.AdapterView cannot be the base: its final getters return its own listener types.)
 */
package com.jess.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;

public abstract class TwoWayAdapterView<T extends Adapter> extends ViewGroup {

    public interface OnItemClickListener {
        void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(TwoWayAdapterView<?> parent, View view, int position, long id);

        void onNothingSelected(TwoWayAdapterView<?> parent);
    }

    private OnItemClickListener onItemClickListener;
    private OnItemSelectedListener onItemSelectedListener;

    /** Adapter position of the selected item, or INVALID_POSITION. */
    int selectedPosition = AdapterView.INVALID_POSITION;
    /** Adapter position of the first child. */
    int firstPosition;

    private int notifiedPosition = AdapterView.INVALID_POSITION;
    private long notifiedId = AdapterView.INVALID_ROW_ID;
    private boolean notifyPosted;
    private final Runnable selectionNotifier = new Runnable() {
        @Override
        public void run() {
            notifyPosted = false;
            T adapter = getAdapter();
            long id = selectedPosition >= 0 && adapter != null && selectedPosition < adapter.getCount()
                    ? adapter.getItemId(selectedPosition) : AdapterView.INVALID_ROW_ID;
            if (selectedPosition == notifiedPosition && id == notifiedId) {
                return;
            }
            notifiedPosition = selectedPosition;
            notifiedId = id;
            if (onItemSelectedListener == null) {
                return;
            }
            if (selectedPosition >= 0) {
                onItemSelectedListener.onItemSelected(TwoWayAdapterView.this, getSelectedView(), selectedPosition, id);
            } else {
                onItemSelectedListener.onNothingSelected(TwoWayAdapterView.this);
            }
        }
    };

    public TwoWayAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract T getAdapter();

    public abstract void setAdapter(T adapter);

    public abstract void setSelection(int position);

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public final OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public final OnItemSelectedListener getOnItemSelectedListener() {
        return onItemSelectedListener;
    }

    /** Calls the item click listener; true when there was one. */
    public boolean performItemClick(View view, int position, long id) {
        if (onItemClickListener == null) {
            return false;
        }
        playSoundEffect(android.view.SoundEffectConstants.CLICK);
        onItemClickListener.onItemClick(this, view, position, id);
        return true;
    }

    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    /** The child showing the selected item, or null when it is not on screen. */
    public View getSelectedView() {
        return selectedPosition >= 0 ? getChildAt(selectedPosition - firstPosition) : null;
    }

    public Object getSelectedItem() {
        T adapter = getAdapter();
        return adapter != null && selectedPosition >= 0 && selectedPosition < adapter.getCount()
                ? adapter.getItem(selectedPosition) : null;
    }

    public int getFirstVisiblePosition() {
        return firstPosition;
    }

    public int getLastVisiblePosition() {
        return firstPosition + getChildCount() - 1;
    }

    /** A new adapter counts as a new selection even at the same position. */
    void resetSelectionNotice() {
        notifiedPosition = AdapterView.INVALID_POSITION;
        notifiedId = AdapterView.INVALID_ROW_ID;
    }

    /** Tells the selected listener, after the current layout pass, if the selection changed. */
    void checkSelectionChanged() {
        if (!notifyPosted) {
            notifyPosted = true;
            post(selectionNotifier);
        }
    }
}
