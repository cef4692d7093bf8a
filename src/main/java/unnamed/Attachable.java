/*
 * Marker interface adding no members to RefreshComponent, so any implementer is also a
 * RefreshComponent.
 */
package unnamed;

public interface Attachable extends RefreshComponent {

}
