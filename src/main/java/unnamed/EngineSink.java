package unnamed;

/** Where an engine puts its output. */
interface EngineSink {
}
