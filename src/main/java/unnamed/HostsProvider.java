/*
 * Supplies an array of host strings to callers through getHosts.
 */
package unnamed;

public interface HostsProvider {
	
	public String[] getHosts();

}
