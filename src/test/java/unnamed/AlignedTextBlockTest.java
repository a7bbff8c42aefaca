/*
 * Checks that an aligned text block renders as an empty string while every section is empty.
 * Filled sections are written as their code (&L, &C or &R) followed by their text, in left,
 * center, right order, and empty sections are skipped.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AlignedTextBlockTest {

    @Test
    public void writesTheFilledSectionsWithTheirAlignmentCodes() {
        AlignedTextBlock block = new AlignedTextBlock() {
            @Override
            public TextSection createContents() {
                return new TextSection();
            }
        };
        assertEquals("", block.toString());
        block.left.contents.append("Page");
        block.right.contents.append("Total");
        assertEquals("&LPage&RTotal", block.toString());
        block.center.contents.append("Title");
        assertEquals("&LPage&CTitle&RTotal", block.toString());
    }
}
