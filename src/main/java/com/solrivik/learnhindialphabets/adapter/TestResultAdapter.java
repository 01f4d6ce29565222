/*
 * Lists the outcome of a quiz: every wrongly answered item followed by every rightly answered one.
 * Each row shows the item's title, its image and a right or wrong marker. The constructor flattens
 * the two arrays into three index-aligned lists, which getView reads by position.
 */
package com.solrivik.learnhindialphabets.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.solrivik.learnhindialphabets.R;
import com.solrivik.learnhindialphabets.bean.ContentItem;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class TestResultAdapter extends BaseAdapter {

    List<String> titles = new ArrayList<String>();
    List<Integer> images = new ArrayList<Integer>();
    List<Integer> imagesWrongRight = new ArrayList<Integer>();
    Activity activity;
    Typeface custom_font_hindi;
    public TestResultAdapter(FragmentActivity activity, ContentItem[] rightAnswer, ContentItem[] wrongAnswer) {
        this.activity = activity;
        // Wrong answers are added first, so they head the list; with 2 wrong and 3 right answers,
        // rows 0 to 1 are wrong and rows 2 to 4 are right.
        for (ContentItem contentItem : wrongAnswer) {
            titles.add(contentItem.getTitle());
            images.add(contentItem.getImage());
            imagesWrongRight.add(R.drawable.wrong);
        }
        for (ContentItem contentItem : rightAnswer) {
            titles.add(contentItem.getTitle());
            images.add(contentItem.getImage());
            imagesWrongRight.add(R.drawable.right);
        }
        // The font is loaded from assets once and reused for every row.
        custom_font_hindi = Typeface.createFromAsset(activity.getAssets(), "DroidHindi.ttf");
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Object getItem(int i) {
        return titles.get(i);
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
            convertView = inflater.inflate(R.layout.result_list_item, viewGroup, false);
            resultHolder.textViewTitle = (TextView) convertView.findViewById(R.id.text_title);
            resultHolder.imageViewImage = (ImageView) convertView.findViewById(R.id.image_result);
            resultHolder.imageViewRightWrong = (ImageView) convertView.findViewById(R.id.image_right_wrong);

            convertView.setTag(resultHolder);
        }
        else {
            resultHolder = (ViewHolder)convertView.getTag();
        }

        resultHolder.textViewTitle.setTypeface(custom_font_hindi);
        resultHolder.textViewTitle.setText("" + titles.get(i));
        resultHolder.imageViewRightWrong.setImageResource(imagesWrongRight.get(i));

        // Picasso loads the drawable resource id into the image view; the marker is also loaded
        // through Picasso after the direct setImageResource above.
        Picasso.get()
                .load(images.get(i))
                .into(resultHolder.imageViewImage);

        Picasso.get()
                .load(imagesWrongRight.get(i))
                .into(resultHolder.imageViewRightWrong);

        return convertView;
    }

    private class ViewHolder {
        TextView textViewTitle;
        ImageView imageViewImage, imageViewRightWrong;
    }

}
