/*
 * Backs a list of learning cards: each row shows one ContentItem's image, title, Hindi and English
 * descriptions, optional right and wrong counts, and buttons for previous, next, play, a sound
 * toggle and a jump menu. Button taps go to a ContentActionListener set through setListener,
 * carrying either the row position or the item's speech text. The sound on/off state lives in
 * SharedPreference, so each row reads it when bound, and a toggle in one row redraws all rows. The
 * jump menu opens a dialog that lists the same items through DialogAdapter.
 */
package com.solrivik.learnhindialphabets.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solrivik.learnhindialphabets.R;
import com.solrivik.learnhindialphabets.bean.ContentItem;
import com.solrivik.learnhindialphabets.listener.ContentActionListener;
import com.solrivik.learnhindialphabets.utlity.ImageLoader;
import com.solrivik.learnhindialphabets.utlity.SharedPreference;

import java.util.List;

public class ContentAdapter extends BaseAdapter {

    /**
     * Set from the isFav constructor argument; when false, getView hides the count texts and their
     * icons.
     */
    boolean statsVisibility;
    /**
     * Stays null until setListener is called; the next, previous and play handlers skip forwarding
     * while it is null.
     */
    ContentActionListener contentActionListener;
    /**
     * The jump dialog's DialogAdapter uses this same list, so a position picked in the dialog is
     * also a position in this list.
     */
    private List<ContentItem> contentItems;
    private Activity activity;
    SharedPreference preference;
    int contentId;
    /**
     * Both fonts are loaded from assets once here and then reused for every bound row, instead of
     * once per getView call.
     */
    Typeface custom_font_hindi,custom_font;
    /**
     * Pixel sizes come from dimension resources; getDimension returns a float that the cast
     * truncates, so 40.7 becomes 40.
     */
    int soundImgSize=0,navigationBtnWidth=0,navigationBtnHeight=0;
    public ContentAdapter(Activity activity, List<ContentItem> contentItems, int content, boolean isFav) {
        this.statsVisibility = isFav;
        this.activity = activity;
        this.contentItems = contentItems;
        contentId = content;
        preference = new SharedPreference(activity);
        custom_font_hindi = Typeface.createFromAsset(activity.getAssets(), "DroidHindi.ttf");
        soundImgSize = (int) activity.getResources().getDimension(R.dimen.result_image_size);
        navigationBtnWidth = (int) activity.getResources().getDimension(R.dimen.navigation_image_width);
        navigationBtnHeight = (int) activity.getResources().getDimension(R.dimen.navigation_image_height);
        custom_font = Typeface.createFromAsset(activity.getAssets(), "DroidSerif.ttf");
    }

    @Override
    public int getCount() {
        return contentItems.size();
    }

