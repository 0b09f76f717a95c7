/*
 * Abstract base for the GTK noteAcceptor commands. It forwards each of its three constructors
 * unchanged to NoteAcceptorCommand and fixes the third-party element tag to "gtk". Subclasses pass
 * that tag to every attribute read and write and to their namespace check.
 */
package com.dravidor.gsa.g2s.commands.noteacceptor;

import com.radblue.gsa.g2s.commands.noteacceptor.NoteAcceptorCommand;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDestination;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.G2sCommandSource;

import org.w3c.dom.Element;

import uber.prime.types.XmlContent;

public abstract class NoteAcceptorGtkCommand extends NoteAcceptorCommand {

    protected NoteAcceptorGtkCommand(final G2sCommandDevice device, final String commandName) {
        super(device, commandName);
    }

    protected NoteAcceptorGtkCommand(final G2SSchemaVersion schemaVersion, final G2sCommandSource source, final G2sCommandDestination destination,
            final G2sCommandDevice device, final String commandName) {
        super(schemaVersion, source, destination, device, commandName);
    }

    protected NoteAcceptorGtkCommand(final G2SSchemaVersion schemaVersion, final String commandName, final Element classNode, final Element command,
            final XmlContent xml) {
        super(schemaVersion, commandName, classNode, command, xml);
    }

    /**
     * Final, so no subclass can change the tag. Editing "gtk" here moves the attributes and
     * namespace checks of all subclasses together.
     */
    @Override
    public final String getThirdPartyElementTag() {
        return "gtk";
    }

    /**
     * Final, and returns true for every subclass, so each GTK note command is treated as a
     * third-party command.
     */
    @Override
    protected final boolean isThirdPartyCommand() {
        return true;
    }

}
