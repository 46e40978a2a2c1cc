/*
 * RecyclerView adapter for a mixed list of files and native ads, each wrapped in a SelectableItem;
 * ads use view type 1 and every other payload uses type 0. File rows get a name, a checkbox that
 * mirrors the wrapper's selected flag, and an icon picked from the name's extension. Ad rows copy
 * the ad's assets into a UnifiedNativeAdView whose asset views were registered when the holder was
 * made. Selection is shared state: checkbox taps, row taps and long presses all change
 * SelectableItem.selected and then call updateMenuVisibility, which shows FileManager's static
 * options menu item only while at least one row is checked.
 */
package app.filemanager.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;

import zip.unzipfiles.unrar.easyfilecompress.zipextractor.FileManager;
import zip.unzipfiles.unrar.easyfilecompress.zipextractor.R;

public class FileListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference as passed in, not copied, and rows are indexed by their position in it;
     * changes the caller makes appear after a notify call.
     */
    public final ArrayList<SelectableItem> items;
    public FileOpenListener openListener;
    public SelectionChangeListener selectionListener;
    /**
     * Cast to FileManager when a row's menu button is tapped; if that cast fails, the click
     * handler catches and prints the exception.
     */
    public ItemMenuListener menuListener;


    public FileListAdapter(FileOpenListener openListener, SelectionChangeListener selectionListener,
                           ItemMenuListener fileManager, ArrayList<SelectableItem> items) {
        this.openListener = openListener;
        this.selectionListener = selectionListener;
        this.menuListener = fileManager;
        this.items = items;
        notifyDataSetChanged();

    }

    @Override
    public int getItemViewType(int position) {
        // Any UnifiedNativeAd payload is type 1 and gets the ad layout; every other payload,
        // FileEntry included, is type 0.
        if (items.get(position).item instanceof UnifiedNativeAd) return 1;
        else return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 rows inflate list_item_view into a FileViewHolder that shares this adapter's
        // three listeners; type 1 rows inflate ad_native into a NativeAdViewHolder.
        if (viewType != 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_view, parent, false);
            return new FileViewHolder(view, openListener, selectionListener, menuListener);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_native, parent, false);
            return new NativeAdViewHolder(view);

        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        String name;


        if (getItemViewType(position) != 1) {
            final FileViewHolder viewHolder = (FileViewHolder) holder;
            Class aclass = items.get(position).item.getClass();

            // Exact class comparison, so only FileEntry itself is bound; a non-ad payload of any
            // other class leaves the row unbound.
            if (FileEntry.class == aclass) {

                final FileEntry fileItem = (FileEntry) items.get(position).item;
                name = fileItem.file.getName();

                // The checkbox is reset from the wrapper on every bind because holders are
                // recycled and otherwise keep the check state of the row they showed before.
                if (items.get(position).selected) {
                    viewHolder.checkBox.setChecked(true);
                } else {
                    viewHolder.checkBox.setChecked(false);
                }

                // The listener is replaced on each bind and captures this bind's position. It
                // copies the checkbox's new state into that wrapper, then recounts the checked
                // rows to show or hide the menu item.
                viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (viewHolder.checkBox.isChecked()) {
                            items.get(position).selected = true;
                        } else {
                            items.get(position).selected = false;
                        }
                        updateMenuVisibility(FileListAdapter.this);
                    }
                });

                viewHolder.nameText.setText(name);

                c.b.a.g request;
                // Directories and the ppt, doc, audio, image, video and pdf branches all build a
                // request through the c.b.a chain with the file and a type-specific drawable; the
                // other branches set a fixed resource directly.
                if (fileItem.file.isDirectory()) {
                    request = (c.b.a.g) ((c.b.a.g) c.b.a.b_2.d(viewHolder.iconView).j(fileItem.file).b()).y(c.b.a.l.w.e.c_2.b());
                    ((c.b.a.g) request.j(R.drawable.ic_baseline_folder_24)).w(viewHolder.iconView);
                } else {
                    // Tests run top to bottom and the first match wins. They are case-sensitive,
                    // so photo.JPG falls through to the unknowfile branch; only .mp3 also has an
                    // upper-case match.
                    if (name.endsWith(".txt")) {
                        viewHolder.iconView.setImageResource(R.drawable.ic_baseline_insert_drive_file_24);
                    } else if (name.endsWith(".ppt") || name.endsWith(".pptx")) {
                        request = (c.b.a.g) ((c.b.a.g) c.b.a.b_2.d(viewHolder.iconView).j(fileItem.file).b()).y(c.b.a.l.w.e.c_2.b());
                        ((c.b.a.g) request.j(R.drawable.ppticon)).w(viewHolder.iconView);
                    } else if (name.endsWith(".doc") || name.endsWith(".docx")) {
                        request = (c.b.a.g) ((c.b.a.g) c.b.a.b_2.d(viewHolder.iconView).j(fileItem.file).b()).y(c.b.a.l.w.e.c_2.b());
                        ((c.b.a.g) request.j(R.drawable.docicon)).w(viewHolder.iconView);
                    } else if (name.endsWith(".xls") || name.endsWith(".xlsx")) {
                        viewHolder.iconView.setImageResource(R.drawable.excelicon);
                    } else if (name.endsWith(".html") || name.endsWith(".mhtml") || name.endsWith(".htm") || name.endsWith(".css")) {
                        viewHolder.iconView.setImageResource(R.drawable.ic_baseline_insert_drive_file_24);
                    } else if (name.endsWith(".mp3") || name.endsWith(".MP3") || name.endsWith(".3gp") || name.endsWith(".amr")) {
                        request = (c.b.a.g) ((c.b.a.g) c.b.a.b_2.d(viewHolder.iconView).j(fileItem.file).b()).y(c.b.a.l.w.e.c_2.b());
                        ((c.b.a.g) request.j(R.drawable.ic_baseline_music_note_24)).w(viewHolder.iconView);
                    } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".gif") || name.endsWith(".webp")) {
                        request = (c.b.a.g) ((c.b.a.g) c.b.a.b_2.d(viewHolder.iconView).j(fileItem.file).b()).y(c.b.a.l.w.e.c_2.b());
                        ((c.b.a.g) request.j(R.drawable.ic_baseline_image_24)).w(viewHolder.iconView);
                    } else if (name.endsWith(".mp4") || name.endsWith(".ts") || name.endsWith(".webm") || name.endsWith(".mkv")) {
                        request = (c.b.a.g) ((c.b.a.g) c.b.a.b_2.d(viewHolder.iconView).j(fileItem.file).b()).y(c.b.a.l.w.e.c_2.b());
                        ((c.b.a.g) request.j(R.drawable.ic_baseline_local_movies_24)).w(viewHolder.iconView);
                    } else if (name.contains(".zip") || name.contains(".7z") || name.contains(".rar")) {
                        viewHolder.iconView.setImageResource(R.drawable.iconfile);
                    } else if (name.endsWith(".apk")) {
                        viewHolder.iconView.setImageResource(R.mipmap.ic_launcher_round);
                    } else if (name.endsWith(".pdf")) {
                        request = (c.b.a.g) ((c.b.a.g) c.b.a.b_2.d(viewHolder.iconView).j(fileItem.file).b()).y(c.b.a.l.w.e.c_2.b());
                        ((c.b.a.g) request.j(R.drawable.pdficon)).w(viewHolder.iconView);
                    } else {
                        viewHolder.iconView.setImageResource(R.drawable.unknowfile);
                    }
                }


            }
        } else {


            // Headline, body and call to action are set without null checks; the casts depend on
            // the view types registered in NativeAdViewHolder.
            UnifiedNativeAd nativeAd = (UnifiedNativeAd) items.get(position).item;
            NativeAdViewHolder viewHolder = (NativeAdViewHolder) holder;
            UnifiedNativeAdView adView = viewHolder.adView;


            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());


            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());


            NativeAd.Image icon = nativeAd.getIcon();

            // Each optional asset (icon, price, store, rating, advertiser) is hidden with
            // INVISIBLE when null, which keeps its space in the layout. Otherwise it is made
            // VISIBLE again, because a recycled holder may have hidden it for an earlier ad.
            if (icon == null) {
                adView.getIconView().setVisibility(View.INVISIBLE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.getPrice() == null) {
                adView.getPriceView().setVisibility(View.INVISIBLE);
            } else {
                adView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
            }

            if (nativeAd.getStore() == null) {
                adView.getStoreView().setVisibility(View.INVISIBLE);
            } else {
                adView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
            }

            if (nativeAd.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }

            
            if (nativeAd.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }


            // Called last, after every asset view has been filled for this ad.
            adView.setNativeAd(nativeAd);

        }

    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }




    /**
     * Static, and it writes to FileManager's static options menu item, so that item must exist
     * before any row is checked or unchecked. Each call scans every row through getCheckedItems.
     */
    public static void updateMenuVisibility(FileListAdapter adapter) {
        if (adapter.getCheckedItems().size() > 0) {
            FileManager.optionsMenuItem.setVisible(true);
        } else {
            FileManager.optionsMenuItem.setVisible(false);
        }
    }

    
    /**
     * Returns a new list holding the wrapper objects themselves, in list order; changing their
     * selected flags affects the adapter, but adding to or removing from the result does not.
     */
    public ArrayList<SelectableItem> getCheckedItems() {
        ArrayList<SelectableItem> checked = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).selected) {
                checked.add(items.get(i));
            }
        }
        return checked;
    }

    /**
     * Declares no methods. The holder casts these listeners to FileManager to call openFile and
     * showFileOptions.
     */
    public interface FileOpenListener {

    }

    public interface SelectionChangeListener {


    }
    
    public interface ItemMenuListener {

    }

    /**
     * A non-static inner class, so its click handlers can read the adapter's items and call
     * getCheckedItems.
     */
    public class FileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public TextView nameText;
        public ImageView iconView;
        public ImageView menuButton;
        public CheckBox checkBox;
        public View rootView;


        public FileOpenListener openListener;
        public SelectionChangeListener selectionListener;

        public FileViewHolder(View v, FileOpenListener openListener, SelectionChangeListener selectionListener,
                              final ItemMenuListener menuListener) {
            super(v);
            this.rootView = v;
            iconView = v.findViewById(R.id.item_imageView);
            nameText = v.findViewById(R.id.item_name);
            menuButton = v.findViewById(R.id.list_menu_item);
            checkBox=v.findViewById(R.id.checkbox_select);

            this.openListener = openListener;
            this.selectionListener = selectionListener;


            rootView.setOnClickListener(this);
            rootView.setOnLongClickListener(this);

            // The menu tap is passed to FileManager.showFileOptions; any exception, including a
            // failed cast, is printed and swallowed.
            menuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        ((FileManager) menuListener).showFileOptions(e());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }


        @Override
        public void onClick(View view) {

            // Selection mode is on while any row is checked, and then a tap toggles this row
            // instead of opening it. Example: with one row checked, tapping it unchecks it, the
            // count falls to 0 and the menu item hides, so the next tap opens a file.
            if (FileListAdapter.this.getCheckedItems().size() > 0) {
                items.get(e()).selected = !items.get(e()).selected;

                if (items.get(e()).selected) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
                updateMenuVisibility(FileListAdapter.this);
            }else {
                try {
                    FileManager fileManager = (FileManager) openListener;
                    // Looks the row up in fileManager.items rather than in this adapter's list,
                    // and casts the payload to FileEntry; a failed cast or open is caught and
                    // printed.
                    fileManager.openFile(((FileEntry) fileManager.items.get(e()).item).file);
                } catch ( Exception e) {
                    e.printStackTrace();
                }
            }


        }

        @Override
        public boolean onLongClick(View view) {

            // A long press toggles the row whether or not selection mode is on, which is how the
            // first row gets checked. Returning true consumes the event, so no click follows it.
            items.get(e()).selected = !items.get(e()).selected;
            if (items.get(e()).selected) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }

            updateMenuVisibility(FileListAdapter.this);
            return true;
        }
    }


}
