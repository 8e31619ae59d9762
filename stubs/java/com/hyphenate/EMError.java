// Stand-in for the Hyphenate (Easemob) IM SDK 3.x, which no registry serves. Written from the app's
// callers; only the members the app uses.
package com.hyphenate;

/**
 * Error codes the stand-in reports.
 */
public class EMError {

    /** No group has the id that was asked for (the app tells this code apart). */
    public static final int GROUP_INVALID_ID = 600;
}
