// Stand-in for the base toolkit (not in the repo, not served): the receiver of a command, called members only.
package com.radblue.gsa.g2s.core.types;

public interface G2sCommandDestination {
  Host getHost();
}
