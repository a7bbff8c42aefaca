/*
 * Holds three text sections, left, center and right, and renders them as one string in which each
 * non-empty section is preceded by its alignment code. Subclasses choose the section type through
 * createContents, which the constructor calls three times before any subclass field initializers
 * run.
 */
package unnamed;

import jxl.common.Logger;

public abstract class AlignedTextBlock {
    public TextSection left;
    public TextSection right;
    public static Logger logger = Logger.getLogger(AlignedTextBlock.class);
    private static final CharSequence LEFT_ALIGN = "&L";
    private static final CharSequence RIGHT_ALIGN = "&R";
    private static final CharSequence CENTER_ALIGN = "&C";
    public TextSection center;

    public abstract TextSection createContents();

    public AlignedTextBlock() {
        this.left = createContents();
        this.right = createContents();
        this.center = createContents();
    }

    public static class TextSection {
        public StringBuffer contents = new StringBuffer();

        /**
         * A null buffer counts as empty, so toString skips that section instead of appending
         * anything.
         */
        public boolean empty() {
            return this.contents == null || this.contents.length() == 0;
        }

        public String getContents() {
            return this.contents != null ? this.contents.toString() : "";
        }
    }

    /**
     * Output order is always left, center, right; for example left "A" and right "B" with an empty
     * center give "&LA&RB", and three empty sections give an empty string.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        if (!this.left.empty()) {
            buf.append(LEFT_ALIGN);
            buf.append(this.left.getContents());
        }
        if (!this.center.empty()) {
            buf.append(CENTER_ALIGN);
            buf.append(this.center.getContents());
        }
        if (!this.right.empty()) {
            buf.append(RIGHT_ALIGN);
            buf.append(this.right.getContents());
        }
        return buf.toString();
    }
}
