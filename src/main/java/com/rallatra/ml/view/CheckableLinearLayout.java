/*
 * A LinearLayout that can be checked. The flag feeds the drawable state so selectors see
 * state_checked, and a listener hears each real change. toggle and setChecked share one path, so
 * both refresh the drawables and notify the listener.
 */
package com.rallatra.ml.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewDebug;
import android.widget.Checkable;
import android.widget.LinearLayout;

public class CheckableLinearLayout extends LinearLayout implements Checkable {

    private boolean checked;
    /**
     * The one extra state merged in while checked; it is shared by all instances and never
     * changed.
     */
    private static final int[] checkedStateSet = {
            android.R.attr.state_checked
    };
    protected OnCheckedChangeListener onCheckedChangeListener;

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    public OnCheckedChangeListener getOnCheckedChangeListener() {
        return onCheckedChangeListener;
    }

    public CheckableLinearLayout(Context context) {
        super(context);
    }

    public CheckableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    @ViewDebug.ExportedProperty
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        // Returning early when the value is the same keeps the listener from hearing repeated
        // calls that change nothing.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
            if (onCheckedChangeListener != null) {
                onCheckedChangeListener.onCheckedChanged(this.checked);

            }
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked); // which tells the listener
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {

        // Asks for one spare slot beyond extraSpace, which mergeDrawableStates fills with
        // state_checked; without that slot the merge has no room.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, checkedStateSet);
        }
        return drawableState;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean checked);
    }
}
