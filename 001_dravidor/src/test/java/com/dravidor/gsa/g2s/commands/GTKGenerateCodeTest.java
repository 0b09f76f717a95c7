/*
 * Runs the code generator's main and checks that its printed output holds the scaffold of a master
 * reset status class.
 */
package com.dravidor.gsa.g2s.commands;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class GTKGenerateCodeTest {

  @Test
  public void mainPrintsTheScaffoldOfTheMasterResetStatus() {
    final PrintStream original = System.out;
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    // System.out is redirected to capture the printed source and is restored in finally even if
    // main throws.
    System.setOut(new PrintStream(out, true));
    try {
      GTKGenerateCode.main(new String[0]);
    } finally {
      System.setOut(original);
    }
    final String source = out.toString();
    assertTrue(source, source.contains("public class Status implements"));
    assertTrue(source, source.contains("private final long requestId;"));
    assertTrue(source, source.contains("getAttribute(\"base\", root, \"requestId\", 0L)"));
  }
}