    @Override
    public Object getItem(int i) {
        return contentItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    public void setListener(ContentActionListener listener) {
        contentActionListener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        View view = convertView;

            final ViewHolder viewHolder;

            // A recycled row already carries its ViewHolder in its tag, so the findViewById
            // lookups run only when a row is first inflated.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                LayoutInflater inflater = activity.getLayoutInflater();
                view = inflater.inflate(R.layout.fragment_content, viewGroup, false);
                viewHolder.titleTxt = (TextView) view.findViewById(R.id.title_txt);
                viewHolder.contentImg = (ImageView) view.findViewById(R.id.content_image_img);
                viewHolder.descTxt = (TextView) view.findViewById(R.id.image_desc_txt);
                viewHolder.nextImage = (ImageView) view.findViewById(R.id.next);
                viewHolder.previousImage = (ImageView) view.findViewById(R.id.previous);
                viewHolder.playImage = (ImageView) view.findViewById(R.id.play);
                viewHolder.rightCount = (TextView) view.findViewById(R.id.text_content_right_count);
                viewHolder.wrongCount = (TextView) view.findViewById(R.id.text_content_wrong_count);
                viewHolder.img_sound = (ImageView) view.findViewById(R.id.img_content_sound);
                viewHolder.rightImg = (ImageView) view.findViewById(R.id.img_content_right);
                viewHolder.wrongImg = (ImageView) view.findViewById(R.id.img_content_wrong);
                viewHolder.navigateMenu = (ImageView) view.findViewById(R.id.content_nav_img);
                viewHolder.descEngTxt = (TextView) view.findViewById(R.id.image_desc_eng_txt);

                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();

            }
            final ContentItem contentItem = (ContentItem) getItem(position);

        // Listeners are attached again on every bind because a recycled row may now show a
        // different position, and each closure captures the current one.
        viewHolder.nextImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (contentActionListener !=null)
                    contentActionListener.onNextClick(position);
            }
        });
        viewHolder.img_sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag holds the state stored at the end of the last bind, with true meaning
                // sound on. For example, with sound on, a tap hides the play button, shows the
                // mute icon, stores false and reports false to the listener.
                boolean tag = (boolean) viewHolder.img_sound.getTag();
                if(tag) {
                    viewHolder.playImage.setVisibility(View.INVISIBLE);
                    setImage(viewHolder.img_sound,soundImgSize, soundImgSize, R.drawable.mute);
                    preference.setContentSound(false);
                }
                else {
                    viewHolder.playImage.setVisibility(View.VISIBLE);
                    setImage(viewHolder.img_sound,soundImgSize, soundImgSize, R.drawable.speak);
                    preference.setContentSound(true);
                }
                // The preference is shared by all rows, so the whole list is rebound to make every
                // row's icon and play button match.
                notifyDataSetChanged();
                contentActionListener.onSoundButtonClick(!tag);

            }
        });
        viewHolder.previousImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (contentActionListener !=null)
                    contentActionListener.onPreviousClick(position);
            }
        });
        viewHolder.playImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (contentActionListener !=null)
                    contentActionListener.onPlayClick(contentItem.getTextSpeech());
            }
        });
        viewHolder.navigateMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showNavigationDialog();
            }
        });

        // Rebuilds the sound icon from the stored preference on each bind and records that state
        // in the tag that the toggle handler reads.
        if (preference.getContentSound()) {
            viewHolder.playImage.setVisibility(View.VISIBLE);
            setImage(viewHolder.img_sound,soundImgSize, soundImgSize, R.drawable.speak);
            viewHolder.img_sound.setTag(true);
        }
        else {
            viewHolder.playImage.setVisibility(View.INVISIBLE);
            setImage(viewHolder.img_sound,soundImgSize, soundImgSize, R.drawable.mute);
            viewHolder.img_sound.setTag(false);
        }

            // The content image is decoded at a reduced sample size, while the arrow and play
            // icons below go through ImageLoader at the navigation button size.
            setImageDecodeBitmap(viewHolder.contentImg,contentItem.getImage());
            viewHolder.titleTxt.setText("" + contentItem.getTitle());
            viewHolder.descTxt.setText("" + contentItem.getDesc());
            viewHolder.descTxt.setTypeface(custom_font_hindi);
            viewHolder.descEngTxt.setText(" ("+ contentItem.getDescInEng()+")");
            viewHolder.descEngTxt.setTypeface(custom_font);

            if (statsVisibility) {
                viewHolder.rightCount.setText("" + contentItem.getRightCount());
                viewHolder.wrongCount.setText("" + contentItem.getWrongCount());
            } else {
                viewHolder.rightCount.setVisibility(View.INVISIBLE);
                viewHolder.wrongCount.setVisibility(View.INVISIBLE);
                viewHolder.rightImg.setVisibility(View.INVISIBLE);
                viewHolder.wrongImg.setVisibility(View.INVISIBLE);
            }
            setImage(viewHolder.previousImage, navigationBtnWidth, navigationBtnHeight, R.drawable.left_arrow);
            setImage(viewHolder.nextImage, navigationBtnWidth, navigationBtnHeight, R.drawable.right_arrow);
            setImage(viewHolder.playImage, navigationBtnWidth, navigationBtnHeight, R.drawable.play);

        return view;
    }
    /**
     * Hands the resource and the target size to ImageLoader and shows the bitmap it returns.
     */
    private void setImage(ImageView imgView,int width,int height,int imageName) {
        BitmapFactory.Options optionsSettings = new BitmapFactory.Options();
        optionsSettings.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(activity.getResources(), imageName, optionsSettings);
        Bitmap bitmap = ImageLoader.decodeSampledBitmapFromResource(activity.getResources(),imageName,width,height);
        imgView.setImageBitmap(bitmap);
    }

    // halve the sample size until either side would drop below 300 px
    private void setImageDecodeBitmap(ImageView tempImg,int imgName) {
        BitmapFactory.Options options = new BitmapFactory.Options();

        int inSampleSize = 1;
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call only fills outWidth and outHeight and allocates
        // no pixels.
        BitmapFactory.decodeResource(activity.getResources(), imgName, options);
        int width = options.outWidth;
        int height = options.outHeight;

        int requiredSize = 300;
        // Example: a 1200 by 900 image halves once to 600 by 450 with sample 2. The next check
        // needs 225 >= 300, which fails, so the image decodes at sample 2 as 600 by 450.
        while((width/2 >= requiredSize) && (height/2 >= requiredSize)) {
            width /= 2;
            height /= 2;
            inSampleSize *= 2;

        }

        // A fresh options object without the bounds flag, so this decode returns real pixels at
        // the computed power-of-two sample.
        BitmapFactory.Options optionsSettings = new BitmapFactory.Options();
        optionsSettings.inSampleSize = inSampleSize;

        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), imgName, optionsSettings);
        tempImg.setImageBitmap(bitmap);
    }
    // go to navigation dialog list view
    private void showNavigationDialog() {
        // Each tap builds a new dialog; a list click reports the tapped position to the listener
        // and then dismisses the dialog.
        final Dialog dialog = new Dialog(activity);
        dialog.setTitle("Go to..");

        LayoutInflater inflater = activity.getLayoutInflater();
        View convertView = inflater.inflate(R.layout.dialog_list, null);

        ListView lv = (ListView) convertView.findViewById(R.id.dialog_list_view);
        DialogAdapter adapter = new DialogAdapter(activity, contentItems);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                contentActionListener.onNavigateDialogClick(position);
                dialog.dismiss();
            }
        });
        dialog.setContentView(convertView);
        dialog.show();

    }

    // UI hold and binding value
    private class ViewHolder {
        TextView titleTxt, descTxt, descEngTxt;
        ImageView contentImg, nextImage, previousImage, playImage, img_sound, rightImg, wrongImg,navigateMenu;
        TextView rightCount, wrongCount;
    }
}
