// Stand-in for the base toolkit (not in the repo, not served): command carrying a transaction id, called members only.
package com.radblue.gsa.g2s.commands;

/** A command that carries a G2S transactionId. */
public interface TransactionCommand
{
  long getTransactionId();
}
