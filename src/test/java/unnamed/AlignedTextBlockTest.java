package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

    @Test
    public void columnSizeAndDimensionExcludeEachOther() {
        ColumnSpec column = new ColumnSpec();
        column.setDimension(12);
        assertTrue(column.depUsed());
        column.setSize(256);
        assertFalse(column.depUsed());
    }
}
