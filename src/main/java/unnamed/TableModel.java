package unnamed;

/**
 * Source data for a table; each cell is addressed by row and column.
 */
public interface TableModel {
	/**
	 * Returns the number of rows in the table.
	 *
	 * @return number of rows
	 */
	public int getRowCount();

	/**
	 * Returns the number of columns in the table.
	 * */
	public int getColumnCount();

	/**
	 * Returns the label for the given row index.
	 */
	public String getRowLabel(int row);


	/**
	 * Returns <code>true</code> if this model contains no data.
	 *
	 * @return <code>true</code>if this model contains no data
	 * */
	public boolean isEmpty();

	/**
	 * Returns the value at the given row and column.
	 */
	public Object getCell(int row, int column);

	/**
	 * Stores cell at the given row and column.
	 */
	public void setCell(int row, int column, Object cell);

	/**
	 * Registers a listener for this model.
	 */
	public void addListener(TableListener listener);

	public void removeListener(TableListener listener);
}
