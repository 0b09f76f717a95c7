// Stand-in for the base toolkit (not in the repo, not served): the vendor names of schema extensions, called members only.
package com.radblue.gsa.g2s.core.types;

public interface GsaVendors {
}
