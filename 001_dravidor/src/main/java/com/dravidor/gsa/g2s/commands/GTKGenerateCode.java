/*
 * Writes Java source text, using reflection, for a class that implements a given interface. The
 * execute method emits its parts in a fixed order: a class header, then one final field per
 * getter, then a constructor that reads each field from an XML element. After that come a copy
 * constructor that reads each field from another instance, a body for every method, and the
 * closing brace. Getter and is-method names become field names by dropping the prefix and
 * lowercasing the next letter. All text goes through out to the single PrintStream fixed at
 * construction.
 */
package com.dravidor.gsa.g2s.commands;

import com.dravidor.gsa.g2s.datamodel.bindings.cabinet.GtkCabinetMasterReset;
import com.radblue.gsa.core.types.GsaEnum;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;

import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.Calendar;

import uber.prime.types.UberStringBuilder;
import uber.prime.utils.ClassUtil;

/**
 * This class contains a main() method which generates a GTK Vendor class from a base class.
 */
public class GTKGenerateCode
{
  /** The Constant CLOSE_BRACE. */
  private static final String CLOSE_BRACE = "\t}";

  /** The Constant GET_METHOD_NAME_START. */
  private static final String GET_METHOD_NAME_START = "get";

  /** The Constant IS_METHOD_NAME_START. */
  private static final String IS_METHOD_NAME_START = "is";

  /** The Constant OPEN_BRACE. */
  private static final String OPEN_BRACE = "\t{";

  /** The ps. */
  private final PrintStream ps;

  /**
   * The main method.
   * @param args the arguments
   */
  public static final void main(final String[] args)
  {
    // Prints a class named Status generated from GtkCabinetMasterReset to standard output.
    new GTKGenerateCode().execute("Status", GtkCabinetMasterReset.class);
  }

  /**
   * Instantiates a new gtk generate code.
   */
  public GTKGenerateCode()
  {
    this(System.out);
  }

  /**
   * Instantiates a new gtk generate code.
   * @param ps the ps
   */
  public GTKGenerateCode(final PrintStream ps)
  {
    // The stream is stored as given; out writes every line to it, and this class never closes it.
    this.ps = ps;
  }

  /**
   * Execute.
   * @param newClassName the new class name
   * @param clazz the clazz
   */
  public void execute(final String newClassName, final Class<?> clazz)
  {
    // The steps must run in this order to produce valid source: the fields precede the
    // constructors and methods, and the final brace closes the class opened by the header.
    this.generateHeader(newClassName, clazz);
    this.generateFields(clazz);
    this.generateElementConstructor(newClassName, clazz);
    this.generateCopyConstructor(newClassName, clazz);
    this.generateMethods(clazz);
    this.out("}");
  }

  /**
   * Generate copy constructor.
   * @param newClassName the new class name
   * @param clazz the clazz
   */
  private void generateCopyConstructor(final String newClassName, final Class<?> clazz)
  {
    this.out("\t/**");
    this.out("\t * @param obj");
    this.out("\t */");
    this.out("\tpublic %s(final %s obj)", newClassName, clazz.getSimpleName());
    this.out(OPEN_BRACE);

    for (Method method : ClassUtil.getAllMethods(clazz))
    {
      // A name is tested against "get" before "is", and a method matching neither prefix gets no
      // assignment here.
      if (method.getName().startsWith(GET_METHOD_NAME_START))
      {
        // Example: getRequestId becomes requestId, because charAt(3) is 'R', lowercased to 'r',
        // and substring(4) appends "equestId". A method named exactly "get" would throw
        // StringIndexOutOfBoundsException at charAt.
        String name = Character.toLowerCase(method.getName().charAt(GET_METHOD_NAME_START.length())) + method.getName().substring(GET_METHOD_NAME_START.length() + 1);

        this.out("\t\tthis.%s = obj.%s();", name, method.getName());
      }
      else if (method.getName().startsWith(IS_METHOD_NAME_START))
      {
        // Example: isAuthorized becomes authorized by the same rule, with a two-letter prefix.
        String name = Character.toLowerCase(method.getName().charAt(IS_METHOD_NAME_START.length())) + method.getName().substring(IS_METHOD_NAME_START.length() + 1);

        this.out("\t\tthis.%s = obj.%s();", name, method.getName());
      }
    }

    this.out(CLOSE_BRACE);
    this.out("");
  }

