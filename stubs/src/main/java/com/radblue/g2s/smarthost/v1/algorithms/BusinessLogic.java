// Stand-in for the base toolkit (not in the repo, not served): the business logic of an algorithm, called members only.
package com.radblue.g2s.smarthost.v1.algorithms;

public interface BusinessLogic<C extends HostAlgorithmConfig> {
}
