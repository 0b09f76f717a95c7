// Stand-in for the base toolkit (not in the repo, not served): the G2S download transfer state values (open to vendor values), called members only.
package com.radblue.gsa.g2s.core.enums;

public class TransferState extends G2sOpenFacetValue {
  private static final long serialVersionUID = 1L;

  public static final TransferState PENDING = new TransferState("Pending", "G2S_pending");
  public static final TransferState IN_PROGRESS = new TransferState("In Progress", "G2S_inProgress");
  public static final TransferState COMPLETED = new TransferState("Completed", "G2S_completed");
  public static final TransferState ERROR = new TransferState("Error", "G2S_error");

  protected TransferState(final String label, final String facet) {
    super(TransferState.class, label, facet);
  }

  public static TransferState getInstance(final String facet) {
    return lookup(TransferState.class, facet);
  }
}
