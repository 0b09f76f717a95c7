// Stand-in for the base toolkit (not in the repo, not served): how a GUI presents a class, called members only.
package uber.prime.radblue.common.gui.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AnnotationClassPresentation {
  String dialogTitle() default "";
}
