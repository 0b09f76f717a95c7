// Stand-in for the base toolkit (not in the repo, not served): a value that can show itself to a user, called members only.
package uber.prime.types;

public interface Displayable {
  String toDisplayable();
}
