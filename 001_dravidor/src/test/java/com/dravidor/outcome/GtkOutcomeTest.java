/*
 * Checks four GTK outcome pieces in isolation. StandardInput must refuse amounts outside the
 * unsigned 32-bit range. GTKOutcomeFactory must cache one facade per argument set, and its draws
 * must follow the pay table. GTKOutcomeGeneratorDatabase must map game keys to generator library
 * names and pick up a rewritten XML file. GTKOutcomeConfig must default, persist and reload its
 * settings.
 */
package com.dravidor.outcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dravidor.gsa.g2s.core.types.GenConfigKey;
import com.radblue.g2s.smarthost.v1.services.centraloutcomedb.OutcomeIdGeneratorImpl;
import com.radblue.gsa.g2s.common.outcome.OutcomeFacade;
import com.radblue.gsa.g2s.common.outcome.OutcomeResult;
import com.radblue.gsa.g2s.common.outcome.PresentationData;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The GTK outcome library on the native stand-ins (stubs/native), found through java.library.path. */
public class GtkOutcomeTest {
  /**
   * Multipliers a draw may land on: each draw must show one of these as the third presentation
   * byte.
   */
  private static final List<Long> PAY_TABLE_0 = Arrays.asList(0L, 1L, 2L, 5L, 10L);

  /**
   * Gives each test a fresh directory, deleted afterwards, for the XML files the database and
   * config tests read and write.
   */
  @Rule
  public final TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void standardInputRefusesAmountsOutsideUnsigned32Bits() {
    // The limits themselves must be accepted: 0 and 0xFFFFFFFF, the largest unsigned 32-bit value.
    new StandardInput(1, 0L, 0xFFFFFFFFL, 0L);
    // Each row moves one of the three amounts just outside the range: -1 below it, or 0x100000000,
    // one past the top.
    for (final long[] amounts : new long[][] {{-1L, 0L, 0L}, {0L, 0x100000000L, 0L}, {0L, 0L, -1L}}) {
      try {
        new StandardInput(1, amounts[0], amounts[1], amounts[2]);
        fail("out of range: " + Arrays.toString(amounts));
      } catch (final IllegalArgumentException expected) {
        // refused
      }
    }
  }

  @Test
  public void factoryKeepsOneFacadePerDeviceAndGameAndItsOutcomesFollowThePayTable() {
    final GTKOutcomeFactory factory = new GTKOutcomeFactory(new OutcomeIdGeneratorImpl());
    final OutcomeFacade facade = factory.getOutcomeFacade(1L, "GTK_TestTheme", "GTK_TestPay", 1000L);
    // The same four arguments must return the very same cached facade, not an equal copy.
    assertSame(facade, factory.getOutcomeFacade(1L, "GTK_TestTheme", "GTK_TestPay", 1000L));
    // another device playing the same game keeps a game state of its own
    assertEquals(2L, factory.getOutcomeFacade(2L, "GTK_TestTheme", "GTK_TestPay", 1000L).getState().getDeviceId());
    // Changing only the last argument (5000 instead of 1000) makes a different key, so a new
    // facade is built.
    assertNotSame(facade, factory.getOutcomeFacade(1L, "GTK_TestTheme", "GTK_TestPay", 5000L));
    for (final String[] ids : new String[][] {{null, "P"}, {"T", null}}) {
      try {
        factory.getOutcomeFacade(1L, ids[0], ids[1], 1000L);
        fail("a null theme or pay table is refused");
      } catch (final IllegalArgumentException expected) {
        // refused
      }
    }

    final Set<Long> outcomes = new HashSet<>();
    // Twenty draws, with wagers from 1000 to 20000 in steps of 1000, each against a 100000 meter.
    for (long wager = 1000L; wager <= 20000L; wager += 1000L) {
      final OutcomeResult result = facade.getCentralOutcome(wager, G2sMeterValue.getInstance(wager),
          G2sMeterValue.getInstance(100000L), new PresentationData(new byte[] {1}));
      final long won = result.getOutcomeValue().getValue();
      final byte[] shown = ((GTKOutcomeResult) result).getHostPresentationData().getPresentationData();
      // The win is the wager times the byte at index 2 of the host presentation data; for example,
      // wager 3000 with a byte of 5 must win 15000.
      assertEquals(won, wager * shown[2]);
      assertTrue(PAY_TABLE_0.contains((long) shown[2]));
      outcomes.add(won);
    }
    // The wagers all differ, so any nonzero multiplier gives a distinct win; the set keeps a
    // single element only if every draw pays 0.
    assertTrue("the draws vary", outcomes.size() > 1);
  }

  @Test
  public void generatorDatabaseReadsItsFileAgainWhenItChanges() throws Exception {
    // The file is not created here, so both first lookups are answered without reading it.
    final File file = new File(folder.getRoot(), "gtk-generators.xml");
    final GTKOutcomeGeneratorDatabase database = new GTKOutcomeGeneratorDatabase(file.getPath());
    assertEquals("rbgOutcomeGenerator3", database.getDllFileName(new GenConfigKey("RBG_JumpUpAndShout", "RBG_98", 25000L)));
    assertEquals("rbgOutcomeGenerator", database.getDllFileName(new GenConfigKey("GTK_Other", "GTK_Pay", 1000L)));

    Files.writeString(file.toPath(), "<generatorsDatabase default=\"gtkDefault\"><generator themeId=\"GTK_Other\""
        + " payTableId=\"GTK_Pay\" denomId=\"1000\" dllFileName=\"gtkOther\"/></generatorsDatabase>");
    // Moves the modification time 5 s ahead, so the database sees a newer timestamp even if the
    // write lands within the file system's timestamp resolution.
    file.setLastModified(System.currentTimeMillis() + 5000L);
    assertEquals("gtkOther", database.getDllFileName(new GenConfigKey("GTK_Other", "GTK_Pay", 1000L)));
    // A key the new file does not list falls to its default attribute, although the same key
    // answered rbgOutcomeGenerator3 before.
    assertEquals("gtkDefault", database.getDllFileName(new GenConfigKey("RBG_JumpUpAndShout", "RBG_98", 25000L)));
  }

  @Test
  public void outcomeConfigReadsItsSettingsAndFallsBackToDefaults() throws Exception {
    final File absent = new File(folder.getRoot(), "gtk-outcome.xml");
    // A missing file yields the default settings and is written out, which the isFile check below
    // confirms.
    final GTKOutcomeConfig defaults = GTKOutcomeConfig.newInstance(absent);
    assertEquals("OutcomeGeneratorAPI", defaults.getOutcomeGeneratorApiDllName());
    assertEquals(1024, defaults.getGameInstStateSize());
    assertTrue(absent.isFile());

    // The setters write through to the file: a new instance reads back the API name, but the
    // stored -5 comes back as the default 1024.
    defaults.setGameInstStateSize(-5);
    defaults.setOutcomeGeneratorApiDllName("GtkApi");
    final GTKOutcomeConfig reread = GTKOutcomeConfig.newInstance(absent);
    assertEquals("GtkApi", reread.getOutcomeGeneratorApiDllName());
    assertEquals(1024, reread.getGameInstStateSize());
  }
}
