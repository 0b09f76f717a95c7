/*
 * Maps a theme, pay table and denomination to the name of the native library that generates its
 * outcomes, backed by an XML file. Each lookup first calls reload, which writes a file of sample
 * records when none exists and re-reads the file only when its modification time is later than the
 * last check. Records are then searched in file order. Each record is built from the attributes of
 * one child element, and save writes the list back in the same format.
 */
package com.dravidor.outcome;

import com.dravidor.gsa.g2s.core.types.GenConfigKey;
import com.radblue.gsa.g2s.core.types.G2sDenomId;

import java.io.File;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import uber.prime.logger.LoggerFacade;
import uber.prime.utils.ContinuousIntegrationUtils;
import uber.prime.utils.DateUtil;
import uber.prime.utils.EclipseUtil;
import uber.prime.utils.FileUtil;
import uber.prime.utils.PropertiesUtil;
import uber.prime.utils.W3CUtils;

public class GTKOutcomeGeneratorDatabase {
	
    public static class GTKOutcomeGeneratorRecord {
		
        private final GenConfigKey configKey;
        private final String dllFileName;
		
        public GTKOutcomeGeneratorRecord() {
            // Empty theme, pay table and library name with the zero denomination.
            this("", "", G2sDenomId.ZERO, "");
        }
		
        public GTKOutcomeGeneratorRecord(final Element root) {
			
            String theme = "";
            String payTable = "";
            long denom = 0;
            String dllFile = "";
					
            // Unknown attributes are ignored and missing ones stay empty or zero; a denomId that
            // is not a number throws NumberFormatException out of the constructor.
            for (final Attr attr : W3CUtils.toAttributeIterator(root)) {
				
                if ("themeId".equals(attr.getName())) {
                    theme = attr.getValue().trim();
                } else if ("payTableId".equals(attr.getName())) {
                    payTable = attr.getValue().trim();
                } else if ("denomId".equals(attr.getName())) {
                    denom = Long.parseLong(attr.getValue().trim());
                } else if ("dllFileName".equals(attr.getName())) {
                    dllFile = attr.getValue().trim();
                }
            }
			
            configKey = new GenConfigKey(theme, payTable, denom);
            dllFileName = dllFile;
        }

        GTKOutcomeGeneratorRecord(final String theme, final String payTable,
                final G2sDenomId denom, final String dllFile) {
			
            configKey = new GenConfigKey(theme, payTable, denom.getValue());
            dllFileName = dllFile;
        }
		
        public GenConfigKey getConfigKey() {
            return configKey;
        }
		
        public String getDllFileName() {
            return dllFileName;
        }

        @Override
        public String toString() {
			
            return "GTKGenerator: " + configKey + " -> " + dllFileName;
        }
    }
    /**
     * The default database file name.
     */
    public final static String DATABASE_NAME = "gtk-generators.xml";

    public final static String DEFAULT_DATABASE_PROPERTY = "com.dravidor."
            + "outcome.generatordatabase";

    /**
     * Chosen once at class load: inside a configured config directory, which is created if needed;
     * in a temp directory for development and continuous-integration runs; otherwise relative to
     * the working directory.
     */
    private final static String DEFAULT_DATABASE = createDefaultDatabase();

    private static String createDefaultDatabase() {

        if (PropertiesUtil.isPropertyDefined("uber.core.config")) {

            FileUtil.mkDirByProperty("uber.core.config");

            return PropertiesUtil.getProperty("uber.core.config") +
                    File.separator + DATABASE_NAME;

        } else if (EclipseUtil.isInsideOfEclipse() ||
                ContinuousIntegrationUtils.isInsideContinuousIntegration()) {

            return FileUtil.getRealTempDir() + File.separator + DATABASE_NAME;

        } else {
            return "../conf/" + DATABASE_NAME;
        }
    }
    private String defaultDllFileName;
    private final String fileName;
    private final List<GTKOutcomeGeneratorRecord> generatorsDatabase;
    private Calendar lastCheckDate;


    /**
     * Create new.
     */
    public GTKOutcomeGeneratorDatabase() {
		
        // A value for DEFAULT_DATABASE_PROPERTY, when defined, replaces the computed default path.
        this(PropertiesUtil.getProperty(DEFAULT_DATABASE_PROPERTY,
                DEFAULT_DATABASE));
    }

    /**
     * Create new.
     * 
     * @param fileName
     *            the file to load.
     */
    public GTKOutcomeGeneratorDatabase(final String fileName) {
		
        this.fileName = fileName;
        defaultDllFileName = "";
        // The first reload compares the file's modification time with ZERO_CALENDAR and reads the
        // file when it is later.
        lastCheckDate = DateUtil.ZERO_CALENDAR;
        generatorsDatabase = new ArrayList<GTKOutcomeGeneratorRecord>();
    }
	
