package unnamed;

/**
 * One item of an ItemGroup; groups compare their items with equals.
 */
final class Cell {
}
