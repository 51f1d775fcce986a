/*
 * Robolectric tests for RowAdapter's help list. Given a single text, the adapter shows one fixed
 * question whose answer is that text; tapping the title shows or hides the answer and swaps the
 * arrow icon. Given two arrays, it shows exactly those rows instead.
 */
package com.quavizo.sdk.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quavizo.sdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RowAdapterTest {

    @Test
    public void tappingATitleShowsAndHidesItsAnswerAndFlipsTheArrow() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ListView list = new ListView(activity);
        // The list must sit in a shown activity before it can lay out and create row views.
        activity.setContentView(list);
        list.setAdapter(new RowAdapter(activity, "QQ: 12345"));
        // Running the main looper's pending work lets the ListView lay out, so getChildAt(0)
        // returns the first row instead of null.
        shadowOf(Looper.getMainLooper()).idle();

        View row = list.getChildAt(0);
        TextView title = row.findViewById(R.id.tv_title);
        TextView content = row.findViewById(R.id.tv_content);
        ImageView arrow = row.findViewById(R.id.iv_arrow);
        assertEquals("如何联系客服妹纸？", title.getText().toString());
        assertEquals("QQ: 12345", content.getText().toString());
        // Rows start collapsed, with the down arrow.
        assertEquals(View.GONE, content.getVisibility());
        // Drawables are compared by the resource they were made from, since two loads of one
        // resource are not the same object.
        assertEquals(R.drawable.ic_zqsdk_sdk_down, shadowOf(arrow.getDrawable()).getCreatedFromResId());

        // performClick runs the same listener a tap would; the first click expands and the second
        // collapses again.
        title.performClick();
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(R.drawable.ic_zqsdk_sdk_up, shadowOf(arrow.getDrawable()).getCreatedFromResId());

        title.performClick();
        assertEquals(View.GONE, content.getVisibility());
        assertEquals(R.drawable.ic_zqsdk_sdk_down, shadowOf(arrow.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void givenItemsAreShownInPlaceOfTheDefaultHelp() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ListView list = new ListView(activity);
        // Titles and answers are paired by index.
        RowAdapter adapter = new RowAdapter(activity, new String[]{"Q1", "Q2"}, new String[]{"A1", "A2"});
        list.setAdapter(adapter);

        // Two titles give exactly two rows, so the fixed help question is not added.
        assertEquals(2, adapter.getCount());
        // getView is called directly with no recycled view, so no layout pass is needed, unlike
        // the first test.
        View row = adapter.getView(1, null, list);
        assertEquals("Q2", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("A2", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
    }
}