    /**
     * Get dllname for key.
     * 
     * @param key
     *            the key to use
     * @return the dllname (or default if not found)
     */
    public String getDllFileName(final GenConfigKey key) {
		
        // Reload runs on every lookup, so edits to the file take effect on the next call without a
        // restart.
        reload();
		
        for (final GTKOutcomeGeneratorRecord record : generatorsDatabase) {
            // The first matching record wins, so a duplicate key later in the file is never used;
            // with no match the root's default applies, which stays empty until a file with a root
            // attribute has been read.
            if (record.getConfigKey().equals(key)) {
                return record.getDllFileName();
            }
        }
		
        return defaultDllFileName;
    }

    /**
     * Setup some default records.
     */
    private void createDefaults() {
		
        generatorsDatabase.add(new GTKOutcomeGeneratorRecord("RBG_WinLikeAWildMan",
                "RBG_92", G2sDenomId.COIN_PENNY, "rbgOutcomeGenerator1"));
        generatorsDatabase.add(new GTKOutcomeGeneratorRecord("RBG_BlazingSevens",
                "RBG_94", G2sDenomId.COIN_NICKLE, "rbgOutcomeGenerator2"));
        generatorsDatabase.add(new GTKOutcomeGeneratorRecord("RBG_WhackAnOrc",
                "RBG_96", G2sDenomId.COIN_DIME, "rbgOutcomeGenerator2"));
        generatorsDatabase.add(new GTKOutcomeGeneratorRecord("RBG_JumpUpAndShout",
                "RBG_98", G2sDenomId.COIN_QUARTER, "rbgOutcomeGenerator3"));
        // Once written, the file is read back by the rest of reload whenever its modification time
        // is later than the last check, replacing these in-memory records.
        save();
    }
    /**
     * Reload if changed.
     */
		
    private void reload() {
		
        // With no file name nothing is ever loaded or saved, and lookups return the empty default.
        if (fileName == null) {
            return;
        }
		
        final File file = new File(fileName);
        LoggerFacade.infof("Loading the gtk-generator database file: %s",
                file.getAbsoluteFile());
        if (!file.exists()) {
            createDefaults();
        }
        if (file.lastModified() <= lastCheckDate.getTimeInMillis()) {
            return;
        }
		
        // The check time is recorded before parsing, so a file that fails to parse is not retried
        // until it is modified again.
        lastCheckDate = DateUtil.newInstance();
        generatorsDatabase.clear();
		
        try {
			
            final Document document = W3CUtils.parse(file);
			
            // Only a root named generatorsDatabase is read; any other first node leaves the list
            // empty after the clear above.
            if ("generatorsDatabase".equals(document.getFirstChild()
                        .getLocalName())) {
                for (final Attr attr : W3CUtils.toAttributeIterator(
                        document.getFirstChild())) {
                    // Every root attribute is assigned in turn, so with several the last one
                    // iterated becomes the default; save writes only the default attribute.
                    defaultDllFileName = attr.getValue().trim();
                }
				
                // Every child element becomes a record, whatever its tag name.
                for (final Element element : W3CUtils
                        .toElementIterator(document.getFirstChild())) {
                    generatorsDatabase.add(new GTKOutcomeGeneratorRecord(
                            element));
                }
            }
        } catch (final Exception e) {
            // A failure part-way leaves the records parsed so far in the list.
            LoggerFacade.errorf(e,
                    "Unable to load the GTK Generators Database");
        }
    }

    /**
     * save it.
     */
    private void save() {
		
        if (fileName == null) {
            return;
        }
		
        synchronized (generatorsDatabase) {
            // The file is created or truncated, and it is closed by try-with-resources even when a
            // write fails.
            try (final PrintWriter pw = new PrintWriter(fileName)) {
                pw.println("<generatorsDatabase default=\"rbgOutcomeGenerator\">");
                for (final GTKOutcomeGeneratorRecord record : generatorsDatabase) {
                    pw.println("<generator themeId=\""
                            + record.getConfigKey().getThemeId()
                            + "\" payTableId=\""
                            + record.getConfigKey().getPayTableId()
                            + "\" denomId=\""
                            + record.getConfigKey().getDenomId()
                            + "\" dllFileName=\"" + record.getDllFileName()
                            + "\" />");
                }
                pw.println("</generatorsDatabase>");
            } catch (final Exception e) {
                LoggerFacade.errorf(e,
                        "Unable to write out gtk generator database");
            }
        }
    }
}
