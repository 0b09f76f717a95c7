// Stand-in for the base toolkit (not in the repo, not served): command-class annotation, called members only.
package com.radblue.gsa.g2s.commands.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a G2S command class: frameKey = command element name, summary = "&lt;class&gt;.&lt;command&gt;". */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AnnotationGSACommand
{
  String frameKey();

  String summary();
}
