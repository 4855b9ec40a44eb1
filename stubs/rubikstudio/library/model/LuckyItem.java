// Small stand-in for LuckyItem of LuckyWheel (rubikstudio.library), which no registry here
// serves: one segment of the wheel. Only the fields this app sets and reads.
package rubikstudio.library.model;

public class LuckyItem {
    /** The segment's text. */
    public String topText;
    /** A drawable resource id for the segment; this stand-in draws text only. */
    public int icon;
    /** The segment's fill colour. */
    public int color;
}
