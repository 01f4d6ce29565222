/*
 * Robolectric tests that start MainActivity in content mode and drive it through clicks on the
 * page currently shown. Each check reads views from the flipper's current child, so every click is
 * followed by idling the main looper before the next page is read. Together they cover the first
 * vowel page and its images, Next and Previous, the sound toggle and its stored setting, Hindi
 * speech, the Go to dialog and the favourites counts.
 */
package com.solrivik.learnhindialphabets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solrivik.learnhindialphabets.bean.ContentItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ContentPagesTest {

    private MainActivity start(Intent intent) {
        // setup runs create, start and resume and makes the activity visible; idling then runs
        // whatever the layout posted to the main looper.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private MainActivity start() {
        return start(new Intent());
    }

    private View page(MainActivity activity) {
        // Only the page the user sees is checked, not the flipper's other children.
        return activity.contentFlipper.getCurrentView();
    }

    private String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private void click(MainActivity activity, int id) {
        // The click goes to a view inside the current page, which the adapter wired to the
        // listener that the activity implements.
        page(activity).findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstPageShowsTheFirstVowel() {
        View page = page(start());

        assertEquals("अ", text(page, R.id.title_txt));
        assertEquals("अनार", text(page, R.id.image_desc_txt));
        assertEquals(" (pomegranate)", text(page, R.id.image_desc_eng_txt));
        assertNotNull(((TextView) page.findViewById(R.id.image_desc_txt)).getTypeface());
        // The Hindi word is drawn in a typeface of its own rather than the default.
        assertTrue(((TextView) page.findViewById(R.id.image_desc_txt)).getTypeface() != Typeface.DEFAULT);
        assertNotNull(((ImageView) page.findViewById(R.id.content_image_img)).getDrawable());
        // The 128x96 arrow is sampled down to the 64x48 dp asked for.
        assertEquals(64, ((BitmapDrawable) ((ImageView) page.findViewById(R.id.next)).getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void nextThenPreviousMovesAndReturns() {
        MainActivity activity = start();

        // Next on page 0 calls onNextClick(0), which shows child 1, the second vowel.
        click(activity, R.id.next);
        assertEquals(1, activity.contentFlipper.getDisplayedChild());
        assertEquals("आ", text(page(activity), R.id.title_txt));

        click(activity, R.id.previous);
        assertEquals(0, activity.contentFlipper.getDisplayedChild());
        assertEquals("अ", text(page(activity), R.id.title_txt));
    }

    @Test
    public void soundToggleHidesPlayStopsSpeechAndIsKept() {
        MainActivity activity = start();
        assertEquals(View.VISIBLE, page(activity).findViewById(R.id.play).getVisibility());

        // This turns sound off; it starts on because the stored setting defaults to true.
        click(activity, R.id.img_content_sound);

        assertEquals(View.INVISIBLE, page(activity).findViewById(R.id.play).getVisibility());
        // Turning sound off calls onSoundButtonClick(false), which stops the engine.
        assertTrue(shadowOf(activity.textToSpeech).isStopped());
        // A fresh activity also hides play, so the off setting was stored and read back rather
        // than held only by the first activity.
        assertEquals(View.INVISIBLE, page(start()).findViewById(R.id.play).getVisibility());
    }

    @Test
    public void playSpeaksTheItemInHindi() {
        MainActivity activity = start();
        TextToSpeech textToSpeech = activity.textToSpeech;
        // The engine reports that it is ready, as Android does once it has bound to it.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("hi", "IN"));
        // The shadow does not call the listener by itself, so the test invokes it, and that call
        // is what sets hi-IN.
        shadowOf(textToSpeech).getOnInitListener().onInit(TextToSpeech.SUCCESS);

        click(activity, R.id.play);

        // The spoken text is the first vowel's speech string, not its title.
        assertEquals("अ से अनार", shadowOf(textToSpeech).getLastSpokenText());
        assertEquals(new Locale("hi", "IN"), shadowOf(textToSpeech).getCurrentLanguage());
    }

    @Test
    public void goToDialogListsEveryItemAndJumps() {
        MainActivity activity = start();

        click(activity, R.id.content_nav_img);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.dialog_list_view);
        // Twelve entries, one per vowel in the resource arrays.
        assertEquals(12, list.getAdapter().getCount());
        // Each row shows ContentItem.toString, which is the title; position 3 is the fourth vowel.
        assertEquals("ई", ((TextView) list.getAdapter().getView(3, null, list)).getText().toString());

        // Row 4 goes to onNavigateDialogClick(4), which shows flipper child 4, and the dialog
        // closes.
        list.performItemClick(null, 4, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(4, activity.contentFlipper.getDisplayedChild());
        assertEquals("उ", text(page(activity), R.id.title_txt));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void favouritesShowTheCounts() {
        ContentItem[] items = {
                new ContentItem("आ", R.drawable.mango, "आम", "mango", "आ से आम", 3, 1),
                new ContentItem("ऊ", R.drawable.wool, "ऊन", "wool", "ऊ से ऊन", 0, 2)};

        // The items extra replaces the vowels with these two, and fav true shows the first item's
        // counts, 3 and 1.
        View fav = page(start(new Intent().putExtra("items", items).putExtra("fav", true)));
        assertEquals("आ", text(fav, R.id.title_txt));
        assertEquals("3", text(fav, R.id.text_content_right_count));
        assertEquals("1", text(fav, R.id.text_content_wrong_count));
        assertEquals(View.VISIBLE, fav.findViewById(R.id.img_content_right).getVisibility());

        // Without fav the same item hides the count texts and icons as INVISIBLE, so the layout
        // keeps their space.
        View plain = page(start(new Intent().putExtra("items", items)));
        assertEquals(View.INVISIBLE, plain.findViewById(R.id.text_content_right_count).getVisibility());
        assertEquals(View.INVISIBLE, plain.findViewById(R.id.img_content_wrong).getVisibility());
    }
}
