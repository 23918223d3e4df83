/*
 * Declares no members; all it offers comes from BaseEntryPoint.
 */
package webinfo;

import entrypoint.BaseEntryPoint;

public interface WebInfoEntryPoint extends BaseEntryPoint {
}
