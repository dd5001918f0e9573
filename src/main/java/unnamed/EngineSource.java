package unnamed;

/** Where an engine takes its work from. */
interface EngineSource {
}
