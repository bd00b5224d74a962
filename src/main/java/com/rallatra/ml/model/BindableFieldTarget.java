/*
 * Feeds Picasso's load callbacks into one ObservableField<Drawable>, so anything bound to that
 * field shows the placeholder first, then the result. Picasso keeps only a weak reference to a
 * Target, so the caller must hold this object until loading ends.
 */
package com.rallatra.ml.model;

import android.content.res.Resources;
import android.databinding.ObservableField;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Picasso target that puts the loaded image, or the placeholder/error image, into a bound field.
 */
public class BindableFieldTarget implements Target {
    private ObservableField<Drawable> observableField;
    private Resources resources;

    public BindableFieldTarget(ObservableField<Drawable> observableField, Resources resources) {
        this.observableField = observableField;
        this.resources = resources;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // Wrapping the bitmap with the stored Resources gives the drawable the display's density
        // for scaling.
        observableField.set(new BitmapDrawable(resources, bitmap));
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        // Picasso passes null when no error image was configured, which leaves the field empty.
        observableField.set(errorDrawable);
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        observableField.set(placeHolderDrawable);
    }
}
