/*
 * Shows one row per EpgTimeAndTitle with its time and title. A live indicator is visible only when
 * isPlayingNow() returns 1. setEpgList only swaps the list reference; the list view shows the new
 * entries after notifyDataSetChanged or a new setAdapter call.
 */
package com.rallatra.ml.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatra.ml.R;
import com.rallatra.ml.model.pojo.EpgTimeAndTitle;

import java.util.List;

public class EpgListAdapter extends BaseAdapter {

    private Context context;
    private List<EpgTimeAndTitle> epgList;

    public EpgListAdapter(List<EpgTimeAndTitle> epgList, Context context) {
        this.epgList = epgList;
        this.context = context;
    }

    public void setEpgList(List<EpgTimeAndTitle> epgList) {
        this.epgList = epgList;
    }

    public List<EpgTimeAndTitle> getEpgList() {
        return epgList;
    }

    @Override
    public int getCount() {
        return epgList.size();
    }

    @Override
    public Object getItem(int i) {
        return epgList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A fresh row is inflated on every call. The indicator's visibility is set on both paths
        // anyway, so the layout's default never decides it.
        View root = LayoutInflater.from(context).inflate(R.layout.epg_list_item, viewGroup, false);
        TextView time =  root.findViewById(R.id.time_text);
        TextView title =  root.findViewById(R.id.title_text);
        RelativeLayout nowOnIndicator =  root.findViewById(R.id.live_indicator);

        time.setText(epgList.get(i).getTime());
        title.setText(epgList.get(i).getTitle());
        // Any value other than 1, such as 0, uses GONE, so the indicator takes no space in the
        // row.
        if (epgList.get(i).isPlayingNow() == 1) {
            nowOnIndicator.setVisibility(View.VISIBLE);
        } else {
            nowOnIndicator.setVisibility(View.GONE);
        }

        return root;
    }
}
