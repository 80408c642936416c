package unnamed;

/**
 * What a TextItem belongs to; TextItem needs nothing from it.
 */
interface Owner {
}
