/*
 * Builds a statistics table from a TestItem. Each title's right count, wrong count and serial
 * number are copied into four parallel lists, which may be reordered by one of three bubble sorts
 * chosen by sortType. A summary row holding the total quiz count is then put at index 0. getView
 * draws index 0 as a single total line and every other index as a title with its two counts, and
 * the sorts swap the same index in every list so each title keeps its own numbers.
 */
package com.solrivik.learnhindialphabets.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrivik.learnhindialphabets.R;
import com.solrivik.learnhindialphabets.bean.TestItem;

import java.util.ArrayList;
import java.util.List;

public class StatsAdapter extends BaseAdapter {

    /**
     * Index k of titles, right, wrong and sNo describes the same title; sNo gets no summary entry,
     * so after the constructor it is one element shorter than the others.
     */
    List<String> titles = new ArrayList<>();
    List<Integer> right = new ArrayList<>();
    List<Integer> wrong = new ArrayList<>();
    List<Integer> sNo = new ArrayList<>();
    Activity activity;
    TestItem testItem;
    Typeface custom_font_hindi,custom_font;

    public StatsAdapter(Activity activity, TestItem testItem,String sortType) {
        this.activity = activity;
        this.testItem = testItem;

        // Titles are visited in the key order of the right-answer map, and that order remains the
        // row order when sortType matches none of the three strings; each title is also looked up
        // in the wrong-answer and serial-number maps.
        for (String title : testItem.getRightAnswer().keySet()) {
            titles.add(title);
            right.add(testItem.getRightAnswer().get(title));
            wrong.add(testItem.getWrongAnswer().get(title));
            sNo.add(testItem.getsNo().get(title));
        }

        // sortType is compared against string resources, so callers must pass the same resource
        // text for a sort to run.
        if (sortType.equals(activity.getResources().getString(R.string.wrong))) {
            SortByWrongAnswer();
        }
        else if (sortType.equals(activity.getResources().getString(R.string.right))) {
            SortByRightAnswer();
        }
        else if (sortType.equals(activity.getResources().getString(R.string.name))) {
            SortByTitleAnswer();
        }

        // The summary is inserted after sorting so it always stays first; its right and wrong
        // slots both hold the total.
        titles.add(0,"Total Quiz : " + testItem.getTotalTest());
        right.add(0,testItem.getTotalTest());
        wrong.add(0,testItem.getTotalTest());


        // Loading Font Face
        custom_font = Typeface.createFromAsset(activity.getAssets(), "DroidSerif.ttf");
        custom_font_hindi = Typeface.createFromAsset(activity.getAssets(), "DroidHindi.ttf");


    }

