// Stand-in for the base toolkit (not in the repo, not served): marks an outgoing command as the response to a received one, called members only.
package com.radblue.gsa.g2s.commands;

import com.radblue.gsa.g2s.core.types.G2sCommandSource;

public class ResponseAdapter implements G2sCommandSource {
  private final G2sCommand request;

  public ResponseAdapter(final G2sCommand request) {
    this.request = request;
  }

  public G2sCommand getRequest() {
    return request;
  }
}
