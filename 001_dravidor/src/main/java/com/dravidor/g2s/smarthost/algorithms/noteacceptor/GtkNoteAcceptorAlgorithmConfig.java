/*
 * Builds note acceptor configuration that selects GtkNoteAcceptorAlgorithm as the algorithm class.
 * The public schema-and-host constructors chain into the protected one, which fixes the title and
 * logger prefix, while the constructor taking an existing HostAlgorithmConfig passes it straight
 * to the base and may throw its config exception.
 */
package com.dravidor.g2s.smarthost.algorithms.noteacceptor;

import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmConfig;
import com.radblue.g2s.smarthost.v1.algorithms.noteacceptor.NoteAcceptorAlgorithm;
import com.radblue.g2s.smarthost.v1.algorithms.noteacceptor.NoteAcceptorAlgorithmConfig;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

/**
 * Configuration class for the GTK specific note acceptor algorithm implementation. 
 */
public class GtkNoteAcceptorAlgorithmConfig extends NoteAcceptorAlgorithmConfig {

	public GtkNoteAcceptorAlgorithmConfig(final G2SSchemaVersion schemaVersion, final HostId hostId) {
		// High-performance mode defaults to false here.
		this(schemaVersion, hostId, false);
	}

	public GtkNoteAcceptorAlgorithmConfig(final G2SSchemaVersion schemaVersion, final HostId hostId, boolean highPerformance) {
		this(schemaVersion, GtkNoteAcceptorAlgorithm.class, "GTK Note Acceptor", "note-acceptor", hostId, highPerformance);
	}

	public GtkNoteAcceptorAlgorithmConfig(final HostAlgorithmConfig config) throws HostAlgorithmConfig.HostAlgorithmConfigException {
		super(config);
	}
	
	/**
	 * Subclasses can supply their own algorithm class, title and logger prefix through this
	 * constructor.
	 */
	protected GtkNoteAcceptorAlgorithmConfig(final G2SSchemaVersion schemaVersion, final Class<? extends NoteAcceptorAlgorithm> algorithmClass, 
			final String title, final String loggerPrefix, final HostId hostId, boolean highPerformance) {
		// The raw Class cast drops the generic bound so the algorithm class can be passed to the
		// base constructor unchecked.
		super(schemaVersion, (Class) algorithmClass, title, loggerPrefix, hostId, highPerformance);
	}
}
