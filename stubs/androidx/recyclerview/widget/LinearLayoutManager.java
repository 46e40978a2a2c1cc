// Stand-in for AndroidX LinearLayoutManager (not served here): the RecyclerView stand-in always
// lays its rows out vertically, so this only keeps what it was given.
package androidx.recyclerview.widget;

public class LinearLayoutManager {
    public final int orientation;
    public final boolean reverseLayout;

    public LinearLayoutManager(int orientation, boolean reverseLayout) {
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }
}
