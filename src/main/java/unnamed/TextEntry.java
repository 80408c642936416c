package unnamed;

/**
 * Base of TextItem: a piece of text.
 */
abstract class TextEntry {

    final String text;

    TextEntry(String text) {
        this.text = text;
    }
}
