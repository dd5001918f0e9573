package unnamed;

/**
 * Receives lifecycle events.
 */
public interface RequestLifecycle {
  /** Called on start. */
  public void start();

  /** Called on stop. */
  public void onStop();

  /** Called on destroy. */
  public void onDestroy();
}
