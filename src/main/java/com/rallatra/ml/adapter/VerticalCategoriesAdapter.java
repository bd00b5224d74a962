/*
 * Shows bouquets as a vertical list of names in a regular font loaded from the app's assets, and
 * bolds the row at the selected position. setSelectedPosition stores that position and redraws,
 * and getView compares each row's position to it, so the bold row follows the stored index rather
 * than any flag on the bouquets. The id lookups scan the list in order and return the first match,
 * or -1 and null when there is none.
 */
package com.rallatra.ml.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rallatra.ml.R;
import com.rallatra.ml.model.pojo.Media.GeneralBouquet;
import com.rallatra.ml.view.CheckableRelativeLayout;

import java.util.List;

import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class VerticalCategoriesAdapter extends BaseAdapter {

    private Context context;
    private List<GeneralBouquet> bouquets;
    private DataListener listener;
    /**
     * Starts at 0, so the first row is bold until a position is set, and a position outside the
     * list bolds no row.
     */
    private int selectedPosition;

    public VerticalCategoriesAdapter(Context context, List<GeneralBouquet> bouquets, DataListener listener) {
        this.context = context;
        this.bouquets = bouquets;
        this.listener = listener;
    }

    /**
     * returns the index of the found bouquet or -1 if not found
     */
    public int indexOfId(int id) {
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

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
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
        // Item ids are bouquet ids, and indexOfId turns one back into the position that
        // setSelectedPosition expects.
        return bouquets.get(position).getId();
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final GeneralBouquet bouquet = bouquets.get(position);

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.vertical_categories_list_item, parent, false);

        CheckableRelativeLayout container = view.findViewById(R.id.container_rl);
        TextView categoryTv = view.findViewById(R.id.category_tv);

        // The font is loaded from assets on every row bind, so it must exist there under fonts/.
        categoryTv.setTypeface(TypefaceUtils.load(context.getAssets(),
                "fonts/" +
                        "myriad_pro_regular.ttf"));

        categoryTv.setText(bouquet.getName(context));

        if (position == selectedPosition) {
            // Passing a style derives the bold or normal variant from the regular face loaded just
            // above.
            categoryTv.setTypeface(categoryTv.getTypeface(), Typeface.BOLD);
        } else {
            categoryTv.setTypeface(categoryTv.getTypeface(), Typeface.NORMAL);
        }

        return view;
    }

    public interface DataListener {
    }
}
