/*
 * Mutable column settings whose defaults are visible, size 1, dimension 1 and no autosize.
 */
package unnamed;

import jxl.format.CellFormat;

public final class ColumnSpec {
	public boolean hidden = false;
	/**
	 * Records whether dimension or size was set last: setDimension makes it true and setSize makes
	 * it false, while writing the public fields directly leaves it unchanged.
	 */
	public boolean depUsed = false;
	public int dimension = 1;
	public int size = 1;
	public boolean autosize = false;
	public CellFormat format;

	public boolean depUsed() {
		return depUsed;
	}

	public int getDimension() {
		return dimension;
	}

	public CellFormat getFormat() {
		return format;
	}

	public int getSize() {
		return size;
	}

	public boolean isAutosize() {
		return autosize;
	}

	public boolean isHidden() {
		return hidden;
	}

	public void setAutosize(boolean autosize) {
		this.autosize = autosize;
	}

	public void setDimension(int dimension) {
		this.dimension = dimension;
		depUsed = true;
	}

	public void setFormat(CellFormat format) {
		this.format = format;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public void setSize(int size) {
		this.size = size;
		depUsed = false;
	}
}
