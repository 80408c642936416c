/*
 * Table listener that refilters the owning SearchListScreen with the search field's current text
 * on each change, ignoring the row and column it is given.
 */
package Main;

import unnamed.TableListener;
import unnamed.TextField;

final class TextChangeListener implements TableListener {
	private final TextField searchField;
	private final SearchListScreen screen;

	TextChangeListener(SearchListScreen screen, TextField searchField) {
		this.screen = screen;
		this.searchField = searchField;
	}

	public final void dataChanged(int row, int col) {
		screen.filter(searchField.getText());
	}
}
