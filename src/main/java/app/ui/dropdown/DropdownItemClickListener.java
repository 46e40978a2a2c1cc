package app.ui.dropdown;

import android.view.View;
import android.widget.AdapterView;

/**
 * On a pick from the popup list: sets the picked item's text without filtering, passes the click
 * on to the view's own item click listener and closes the popup.
 */
public class DropdownItemClickListener implements AdapterView.OnItemClickListener {
    public final DropdownAutoCompleteTextView dropdownView;

    public DropdownItemClickListener(DropdownAutoCompleteTextView dropdownView) {
        this.dropdownView = dropdownView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DropdownAutoCompleteTextView.applySelection(dropdownView, parent.getItemAtPosition(position));
        AdapterView.OnItemClickListener listener = dropdownView.getOnItemClickListener();
        if (listener != null) {
            listener.onItemClick(parent, view, position, id);
        }
        dropdownView.listPopup.dismiss();
    }
}
