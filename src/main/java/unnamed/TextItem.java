/*
 * A text entry built from the given text, whose validate does nothing.
 */
package unnamed;

final class TextItem extends TextEntry {

    TextItem(Owner owner, String text) {
        super(text);
    }
    
    protected final void validate() {
    
    }
}
