/*
 * Shows bouquets as toggle buttons, with one bouquet at a time marked selected. getView reuses
 * rows through a holder kept in the row's tag, labels the toggle with the bouquet's name, and sets
 * its checked state from the bouquet's selected flag. A click first reports the position to the
 * listener, then moves the selected flag to the clicked bouquet, so the flags in the shared list
 * are the selection state that later binds read.
 */
package com.rallatra.ml.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ToggleButton;

import com.rallatra.ml.R;
import com.rallatra.ml.model.pojo.Media.GeneralBouquet;

import java.util.List;

public class SmallCategoriesAdapter extends BaseAdapter {

    private Context context;
    private List<GeneralBouquet> bouquets;
    private DataListener listener;

    public SmallCategoriesAdapter(Context context, List<GeneralBouquet> bouquets, DataListener listener) {
        this.context = context;
        this.bouquets = bouquets;
        this.listener = listener;
    }

    /**
     * returns the index of the found bouquet or -1 if not found
     */
    public int indexOfId(int id) {
        // A linear scan that returns the first matching index, so when ids repeat, the later
        // bouquets are never found; findById below does the same scan but returns the bouquet or
        // null.
        for (int i = 0; i < bouquets.size(); i++) {
            if (bouquets.get(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    public GeneralBouquet findById(int id) {
        for (int i = 0; i < bouquets.size(); i++) {
            if (bouquets.get(i).getId() == id) {
                return bouquets.get(i);
            }
        }
        return null;
    }

    @Override
    public int getCount() {
        return bouquets.size();
    }

    @Override
    public Object getItem(int position) {
        return bouquets.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are bouquet ids rather than positions, so indexOfId maps such an id back to a
        // position.
        return bouquets.get(position).getId();
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final GeneralBouquet bouquet = bouquets.get(position);

        // Only new rows are inflated and given a holder, and recycled rows keep theirs in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.small_category_list_row, parent, false);

            ToggleButton toggle = convertView.findViewById(R.id.categories_toggle_button);
            CategoryViewHolder holder = new CategoryViewHolder(toggle);
            convertView.setTag(holder);
        }

        CategoryViewHolder holder = (CategoryViewHolder) convertView.getTag();
        // The text, off text and on text are all set, so the label stays the bouquet name when the
        // checked state flips.
        holder.toggle.setText(bouquet.getName(context));
        holder.toggle.setTextOff(bouquet.getName(context));
        holder.toggle.setTextOn(bouquet.getName(context));

        // The listener is replaced on every bind because it captures this position and bouquet; a
        // recycled row would otherwise act for its previous item.
        holder.toggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBouquetSelected(position);
                for (GeneralBouquet b : bouquets) {
                    // Matching uses equals, so every bouquet equal to the clicked one gets
                    // flagged, not only this row's.
                    if (b.equals(bouquet)) {
                        b.setSelected(true);
                    } else {
                        b.setSelected(false);
                    }
                }

            }
        });

        holder.toggle.setChecked(bouquet.isSelected());

        return convertView;
    }

    public interface DataListener {

        public void onBouquetSelected(int position);

    }

    private class CategoryViewHolder {

        private final ToggleButton toggle;

        private CategoryViewHolder(ToggleButton categoryTv) {
            this.toggle = categoryTv;
        }
    }
}