  /**
   * Generate element constructor.
   * @param newClassName the new class name
   * @param clazz the clazz
   */
  private void generateElementConstructor(final String newClassName, final Class<?> clazz)
  {
    this.out("\t/**");
    this.out("\t * @param root");
    this.out("\t */");
    this.out("\tpublic %s(final Element root)", newClassName);
    this.out(OPEN_BRACE);

    for (Method method : ClassUtil.getAllMethods(clazz))
    {
      if (method.getName().startsWith(GET_METHOD_NAME_START))
      {
        String name = Character.toLowerCase(method.getName().charAt(GET_METHOD_NAME_START.length())) + method.getName().substring(GET_METHOD_NAME_START.length() + 1);

        // The default passed to getAttribute is chosen by return type, checking from top to
        // bottom; a type that matches none of the branches falls to the empty-string default.
        if (method.getReturnType().equals(long.class))
        {
          this.out("\t\tthis.%s = getAttribute(\"base\", root, \"%s\", 0L);", name, name);
        }
        else if (method.getReturnType().equals(int.class))
        {
          this.out("\t\tthis.%s = getAttribute(\"base\", root, \"%s\", 0);", name, name);
        }
        else if (method.getReturnType().equals(Calendar.class))
        {
          this.out("\t\tthis.%s = getAttribute(\"base\", root, \"%s\", (Calendar)null);", name, name);
        }
        else if (method.getReturnType().equals(G2sMeterValue.class))
        {
          this.out("\t\tthis.%s = getAttribute(\"base\", root, \"%s\", G2SMeterValue.ZERO);", name, name);
        }
        else if (method.getReturnType().equals(DeviceId.class))
        {
          this.out("\t\tthis.%s = getAttribute(\"base\", root, \"%s\", DeviceId.ONE);", name, name);
        }
        else if (GsaEnum.class.isAssignableFrom(method.getReturnType()))
        {
          // For GsaEnum types, the type's full name is written both as the class literal and as
          // the receiver of getDefault.
          this.out("\t\tthis.%s = getAttribute(\"base\", root, \"%s\", %s.class, %s.getDefault());", name, name, method.getReturnType().getName(), method.getReturnType().getName());
        }
        else
        {
          // This is the fallback for every other return type, including String and boolean
          // getters.
          this.out("\t\tthis.%s = getAttribute(\"base\", root, \"%s\", \"\");", name, name);
        }
      }
      else if (method.getName().startsWith(IS_METHOD_NAME_START))
      {
        String name = Character.toLowerCase(method.getName().charAt(IS_METHOD_NAME_START.length())) + method.getName().substring(IS_METHOD_NAME_START.length() + 1);

        // Every is-method gets true as its default, whatever its return type.
        this.out("\t\tthis.%s = getAttribute(\"base\", root, \"%s\", true);", name, name);
      }
    }

    this.out(CLOSE_BRACE);
    this.out("");
  }

  /**
   * Generate fields.
   * @param clazz the clazz
   */
  private void generateFields(final Class<?> clazz)
  {
    for (Method method : ClassUtil.getAllMethods(clazz))
    {
      if (method.getName().startsWith(GET_METHOD_NAME_START))
      {
        // getSimpleName drops the package, so a primitive comes out as "long" or "int", and any
        // type outside java.lang needs an import that the header never writes.
        String type = method.getReturnType().getSimpleName();
        String name = Character.toLowerCase(method.getName().charAt(GET_METHOD_NAME_START.length())) + method.getName().substring(GET_METHOD_NAME_START.length() + 1);

        this.out("\tprivate final %s %s;", type, name);
      }
      else if (method.getName().startsWith(IS_METHOD_NAME_START))
      {
        String type = method.getReturnType().getSimpleName();
        String name = Character.toLowerCase(method.getName().charAt(IS_METHOD_NAME_START.length())) + method.getName().substring(IS_METHOD_NAME_START.length() + 1);

        this.out("\tprivate final %s %s;", type, name);
      }
    }

    this.out("");
  }

