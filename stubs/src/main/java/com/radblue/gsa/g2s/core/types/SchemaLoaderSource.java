// Stand-in for the base toolkit (not in the repo, not served): marks a class whose loading registers a schema version, called members only.
package com.radblue.gsa.g2s.core.types;

public interface SchemaLoaderSource {
}
