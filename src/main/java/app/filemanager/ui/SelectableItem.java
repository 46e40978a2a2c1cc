/*
 * A list row's payload, either a file entry or a native ad, plus its checked flag.
 */
package app.filemanager.ui;

public class SelectableItem {
    public boolean selected = false;
    public final Object item;

    public SelectableItem(Object item) {
        this.item = item;
    }
}
