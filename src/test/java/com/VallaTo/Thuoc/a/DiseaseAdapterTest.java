/*
 * Tests DiseaseAdapter directly on one mixed list: an Integer, a String, a DiseaseInfo, a
 * DrugGroup and a Long. They check the view type each kind maps to, the filter and the slide row's
 * timer.
 */
package com.VallaTo.Thuoc.a;

import android.os.CountDownTimer;
import android.widget.FrameLayout;

import com.VallaTo.Thuoc.c.DiseaseInfo;
import com.VallaTo.Thuoc.c.DrugGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DiseaseAdapterTest {
    private final DiseaseInfo disease = new DiseaseInfo(0, "Đau Đầu", "", "", "", "", "", "", "");
    private final DrugGroup group = new DrugGroup(0, "Bệnh viêm phổi", "", "");
    /**
     * The list is a mutable ArrayList because filter rewrites it in place; the test compares items
     * itself after each call.
     */
    private final List<Object> items = new ArrayList<Object>(Arrays.asList(0, "Đau và viêm", disease, group, 1L));
    private final DiseaseAdapter adapter = new DiseaseAdapter(RuntimeEnvironment.getApplication(), items);

    @Test
    public void eachRowKindHasItsViewType() {
        // Worked example: the Integer gives type 0 (the slide row), the String 2 (a header), the
        // disease and the group 1 each, and the Long, a kind with no match, -1.
        int[] types = {0, 2, 1, 1, -1};
        for (int i = 0; i < types.length; i++) {
            assertEquals(items.get(i).toString(), types[i], adapter.getItemViewType(i));
        }
    }

    @Test
    public void filterKeepsOnlyTheDiseasesAndGroupsThatMatch() {
        // dau matches Đau Đầu, since case and accents are ignored; the group Bệnh viêm phổi does
        // not match.
        adapter.filter("dau");
        assertEquals(Collections.singletonList(disease), items);
        // Each call filters the full list again, not the previous result, so the group is found
        // even though only the disease was left.
        adapter.filter("VIÊM");
        assertEquals(Collections.singletonList(group), items);
        adapter.filter("ung thu");
        // A query that matches nothing leaves the list empty, with a count of 0.
        assertEquals(0, adapter.getItemCount());
    }

    @Test
    public void bindingTheSlideRowAgainStopsItsEarlierTimer() {
        // View type 0 gives a SlideHolder; the FrameLayout only serves as the parent for inflating
        // its row.
        DiseaseAdapter.SlideHolder slide = (DiseaseAdapter.SlideHolder) adapter.onCreateViewHolder(
                new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(slide, 0);
        CountDownTimer first = slide.timer;
        adapter.onBindViewHolder(slide, 0);
        // Binding the slide row again must cancel the earlier timer and start a new one.
        assertFalse(shadowOf(first).hasStarted());
        assertTrue(shadowOf(slide.timer).hasStarted());
    }
}
