// Stand-in for the base toolkit (not in the repo, not served): the note acceptor host algorithm, called members only.
package com.radblue.g2s.smarthost.v1.algorithms.noteacceptor;

import com.radblue.g2s.smarthost.v1.algorithms.BusinessLogic;
import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithm;
import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;

import uber.prime.utils.ClassUtil;

/** Registers a {@link NoteAcceptorCommandHandler}; its startup runs a {@link NoteAcceptorAlgorithmInitializer}. */
public class NoteAcceptorAlgorithm extends HostAlgorithm<NoteAcceptorAlgorithmConfig> {

  @ClassUtil.NewInstanceConstructor
  public NoteAcceptorAlgorithm(final NoteAcceptorAlgorithmConfig config, final CoreSmartHostEgm egm) {
    super(config, egm);
  }

  @Override
  public BusinessLogic<NoteAcceptorAlgorithmConfig> getBusinessLogicMain() {
    return null;
  }

  @Override
  public boolean initAlgorithm() {
    return new NoteAcceptorAlgorithmInitializer(this).execute();
  }

  @Override
  protected void registerCommandHandlers() {
    registerCommandHandler(new NoteAcceptorCommandHandler(this));
  }
}
