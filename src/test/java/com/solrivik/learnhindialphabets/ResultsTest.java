/*
 * Robolectric tests for MainActivity's two list modes: quiz stats from a TestItem passed as extra
 * test, and a quiz result from the right and wrong ContentItem arrays. Rows are built straight
 * from the list adapter with getView rather than taken from the laid-out list. The stats test also
 * drives the options menu through a RoboMenu to check the re-sorting.
 */
package com.solrivik.learnhindialphabets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solrivik.learnhindialphabets.bean.ContentItem;
import com.solrivik.learnhindialphabets.bean.TestItem;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

import java.time.Duration;
import java.util.LinkedHashMap;

@RunWith(RobolectricTestRunner.class)
public class ResultsTest {

    private MainActivity start(Intent intent) {
        // Unlike ContentPagesTest this does not idle the looper; the result test waits for Picasso
        // itself.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    // One row as "title right wrong"; the header row as its own text.
    private String row(ListView list, int position) {
        // Passing null as convertView makes the adapter inflate a fresh row on each call.
        View row = list.getAdapter().getView(position, null, list);
        // Position 0 is the header with the quiz total, not an item row.
        if (position == 0)
            return ((TextView) row.findViewById(R.id.text_total_test)).getText().toString();
        return ((TextView) row.findViewById(R.id.text_stats_title)).getText() + " "
                + ((TextView) row.findViewById(R.id.text_stats_right_count)).getText() + " "
                + ((TextView) row.findViewById(R.id.text_stats_wrong_count)).getText();
    }

    private LinkedHashMap<String, Integer> map(String[] keys, int... values) {
        LinkedHashMap<String, Integer> map = new LinkedHashMap<>();
        // Keys and values are paired by index, so values needs at least as many entries as keys;
        // the LinkedHashMap keeps that order.
        for (int i = 0; i < keys.length; i++)
            map.put(keys[i], values[i]);
        return map;
    }

    @Test
    public void statsSortByNameThenByTheChosenCount() {
        String[] titles = {"इ", "अ", "आ"};
        // Right counts are इ 0, अ 5 and आ 1, wrong counts 2, 0 and 4, serial numbers 3, 1 and 2,
        // with six quizzes in all.
        TestItem testItem = new TestItem(map(titles, 0, 5, 1), map(titles, 2, 0, 4), map(titles, 3, 1, 2), 6);
        MainActivity activity = start(new Intent().putExtra("test", testItem));
        ListView list = activity.listView;

        // The header plus one row per title.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("Total Quiz : 6", row(list, 0));
        // A zero count shows as a dash: अ has no wrong answers and इ has no right ones.
        assertEquals("अ 5 -", row(list, 1));
        assertEquals("आ 1 4", row(list, 2));
        assertEquals("इ - 2", row(list, 3));

        Menu menu = new RoboMenu(activity);
        // This returns true only because testItem is set; content mode gets no menu.
        assertTrue(activity.onCreateOptionsMenu(menu));
        assertEquals("Wrong", menu.getItem(0).getTitle().toString());
        // Sorting by wrong count puts the largest first: आ 4, इ 2, अ 0.
        activity.onOptionsItemSelected(menu.getItem(0));
        assertEquals("Total Quiz : 6", row(list, 0));
        assertEquals("आ 1 4", row(list, 1));
        assertEquals("इ - 2", row(list, 2));
        assertEquals("अ 5 -", row(list, 3));

        // Item 1 gives अ, आ, इ again, which is both the title order and the order of the right
        // counts 5, 1 and 0.
        activity.onOptionsItemSelected(menu.getItem(1));
        assertEquals("अ 5 -", row(list, 1));
        assertEquals("आ 1 4", row(list, 2));
        assertEquals("इ - 2", row(list, 3));
    }

    @Test
    public void resultShowsWrongAnswersFirstWithPicassoImages() {
        // Registers Picasso's provider under the app package followed by Picasso's package, so
        // Picasso can get a context when the rows load images.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.solrivik.learnhindialphabets.com.squareup.picasso");
        ContentItem[] right = {
                new ContentItem("अ", R.drawable.pomegranate, "अनार", "pomegranate", "अ से अनार", 0, 0),
                new ContentItem("आ", R.drawable.mango, "आम", "mango", "आ से आम", 0, 0)};
        ContentItem[] wrong = {new ContentItem("इ", R.drawable.tamarind, "इमली", "tamarind", "इ से इमली", 0, 0)};
        // Two right answers and one wrong, given to the activity in that order.
        ListView list = start(new Intent().putExtra("right", right).putExtra("wrong", wrong)).listView;

        assertEquals(3, list.getAdapter().getCount());
        View[] rows = new View[3];
        for (int i = 0; i < rows.length; i++)
            rows[i] = list.getAdapter().getView(i, null, list);
        // The wrong answer comes first even though the right ones were given first, and it carries
        // the wrong icon.
        assertEquals("इ", ((TextView) rows[0].findViewById(R.id.text_title)).getText().toString());
        assertEquals(R.drawable.wrong, shadowOf(((ImageView) rows[0].findViewById(R.id.image_right_wrong)).getDrawable()).getCreatedFromResId());
        // Right answers follow in their given order, with the right icon.
        assertEquals("अ", ((TextView) rows[1].findViewById(R.id.text_title)).getText().toString());
        assertEquals(R.drawable.right, shadowOf(((ImageView) rows[1].findViewById(R.id.image_right_wrong)).getDrawable()).getCreatedFromResId());

        // Picasso decodes off the main thread and hands the bitmap back through a delayed message.
        for (int waited = 0; waited < 10 && ((ImageView) rows[2].findViewById(R.id.image_result)).getDrawable() == null; waited++)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The wait above gives up after ten 100 ms steps; after it, every row, not only the one
        // being watched, must hold a decoded bitmap.
        for (View row : rows)
            assertTrue(((ImageView) row.findViewById(R.id.image_result)).getDrawable() instanceof BitmapDrawable);
    }
}
