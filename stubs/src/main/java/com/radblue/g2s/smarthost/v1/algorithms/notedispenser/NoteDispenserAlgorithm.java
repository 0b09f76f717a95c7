// Stand-in for the base toolkit (not in the repo, not served): the note dispenser host algorithm, called members only.
package com.radblue.g2s.smarthost.v1.algorithms.notedispenser;

import com.radblue.g2s.smarthost.v1.algorithms.BusinessLogic;
import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithm;
import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;

import uber.prime.utils.ClassUtil;

/** Registers a {@link NoteDispenserCommandHandler}; it has no startup requests. */
public class NoteDispenserAlgorithm extends HostAlgorithm<NoteDispenserAlgorithmConfig> {

  @ClassUtil.NewInstanceConstructor
  public NoteDispenserAlgorithm(final NoteDispenserAlgorithmConfig config, final CoreSmartHostEgm egm) {
    super(config, egm);
  }

  @Override
  public BusinessLogic<NoteDispenserAlgorithmConfig> getBusinessLogicMain() {
    return null;
  }

  @Override
  protected void registerCommandHandlers() {
    registerCommandHandler(new NoteDispenserCommandHandler(this));
  }
}
