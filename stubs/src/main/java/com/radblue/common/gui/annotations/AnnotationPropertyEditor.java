// Stand-in for the base toolkit (not in the repo, not served): marks a panel that edits a command itself, called members only.
package com.radblue.common.gui.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AnnotationPropertyEditor {
  boolean hasCustomEditor() default false;
}
