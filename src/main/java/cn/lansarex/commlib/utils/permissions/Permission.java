/*
 * Immutable value describing one runtime permission result: its name, whether it was granted, and
 * whether a rationale should be shown. equals and hashCode both cover all three fields, so
 * instances work as set or map keys.
 */
package cn.lansarex.commlib.utils.permissions;

public class Permission {

  public final String  name;

  public final boolean granted;

  public final boolean shouldShowRequestPermissionRationale;

  /**
   * The two-argument form sets the rationale flag to false; both constructors are package-private,
   * so only this package creates instances.
   */
  Permission(String name, boolean granted) {
    this(name, granted, false);
  }

  Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
    this.name = name;
    this.granted = granted;
    this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    Permission that = (Permission) o;

    if (granted != that.granted) return false;
    if (shouldShowRequestPermissionRationale != that.shouldShowRequestPermissionRationale) return false;
    return name.equals(that.name);

  }

  @Override
  public int hashCode() {
    // Uses the same three fields as equals, combined with multiplier 31, so equal permissions hash
    // alike.
    int result = name.hashCode();
    result = 31 * result + (granted ? 1 : 0);
    result = 31 * result + (shouldShowRequestPermissionRationale ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "Permission{" +
            "name='" + name + '\'' +
            ", granted=" + granted +
            ", shouldShowRequestPermissionRationale=" + shouldShowRequestPermissionRationale +
            '}';
  }
}
