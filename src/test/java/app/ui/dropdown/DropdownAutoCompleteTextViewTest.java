/*
 * Robolectric tests of DropdownAutoCompleteTextView placed in a TextInputLayout whose hint is
 * "Format", with inputType "none" and an ArrayAdapter of sixteen format names. setUp builds that
 * layout before every test. The tests check three things: that a pick from the popup sets the
 * text, reaches the item click listener and closes the popup; how the view measures its width; and
 * which hint and key listener it has.
 */
package app.ui.dropdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ShapeDrawable;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ArrayAdapter;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The dropdown field in a TextInputLayout. */
@RunWith(RobolectricTestRunner.class)
public class DropdownAutoCompleteTextViewTest {
    /**
     * Sixteen names; index 3 is the widest of the first fifteen, and the last name is wider still
     * but is expected to be left out of the width (see the assertion that adds 22 to item 3's
     * width).
     */
    static final String[] FORMATS = {"zip", "7z", "tar", "a rather long format name", "gz", "xz", "bz2", "wim",
            "swm", "jar", "rar", "tbz", "cab", "iso", "arj", "a format name too far down the list to be measured"};

    Activity activity;
    TextInputLayout layout;
    DropdownAutoCompleteTextView view;
    ArrayAdapter<String> adapter;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new TextInputLayout(activity,
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.hint, "Format").build());
        view = new DropdownAutoCompleteTextView(activity,
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.inputType, "none").build());
        layout.addView(view);
        activity.setContentView(layout);
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, FORMATS);
        view.setAdapter(adapter);
        // Runs the work posted to the main looper by setContentView and setAdapter before any test
        // starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickFromThePopupSetsTheTextTellsTheListenerAndCloses() {
        // A first show and dismiss with default settings, before the listener and touch
        // exploration are set.
        view.showDropDown();
        assertTrue(view.isPopupShowing());
        view.dismissDropDown();

        int[] picked = {-1};
        view.setOnItemClickListener((parent, item, position, id) -> picked[0] = position);
        // The second show is made with touch exploration switched on in the view's own
        // accessibilityManager, and the popup must still open with all sixteen rows.
        shadowOf(view.accessibilityManager).setTouchExplorationEnabled(true);
        view.showDropDown();
        assertTrue(view.listPopup.isShowing());
        assertEquals(FORMATS.length, view.listPopup.getListView().getCount());

        // Clicking position 1 must put "7z" in the field, pass position 1 to the listener set
        // above, and close the popup.
        view.listPopup.getListView().performItemClick(null, 1, 1);
        assertEquals("7z", view.getText().toString());
        assertEquals(1, picked[0]);
        assertFalse(view.listPopup.isShowing());
    }

    /**
     * Measures the view with the given width mode and size and an unspecified height, and returns
     * the measured width.
     */
    int measuredWidth(int mode, int size) {
        view.measure(MeasureSpec.makeMeasureSpec(size, mode), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return view.getMeasuredWidth();
    }

    @Test
    public void atMostWidensToTheWidestOfFifteenItemsWithinTheParent() {
        // Left padding 10 plus right padding 12 adds 22 pixels to the widest item's width.
        ShapeDrawable background = new ShapeDrawable();
        background.setPadding(10, 0, 12, 0);
        view.listPopup.setBackgroundDrawable(background);
        // Item 3 is measured with no limits so that its natural width is the one the view should
        // match.
        View longest = adapter.getView(3, null, layout);
        longest.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

        // With AT_MOST 5000 the view takes item 3's width plus 22; with AT_MOST 40 it is capped at
        // 40; with EXACTLY 300 it keeps 300.
        assertEquals(longest.getMeasuredWidth() + 22, measuredWidth(MeasureSpec.AT_MOST, 5000));
        assertEquals(40, measuredWidth(MeasureSpec.AT_MOST, 40));
        assertEquals(300, measuredWidth(MeasureSpec.EXACTLY, 300));
    }

    @Test
    public void takesTheLayoutHintWhileItsHintFlagIsSetAndIsNotTypeable() {
        // While the layout's hint is enabled, getHint returns the layout's "Format" even after
        // setHint("Own"); once the layout hint is disabled, the view's own hint comes back.
        view.setHint("Own");
        assertEquals("Format", view.getHint().toString());
        layout.setHintEnabled(false);
        assertEquals("Own", view.getHint().toString());

        // inputType "none" leaves no key listener, so the field can't be typed in; a view built
        // without attributes still has one.
        assertNull(view.getKeyListener());
        assertNotNull(new DropdownAutoCompleteTextView(activity, null).getKeyListener());
    }
}
