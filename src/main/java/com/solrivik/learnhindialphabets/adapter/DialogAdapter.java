/*
 * Lists the ContentItems passed to it as one text row per item, in list order, so a row position
 * matches the item's position in the caller's list.
 */
package com.solrivik.learnhindialphabets.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrivik.learnhindialphabets.R;
import com.solrivik.learnhindialphabets.bean.ContentItem;

import java.util.List;

public class DialogAdapter extends BaseAdapter {
    Activity activity;
    List<ContentItem> contentItems;
    Typeface custom_font_hindi;
    public DialogAdapter(Activity activity, List<ContentItem> contentItems) {
        this.activity = activity;
        this.contentItems = contentItems;
        custom_font_hindi = Typeface.createFromAsset(activity.getAssets(), "DroidHindi.ttf");
    }

    @Override
    public int getCount() {
        return contentItems.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        LayoutInflater inflater = activity.getLayoutInflater();
        ViewHolder  resultHolder = null;

        // A row view is inflated only when none is recycled; a reused row brings its holder in its
        // tag.
        if (convertView == null) {
            resultHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.dialog_view, viewGroup, false);
            resultHolder.title = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(resultHolder);
        }
        else {
            resultHolder = (ViewHolder)convertView.getTag();
        }

        resultHolder.title.setTypeface(custom_font_hindi);
        // The row text is the item's string conversion, shown in the Hindi font set on the line
        // above.
        resultHolder.title.setText(""+contentItems.get(i));

        return convertView;
    }

    private class ViewHolder {
        TextView title;
    }
}
