// Stand-in for the base toolkit (not in the repo, not served): marks a command with no attributes, called members only.
package com.radblue.gsa.g2s.core.types;

public interface G2sCommandWithoutArguments {
}
