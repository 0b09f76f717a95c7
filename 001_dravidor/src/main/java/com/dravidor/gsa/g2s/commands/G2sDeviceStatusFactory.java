/*
 * Registers three vendor status classes with the inherited factory, each under its status element
 * key, so every new instance of this factory carries all three mappings from construction onward.
 */
package com.dravidor.gsa.g2s.commands;

import com.dravidor.gsa.g2s.commands.cabinet.CabinetCabinetStatus;
import com.dravidor.gsa.g2s.commands.gameconfig.GameConfigGameChangeModeStatus;
import com.dravidor.gsa.g2s.commands.gameconfig.GameConfigGameConfigStatus;

import uber.prime.utils.ClassUtil;

/**
 * The Class G2sDeviceStatusFactory.
 */
public final class G2sDeviceStatusFactory extends com.radblue.gsa.g2s.commands.G2sDeviceStatusFactory
{
  @ClassUtil.NewInstanceConstructor
  public G2sDeviceStatusFactory()
  {
    this.add("cabinetStatus", CabinetCabinetStatus.GTKCabinetDeviceStatusImpl.class);
    this.add("gameConfigStatus", GameConfigGameConfigStatus.GtkGameConfigDeviceStatusImpl.class);
    this.add("gameChangeModeStatus", GameConfigGameChangeModeStatus.GtkGameConfigChangeModeStatusImpl.class);
  }
}
