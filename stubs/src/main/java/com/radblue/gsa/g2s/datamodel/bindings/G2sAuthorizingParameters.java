// Stand-in for the base toolkit (not in the repo, not served): the conditions under which an authorized change is applied, called members only.
package com.radblue.gsa.g2s.datamodel.bindings;

import com.radblue.gsa.g2s.core.enums.ApplyCondition;
import com.radblue.gsa.g2s.core.enums.DisableCondition;

import java.util.Calendar;

/**
 * When and how a change is applied (applyCondition, disableCondition, start/end date). Implemented by anonymous GUI
 * classes: keep it to these four getters, and no getAttribute/getSchemaVersion.
 */
public interface G2sAuthorizingParameters {
  ApplyCondition getApplyCondition();

  DisableCondition getDisableCondition();

  Calendar getStartDateTime();

  Calendar getEndDateTime();
}
