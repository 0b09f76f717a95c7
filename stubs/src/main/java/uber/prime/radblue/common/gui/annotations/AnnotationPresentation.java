// Stand-in for the base toolkit (not in the repo, not served): how a GUI presents a command or data-model property, called members only.
package uber.prime.radblue.common.gui.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD})
public @interface AnnotationPresentation {
  String name();

  int displayIndex() default 0;

  int columnIndex() default -1;

  boolean isEditable() default true;

  String editor() default "";

  String defaultValue() default "";

  boolean pullUp() default false;

  Class<?> customClass() default Object.class;

  boolean initialTableColumn() default false;

  boolean initialSortColumn() default false;

  String g2sAttributeName() default "";

  String g2sSchemaTag() default "base";

  boolean g2sRequiredAttribute() default false;
}
