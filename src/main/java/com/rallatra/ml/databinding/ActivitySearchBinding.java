/*
 * Holds the search screen's view references as final fields, set once by the constructor from
 * views that a subclass has already located. The field count is passed through to ViewDataBinding,
 * which uses it to size its observable slots.
 */
package com.rallatra.ml.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public abstract class ActivitySearchBinding extends ViewDataBinding {
    public final RelativeLayout relativeLayout;

    public final GridView gridView;

    public final ImageView imageView;

    public final EditText editText;

    public final TextInputLayout textInputLayout;

    /**
     * The order of the view parameters must match the casts in the subclass's super call, since
     * nothing else pairs them.
     */
    protected ActivitySearchBinding(DataBindingComponent component, View view, int fieldCount, RelativeLayout relativeLayout, GridView gridView,
            ImageView imageView, EditText editText, TextInputLayout textInputLayout) {
        super(component, view, fieldCount);
        this.relativeLayout = relativeLayout;
        this.gridView = gridView;
        this.imageView = imageView;
        this.editText = editText;
        this.textInputLayout = textInputLayout;
    }
}
