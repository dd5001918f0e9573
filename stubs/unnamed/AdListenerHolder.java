// Stands in for the analytics SDK's listener type (the SDK cannot run here); nothing sets one.
package unnamed;

public interface AdListenerHolder {
}
