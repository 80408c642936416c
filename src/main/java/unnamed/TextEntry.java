package unnamed;

/**
 * Base of TextItem: a piece of text.
 */
abstract class TextEntry {

    TextEntry(String text) {
    }
}
