// Stand-in for the AppCompat list popup window (not served here): a ListView shown in the
// framework's PopupWindow under the anchor view.
package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

public class ListPopupWindow {
    public final Context context;
    public final PopupWindow popup;
    public View anchorView;
    public AdapterView.OnItemClickListener itemClickListener;
    public ListView dropDownList;
    public ListAdapter adapter;

    public ListPopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this.context = context;
        popup = new PopupWindow(context, attrs, defStyleAttr, defStyleRes);
    }

    /** Modal: the popup takes the focus. */
    public void setModal(boolean modal) {
        popup.setFocusable(modal);
    }

    public void setAnchorView(View anchor) {
        anchorView = anchor;
    }

    public void setInputMethodMode(int mode) {
        popup.setInputMethodMode(mode);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        if (dropDownList != null) {
            dropDownList.setAdapter(adapter);
        }
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public ListView getListView() {
        return dropDownList;
    }

    public Drawable getBackground() {
        return popup.getBackground();
    }

    public void setBackgroundDrawable(Drawable background) {
        popup.setBackgroundDrawable(background);
    }

    /** Shows the list under the anchor, as wide as the anchor. */
    public void show() {
        // Each call builds a new ListView and shows the popup again. AppCompat's ListPopupWindow
        // instead updates the list it already shows when show() is called while showing.
        dropDownList = new ListView(context);
        dropDownList.setAdapter(adapter);
        dropDownList.setOnItemClickListener(itemClickListener);
        popup.setContentView(dropDownList);
        popup.setWidth(anchorView.getWidth());
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.showAsDropDown(anchorView);
    }

    public void dismiss() {
        popup.dismiss();
    }
}
