// Stand-in for the base toolkit (not in the repo, not served): marker of objects shown in the data model viewer, called members only.
package com.radblue.gsa.g2s.common.gui.modelviewer;

/** Marks an object whose {@link DMVPropertyAnnotation}-annotated getters the data model viewer shows. */
public interface DMVPropertyObject {
}
