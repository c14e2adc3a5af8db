/*
 * The three outcomes every compatibility bridge reports: mod missing, usable, or present but
 * unusable.
 */
package com.obdatia.punishertacz.compat;

public enum CompatState {
    ABSENT,
    COMPATIBLE,
    INCOMPATIBLE
}
