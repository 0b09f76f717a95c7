// Stand-in for the base toolkit (not in the repo, not served): a keyed record store persisted to one XML file, called members only.
package uber.core.database.xml;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import uber.prime.logger.ModernLogger;
import uber.prime.types.XmlContentBuilder;
import uber.prime.utils.W3CUtils;

/**
 * Records keyed by {@link XmlKeyedDatabaseRecord#getKey()}, kept in memory and written to the file on every change:
 * <pre>
 * &lt;?xml version="1.0" encoding="UTF-8"?&gt;
 * &lt;ROOT-ELEMENT-NAME&gt;
 *   ...one element per record, as written by the record's toXML...
 * &lt;/ROOT-ELEMENT-NAME&gt;
 * </pre>
 * The file is read lazily on the first access; when it is absent (or empty) it is created with an empty root.
 * Each child element of the root is handed to {@link #processRecord(Element)}; a record that fails to load is
 * logged and skipped, after the file is copied to NAME.unreadable-MILLIS (the next write drops such records).
 * A file that cannot be parsed is renamed to NAME.corrupt-MILLIS (so a later write cannot destroy it) and the
 * database starts empty. {@link #shutdown()} writes the file and drops the records from memory; a later access
 * reads the file again. All methods are synchronized.
 */
public abstract class XmlKeyedDatabase<R extends XmlKeyedDatabaseRecord> {
  private final Class<R> recordClass;
  private final File file;
  private final String rootElementName;
  private final ModernLogger logger;
  private final Map<String, R> records = new LinkedHashMap<>();
  private boolean loaded;

  protected XmlKeyedDatabase(final Class<R> recordClass, final String fileName, final String rootElementName) {
    if (recordClass == null || fileName == null || rootElementName == null) {
      throw new IllegalArgumentException("A database needs a record class, a file name and a root element name");
    }
    this.recordClass = recordClass;
    this.file = new File(fileName).getAbsoluteFile();
    this.rootElementName = rootElementName;
    this.logger = ModernLogger.getInstance(getClass().getName());
  }

  /** Rebuilds one record from its stored element (a child of the root element). */
  protected abstract R processRecord(Element element);

  public File getFile() {
    return file;
  }

  public String getRootElementName() {
    return rootElementName;
  }

  /** The record stored under the key, or null. */
  public synchronized R get(final String key) {
    load();
    return records.get(key);
  }

  /** A snapshot of all records, in the order they were first stored. */
  public synchronized Collection<R> getAll() {
    load();
    return new ArrayList<>(records.values());
  }

  public synchronized int size() {
    load();
    return records.size();
  }

  /** Stores the record under its key (replacing any record with that key) and writes the file. */
  public synchronized void addRecord(final R record) {
    load();
    final R checked = recordClass.cast(record);
    final String key = checked.getKey();
    if (key == null) {
      throw new IllegalArgumentException("A record needs a key: " + record);
    }
    records.put(key, checked);
    save();
  }

  /** Removes the record stored under the key and writes the file; returns the removed record or null. */
  public synchronized R removeRecord(final String key) {
    load();
    final R removed = records.remove(key);
    if (removed != null) {
      save();
    }
    return removed;
  }

  /** Writes the file and releases the records; the next access reads the file again. */
  public synchronized void shutdown() {
    if (loaded) {
      save();
      records.clear();
      loaded = false;
    }
  }

  private void load() {
    if (loaded) {
      return;
    }
    loaded = true;
    records.clear();
    if (!file.exists() || file.length() == 0) {
      logger.infof("Creating database %s", file);
      save();
      return;
    }
    final Document document;
    try {
      document = W3CUtils.parse(file);
    } catch (final RuntimeException e) {
      final File corrupt = new File(file.getPath() + ".corrupt-" + System.currentTimeMillis());
      logger.errorf(e, "Unable to read database %s; it is kept as %s and the database starts empty", file, corrupt);
      if (!file.renameTo(corrupt)) {
        logger.errorf("Unable to rename %s", file);
      }
      save();
      return;
    }
    final Element root = document.getDocumentElement();
    final String rootName = root.getLocalName() != null ? root.getLocalName() : root.getNodeName();
    if (!rootElementName.equals(rootName)) {
      logger.warnf("Database %s has root element %s instead of %s", file, rootName, rootElementName);
    }
    int skipped = 0;
    for (final Element element : W3CUtils.toElementIterator(root)) {
      try {
        final R record = processRecord(element);
        if (record != null) {
          records.put(record.getKey(), record);
        }
      } catch (final RuntimeException e) {
        skipped++;
        logger.errorf(e, "Skipping a record of %s that cannot be read: %s", file, W3CUtils.toString(element));
      }
    }
    if (skipped > 0) {
      final File copy = new File(file.getPath() + ".unreadable-" + System.currentTimeMillis());
      try {
        Files.copy(file.toPath(), copy.toPath());
        logger.warnf("%d unreadable records of %s are kept in %s", skipped, file, copy);
      } catch (final IOException e) {
        logger.errorf(e, "Unable to keep a copy of %s", file);
      }
    }
    logger.infof("Loaded %d records from %s", records.size(), file);
  }

  private void save() {
    final XmlContentBuilder builder = new XmlContentBuilder(rootElementName);
    for (final R record : records.values()) {
      record.toXML(builder.getRoot());
    }
    builder.writeTo(file);
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + "( file=" + file + " )";
  }
}
