/*
 * Auto-complete text field that shows its suggestions in its own ListPopupWindow, widens itself to
 * fit the widest items, and works with an enclosing TextInputLayout. The constructor wraps the
 * context in a Material theme overlay, reads the style, and builds the popup anchored to this
 * view; setAdapter keeps the popup's adapter in step with the field's. getHint, onAttachedToWindow
 * and onMeasure each find the nearest TextInputLayout ancestor by walking up the parents, so their
 * behaviour changes only when the view sits inside one.
 */
package app.ui.dropdown;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Filterable;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.ListPopupWindow;

import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import java.util.Locale;

import zip.unzipfiles.unrar.easyfilecompress.zipextractor.R;

public class DropdownAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    /**
     * Shown directly only when touch exploration is on; onMeasure also reads its background
     * padding and current selection.
     */
    public final ListPopupWindow listPopup;

    public final AccessibilityManager accessibilityManager;

    /**
     * Reused on each measure pass to receive the popup background's padding, so no Rect is
     * allocated per pass.
     */
    public final Rect dropdownPadding = new Rect();

    public DropdownAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(MaterialThemeOverlay.wrap(context, attrs, R.attr.autoCompleteTextViewStyle, 0), attrs, R.attr.autoCompleteTextViewStyle);

        // Reassigned so the styled attributes and the system service come from the themed wrapper
        // context, not from the context passed in.
        context = getContext();
        TypedArray a =
                ThemeEnforcement.obtainStyledAttributes(
                        context,
                        attrs,
                        com.google.android.material.R.styleable.MaterialAutoCompleteTextView,
                        R.attr.autoCompleteTextViewStyle,
                        R.style.Widget_AppCompat_AutoCompleteTextView);
        // When the attribute at styleable index 0 is present and equals 0, setKeyListener(null)
        // stops keyboard input, so the text changes only from code or a selection.
        if (a.hasValue(0) && a.getInt(0, 0) == 0) {
            setKeyListener(null);
        }

        accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);

        listPopup = new ListPopupWindow(context, null, R.attr.listPopupWindowStyle, 0);
        listPopup.setModal(true);
        listPopup.setAnchorView(this);
        listPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // getAdapter() may still be null here; setAdapter repeats this call once a real adapter is
        // set.
        listPopup.setAdapter(getAdapter());

        listPopup.setOnItemClickListener(new DropdownItemClickListener(this));

        // Recycled only after every value has been read from it.
        a.recycle();

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        TextInputLayout textInputLayout = findTextInputLayout();
        // All four must hold: an enclosing layout is found, its hint is enabled, this view has no
        // hint of its own, and the manufacturer reports "meizu", compared case-insensitively.
        if (textInputLayout != null
                && textInputLayout.isHintEnabled()
                && super.getHint() == null
                && Build.MANUFACTURER.toLowerCase(Locale.ENGLISH).equals("meizu")) {
            // An empty, non-null hint makes super.getHint() non-null; getHint below still returns
            // the layout's hint while that hint is enabled.
            setHint("");
        }
    }

    @Override
    public CharSequence getHint() {
        TextInputLayout textInputLayout = findTextInputLayout();

        // When the nearest TextInputLayout's hint is enabled, its hint takes precedence over this view's
        // own hint.
        return textInputLayout != null && textInputLayout.isHintEnabled()
                ? textInputLayout.getHint()
                : super.getHint();
    }

    /**
     * Caps how many adapter items onMeasure inflates to estimate the width.
     */
    private static final int MAX_ITEMS_MEASURED = 15;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        // Only an AT_MOST width is widened; EXACTLY and UNSPECIFIED keep the size that
        // super.onMeasure chose.
        if (widthMode == MeasureSpec.AT_MOST) {
            int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
            int measuredWidth = getMeasuredWidth();
            ListAdapter adapter = getAdapter();
            TextInputLayout tilView = findTextInputLayout();
            int widthUsed = 0;
            if (adapter != null && tilView != null) {

                int widthMeasureSpec2 = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.UNSPECIFIED);
                int heightMeasureSpec2 = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.UNSPECIFIED);

                // When listPopup.isShowing() is false the window starts at item 0.
                int selectedItemPosition = Math.max(0, !listPopup.isShowing() ? -1 : listPopup.getListView().getSelectedItemPosition());

                // Example: 40 items with the selection at 30 give end = min(40, 45) = 40 and start
                // = max(0, 25) = 25, so items 25 to 39 are measured; 5 items with no popup shown
                // give end 5 and start 0.
                int end = Math.min(adapter.getCount(), selectedItemPosition + MAX_ITEMS_MEASURED);

                int start = Math.max(0, end - MAX_ITEMS_MEASURED);

                View itemView = null;
                int itemType = 0;

                int maxWidth = 0;
                for (int i = start; i < end; i++) {
                    int positionType = adapter.getItemViewType(i);

                    // The previous view is passed back to getView only while the view type stays
                    // the same; a type change resets it to null so the adapter builds a new one.
                    if (positionType != itemType) {
                        itemType = positionType;
                        itemView = null;
                    }

                    itemView = adapter.getView(i, itemView, tilView);
                    // WRAP_CONTENT params are supplied when the adapter returns a view without
                    // any, so the item measures at its content size.
                    if (itemView.getLayoutParams() == null) {
                        itemView.setLayoutParams(
                                new ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                    itemView.measure(widthMeasureSpec2, heightMeasureSpec2);
                    maxWidth = Math.max(maxWidth, itemView.getMeasuredWidth());
                }

                Drawable background = listPopup.getBackground();
                if (background != null) {
                    background.getPadding(dropdownPadding);

                    maxWidth += dropdownPadding.left + dropdownPadding.right;
                }

                widthUsed = tilView.getEndIconView().getMeasuredWidth() + maxWidth;
            }

            // The width is the larger of the current width and the end icon's width plus the
            // widest item plus padding, capped at the parent's width. Example: current 200, items
            // 180 + padding 16 + icon 48 = 244, and a parent of 230 give min(max(200, 244), 230) =
            // 230.
            setMeasuredDimension(Math.min(Math.max(measuredWidth, widthUsed), parentWidth), getMeasuredHeight());
        }
    }

    @Override
    public <T extends ListAdapter & Filterable> void setAdapter(T adapter) {
        super.setAdapter(adapter);
        // The popup is rebound on every call so it shows the same adapter the field filters.
        listPopup.setAdapter(getAdapter());
    }

    @Override
    public void showDropDown() {
        // When touch exploration is on, listPopup.show() is called instead of the default behaviour.
        if (accessibilityManager != null && accessibilityManager.isTouchExplorationEnabled()) {
            listPopup.show();
        } else {
            super.showDropDown();
        }
    }

    /**
     * Passing false to setText puts the converted text in the field without starting a new filter
     * pass.
     */
    public static void applySelection(
            DropdownAutoCompleteTextView dropdownView, Object selectedItem) {
        CharSequence text = dropdownView.convertSelectionToString(selectedItem);

        dropdownView.setText(text, false);
    }

    /**
     * Returns the first TextInputLayout found among the ancestors, or null once the top is
     * reached; getHint and onMeasure call it on every run.
     */
    public final TextInputLayout findTextInputLayout() {
        ViewParent parent = getParent();
        while (parent != null) {
            if (parent instanceof TextInputLayout) {
                return (TextInputLayout) parent;
            }
            parent = parent.getParent();
        }
        return null;
    }
}
