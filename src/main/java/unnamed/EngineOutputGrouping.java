package unnamed;

/** How an engine groups its output. */
interface EngineOutputGrouping {
}