    /**
     * A descending bubble sort on wrong counts; equal counts are never swapped, so ties keep their
     * earlier order. For example, wrong [1, 3, 2] becomes [3, 2, 1], and right, titles and sNo
     * move along with it.
     */
    private void SortByWrongAnswer() {
        int n =wrong.size();
        int temp = 0;

        for(int i=0; i < n-1; i++){
            for(int j=0; j < n-i-1; j++){
                if(wrong.get(j) < wrong.get(j+1) ) {
                    temp = wrong.get(j);
                    wrong.set(j,wrong.get(j+1));
                    wrong.set(j+1,temp);
                    temp = right.get(j);
                    right.set(j,right.get(j+1));
                    right.set(j+1,temp);
                    String tempS = titles.get(j);
                    titles.set(j,titles.get(j+1));
                    titles.set(j+1,tempS);
                    temp = sNo.get(j);
                    sNo.set(j,sNo.get(j+1));
                    sNo.set(j+1,temp);
                }
            }
        }
    }
    /**
     * Uses the same pass structure, ordered by right count from highest to lowest.
     */
    private void SortByRightAnswer() {
        int n =right.size();
        int temp = 0;

        for(int i=0; i < n-1; i++){
            for(int j=0; j < n-i-1; j++){
                if(right.get(j) < right.get(j+1) ) {
                    temp = wrong.get(j);
                    wrong.set(j,wrong.get(j+1));
                    wrong.set(j+1,temp);
                    temp = right.get(j);
                    right.set(j,right.get(j+1));
                    right.set(j+1,temp);
                    String tempS = titles.get(j);
                    titles.set(j,titles.get(j+1));
                    titles.set(j+1,tempS);
                    temp = sNo.get(j);
                    sNo.set(j,sNo.get(j+1));
                    sNo.set(j+1,temp);
                }
            }
        }
    }
    /**
     * Sorts ascending by serial number, so sNo [3, 1, 2] becomes [1, 2, 3], with the other lists
     * following.
     */
    private void SortByTitleAnswer() {
        int n =sNo.size();
        int temp = 0;
        String stemp;

        for(int i=0; i < n-1; i++){
            for(int j=0; j < n-i-1; j++){
                if(sNo.get(j) > sNo.get(j+1) ) {
                    temp = sNo.get(j);
                    sNo.set(j,sNo.get(j+1));
                    sNo.set(j+1,temp);
                    temp = wrong.get(j);
                    wrong.set(j,wrong.get(j+1));
                    wrong.set(j+1,temp);
                    temp = right.get(j);
                    right.set(j,right.get(j+1));
                    right.set(j+1,temp);
                    stemp = titles.get(j);
                    titles.set(j,titles.get(j+1));
                    titles.set(j+1,stemp);
                }
            }
        }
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

        if (convertView == null) {

            resultHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.stats_list_item, viewGroup, false);
            resultHolder.textViewTitle = (TextView) convertView.findViewById(R.id.text_stats_title);
            resultHolder.textViewRight = (TextView) convertView.findViewById(R.id.text_stats_right_count);
            resultHolder.textViewWrong = (TextView) convertView.findViewById(R.id.text_stats_wrong_count);

            resultHolder.textTotalTest = (TextView) convertView.findViewById(R.id.text_total_test);
            resultHolder.layoutRight = (RelativeLayout) convertView.findViewById(R.id.layout_stats_right);
            resultHolder.layoutWrong = (RelativeLayout) convertView.findViewById(R.id.layout_stats_wrong);
            convertView.setTag(resultHolder);
        }
        else {
            resultHolder = (ViewHolder)convertView.getTag();
        }
        resultHolder.textViewTitle.setTypeface(custom_font_hindi);

        resultHolder.textViewTitle.setText(""+titles.get(i));
        int rightC=0,wrongC=0;
        rightC = right.get(i);
        wrongC = wrong.get(i);
        // A zero count is displayed as a dash instead of 0.
        if (wrongC == 0)
            resultHolder.textViewWrong.setText("-");
        else
            resultHolder.textViewWrong.setText(""+wrongC);

        if (rightC == 0)
            resultHolder.textViewRight.setText("-");
        else
            resultHolder.textViewRight.setText(""+rightC);
            // Both branches set all four visibilities because a recycled row may earlier have been
            // the summary row or a normal row.
            if (i == 0) {
                resultHolder.textTotalTest.setVisibility(View.VISIBLE);
                resultHolder.textTotalTest.setTypeface(custom_font);
                resultHolder.textViewTitle.setVisibility(View.GONE);
                resultHolder.layoutRight.setVisibility(View.GONE);
                resultHolder.layoutWrong.setVisibility(View.GONE);
                resultHolder.textTotalTest.setText(""+titles.get(i));
            }
            else {
                resultHolder.textTotalTest.setVisibility(View.GONE);
                resultHolder.textViewTitle.setVisibility(View.VISIBLE);
                resultHolder.layoutWrong.setVisibility(View.VISIBLE);
                resultHolder.layoutRight.setVisibility(View.VISIBLE);

            }


        return convertView;
    }

    private class ViewHolder {
        TextView textViewTitle, textViewRight, textViewWrong,textTotalTest;
        RelativeLayout layoutRight, layoutWrong;
    }
}
