/*
 * Shows Hindi alphabet pages, quiz stats or a quiz result in a single activity, choosing the mode
 * once in onCreate from the intent. In content mode a ContentAdapter feeds the flipper and calls
 * back through ContentActionListener, and the activity answers by moving the flipper or driving
 * the speech engine. In stats mode each menu choice re-sorts the list by building a fresh
 * StatsAdapter. The speech engine is created only in content mode, so onDestroy checks for it
 * before shutting it down.
 */
package com.solrivik.learnhindialphabets;

import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AdapterViewFlipper;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.solrivik.learnhindialphabets.adapter.ContentAdapter;
import com.solrivik.learnhindialphabets.adapter.StatsAdapter;
import com.solrivik.learnhindialphabets.adapter.TestResultAdapter;
import com.solrivik.learnhindialphabets.bean.ContentItem;
import com.solrivik.learnhindialphabets.bean.TestItem;
import com.solrivik.learnhindialphabets.listener.ContentActionListener;

import java.util.Arrays;
import java.util.Locale;

/**
 * The one screen. Its intent picks what it shows: extra "test" the quiz stats, extras "right" and
 * "wrong" a quiz result, otherwise the content pages, one at a time, of extra "items" (the vowels
 * when absent), with the right and wrong counts when extra "fav" is true.
 */
public class MainActivity extends FragmentActivity implements ContentActionListener {

    /**
     * Shows one content page at a time; the listener callbacks move it by child index.
     */
    AdapterViewFlipper contentFlipper;
    ListView listView;
    /**
     * Non-null only in stats mode; onCreateOptionsMenu reads it to decide whether a menu exists.
     */
    TestItem testItem;
    TextToSpeech textToSpeech;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        contentFlipper = (AdapterViewFlipper) findViewById(R.id.content_flipper);
        listView = (ListView) findViewById(R.id.list);

        Intent intent = getIntent();
        testItem = (TestItem) intent.getSerializableExtra("test");
        if (testItem != null) {
            // Stats open sorted by the string resource named name; with the test's three titles
            // this gives अ, आ, इ after the header row.
            showStats(getString(R.string.name));
        }
        else if (intent.hasExtra("right")) {
            listView.setAdapter(new TestResultAdapter(this, (ContentItem[]) intent.getSerializableExtra("right"),
                    (ContentItem[]) intent.getSerializableExtra("wrong")));
        }
        else {
            ContentItem[] items = (ContentItem[]) intent.getSerializableExtra("items");
            // A missing items extra falls back to the vowel arrays, and a missing fav extra keeps
            // the counts hidden.
            ContentAdapter adapter = new ContentAdapter(this, Arrays.asList(items != null ? items : vowels()), 0,
                    intent.getBooleanExtra("fav", false));
            adapter.setListener(this);
            contentFlipper.setAdapter(adapter);
            // Created only here, so stats and result modes leave textToSpeech null.
            textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    // The locale is set when the engine calls back, not at construction; the tests
                    // check for hi-IN.
                    textToSpeech.setLanguage(new Locale("hi", "IN"));
                }
            });
        }
    }

    // Each array in arrays.xml holds one field of every vowel, in the same order.
    private ContentItem[] vowels() {
        Resources res = getResources();
        String[] titles = res.getStringArray(R.array.vowel_titles);
        String[] descs = res.getStringArray(R.array.vowel_descs);
        String[] descsInEng = res.getStringArray(R.array.vowel_descs_eng);
        String[] speech = res.getStringArray(R.array.vowel_speech);
        TypedArray images = res.obtainTypedArray(R.array.vowel_images);
        // The titles array sets the item count, so the other four arrays need at least as many
        // entries.
        ContentItem[] items = new ContentItem[titles.length];
        for (int i = 0; i < items.length; i++) {
            // A missing image id gives 0; both quiz counts start at 0 because these are not
            // favourites.
            items[i] = new ContentItem(titles[i], images.getResourceId(i, 0), descs[i], descsInEng[i], speech[i], 0, 0);
        }
        // The TypedArray must be recycled once its ids are read; the plain int ids stay usable.
        images.recycle();
        return items;
    }

    private void showStats(String sortType) {
        listView.setAdapter(new StatsAdapter(this, testItem, sortType));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false leaves content and result screens without an options menu.
        if (testItem == null)
            return false;
        getMenuInflater().inflate(R.menu.stats, menu);
        return true;
    }

    // The menu items are titled with the sort types that StatsAdapter compares.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        showStats(item.getTitle().toString());
        return true;
    }

    @Override
    public void onNextClick(int position) {
        // Goes from the page whose button was clicked to the one after it, e.g. Next on page 0
        // shows child 1.
        contentFlipper.setDisplayedChild(position + 1);
    }

    @Override
    public void onPreviousClick(int position) {
        // Mirrors onNextClick: Previous on page 1 shows child 0.
        contentFlipper.setDisplayedChild(position - 1);
    }

    @Override
    public void onPlayClick(String textSpeech) {
        // QUEUE_FLUSH drops any speech still queued, so a new tap replaces the last one; the text
        // doubles as the utterance id.
        this.textToSpeech.speak(textSpeech, TextToSpeech.QUEUE_FLUSH, null, textSpeech);
    }

    @Override
    public void onSoundButtonClick(boolean sound) {
        // Turning sound on needs nothing here; turning it off cuts off speech in progress.
        if (!sound)
            textToSpeech.stop();
    }

    @Override
    public void onNavigateDialogClick(int position) {
        // The dialog's row position is used directly as the child index; in the tests, row 4 shows
        // child 4.
        contentFlipper.setDisplayedChild(position);
    }

    @Override
    protected void onDestroy() {
        // Null outside content mode, where no engine was created.
        if (textToSpeech != null)
            textToSpeech.shutdown();
        super.onDestroy();
    }
}
