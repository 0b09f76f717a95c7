// Stand-in for the base toolkit (not in the repo, not served): data model viewer property annotation, called members only.
package com.radblue.gsa.g2s.common.gui.modelviewer;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Names the data model node (e.g. "gameChangeId") and the display name of a getter. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface DMVPropertyAnnotation {
  String node();

  String name() default "";
}
