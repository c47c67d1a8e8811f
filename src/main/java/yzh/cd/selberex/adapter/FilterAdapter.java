/*
 * Shows a list of strings, one per simple_list_item_1 row. setOptions replaces the list and
 * refreshes the view.
 */
package yzh.cd.selberex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 筛选弹窗的列表适配器，每行一个文字（TitleHolder）
 */
public class FilterAdapter extends BaseAdapter
{
    private List<String> options;
    private Context context;

    public FilterAdapter(List<String> options, Context context)
    {
        this.options = options;
        this.context = context;
    }

    public void setOptions(List<String> options)
    {
        this.options = options;
        notifyDataSetChanged();
    }

    public String getOption(int position)
    {
        // Calls get directly, so a null list or an out-of-range position throws.
        return options.get(position);
    }

    @Override
    public int getCount()
    {
        // A null list gives 0 rows, so getView is never asked for a row.
        return options == null ? 0 : options.size();
    }

    @Override
    public Object getItem(int position)
    {
        return getOption(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        TitleHolder holder;
        // New rows store their holder as the tag; reused rows only get new text.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
            holder = new TitleHolder(this);
            holder.titleView = (TextView) convertView.findViewById(android.R.id.text1);
            convertView.setTag(holder);
        }
        else
        {
            holder = (TitleHolder) convertView.getTag();
        }
        holder.titleView.setText(options.get(position));
        return convertView;
    }
}
