/*
 * Holds the outcome generator settings in an XML-backed component configuration. It stores the
 * library name that GTKOutcomeGenerator loads when its class loads, the game-instance state size
 * that sizes each generator's state buffer, and an external library name. A static block picks the
 * default file before any instance exists, and instances come only from the two newInstance
 * factories. Each getter falls back to the same constant that createDefaultConfiguration seeds, so
 * a missing key and a freshly created file give the same value.
 */
package com.dravidor.outcome;

import java.io.File;
import java.io.Serializable;

import uber.prime.radblue.core.types.XmlComponentConfig;
import uber.prime.utils.ContinuousIntegrationUtils;
import uber.prime.utils.EclipseUtil;
import uber.prime.utils.FileUtil;
import uber.prime.utils.PropertiesUtil;

public final class GTKOutcomeConfig extends XmlComponentConfig implements
        Serializable {
	
    private static File DEFAULT_DATABASE;
    private static final String DEFAULT_EXTERNAL_DLL = "rbgOutcomeGenerator";
    
    private static final int DEFAULT_GAME_INST_STATE_SIZE = 1024;
    private static final String DEFAULT_OUTCOME_DLL = "OutcomeGeneratorAPI";
    private static final long serialVersionUID = 1L;
    
    static {
        
        // A configured config directory wins: it is created if needed and gtk-outcome.xml is
        // placed inside it.
        if (PropertiesUtil.isPropertyDefined("uber.core.config")) {
            
            FileUtil.mkDirByProperty("uber.core.config");
            
            DEFAULT_DATABASE = new File( PropertiesUtil.getProperty("uber.core.config") +
                    File.separator + "gtk-outcome.xml");
            
        } else {
            // Otherwise an explicit outcome.config path is used as is, then a temp-directory file
            // for development and continuous-integration runs, and last a path relative to the
            // working directory.
            String configFile = PropertiesUtil.getProperty("outcome.config");
            
            if (configFile != null) { 
                DEFAULT_DATABASE = new File(configFile);
            } else if (EclipseUtil.isInsideOfEclipse() ||
                    ContinuousIntegrationUtils.isInsideContinuousIntegration()) {
                
                DEFAULT_DATABASE = new File(FileUtil.getRealTempDir() +
                        File.separator + "gtk-outcome.xml");
    
            } else {
    			DEFAULT_DATABASE = new File("../conf/gtk-outcome.xml");
    		}
        
        }
    }
    

    /**
     * Creates a new Outcome configuration with the default database file.
     * @return A new instance of this class.
     */
    public static GTKOutcomeConfig newInstance() {
        
        return new GTKOutcomeConfig();
    }
    

    /**
     * Creates a new Outcome configuration from the specified database file.
     * @param database
     *            The configuration file to load up.
     * @return A new instance of this class.
     */
    public static GTKOutcomeConfig newInstance(final File database) {
        
        return new GTKOutcomeConfig(database);
    }

    /**
     * Hidden constructor.
     */
    private GTKOutcomeConfig() {
        // Delegates with a null database, so only DEFAULT_DATABASE is supplied to the base class.
        this(null);
    }
    

    /**
     * Hidden constructor.
     */
    private GTKOutcomeConfig(final File database) {
        
        super(DEFAULT_DATABASE, database, "GTK Outcome Config", "1.01");
    }

	public String getExternalDllName()
	{
		return getProperty("ExternalDllName", DEFAULT_EXTERNAL_DLL);
	}


	public int getGameInstStateSize()
	{
		// Read by GTKOutcomeGenerator's static block to size the zero-filled buffer of every
		// generator's initial state, 1024 bytes unless configured.
		return getProperty("GameInstStateSize", DEFAULT_GAME_INST_STATE_SIZE);
	}	
	
	public String getOutcomeGeneratorApiDllName()
	{
		return getProperty("OutcomeGeneratorApiDllName", DEFAULT_OUTCOME_DLL);
	}
	
	public void setExternalDllName(final String externalDllName)
	{
		setProperty("ExternalDllName", externalDllName);
	}
	
	public void setGameInstStateSize(final int gameInstStateSize)
	{
		// Negative sizes are ignored silently and the stored value stays; zero is accepted.
		if (gameInstStateSize < 0) {
			return;
		}
		setProperty("GameInstStateSize", gameInstStateSize);
	}
	
	public void setOutcomeGeneratorApiDllName(final String outcomeGeneratorApiDllName)
	{
		setProperty("OutcomeGeneratorApiDllName", outcomeGeneratorApiDllName);
	}

	@Override
    protected void createDefaultConfiguration() {
		
		setDefaultProperty("OutcomeGeneratorApiDllName", DEFAULT_OUTCOME_DLL);
		setDefaultProperty("ExternalDllName", DEFAULT_EXTERNAL_DLL);
		setDefaultProperty("GameInstStateSize", DEFAULT_GAME_INST_STATE_SIZE);
	}
}