  /**
   * Generate header.
   * @param newClassName the new class name
   * @param clazz the clazz
   */
  private void generateHeader(final String newClassName, final Class<?> clazz)
  {
    this.out("/**");
    this.out(" * Generated by " + this.getClass().getCanonicalName());
    this.out(" *");
    this.out(" * @author robin");
    this.out(" */");
    // The new class implements clazz by its simple name, which only compiles when clazz is an
    // interface.
    this.out("public class %s implements %s", newClassName, clazz.getSimpleName());
    this.out("{");
    this.out("");
  }

  /**
   * Generate methods.
   * @param clazz the clazz
   */
  private void generateMethods(final Class<?> clazz)
  {
    // Every method returned gets a body, including the getters already turned into fields, so the
    // generated class supplies all of them.
    for (Method method : ClassUtil.getAllMethods(clazz))
    {
      UberStringBuilder sb = new UberStringBuilder();
      // Parameters are numbered from 1; for example, (long, boolean) yields "long arg1, boolean
      // arg2".
      int count = 1;

      for (Class<?> paramType : method.getParameterTypes())
      {
        // The separator goes before every parameter except the first, which is detected by the
        // builder still being empty.
        if (sb.length() != 0)
        {
          sb.append(", ");
        }

        sb.append(paramType.getSimpleName() + " arg" + count++);
      }

      this.out("\t/*");
      this.out("\t * (non-Javadoc)");
      this.out("\t * @see %s#%s(%s)", clazz.getCanonicalName(), method.getName(), sb.toString());
      this.out("\t */");

      if (method.getName().startsWith(GET_METHOD_NAME_START))
      {
        String type = method.getReturnType().getSimpleName();
        String name = Character.toLowerCase(method.getName().charAt(GET_METHOD_NAME_START.length())) + method.getName().substring(GET_METHOD_NAME_START.length() + 1);

        this.out("\tpublic %s %s()", type, method.getName());
        this.out(OPEN_BRACE);
        this.out("\t\treturn this.%s;", name);
        this.out(CLOSE_BRACE);
        this.out("");
      }
      else if (method.getName().startsWith(IS_METHOD_NAME_START))
      {
        String type = method.getReturnType().getSimpleName();
        String name = Character.toLowerCase(method.getName().charAt(IS_METHOD_NAME_START.length())) + method.getName().substring(IS_METHOD_NAME_START.length() + 1);

        this.out("\tpublic %s %s()", type, method.getName());
        this.out(OPEN_BRACE);
        this.out("\t\treturn this.%s;", name);
        this.out(CLOSE_BRACE);
        this.out("");
      }
      else
      {
        this.out("\tpublic %s %s(%s)", method.getReturnType(), method.getName(), sb.toString());
        this.out(OPEN_BRACE);
        // A method that is neither a getter nor an is-method gets a body that throws, so the class
        // still satisfies the interface while refusing calls to that method.
        this.out("\t\tthrow new %s(\"This method should never be called\");", RuntimeException.class.getCanonicalName());
        this.out(CLOSE_BRACE);
        this.out("");
      }
    }
  }

  /**
   * Out.
   * @param text the text
   * @param args the args
   */
  private void out(final String text, final Object... args)
  {
    // text is a printf format, so each template goes through formatting, and a literal '%' in it
    // would need doubling; the following println adds the line break that the templates leave out.
    this.ps.printf(text, args);
    this.ps.println("");
  }
}
